/*
 * Cancels a logged-in account through AccountSecureActivity and SignOutActivity, using the SMS
 * code that TestCloud recorded for the phone. Success is judged from outside the page: the app
 * starts SplashActivity, the saved token is empty, and the cloud refuses the old password.
 */
package net.wt.gate.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.main.R;
import net.wt.gate.main.ui.activity.settings.AccountSecureActivity;
import net.wt.gate.main.ui.activity.signOut.SignOutActivity;
import net.wt.gate.main.ui.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M8: cancel the account from account security: notice, code to the phone, account deleted. */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountTest {

    @Test
    public void codeConfirmedCancellationDeletesTheAccount() {
        String phone = Screens.loggedInUser("abc123");

        Activity secure = Screens.start(AccountSecureActivity.class);
        Screens.click(secure.findViewById(R.id.cancelAccount));
        Activity a = Screens.next(secure, SignOutActivity.class);
        Screens.click(a.findViewById(R.id.submit));
        Screens.click(a.findViewById(R.id.getVerificationCode));
        Screens.waitFor("the code page", () -> a.findViewById(R.id.enterVerificationCode) != null);
        // The record of started screens is cleared just before the code is typed, so
        // startedFromApp() below names only the screen that the cancellation starts.
        Screens.forgetStarted();
        Screens.type(a.findViewById(R.id.enterVerificationCode), TestCloud.lastCode(phone));
        Screens.waitFor("the way back to the start", () -> Screens.startedFromApp() != null);

        assertEquals(SplashActivity.class.getName(), Screens.startedFromApp());
        assertEquals("", UserDataSP.INSTANCE.getToken());
        // A nonzero login code is a refusal, the change-password tests read 0 as success, so the
        // account no longer logs in.
        assertNotEquals(0, TestCloud.loginCode(phone, "abc123"));
    }
}
