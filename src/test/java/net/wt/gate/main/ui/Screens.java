package net.wt.gate.main.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/** Drives the app's screens: starts them, types, clicks and waits for the network. */
public final class Screens {

    private Screens() {
    }

    /** Starts the cloud stand-in before the app first reads its host, and sets the host up as Start does. */
    public static void prepare() {
        TestCloud.get();
        net.wt.gate.app.Host.setUp();
    }

    /** Signs a new account up in the cloud and logs it in through the login screen. */
    public static String loggedInUser(String password) {
        prepare();
        String phone = TestCloud.newPhone();
        TestCloud.register(phone, password);
        net.wt.gate.main.ui.activity.account.LoginActivity login =
                start(net.wt.gate.main.ui.activity.account.LoginActivity.class);
        type(login.findViewById(net.wt.gate.main.R.id.editAccount), phone);
        type(login.findViewById(net.wt.gate.main.R.id.editPwd), password);
        click(login.findViewById(net.wt.gate.main.R.id.checkIcon));
        click(login.findViewById(net.wt.gate.main.R.id.logIn));
        waitFor("the login", login::isFinishing);
        return phone;
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Starts the activity that {@code from} asked for, with its intent, and checks its class. */
    public static Activity next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Sets up the activity of the given class that the app started last (through any context). */
    public static Activity startedActivity(Class<? extends Activity> expected) {
        Intent found = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(expected.getName())) {
                found = i;
            }
        }
        assertNotNull(expected.getSimpleName() + " was not started", found);
        return Robolectric.buildActivity(expected, found).setup().get();
    }

    /** Forgets the activities started so far, so startedFromApp() sees only what follows. */
    public static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** The class of the activity started first since forgetStarted() (e.g. Splash after a logout). */
    public static String startedFromApp() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Clicks after the app's 400 ms double-click guard has passed. The guard keeps the time of the
     * last click in a static field that outlives a test, while the test clock starts again at each
     * test, so the clock is first moved past that time.
     */
    public static void click(View v) {
        long last = 0;
        try {
            java.lang.reflect.Field f = Class.forName("net.wt.gate.common.extend.ViewKt").getDeclaredField("lastTime");
            f.setAccessible(true);
            last = f.getLong(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        long wait = Math.max(500, last + 500 - android.os.SystemClock.elapsedRealtime());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
        assertTrue("not shown: " + v, v.isShown());
        v.performClick();
        idle();
    }

    public static void type(EditText e, String text) {
        e.setText(text);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the dialog on a page, recreates the page as a rotation does, and returns what then stands under the dialog's tag. */
    public static Fragment shownAndRecreated(Function<FragmentActivity, DialogFragment> dialog) {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        dialog.apply(page.get()).show(page.get().getSupportFragmentManager(), "shown");
        idle();
        page.recreate();
        idle();
        return page.get().getSupportFragmentManager().findFragmentByTag("shown");
    }

    /** Runs the main looper on with its clock (the flow waits on timers) until the condition holds. */
    public static void until(String what, BooleanSupplier condition) {
        until(what, condition, 30_000);
    }

    /** The same, for at most that many milliseconds. */
    public static void until(String what, BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** The texts of the dialog shown last, or "" when none is showing. */
    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        texts(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
