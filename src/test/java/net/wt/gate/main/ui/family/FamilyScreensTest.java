/*
 * Drives the families screens under Robolectric against a test cloud, and checks each outcome by
 * querying that cloud, not only the views. logIn clears the helpers' tap guard, remembered current
 * family and record of started activities, then logs in a user and keeps its phone and token.
 * familiesScreen and familyPage walk from the main activity into the families screen and one
 * family's page. The tests tap views, fill dialogs, and poll the cloud with Screens.waitFor until
 * its state matches. Other accounts, invitations and families are set up straight through
 * TestCloud.post, so only the step under test goes through the UI.
 */
package net.wt.gate.main.ui.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.wt.gate.common.constant.FamilyRole;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.main.R;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;
import net.wt.gate.main.ui.activity.family.FamilyActivity;
import net.wt.gate.main.ui.activity.locatecity.LocateCityActivity;
import net.wt.gate.main.ui.activity.main.MainActivity;
import net.wt.gate.main.ui.dialog.EditDialog;
import net.wt.gate.main.ui.dialog.SelectDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The families screen, opened from the home tab: list, create, manage, invite and members. */
@RunWith(RobolectricTestRunner.class)
public class FamilyScreensTest {

    /**
     * The logged-in user's number from loggedInUser. It is used as the invitee in invitations and
     * to find the user's own entry in memberField.
     */
    private String phone;
    /**
     * Read after login, so cloud checks made with it see the same account the screens act for.
     */
    private String token;

    @Before
    public void logIn() {
        // Clears helper state held across tests before a new user logs in, so nothing from an
        // earlier test is picked up.
        Families.resetTapGuard();
        Families.forgetCurrentFamily();
        Screens.forgetStarted();
        phone = Screens.loggedInUser("abc123");
        token = UserDataSP.INSTANCE.getToken();
    }

    /**
     * From the home tab's family title: with no family of the user's own it opens the families
     * screen; else it drops the family switcher, whose "family management" opens it.
     */
    private Activity familiesScreen() {
        // The title's text is only read after the family list has loaded, because which path is
        // taken depends on that text.
        Activity main = Screens.startedActivity(MainActivity.class);
        Screens.waitFor("the family list", () -> Families.familyListShown(main));
        // Clears the record of started activities so the startedActivity lookup at the end only
        // finds what the following clicks start.
        Screens.forgetStarted();
        TextView title = main.findViewById(R.id.family_management);
        // If the title shows the main_not_family string, the user has no family and the tap opens
        // the families screen directly. Any other text means a family is current, and the tap
        // drops the switcher popup instead.
        boolean switcher = !main.getString(R.string.main_not_family).equals(title.getText().toString());
        Screens.click(title);
        if (switcher) {
            Screens.click(Families.popup().getContentView().findViewById(R.id.family_manager));
        }
        // Both paths end in a started FamilyActivity, which later steps use as the whole families
        // flow.
        return Screens.startedActivity(FamilyActivity.class);
    }

