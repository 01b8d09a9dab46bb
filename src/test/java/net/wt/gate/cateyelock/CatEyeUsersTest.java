/*
 * Robolectric tests walk the cat-eye lock's user management screens, through small helpers that
 * add a user from the list, open a user's detail, pick a row in the bottom sheet and read the
 * cloud's credentials back as "description/type" strings. The first test gives a user a number
 * password and a fingerprint. It renames the fingerprint and then deletes it, checking the cloud
 * after each step and the lock at the end. The second test clears the current device just before
 * saving and checks that no loading dialog stays up. The last test checks that a bottom sheet does
 * not survive the page being recreated.
 */
package net.wt.gate.cateyelock;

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
import com.google.gson.JsonParser;

import net.wt.gate.cateyelock.activity.catEyeLock.fragment.CatEyeAddFingerPwdFragment;
import net.wt.gate.cateyelock.activity.catEyeLock.fragment.CatEyeAddNumPwdFragment;
import net.wt.gate.cateyelock.activity.catEyeLock.fragment.CatEyeAddPwdResultFragment;
import net.wt.gate.cateyelock.activity.catEyeLock.fragment.CatEyeAddUserFragment;
import net.wt.gate.cateyelock.activity.catEyeLock.fragment.CatEyePwdListFragment;
import net.wt.gate.cateyelock.activity.catEyeLock.fragment.CatEyeUserDetailFragment;
import net.wt.gate.cateyelock.activity.catEyeLock.fragment.CatEyeUserListFragment;
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeLockViewModel;
import net.wt.gate.cateyelock.dialog.BottomSingleDialog;
import net.wt.gate.cateyelock.dialog.EditDialog;
import net.wt.gate.cateyelock.dialog.SelectDialog;
import net.wt.gate.main.ui.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import lock.standin.Lock;
import lock.standin.LockStandIn;

/**
 * CE5, CE6: two users are added to the lock in the cloud; one gets a number password and a
 * fingerprint enrolled on the lock and saved in the cloud; a credential is renamed and one
 * deleted, and the lock and the cloud hold what remains.
 */
@RunWith(RobolectricTestRunner.class)
public class CatEyeUsersTest {

    @After
    public void disconnect() {
        CatEye.disconnect();
    }

