/*
 * Follows the app's real launch path: the launcher activity named in the package manager is
 * started, the main looper is advanced half a second, and the activity it then starts is built as
 * well. Between two launches the test sets the stored intro flag.
 */
package com.zentevia.maker.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import utils.PreferenceUtils;

/**
 * Starts the app as Android's launcher does and prints where it goes: the intro on a first
 * launch, the main screen once the intro was finished.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    static Class<?> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        System.out.println("started " + launcherClass.getSimpleName());
        // Runs the work the launcher activity posts within 500 ms, so its next activity has been
        // started before the intent is read.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> next = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Robolectric.buildActivity(next, intent).setup();
        System.out.println("went on to " + next.getSimpleName());
        return next;
    }

    @Test
    public void firstLaunchShowsTheIntroThenTheMainScreen() throws Exception {
        assertEquals(OnBoardingActivity.class, launch());
        // With isIntroductionVisible stored as false, the second launch goes to the main screen.
        PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "isIntroductionVisible", false);
        assertEquals(MainActivity.class, launch());
    }
}