    @Test
    public void createFamilyWithACityFromThePicker() {
        Activity families = familiesScreen();
        // The create form's views are then found on the same activity, so the form is shown inside
        // FamilyActivity.
        Screens.click(families.findViewById(R.id.add_family_btn));
        Screens.type(families.findViewById(R.id.family_name_edit), "Lake House");
        Screens.click(families.findViewById(R.id.family_address_edit));

        // The city field starts LocateCityActivity for a result. The test takes that intent and
        // builds the picker itself, then feeds its result back by hand.
        ShadowActivity.IntentForResult pick = shadowOf(families).getNextStartedActivityForResult();
        assertEquals(LocateCityActivity.class.getName(), pick.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(LocateCityActivity.class, pick.intent).setup().get();
        // Picking a city is expected to finish the picker with its result set. The next line
        // checks the finish.
        Screens.click(Families.waitForText(picker, "安庆"));
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and intent back to the families screen as the system
        // would on return. The idle call then lets it handle them.
        shadowOf(families).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.idle();
        assertEquals("安庆", ((TextView) families.findViewById(R.id.family_address_edit)).getText().toString());

        Screens.click(families.findViewById(R.id.submit_btn));
        // The recycler view is null until the list is shown again, so it is checked for null
        // before its rows are searched.
        Screens.waitFor("the new family in the list", () -> families.findViewById(R.id.family_list_recyclerview) != null
                && Families.text(families.findViewById(R.id.family_list_recyclerview), "Lake House") != null);
        // The creator's own view of the new family must carry the picked city and the OWNER role
        // code.
        JsonObject f = Families.family(token, Families.homeId(token, "Lake House"));
        assertEquals("安庆", f.get("address").getAsString());
        assertEquals(FamilyRole.OWNER.getCode(), f.get("role").getAsInt());
    }

    @Test
    public void acceptAnInvitationFromTheList() {
        // A second account owns the family and invites this user through the cloud, so the
        // invitation is already waiting when the list loads.
        String ownerToken = Families.ownerWithFamily("Hill House");
        long homeId = Families.homeId(ownerToken, "Hill House");
        TestCloud.post("AppInviteMemberByCellPhone", ownerToken, TestCloud.body("home_id", homeId,
                "country_code", "86", "phone", phone, "nickname", "Ann"));

        Activity families = familiesScreen();
        Screens.click(Families.row(Families.waitForText(families, "Hill House")));
        assertTrue(Screens.dialogText().contains("Hill House"));
        // The right button of the SelectDialog naming the family is the accept choice. The wait
        // below looks for the NORMAL role code on the cloud.
        Screens.click(((SelectDialog) ShadowDialog.getLatestDialog()).mRightButton);
        Screens.waitFor("the accepted invitation",
                () -> Families.family(token, homeId).get("role").getAsInt() == FamilyRole.NORMAL.getCode());
    }

    /** Opens the page of the user's family of that name from the families screen. */
    private Activity familyPage(String name) {
        Activity families = familiesScreen();
        Screens.click(Families.row(Families.waitForText(families, name)));
        // The page counts as open only when the name view exists, is shown and holds exactly this
        // name, so a hidden or stale page does not pass.
        Screens.waitFor("the family's page", () -> {
            TextView t = families.findViewById(R.id.family_name_content);
            return t != null && t.isShown() && name.equals(t.getText().toString());
        });
        return families;
    }

    @Test
    public void manageAFamilyRenameAndDismiss() {
        // Created through the cloud with this user's token, so the user is its owner and may
        // rename and dismiss it.
        TestCloud.post("AppCreateFamily", token, TestCloud.body("name", "Old Name", "address", ""));
        long homeId = Families.homeId(token, "Old Name");
        Activity families = familyPage("Old Name");

        Screens.click(families.findViewById(R.id.family_name_content));
        // Tapping the name opens an EditDialog. Its content field takes the new name and its right
        // button confirms.
        EditDialog edit = (EditDialog) ShadowDialog.getLatestDialog();
        Screens.type(edit.getEditContent(), "New Name");
        Screens.click(edit.getRightButton());
        Screens.waitFor("the new name", () -> "New Name".equals(Families.family(token, homeId).get("name").getAsString()));

        Screens.click(families.findViewById(R.id.dismiss_family_btn));
        Screens.click(((SelectDialog) ShadowDialog.getLatestDialog()).mRightButton);
        // A dismissed family is expected to look up as null for the former owner.
        Screens.waitFor("the family dismissed", () -> Families.family(token, homeId) == null);
    }

    @Test
    public void inviteAMemberByPhoneAndAPhoneWithNoAccountIsRefused() {
        TestCloud.post("AppCreateFamily", token, TestCloud.body("name", "Our Home", "address", ""));
        long homeId = Families.homeId(token, "Our Home");
        // This invitee gets an account on the next line. The number typed later comes fresh from
        // newPhone with no account, and the app must refuse it.
        String invitee = TestCloud.newPhone();
        Families.newAccountToken(invitee);
        Activity families = familyPage("Our Home");
        Screens.click(families.findViewById(R.id.add_member));

        Screens.type(families.findViewById(R.id.member_name_edit), "Nobody");
        Screens.type(families.findViewById(R.id.phone_number_edit), TestCloud.newPhone());
        Screens.click(families.findViewById(R.id.submit_btn));
        // Waits for the refusal text in the latest dialog. It is then dismissed so the same form
        // can be filled again with the real invitee.
        Screens.waitFor("the refusal", () -> Screens.dialogText().contains("未注册"));
        ShadowDialog.getLatestDialog().dismiss();

        Screens.type(families.findViewById(R.id.member_name_edit), "Ann");
        Screens.type(families.findViewById(R.id.phone_number_edit), invitee);
        Screens.click(families.findViewById(R.id.submit_btn));
        // Two members means the owner plus the new invitee.
        Screens.waitFor("the invitee added", () -> TestCloud.post("AppGetFamilyDetail", token,
                TestCloud.body("home_id", homeId)).getAsJsonObject("data").getAsJsonArray("members").size() == 2);
        // The invitee has not answered yet, so its row shows the INVITEE role name.
        Families.waitForText(families, FamilyRole.INVITEE.getName());
    }

    @Test
    public void manageAMemberRenameChangeRoleAndRemove() {
        TestCloud.post("AppCreateFamily", token, TestCloud.body("name", "Our Home", "address", ""));
        long homeId = Families.homeId(token, "Our Home");
        String member = TestCloud.newPhone();
        String memberToken = Families.newAccountToken(member);
        TestCloud.post("AppInviteMemberByCellPhone", token, TestCloud.body("home_id", homeId,
                "country_code", "86", "phone", member, "nickname", "Bob"));
        // The member answers with its own token, so this user (the owner) manages an accepted
        // member named Bob.
        TestCloud.post("AppInviteMemberAnswer", memberToken, TestCloud.body("home_id", homeId, "accept", "true"));

        Activity families = familyPage("Our Home");
        Screens.click(Families.row(Families.waitForText(families, "Bob")));

        Screens.click(families.findViewById(R.id.member_name_value));
        EditDialog edit = (EditDialog) ShadowDialog.getLatestDialog();
        Screens.type(edit.getEditContent(), "Bobby");
        Screens.click(edit.getRightButton());
        Screens.waitFor("the new nickname", () -> "Bobby".equals(memberField(homeId, member, "nickname")));

        // For the owner, the member's role value must be tappable. Tapping it opens a dialog whose
        // manager_role option is chosen.
        assertTrue(families.findViewById(R.id.role_value).isClickable());
        Screens.click(families.findViewById(R.id.role_value));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.manager_role));
        // memberField returns the field as text, so the role code is compared in its decimal
        // string form.
        Screens.waitFor("the new role", () -> String.valueOf(FamilyRole.MANAGER.getCode()).equals(memberField(homeId, member, "role")));