    @Test
    public void usersGetCredentialsThatAreRenamedAndDeleted() {
        Lock lock = LockStandIn.put("CA", "Cat eye door");
        Activity home = CatEye.lockHome(lock);
        // The tap is repeated until the user list fragment is on screen.
        CatEye.tapUntil(home, R.id.userManageLayout, CatEyeUserListFragment.class);
        addUser(home, "Alice");
        addUser(home, "Bob");

        openUser(home, "Alice");
        CatEye.click(home.findViewById(R.id.numPwd));
        CatEye.waitForScreen(home, CatEyePwdListFragment.class);
        CatEye.click(home.findViewById(R.id.add));
        CatEye.waitForScreen(home, CatEyeAddNumPwdFragment.class);
        // The password is typed twice because the screen asks for it again to confirm it.
        Screens.type(home.findViewById(R.id.editPassword), "246810");
        Screens.type(home.findViewById(R.id.againEditPassword), "246810");
        CatEye.click(home.findViewById(R.id.nextStep));
        CatEye.waitForScreen(home, CatEyeAddPwdResultFragment.class);
        // The name typed on the result screen is the description the cloud stores, so it later
        // reads back as "Alice code/0".
        Screens.type(home.findViewById(R.id.editName), "Alice code");
        CatEye.click(home.findViewById(R.id.finishBtn));
        CatEye.waitForScreen(home, CatEyePwdListFragment.class);
        // Back leads to the user detail screen, where the fingerprint entry is.
        home.onBackPressed();
        CatEye.waitForScreen(home, CatEyeUserDetailFragment.class);

        CatEye.click(home.findViewById(R.id.fingerPwd));
        CatEye.waitForScreen(home, CatEyePwdListFragment.class);
        CatEye.click(home.findViewById(R.id.add));
        CatEye.waitForScreen(home, CatEyeAddFingerPwdFragment.class);
        CatEye.click(home.findViewById(R.id.continueBtn));
        CatEye.waitForScreen(home, CatEyeAddPwdResultFragment.class);
        Screens.type(home.findViewById(R.id.editName), "Alice thumb");
        CatEye.click(home.findViewById(R.id.finishBtn));
        CatEye.waitForScreen(home, CatEyePwdListFragment.class);

        // the fingerprint is renamed, then deleted; the number password stays
        RecyclerView pwds = home.findViewById(R.id.pwdList);
        // This list was opened from the fingerprint entry, so it shows only the fingerprint and
        // the number password is not in it: hence one row.
        CatEye.waitFor("the fingerprint in the list", () -> pwds.getChildCount() == 1);
        CatEye.click(pwds.getChildAt(0));
        chooseInSheet(home, 0);
        EditDialog rename = (EditDialog) ShadowDialog.getLatestDialog();
        Screens.type(rename.mEditContent, "Right thumb");
        CatEye.click(rename.mRightButton);
        CatEye.waitFor("the renamed fingerprint", () -> CatEye.texts(home).contains("Right thumb"));
        // In the cloud the number password has type 0 and the fingerprint type 1. The order is
        // fixed by the kind order in credentials(): number passwords come before fingerprints.
        assertEquals(List.of("Alice code/0", "Right thumb/1"), credentials(lock.sn, "Alice"));

        // Row 0 is still the fingerprint after the rename, and sheet entry 1 deletes it.
        CatEye.click(pwds.getChildAt(0));
        chooseInSheet(home, 1);
        SelectDialog confirm = (SelectDialog) ShadowDialog.getLatestDialog();
        CatEye.click(confirm.getRightButton());
        CatEye.waitFor("the fingerprint deleted", () -> pwds.getChildCount() == 0);
        assertEquals(List.of("Alice code/0"), credentials(lock.sn, "Alice"));
        // Bob never got a credential, so his list in the cloud stays empty.
        assertEquals(List.of(), credentials(lock.sn, "Bob"));
        List<String> onLock = new ArrayList<>();
        // The lock lists the remaining number password as type 1 with its secret, while the cloud
        // gives the same password type 0.
        for (Lock.Credential c : lock.credentials()) onLock.add(c.type + ":" + c.secret);
        assertEquals(List.of("1:246810"), onLock);
    }

    @Test
    public void savingWithoutACurrentDeviceIsNotBlockedByTheLoadingDialog() {
        Activity home = CatEye.lockHome(LockStandIn.put("CA", "Cat eye door"));
        CatEye.tapUntil(home, R.id.userManageLayout, CatEyeUserListFragment.class);
        addUser(home, "Alice");
        openUser(home, "Alice");
        CatEye.click(home.findViewById(R.id.fingerPwd));
        CatEye.waitForScreen(home, CatEyePwdListFragment.class);
        CatEye.click(home.findViewById(R.id.add));
        CatEye.waitForScreen(home, CatEyeAddFingerPwdFragment.class);
        CatEye.click(home.findViewById(R.id.continueBtn));
        CatEye.waitForScreen(home, CatEyeAddPwdResultFragment.class);
        // The device is cleared only now, on the result screen, so the save on finishBtn runs
        // without a current device.
        new ViewModelProvider((FragmentActivity) home).get(CatEyeLockViewModel.class).setCurrentFamilyDevice(null);
        Screens.type(home.findViewById(R.id.editName), "Alice thumb");
        CatEye.click(home.findViewById(R.id.finishBtn));
        // "请稍后" is the loading dialog's text; it must not be showing after the save.
        assertFalse(Screens.dialogText().contains("请稍后"));
    }

