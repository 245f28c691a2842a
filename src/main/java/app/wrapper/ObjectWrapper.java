/*
 * Binder interface for objects passed between processes, identified by the descriptor string given
 * to BinderStub. The stub's fromBinder turns a raw IBinder into an ObjectWrapper: a local object
 * is returned directly and a remote one is wrapped in a proxy.
 */
package app.wrapper;

import android.os.IBinder;
import android.os.IInterface;

import binder.BinderStub;

public interface ObjectWrapper extends IInterface {

    public static abstract class ObjectWrapperStub extends BinderStub implements ObjectWrapper {
        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        // Returns the local implementation when the binder lives in this process, otherwise a proxy to it.
        public static ObjectWrapper fromBinder(IBinder iBinder) {
            // A null binder gives a null result instead of a proxy.
            if (iBinder == null) {
                return null;
            }
            // The lookup uses the same descriptor as the constructor, so a local stub is found
            // only when the two strings match.
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (localInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) localInterface;
            }
            return new ObjectWrapperProxy(iBinder);
        }
    }
}
