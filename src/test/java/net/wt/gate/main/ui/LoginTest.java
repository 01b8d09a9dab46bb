/*
 * Registers a fresh phone in TestCloud and logs in on LoginActivity twice. A wrong password must
 * show a refusal dialog, start nothing and leave the token empty. The right one must finish the
 * login page and open MainActivity with a token and account saved, and the cloud must know that
 * token as this phone's user.
 */
package net.wt.gate.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.main.R;
import net.wt.gate.main.ui.activity.account.LoginActivity;
import net.wt.gate.main.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M3: log in with phone and password; a wrong password is refused and shown. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void wrongPasswordIsRefusedThenTheRightOneOpensTheMainScreen() {
        Screens.prepare();
        String phone = TestCloud.newPhone();
        TestCloud.register(phone, "secret123");
        // Clears any token a previous test saved, so the empty-token check after the refusal means
        // this login saved none.
        UserDataSP.INSTANCE.setToken("");

        LoginActivity login = Screens.start(LoginActivity.class);
        Screens.type(login.findViewById(R.id.editAccount), phone);
        Screens.type(login.findViewById(R.id.editPwd), "wrong123");
        // The check icon is clicked once, before the first attempt, and is not clicked again
        // before the second.
        Screens.click(login.findViewById(R.id.checkIcon));
        Screens.click(login.findViewById(R.id.logIn));
        Screens.waitFor("the refusal", () -> Screens.dialogText().contains("密码错误"));
        // getNextStartedActivity returns null when the login page started no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", UserDataSP.INSTANCE.getToken());

        ((EditText) login.findViewById(R.id.editPwd)).setText("secret123");
        // The password field is set directly, and the check icon is left as it was after the first
        // click.
        Screens.click(login.findViewById(R.id.logIn));
        Screens.waitFor("the login", login::isFinishing);
        Screens.next(login, MainActivity.class);
        assertFalse(UserDataSP.INSTANCE.getToken().isEmpty());
        assertEquals(phone, UserDataSP.INSTANCE.getAccount());
        // The token is looked up in the cloud, and the user record it returns must contain the
        // phone.
        assertTrue(TestCloud.user(UserDataSP.INSTANCE.getToken()).toString().contains(phone));
    }
}
