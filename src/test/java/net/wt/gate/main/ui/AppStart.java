package net.wt.gate.main.ui;

import net.selsavex.lib.txvideo.app.TxVideoManager;
import net.wt.gate.common.app.ActivityStacks;
import net.wt.gate.common.data.sp.DeviceDataSP;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.main.R;
import net.wt.gate.main.ui.activity.splash.SplashActivity;
import net.wt.gate.main.ui.dialog.StatementAndTermsDialog;
import net.yt.lib.avcli.AvClient;


/**
 * The program's first start as a user makes it: Splash, whose terms dialog is agreed to, which
 * starts the modules' works (app lock, push, account, upgrade, family). end() undoes what a start
 * leaves in this JVM, as one process starts the app once and these tests once per test.
 */
public final class AppStart {

    private AppStart() {
    }

    public static void agreed() {
        Screens.prepare();
        DeviceDataSP.getInstance().setUserAgree(false);
        UserDataSP.INSTANCE.setToken("");
        SplashActivity splash = Screens.start(SplashActivity.class);
        Screens.idle();
        StatementAndTermsDialog terms = (StatementAndTermsDialog) splash.getSupportFragmentManager()
                .findFragmentByTag("statementAndTerms");
        terms.getDialog().findViewById(R.id.agree).performClick();
        Screens.idle();
        Screens.forgetStarted();
    }

    public static void end() {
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
}
