/*
 * Moves a logged-in account to a fresh phone number from TestCloud. Account security shows the
 * current number, ChangeAccountActivity shows it again, and the new number with its SMS code
 * completes the change. The cloud then logs in only with the new number and the unchanged
 * password, and UserDataSP holds the new account.
 */
package net.wt.gate.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.widget.TextView;

import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.main.R;
import net.wt.gate.main.ui.activity.changeAccount.ChangeAccountActivity;
import net.wt.gate.main.ui.activity.settings.AccountSecureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M7: from account security, bind the account to a new phone number confirmed by its SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {

    @Test
    public void newPhoneConfirmedByCodeReplacesTheAccount() {
        String phone = Screens.loggedInUser("abc123");
        String newPhone = TestCloud.newPhone();

        Activity secure = Screens.start(AccountSecureActivity.class);
        // The account row's content view shows the logged-in phone before anything changes.
        TextView shown = secure.findViewById(R.id.account).findViewById(R.id.content);
        assertEquals(phone, shown.getText().toString());
        Screens.click(secure.findViewById(R.id.account));
        Activity a = Screens.next(secure, ChangeAccountActivity.class);
        assertEquals(phone, ((TextView) a.findViewById(R.id.emailText)).getText().toString());

        Screens.click(a.findViewById(R.id.changeEmail));
        Screens.type(a.findViewById(R.id.editAccount), newPhone);
        Screens.click(a.findViewById(R.id.getVerificationCode));
        Screens.waitFor("the code page", () -> a.findViewById(R.id.enterVerificationCode) != null);
        Screens.type(a.findViewById(R.id.enterVerificationCode), TestCloud.lastCode(newPhone));
        // The change page finishing marks the end of the change, so the checks below read the
        // cloud and the saved user data only after it.
        Screens.waitFor("the change", a::isFinishing);

        assertEquals(0, TestCloud.loginCode(newPhone, "abc123"));
        // The old number now gets a nonzero code, which is a refused login.
        assertNotEquals(0, TestCloud.loginCode(phone, "abc123"));
        assertEquals(newPhone, UserDataSP.INSTANCE.getAccount());
    }
}
