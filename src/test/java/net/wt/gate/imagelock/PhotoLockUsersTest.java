/*
 * Tests user and credential management on the photo lock's home. The main test adds two users and
 * gives the first a six-digit password after a mismatched repeat is refused. The second gets a
 * card enrolled on the lock, renamed from the bottom sheet; that user is then deleted, and the
 * cloud's member list and the lock's credentials are checked. Another test clears the current
 * device before saving a card; a third checks a list sheet on a recreated page.
 */
package net.wt.gate.imagelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.wt.gate.cateyelock.CatEye;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.imagelock.activity.lock.fragment.CatEyeAddNfcPwdFragment;
import net.wt.gate.imagelock.activity.lock.fragment.CatEyeAddNumPwdFragment;
import net.wt.gate.imagelock.activity.lock.fragment.CatEyeAddPwdResultFragment;
import net.wt.gate.imagelock.activity.lock.fragment.CatEyeAddUserFragment;
import net.wt.gate.imagelock.activity.lock.fragment.CatEyePwdListFragment;
import net.wt.gate.imagelock.activity.lock.fragment.CatEyeUserDetailFragment;
import net.wt.gate.imagelock.activity.lock.fragment.CatEyeUserListFragment;
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeLockViewModel;
import net.wt.gate.imagelock.dialog.BottomSingleDialog;
import net.wt.gate.imagelock.dialog.EditDialog;
import net.wt.gate.imagelock.dialog.SelectDialog;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import lock.standin.Lock;
import lock.standin.LockStandIn;

