package net.wt.gate.main.ui.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.wt.gate.common.constant.FamilyRole;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.main.ui.AppCloudControl;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;
import net.wt.gate.main.ui.activity.main.MainActivity;
import net.wt.gate.main.ui.dialog.SelectDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A family invitation reaches the logged-in invitee as an alarm: the cloud pushes a pass-through
 * message, the alarm work fetches the alarm, the family work shows its dialog, and the answer is
 * committed.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyInvitationAlarmTest {

    @After
    public void tearDown() {
        Families.undoConsent();
    }

    @Test
    public void invitationPushedWhileOnTheMainScreenPopsTheDialogAndAcceptingJoins() {
        Families.consent();
        Families.forgetCurrentFamily();
        Screens.forgetStarted();
        String invitee = Screens.loggedInUser("abc123");
        String token = UserDataSP.INSTANCE.getToken();
        Screens.startedActivity(MainActivity.class);
        AppCloudControl.waitForPushIdReport();

        String ownerToken = Families.ownerWithFamily("Lake House");
        long homeId = Families.homeId(ownerToken, "Lake House");
        assertEquals(0, TestCloud.post("AppInviteMemberByCellPhone", ownerToken, TestCloud.body("home_id", homeId,
                "country_code", "86", "phone", invitee, "nickname", "Ann")).get("code").getAsInt());

        Screens.waitFor("the invitation dialog", () -> Screens.dialogText().contains("Lake House"));
        Screens.click(((SelectDialog) ShadowDialog.getLatestDialog()).mRightButton);

        Screens.waitFor("the accepted invitation", () -> {
            JsonObject f = Families.family(token, homeId);
            return f != null && f.get("role").getAsInt() == FamilyRole.NORMAL.getCode();
        });
        Screens.waitFor("the alarm committed", () -> alarms(token).size() == 0);
    }

    @Test
    public void alarmHeldBeforeTheMainScreenIsFetchedOnEnteringIt() throws Exception {
        Families.consent();
        Families.forgetCurrentFamily();
        Screens.forgetStarted();
        String invitee = Screens.loggedInUser("abc123");
        String ownerToken = Families.ownerWithFamily("Hill House");
        long homeId = Families.homeId(ownerToken, "Hill House");
        TestCloud.post("AppInviteMemberByCellPhone", ownerToken, TestCloud.body("home_id", homeId,
                "country_code", "86", "phone", invitee, "nickname", "Ann"));

        Screens.startedActivity(MainActivity.class);
        Screens.waitFor("the invitation dialog", () -> Screens.dialogText().contains("Hill House"));
        Screens.click(((SelectDialog) ShadowDialog.getLatestDialog()).mLeftButton);
        String token = UserDataSP.INSTANCE.getToken();
        Screens.waitFor("the refused invitation", () -> Families.family(token, homeId) == null);
        assertTrue(alarms(token).size() == 0);
    }

    private static JsonArray alarms(String token) {
        return TestCloud.post("AppGetAlarm", token, new JsonObject()).getAsJsonObject("data").getAsJsonArray("alarms");
    }
}