        Screens.click(families.findViewById(R.id.remove_btn));
        Screens.click(((SelectDialog) ShadowDialog.getLatestDialog()).mRightButton);
        // Removal is checked from the removed member's side: the family no longer looks up for its
        // token.
        Screens.waitFor("the member removed", () -> Families.family(memberToken, homeId) == null);
    }

    @Test
    public void aManagerMayRemoveANormalMemberButNotTheOwner() {
        String ownerToken = Families.ownerWithFamily("Their Home");
        long homeId = Families.homeId(ownerToken, "Their Home");
        String member = TestCloud.newPhone();
        String memberToken = Families.newAccountToken(member);
        // Each row holds phone, token and nickname. This user (Ann) and Bob are each invited by
        // the other owner and each accepts with their own token.
        for (String[] m : new String[][]{{phone, token, "Ann"}, {member, memberToken, "Bob"}}) {
            TestCloud.post("AppInviteMemberByCellPhone", ownerToken, TestCloud.body("home_id", homeId,
                    "country_code", "86", "phone", m[0], "nickname", m[2]));
            TestCloud.post("AppInviteMemberAnswer", m[1], TestCloud.body("home_id", homeId, "accept", "true"));
        }
        // The owner makes this user a MANAGER. The member_id is read by phone through memberField
        // and parsed from its text form.
        TestCloud.post("AppModifyMemberIdentity", ownerToken, TestCloud.body("home_id", homeId,
                "member_id", Long.parseLong(memberField(homeId, phone, "member_id")), "role", FamilyRole.MANAGER.getCode()));

        Activity families = familyPage("Their Home");
        // The owner's row is found by the OWNER role name. A manager must not see the remove
        // button on it.
        Screens.click(Families.row(Families.waitForText(families, FamilyRole.OWNER.getName())));
        assertFalse(families.findViewById(R.id.remove_btn).isShown());
        // Back from the owner's page to the member list before opening Bob's page.
        families.onBackPressed();
        Screens.idle();
        Screens.click(Families.row(Families.waitForText(families, "Bob")));
        Screens.click(families.findViewById(R.id.remove_btn));
        Screens.click(((SelectDialog) ShadowDialog.getLatestDialog()).mRightButton);
        Screens.waitFor("the member removed", () -> Families.family(memberToken, homeId) == null);
    }

    /**
     * Fetches the family detail as the logged-in user and returns the given key of the first
     * member whose phone matches, as text. For example, a numeric role 2 comes back as "2".
     */
    private String memberField(long homeId, String memberPhone, String key) {
        for (JsonElement e : TestCloud.post("AppGetFamilyDetail", token, TestCloud.body("home_id", homeId))
                .getAsJsonObject("data").getAsJsonArray("members")) {
            if (memberPhone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                return e.getAsJsonObject().get(key).getAsString();
            }
        }
        // With no matching phone the result is null. Callers compare it with equals on a literal,
        // so a wait simply keeps polling.
        return null;
    }
}