    private static void addUser(Activity home, String name) {
        RecyclerView users = home.findViewById(R.id.userList);
        // The add button is in the row at index 1, so at least two rows must be laid out before it
        // can be clicked.
        CatEye.waitFor("the user list", () -> users.getChildCount() >= 2);
        CatEye.click(users.getChildAt(1).findViewById(R.id.add));
        CatEye.waitForScreen(home, CatEyeAddUserFragment.class);
        Screens.type(home.findViewById(R.id.editName), name);
        CatEye.click(home.findViewById(R.id.finishBtn));
        CatEye.waitForScreen(home, CatEyeUserListFragment.class);
        // The wait is on the name's text, not on a row count, because the number of rows depends
        // on the list's extra rows.
        CatEye.waitFor(name + " in the list", () -> CatEye.texts(home).contains(name));
    }

    private static void openUser(Activity home, String name) {
        RecyclerView users = home.findViewById(R.id.userList);
        // Only rows currently laid out are searched, so a user scrolled out of view would hit the
        // AssertionError below.
        for (int i = 0; i < users.getChildCount(); i++) {
            View row = users.getChildAt(i);
            // getText returns a CharSequence, hence contentEquals rather than equals.
            if (name.contentEquals(((TextView) row.findViewById(R.id.name)).getText())) {
                CatEye.click(row.findViewById(R.id.contentLayout));
                CatEye.waitForScreen(home, CatEyeUserDetailFragment.class);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** Picks an entry of the bottom sheet the credential list shows (0 rename, 1 delete). */
    private static void chooseInSheet(Activity home, int position) {
        // The sheet appears asynchronously, and sheet() returns null until it has rows, so its
        // result doubles as the readiness test.
        CatEye.waitFor("the sheet", () -> sheet(home) != null);
        ListView list = sheet(home);
        // The position is passed as both the row and its id. Idling the main looper then lets the
        // rename or confirm dialog open before the caller reads the latest dialog.
        list.performItemClick(list.getChildAt(position), position, position);
        Screens.idle();
    }

    private static ListView sheet(Activity home) {
        // The sheet is searched for among the shown screen's child fragments. The one whose view
        // holds a content_list with rows is taken, so an empty list is not mistaken for the sheet.
        for (Fragment f : CatEye.shown(home).getChildFragmentManager().getFragments()) {
            if (f.getView() != null) {
                ListView l = f.getView().findViewById(R.id.content_list);
                if (l != null && l.getChildCount() > 0) return l;
            }
        }
        return null;
    }

    /** "description/type" of the credentials the cloud holds for the user of that name. */
    private static List<String> credentials(String sn, String user) {
        List<String> out = new ArrayList<>();
        // Each user object holds its credentials per kind as a JSON string of a list. An empty
        // string means that kind has none and is skipped before parsing.
        for (JsonElement u : CatEye.cloudUsers(sn).getAsJsonArray()) {
            JsonObject o = u.getAsJsonObject();
            if (!user.equals(o.get("nickName").getAsString())) continue;
            // This order sets the output order: for example, a number password and a fingerprint
            // come out as "Alice code/0" then "Right thumb/1".
            for (String kind : new String[]{"digitalPassword", "fingerprintPassword", "nfcPassword", "facePassword"}) {
                String text = o.get(kind).getAsString();
                if (text.isEmpty()) continue;
                JsonArray list = JsonParser.parseString(text).getAsJsonArray();
                for (JsonElement c : list) {
                    out.add(c.getAsJsonObject().get("description").getAsString() + "/" + c.getAsJsonObject().get("type").getAsInt());
                }
            }
        }
        return out;
    }

    /** A list sheet shown when its page is recreated (a rotation) closes: what it listed is gone. */
    @Test
    public void aSheetOnARecreatedPageCloses() {
        // The sheet is built with empty texts and one row, "a". shownAndRecreated giving null
        // means the sheet is gone after the page is recreated.
        assertNull(Screens.shownAndRecreated(page -> new BottomSingleDialog<>(page, "", "", "", net.wt.gate.common.R.layout.item_text_1, List.of("a"), null)));
    }
}
