/*
 * Robolectric tests of the launcher screen, as Android would start it. A first run shows the terms
 * dialog: agreeing stores consent, starts main's module init and opens log-in, while quitting
 * closes the splash. The privacy link opens the web screen. A consented run without a token shows
 * the log-in and sign-up buttons, and a stored token goes straight to the home screen. setUp
 * clears the token and the activity stack, and each test sets the consent flag itself. Outcomes
 * are read from the application's queue of started activities and its registered receivers.
 */
package net.wt.gate.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import net.wt.gate.app.HuskyApp;
import net.wt.gate.common.app.ActivityStacks;
import net.wt.gate.common.data.sp.DeviceDataSP;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.main.ui.TestCloud;
import net.wt.gate.main.ui.activity.account.LoginActivity;
import net.wt.gate.main.ui.activity.common.WebViewActivity;
import net.wt.gate.main.ui.activity.main.MainActivity;
import net.wt.gate.main.ui.activity.signIn.SignInActivity;
import net.wt.gate.main.ui.activity.splash.SplashActivity;
import net.wt.gate.main.ui.dialog.StatementAndTermsDialog;

import org.junit.Before;
import net.selsavex.lib.txvideo.app.TxVideoManager;
import net.yt.lib.avcli.AvClient;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * APP-1, M1, M2: the program starts as Android starts it (HuskyApp from the manifest, then the
 * launcher SplashActivity); a first run asks for consent, a later run offers log-in and sign-up.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashConsentTest {

    /**
     * TestCloud.get runs once, before any test in this class, so the app's network calls have a
     * server to reach.
     */
    @BeforeClass
    public static void useLocalCloud() throws Exception {
        TestCloud.get();
    }

    /**
     * One process starts the app once; these tests start it once per test in one JVM, so the
     * consent, the media clients and the activity stack that a start leaves are undone after each
     * test.
     */
    @After
    public void tearDown() {
        DeviceDataSP.getInstance().setUserAgree(false);
        try {
            AvClient.I().uninit();
        } catch (NullPointerException neverSetUp) {
            // the camera SDK's deinit fails when the client was not set up in this test
        }
        try {
            TxVideoManager.I().uninit();
        } catch (NullPointerException neverSetUp) {
            // likewise when no consented start set it up
        }
        ActivityStacks.getInstance().clearAllActivity();
    }


    /**
     * hasWechatReceiver looks for a registered receiver whose filter has this action. Finding one
     * shows that main's module init has run.
     */
    private static final String WECHAT_REFRESH = "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP";

    /**
     * Robolectric creates a fresh Application for each test, so it is fetched anew in setUp.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // An empty token counts as logged out, so the splash stays put;
        // storedTokenGoesStraightToTheHomeScreen sets a token of its own.
        UserDataSP.INSTANCE.setToken("");
        // a started process has no activities yet; earlier tests in this JVM leave theirs listed
        ActivityStacks.getInstance().clearAllActivity();
    }

    @Test
    public void firstRunShowsTermsAndAgreeingStoresConsentInitsModulesAndOpensLogin() {
        assertTrue(app instanceof HuskyApp);
        DeviceDataSP.getInstance().setUserAgree(false);

        // setup() runs create, start and resume; idle() then runs the main-looper tasks they
        // posted, such as showing the dialog.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        StatementAndTermsDialog dialog = (StatementAndTermsDialog) splash.getSupportFragmentManager()
                .findFragmentByTag("statementAndTerms");
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        // The buttons are INVISIBLE, not GONE, while consent is pending, and they become VISIBLE
        // on a consented run.
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.btnLayout).getVisibility());
        // No receiver before agreeing shows that the module init waits for consent.
        assertFalse(hasWechatReceiver());

        dialog.getDialog().findViewById(R.id.agree).performClick();
        idle();

        assertTrue(DeviceDataSP.getInstance().getUserAgree());
        // UserAgreeEvent ran main's module init: WeChat registration is listening now
        assertTrue(hasWechatReceiver());
        // getNextStartedActivity removes the intent from the queue, so each test reads every start
        // only once.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void privacyPolicyLinkOpensItsPageInTheWebScreen() {
        DeviceDataSP.getInstance().setUserAgree(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        StatementAndTermsDialog dialog = (StatementAndTermsDialog) splash.getSupportFragmentManager()
                .findFragmentByTag("statementAndTerms");
        TextView link = dialog.getDialog().findViewById(R.id.link);
        Spanned text = (Spanned) link.getText();
        String policy = splash.getString(R.string.main_privacy_policy);
        // The span is looked up at the first character of the policy name in the link text. If the
        // name were missing, at would be -1 and spans[0] would throw
        // ArrayIndexOutOfBoundsException.
        int at = text.toString().indexOf(policy);
        ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);

        spans[0].onClick(link);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // WebViewActivity is built from the same intent the link started, so its extras decide
        // which page it loads. The shadow WebView records that URL.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("https://legal.example/privacyPolicy.html", shadowOf(web.<WebView>findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void quittingTheTermsClosesTheSplash() {
        DeviceDataSP.getInstance().setUserAgree(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        StatementAndTermsDialog dialog = (StatementAndTermsDialog) splash.getSupportFragmentManager()
                .findFragmentByTag("statementAndTerms");

        dialog.getDialog().findViewById(R.id.quit).performClick();
        idle();

        assertTrue(splash.isFinishing());
        assertFalse(DeviceDataSP.getInstance().getUserAgree());
        // A null here means quitting started no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void laterRunWithConsentShowsLogInAndSignUp() {
        DeviceDataSP.getInstance().setUserAgree(true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();

        // With consent stored, no terms dialog is added.
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("statementAndTerms"));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btnLayout).getVisibility());
        // the app drops a tap within 400 ms of the last one (kept in a static field); a user taps later
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        splash.findViewById(R.id.signIn).performClick();
        assertEquals(SignInActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedTokenGoesStraightToTheHomeScreen() {
        DeviceDataSP.getInstance().setUserAgree(true);
        UserDataSP.INSTANCE.setToken("token-1");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();

        // Consent plus a stored token sends the splash to MainActivity, and the splash then
        // finishes.
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private boolean hasWechatReceiver() {
        // Returns true at the first registered receiver whose filter has the action, and false
        // when none has it.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getIntentFilter().hasAction(WECHAT_REFRESH)) return true;
        }
        return false;
    }

    private static void idle() {
        // Runs every task already due on the paused main looper without moving the clock, so
        // delayed posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
