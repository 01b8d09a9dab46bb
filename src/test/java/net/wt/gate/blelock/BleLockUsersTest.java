/*
 * Drives a DL lock's users page: adds the user Gramps, enrols the password 112233 for that user
 * under the name "Gramps code", checks both on the lock and in the cloud, then deletes the user
 * and checks both again. Helpers of BleLockUnlockMethodsTest and BleLockBindTest open the menu,
 * pick rows and tell which views show, and cloudUsers reads the cloud's user list back through
 * TestCloud with the logged-in user's token. The @After step closes the home, drops the Bluetooth
 * link and idles the looper 3 s so the next test starts unlinked.
 */
package net.wt.gate.blelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.wt.gate.blelock.ui.dialog.AddUser2Dialog;
import net.wt.gate.blelock.ui.dialog.SelectDialog;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.common.libs.blelock.BleLockManager;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import lock.standin.Lock;
import lock.standin.LockStandIn;

/**
 * B6 (with B7 under a user): the users page (menu USER_MANAGEMENT of a DL lock) adds a user, the
 * user's page enrols a password for that user; deleting the user deletes it on the lock and in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class BleLockUsersTest {

    /**
     * Same order as the unlock test: home closed, link dropped, then 3 s of looper clock for the
     * disconnect to finish.
     */
    @After
    public void dropTheLink() {
        BleLockHomeTest.closeHome();
        BleLockManager.get().disconnect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The cloud's users of the lock, "name:unlocks" each. */
    static String cloudUsers(Lock lock) {
        // Posts BlelockGetUser2List with the lock's sn as device_name and reads the "data" array
        // of the answer.
        JsonElement users = TestCloud.post("BlelockGetUser2List", UserDataSP.INSTANCE.getToken(),
                TestCloud.body("device_name", lock.sn)).get("data");
        StringBuilder out = new StringBuilder();
        for (JsonElement e : users.getAsJsonArray()) {
            JsonObject u = e.getAsJsonObject();
            // Users whose user_type is 0 are left out, so a list holding only those yields "".
            // Each kept user adds its name, a colon and the size of its unlocks array, with no
            // separator between users: Gramps with one password gives "Gramps:1".
            if (u.get("user_type").getAsInt() != 0) out.append(u.get("user_name").getAsString()).append(':').append(u.get("unlocks").getAsJsonArray().size());
        }
        return out.toString();
    }

    @Test
    public void aUserGetsAPasswordAndDeletingTheUserDeletesIt() {
        Lock lock = LockStandIn.put("DL", "Front lock");
        Activity home = BleLockHomeTest.homeOfBoundLock(lock);
        // Opens the users page through the bl_user_manage menu entry; normal_list is the users
        // list.
        BleLockUnlockMethodsTest.openMenu(home, R.string.bl_user_manage, R.id.normal_list);

        Screens.click(home.findViewById(R.id.add));
        // The add click opens a dialog; the latest one is cast to AddUser2Dialog, and its right
        // button confirms the typed name.
        AddUser2Dialog add = (AddUser2Dialog) ShadowDialog.getLatestDialog();
        Screens.type(add.findViewById(R.id.edit), "Gramps");
        Screens.click(add.findViewById(R.id.right));
        BleLockUnlockMethodsTest.openRow(home, R.id.normal_list, "Gramps");

        Screens.until("the user's page", () -> BleLockBindTest.shows(home, R.id.password_title));
        // The user's page shows a password section but, for a DL lock, no face section.
        assertFalse("a DL lock has no face section", BleLockBindTest.shows(home, R.id.face_title));
        Screens.click(home.findViewById(R.id.password_title));
        Screens.until("the add page", () -> BleLockBindTest.shows(home, R.id.add_btn));
        Screens.type(home.findViewById(R.id.password_edit), "112233");
        Screens.click(home.findViewById(R.id.add_btn));
        Screens.until("the name page", () -> BleLockBindTest.shows(home, R.id.name_edit));
        Screens.type(home.findViewById(R.id.name_edit), "Gramps code");
        Screens.click(home.findViewById(R.id.finish_btn));
        Screens.until("the code on the user's page",
                () -> BleLockUnlockMethodsTest.shownRow(home.findViewById(R.id.password_list), "Gramps code") != null);
        // The newest credential on the lock is read as "type:secret" and must be type 1 with
        // secret 112233.
        assertEquals("1:112233", lock.credentials().get(lock.credentials().size() - 1).type + ":" + lock.credentials().get(lock.credentials().size() - 1).secret);
        // The cloud now holds the one user, with one unlock.
        assertEquals("Gramps:1", cloudUsers(lock));

        Screens.click(home.findViewById(R.id.delete));
        // Delete asks through a SelectDialog; its right button confirms.
        Screens.click(((SelectDialog) ShadowDialog.getLatestDialog()).getRightButton());
        Screens.until("back on the users page", () -> BleLockBindTest.shows(home, R.id.normal_list));
        // No credential left on the lock may carry the secret 112233.
        for (Lock.Credential c : lock.credentials()) assertTrue("still on the lock: " + c.secret, !"112233".equals(c.secret));
        // Empty text: the cloud keeps no user of non-zero user_type for the lock.
        assertEquals("", cloudUsers(lock));
    }
}
