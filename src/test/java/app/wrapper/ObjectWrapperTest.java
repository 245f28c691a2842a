/*
 * Checks, under Robolectric, the three cases of ObjectWrapperStub.fromBinder: null gives null, a
 * local stub's own binder gives back that same stub, and any other Binder is wrapped in an
 * ObjectWrapperProxy whose asBinder returns the binder it wraps.
 */
package app.wrapper;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectWrapperTest {
    @Test
    public void fromBinderGivesNullTheLocalStubOrAProxyOfTheBinder() {
        assertNull(ObjectWrapper.ObjectWrapperStub.fromBinder(null));

        ObjectWrapper.ObjectWrapperStub local = new ObjectWrapper.ObjectWrapperStub() {
        };
        assertSame(local, ObjectWrapper.ObjectWrapperStub.fromBinder(local.asBinder()));

        Binder other = new Binder();
        ObjectWrapper proxy = ObjectWrapper.ObjectWrapperStub.fromBinder(other);
        assertTrue(proxy instanceof ObjectWrapperProxy);
        assertSame(other, proxy.asBinder());
    }
}
