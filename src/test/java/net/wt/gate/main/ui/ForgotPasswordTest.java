/*
 * Resets the password of a registered phone without logging in. The login screen's forgot link
 * opens ChangePwdActivity, where the phone is typed before the code is requested, and TestCloud
 * supplies the code sent to it. After the new password is confirmed, the app must start
 * SplashActivity and the cloud must accept only the new password.
 */
package net.wt.gate.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import net.wt.gate.main.R;
import net.wt.gate.main.ui.activity.account.LoginActivity;
import net.wt.gate.main.ui.activity.changePwd.ChangePwdActivity;
import net.wt.gate.main.ui.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M5: "forgot password" on the login screen sets a new password after the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Test
    public void codeFromTheLoginScreenSetsANewPassword() {
        Screens.prepare();
        String phone = TestCloud.newPhone();
        // The account exists in the cloud but nobody is logged in, so the phone number is typed by
        // hand on the reset page.
        TestCloud.register(phone, "old123");

        LoginActivity login = Screens.start(LoginActivity.class);
        Screens.click(login.findViewById(R.id.getBackPassword_));
        Activity a = Screens.next(login, ChangePwdActivity.class);
        Screens.type(a.findViewById(R.id.editAccount), phone);
        Screens.click(a.findViewById(R.id.getVerificationCode));
        Screens.waitFor("the code page", () -> a.findViewById(R.id.enterVerificationCode) != null);
        Screens.type(a.findViewById(R.id.enterVerificationCode), TestCloud.lastCode(phone));
        Screens.waitFor("the new password page", () -> a.findViewById(R.id.editVerifyPwd) != null);

        Screens.type(a.findViewById(R.id.editPwd), "new456");
        Screens.type(a.findViewById(R.id.editVerifyPwd), "new456");
        // Cleared before the finish tap, so startedFromApp() reports only the screen that the
        // button opened.
        Screens.forgetStarted();
        Screens.click(a.findViewById(R.id.finish));
        Screens.waitFor("the way back to the start", () -> Screens.startedFromApp() != null);
        assertEquals(SplashActivity.class.getName(), Screens.startedFromApp());

        assertEquals(0, TestCloud.loginCode(phone, "new456"));
        // A nonzero login code is a refusal, so the old password no longer works.
        assertNotEquals(0, TestCloud.loginCode(phone, "old123"));
    }
}
