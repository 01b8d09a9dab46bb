/*
 * Checks the user-info screen against TestCloud. A nickname typed in the edit dialog and an avatar
 * picked from the dialog's list must each show on screen and reach the user's cloud record, which
 * is found by the token saved at login. A second case checks that an emoji that does not fit the
 * name field is dropped whole.
 */
package net.wt.gate.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.main.R;
import net.wt.gate.main.ui.activity.userinfo.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** M12: change the nickname in its dialog and pick an avatar from the cloud's list. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Test
    public void nicknameAndAvatarAreChangedInTheCloudAndShown() {
        Screens.loggedInUser("abc123");
        String token = UserDataSP.INSTANCE.getToken();
        Activity a = Screens.start(UserInfoActivity.class);

        Screens.click(a.findViewById(R.id.name));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit_content)).setText("Bob");
        Screens.click(edit.findViewById(R.id.right));
        Screens.waitFor("the new name", () ->
                "Bob".equals(((TextView) a.findViewById(R.id.nameContent)).getText().toString()));
        assertEquals("Bob", TestCloud.user(token).get("name").getAsString());

        // Kept so that the wait and the last assertion can prove the avatar really changed.
        String before = UserDataSP.INSTANCE.getHeadImg();
        Screens.click(a.findViewById(R.id.headPortrait));
        Screens.waitFor("the avatar list", () -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.headList) != null);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.headList);
        // A RecyclerView makes its rows only when laid out, so this measure and the 1000 by 3000
        // layout are needed before getChildAt(1), the second avatar, exists.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        Screens.click(list.getChildAt(1).findViewById(R.id.headImage));
        Screens.waitFor("the new avatar", () -> !UserDataSP.INSTANCE.getHeadImg().equals(before));
        assertFalse(UserDataSP.INSTANCE.getHeadImg().isEmpty());
        assertEquals(UserDataSP.INSTANCE.getHeadImg(), TestCloud.user(token).get("avatar").getAsString());
        assertNotEquals(before, TestCloud.user(token).get("avatar").getAsString());
    }

    @Test
    public void anEmojiThatDoesNotFitIsLeftOutWhole() {
        Screens.loggedInUser("abc123");
        String token = UserDataSP.INSTANCE.getToken();
        Activity a = Screens.start(UserInfoActivity.class);

        Screens.click(a.findViewById(R.id.name));
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText field = edit.findViewById(R.id.edit_content);
        // Forty digits plus four letters make 44 characters; with the emoji's surrogate pair, the
        // text set below has 46.
        String name = "0123456789".repeat(4) + "abcd";
        field.setText(name + "\uD83D\uDE00");
        // The field keeps just the 44 characters, so both chars of the pair go and no lone
        // surrogate remains.
        assertEquals(name, field.getText().toString());
        Screens.click(edit.findViewById(R.id.right));
        Screens.waitFor("the new name", () ->
                name.equals(((TextView) a.findViewById(R.id.nameContent)).getText().toString()));
        // The cloud stores the trimmed name, not the typed one.
        assertEquals(name, TestCloud.user(token).get("name").getAsString());
    }
}
