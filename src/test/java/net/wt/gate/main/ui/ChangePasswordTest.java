/*
 * Changes the password of a logged-in account. The code step is reached from
 * AccountSecureActivity, the code typed is the one TestCloud holds for the phone, and the new
 * password is typed twice. The test then checks that the app went back to SplashActivity with the
 * token cleared, and that the cloud accepts only the new password.
 */
package net.wt.gate.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.main.R;
import net.wt.gate.main.ui.activity.changePwd.ChangePwdActivity;
import net.wt.gate.main.ui.activity.settings.AccountSecureActivity;
import net.wt.gate.main.ui.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M6: a logged-in user changes the password from account security with a code sent to the phone. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Test
    public void codeToOwnPhoneChangesThePasswordAndLogsOut() {
        String phone = Screens.loggedInUser("old123");

        Activity secure = Screens.start(AccountSecureActivity.class);
        Screens.click(secure.findViewById(R.id.changePassword));
        Activity a = Screens.next(secure, ChangePwdActivity.class);
        Screens.click(a.findViewById(R.id.getVerificationCode));
        // The code entry field exists only once the code step is shown, so waiting for it
        // separates the request from the typing.
        Screens.waitFor("the code page", () -> a.findViewById(R.id.enterVerificationCode) != null);
        Screens.type(a.findViewById(R.id.enterVerificationCode), TestCloud.lastCode(phone));
        Screens.waitFor("the new password page", () -> a.findViewById(R.id.editVerifyPwd) != null);

        Screens.type(a.findViewById(R.id.editPwd), "new456");
        Screens.type(a.findViewById(R.id.editVerifyPwd), "new456");
        // Cleared just before the finish tap, so the Splash check below sees only what that button
        // started.
        Screens.forgetStarted();
        Screens.click(a.findViewById(R.id.finish));
        Screens.waitFor("the way back to the start", () -> Screens.startedFromApp() != null);

        assertEquals(SplashActivity.class.getName(), Screens.startedFromApp());
        assertEquals("", UserDataSP.INSTANCE.getToken());
        // loginCode returns 0 for a successful login, so "new456" must work and "old123" must
        // fail.
        assertEquals(0, TestCloud.loginCode(phone, "new456"));
        assertNotEquals(0, TestCloud.loginCode(phone, "old123"));
    }
}
