/*
 * Drives SignInActivity through its three steps in one activity: the phone number with the check
 * box ticked, the code the test cloud last sent to that phone, then the password. The first test
 * follows finish to MainActivity and checks that the cloud accepts the new login and that the
 * token and account are stored; the second types a code differing from the sent one and expects
 * the refusal dialog, no password step and a login the cloud refuses.
 */
package net.wt.gate.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.main.R;
import net.wt.gate.main.ui.activity.main.MainActivity;
import net.wt.gate.main.ui.activity.signIn.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M4: sign up with a phone number, the SMS code and a password; the new account is logged in. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Test
    public void phoneCodeAndPasswordCreateTheAccountAndOpenTheMainScreen() {
        Screens.prepare();
        String phone = TestCloud.newPhone();
        // Clearing the token first means the non-empty token checked at the end came from this
        // sign-up.
        UserDataSP.INSTANCE.setToken("");

        Activity a = Screens.start(SignInActivity.class);
        Screens.type(a.findViewById(R.id.editAccount), phone);
        Screens.click(a.findViewById(R.id.checkIcon));
        Screens.click(a.findViewById(R.id.getVerificationCode));
        // The later steps appear in the same activity, so each step waits until its view exists.
        Screens.waitFor("the code page", () -> a.findViewById(R.id.enterVerificationCode) != null);

        Screens.type(a.findViewById(R.id.enterVerificationCode), TestCloud.lastCode(phone));
        Screens.waitFor("the password page", () -> a.findViewById(R.id.finish) != null);

        Screens.type(a.findViewById(R.id.editPwd), "abc123");
        Screens.click(a.findViewById(R.id.finish));
        Screens.waitFor("the main screen", () -> org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null);
        Screens.next(a, MainActivity.class);

        assertEquals(0, TestCloud.loginCode(phone, "abc123"));
        assertFalse(UserDataSP.INSTANCE.getToken().isEmpty());
        assertEquals(phone, UserDataSP.INSTANCE.getAccount());
    }

    @Test
    public void wrongCodeIsRefusedAndNoAccountIsMade() {
        Screens.prepare();
        String phone = TestCloud.newPhone();

        Activity a = Screens.start(SignInActivity.class);
        Screens.type(a.findViewById(R.id.editAccount), phone);
        Screens.click(a.findViewById(R.id.checkIcon));
        Screens.click(a.findViewById(R.id.getVerificationCode));
        Screens.waitFor("the code page", () -> a.findViewById(R.id.enterVerificationCode) != null);

        // Picks whichever of two fixed codes differs from the one sent, so the typed code is
        // always wrong.
        String wrong = TestCloud.lastCode(phone).equals("000000") ? "111111" : "000000";
        Screens.type(a.findViewById(R.id.enterVerificationCode), wrong);
        Screens.waitFor("the refusal", () -> Screens.dialogText().contains("验证码错误"));
        assertNull(a.findViewById(R.id.finish));
        assertNotEquals(0, TestCloud.loginCode(phone, "abc123"));
    }
}