/**
 * I7, I8: two users are added to the photo lock in the cloud; one gets a number password (two
 * different entries are refused first), the other a card enrolled on the lock, which is renamed;
 * that user is then deleted, and the lock and the cloud hold what remains.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoLockUsersTest {

    @After
    public void tearDown() {
        PhotoLock.end();
    }

    @Test
    public void usersGetCredentialsAndAUserIsDeletedWithTheirs() {
        Lock lock = LockStandIn.put("YT", "Photo door");
        Activity home = PhotoLock.lockHome(lock, "HomeWiFi");
        CatEye.click(home.findViewById(R.id.userManageLayout));
        CatEye.waitForScreen(home, CatEyeUserListFragment.class);
        addUser(home, "Alice");
        addUser(home, "Bob");

        openUser(home, "Alice");
        CatEye.click(home.findViewById(R.id.numPwd));
        CatEye.waitForScreen(home, CatEyePwdListFragment.class);
        CatEye.click(home.findViewById(R.id.add));
        CatEye.waitForScreen(home, CatEyeAddNumPwdFragment.class);
        Screens.type(home.findViewById(R.id.editPassword), "246810");
        // The repeat differs in its last digit, so the mismatch toast must show.
        Screens.type(home.findViewById(R.id.againEditPassword), "246811");
        CatEye.click(home.findViewById(R.id.nextStep));
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // Only the repeat field is retyped; the first field keeps 246810.
        Screens.type(home.findViewById(R.id.againEditPassword), "246810");
        CatEye.click(home.findViewById(R.id.nextStep));
        nameCredential(home, "Alice code");
        // Two back presses lead from the credential list through the user detail to the user list.
        home.onBackPressed();
        CatEye.waitForScreen(home, CatEyeUserDetailFragment.class);
        home.onBackPressed();
        CatEye.waitForScreen(home, CatEyeUserListFragment.class);

        openUser(home, "Bob");
        CatEye.click(home.findViewById(R.id.nfcPwd));
        CatEye.waitForScreen(home, CatEyePwdListFragment.class);
        CatEye.click(home.findViewById(R.id.add));
        CatEye.waitForScreen(home, CatEyeAddNfcPwdFragment.class);
        // The result page after bindBtn is awaited inside nameCredential.
        CatEye.click(home.findViewById(R.id.bindBtn));
        nameCredential(home, "Bob card");
        RecyclerView pwds = home.findViewById(R.id.pwdList);
        // getChildCount counts the rows laid out, so exactly one row means the card is the only
        // credential shown.
        CatEye.waitFor("the card in the list", () -> pwds.getChildCount() == 1);
        CatEye.click(pwds.getChildAt(0));
        chooseInSheet(home, 0);
        EditDialog rename = (EditDialog) ShadowDialog.getLatestDialog();
        Screens.type(rename.mEditContent, "Bob badge");
        CatEye.click(rename.mRightButton);
        CatEye.waitFor("the renamed card", () -> CatEye.texts(home).contains("Bob badge"));
        // Each string is user:description/type as credentials builds it. In the cloud the password
        // has type 0 and the card type 2.
        assertEquals(List.of("Alice:Alice code/0", "Bob:Bob badge/2"), credentials(lock.sn));

        home.onBackPressed();
        CatEye.waitForScreen(home, CatEyeUserDetailFragment.class);
        CatEye.click(home.findViewById(R.id.delete));
        CatEye.click(((SelectDialog) ShadowDialog.getLatestDialog()).getRightButton());
        CatEye.waitForScreen(home, CatEyeUserListFragment.class);
        // Bob's card went with Bob, so only Alice's password is left in the cloud.
        assertEquals(List.of("Alice:Alice code/0"), credentials(lock.sn));
        List<String> onLock = new ArrayList<>();
        for (Lock.Credential c : lock.credentials()) onLock.add(c.type + ":" + c.secret);
        // On the lock the same password shows as type 1 with its secret, while the cloud lists it
        // as type 0.
        assertEquals(List.of("1:246810"), onLock);
    }

    @Test
    public void savingWithoutACurrentDeviceIsNotBlockedByTheLoadingDialog() {
        Activity home = PhotoLock.lockHome(LockStandIn.put("YT", "Photo door"), "HomeWiFi");
        CatEye.click(home.findViewById(R.id.userManageLayout));
        CatEye.waitForScreen(home, CatEyeUserListFragment.class);
        addUser(home, "Alice");
        openUser(home, "Alice");
        CatEye.click(home.findViewById(R.id.nfcPwd));
        CatEye.waitForScreen(home, CatEyePwdListFragment.class);
        CatEye.click(home.findViewById(R.id.add));
        CatEye.waitForScreen(home, CatEyeAddNfcPwdFragment.class);
        CatEye.click(home.findViewById(R.id.bindBtn));
        CatEye.waitForScreen(home, CatEyeAddPwdResultFragment.class);
        // The current device is cleared on the result page, just before saving, so the save runs
        // without one. The assertion then checks that the waiting dialog's text is not on screen.
        new ViewModelProvider((FragmentActivity) home).get(CatEyeLockViewModel.class).setCurrentFamilyDevice(null);
        Screens.type(home.findViewById(R.id.editName), "Alice card");
        CatEye.click(home.findViewById(R.id.finishBtn));
        assertFalse(Screens.dialogText().contains("请稍后"));
    }

    private static void addUser(Activity home, String name) {
        RecyclerView users = home.findViewById(R.id.userList);
        // At least two rows must be laid out, because the add button is taken from the row at
        // index 1.
        CatEye.waitFor("the user list", () -> users.getChildCount() >= 2);
        CatEye.click(users.getChildAt(1).findViewById(R.id.add));
        CatEye.waitForScreen(home, CatEyeAddUserFragment.class);
        Screens.type(home.findViewById(R.id.editName), name);
        CatEye.click(home.findViewById(R.id.finishBtn));
        CatEye.waitForScreen(home, CatEyeUserListFragment.class);
        // Waiting for the name keeps the next addUser or openUser from acting on a list not yet
        // refreshed.
        CatEye.waitFor(name + " in the list", () -> CatEye.texts(home).contains(name));
    }

    private static void openUser(Activity home, String name) {
        RecyclerView users = home.findViewById(R.id.userList);
        // Only rows already laid out are searched; a user outside them ends in the AssertionError.
        CatEye.waitFor(name + " in the list", () -> CatEye.texts(home).contains(name));
        for (int i = 0; i < users.getChildCount(); i++) {
            View row = users.getChildAt(i);
            TextView rowName = row.findViewById(R.id.name);
            // contentEquals compares the text the TextView holds without building a String, and
            // rows without a name view are skipped.
            if (rowName != null && name.contentEquals(rowName.getText())) {
                CatEye.click(row.findViewById(R.id.contentLayout));
                CatEye.waitForScreen(home, CatEyeUserDetailFragment.class);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** Names the credential the lock took on the result page; back on the credential list. */
    private static void nameCredential(Activity home, String name) {
        CatEye.waitForScreen(home, CatEyeAddPwdResultFragment.class);
        Screens.type(home.findViewById(R.id.editName), name);
        CatEye.click(home.findViewById(R.id.finishBtn));
        CatEye.waitForScreen(home, CatEyePwdListFragment.class);
    }

    /** Picks an entry of the bottom sheet the credential list shows (0 rename, 1 delete). */
    private static void chooseInSheet(Activity home, int position) {
        CatEye.waitFor("the sheet", () -> sheet(home) != null);
        ListView list = sheet(home);
        // performItemClick takes the row view, its position and its id; the position is passed as
        // the id too.
        list.performItemClick(list.getChildAt(position), position, position);
        Screens.idle();
    }

    private static ListView sheet(Activity home) {
        // The sheet is searched among the shown screen's child fragments. A list counts only once
        // it has rows, so one still being filled is not returned.
        for (Fragment f : CatEye.shown(home).getChildFragmentManager().getFragments()) {
            if (f.getView() != null) {
                ListView l = f.getView().findViewById(R.id.content_list);
                if (l != null && l.getChildCount() > 0) return l;
            }
        }
        return null;
    }

    /** "user:description/type" of each credential the cloud holds for the lock's users. */
    private static List<String> credentials(String sn) {
        JsonObject answer = PhotoLockCloud.rest(UserDataSP.INSTANCE.getToken(), "api/v1/app/device/picLock/member/list",
                TestCloud.body("deviceSn", sn));
        List<String> out = new ArrayList<>();
        for (JsonElement u : answer.getAsJsonArray("data")) {
            JsonObject o = u.getAsJsonObject();
            // The four kinds are read in this fixed order, so within a user passwords come before
            // fingerprints, cards and faces; users keep the cloud's order.
            for (String kind : new String[]{"digitalPasswordList", "fingerprintPasswordList", "nfcPasswordList", "facePasswordList"}) {
                for (JsonElement c : o.getAsJsonArray(kind)) {
                    JsonObject p = c.getAsJsonObject();
                    out.add(o.get("nickName").getAsString() + ":" + p.get("description").getAsString() + "/" + p.get("type").getAsInt());
                }
            }
        }
        return out;
    }

    /** A list sheet shown when its page is recreated (a rotation) closes: what it listed is gone. */
    @Test
    public void aSheetOnARecreatedPageCloses() {
        // assertNull expects shownAndRecreated to return null for this sheet, which has empty
        // texts and one item, a.
        assertNull(Screens.shownAndRecreated(page -> new BottomSingleDialog<>(page, "", "", "", net.wt.gate.common.R.layout.item_text_1, List.of("a"), null)));
    }
}
