/*
 * Runs LRouter.init under Robolectric, navigates by path with two extras, and checks which
 * activity the application was asked to start and that both extras arrived unchanged.
 */
package com.module.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Point;

import com.aleyn.router.LRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** LRouter.init runs the committed generated registration; a path then starts its activity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModuleRouterTest {

    @Test
    public void registeredPathStartsItsActivityWithTheExtras() {
        Application app = RuntimeEnvironment.getApplication();
        // Init must come first, since build can only resolve a path after the registration has
        // run.
        LRouter.init(app);

        // as DeviceFragment opens an indoor screen: the path names DetailActivity, the class is DetailsActivity
        LRouter.build("/indoorscreen/DetailActivity", null)
                .withParcelable("DeviceData", new Point(3, 4))
                .withString("CATEGORY_KEY", "DL")
                .navigation(null, null);

        // The navigation was given no context, so the start request is taken from the
        // application's shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("net.wt.gate.indoorscreen.activity.details.DetailsActivity", started.getComponent().getClassName());
        assertEquals(new Point(3, 4), started.getParcelableExtra("DeviceData"));
        assertEquals("DL", started.getStringExtra("CATEGORY_KEY"));
    }
}
