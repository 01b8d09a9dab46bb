package net.yt.lib.sdk.base;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import net.wt.gate.app.HuskyApp;
import net.yt.lib.sdk.core.ActivityManager;
import net.yt.lib.sdk.core.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The program starts as Android starts it: the manifest's HuskyApp runs BaseApplication, which
 * runs the module lives that are in the build (skipping the others), publishes the application
 * and follows the activities.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void manifestApplicationStartsAndFollowsTheCurrentActivity() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HuskyApp);
        assertSame(RuntimeEnvironment.getApplication(), AppHelper.I().getApp());

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), ActivityManager.I().getCurrentActivity());

        second.pause().stop().destroy();
        assertSame(first.get(), ActivityManager.I().getCurrentActivity());
    }
}
