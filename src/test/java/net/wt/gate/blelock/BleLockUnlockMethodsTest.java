package net.wt.gate.blelock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM;
import net.wt.gate.blelock.ui.dialog.EditDialog;
import net.wt.gate.blelock.ui.dialog.SelectDialog;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.common.libs.blelock.BleLockManager;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;

import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import lock.standin.Lock;
import lock.standin.LockStandIn;

/**
 * B5 and B7: the unlock methods page (menu UNLOCKING_MANAGEMENT of a WB lock) enrols credentials
 * on the lock and names them, renames and deletes them; the lock and the cloud both keep what remains.
 */
@RunWith(RobolectricTestRunner.class)
public class BleLockUnlockMethodsTest {

    /**
     * Runs after each test: closes the home page, drops the Bluetooth link and advances the main
     * looper three seconds so callbacks scheduled by the disconnect run.
     */
    @After
    public void dropTheLink() {
        BleLockHomeTest.closeHome();
        BleLockManager.get().disconnect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The fragment on top of the detail graph. */
    static Fragment current(Activity home) {
        // Takes the activity's first fragment to be the navigation host. The host's primary
        // navigation fragment is the page currently shown.
        Fragment host = ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(0);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Picks the row with this text in the bottom list dialog the current page shows under the tag. */
    static void pickInSheet(Activity home, String tag, String text) {
        // The sheet is added to the current page's child fragment manager, not the activity's, so
        // it is looked up there, by tag.
        Screens.until("the list dialog", () -> current(home).getChildFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment sheet = (DialogFragment) current(home).getChildFragmentManager().findFragmentByTag(tag);
        // The sheet's ListView is found by type anywhere in its dialog window.
        ListView list = find(sheet.getDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing a null convertView builds every row fresh, so rows not yet on screen can be
            // matched too. Only rows that are themselves TextViews can match.
            View row = list.getAdapter().getView(i, null, list);
            if (row instanceof TextView && text.equals(((TextView) row).getText().toString())) {
                // Passes the position as the row id as well.
                list.performItemClick(row, i, i);
                Screens.idle();
                return;
            }
        }
        // Fails loudly when the option is not in the sheet, rather than returning with nothing
        // picked.
        throw new AssertionError("no " + text + " in the list dialog");
    }

    /**
     * Depth-first search: the view itself, then each child in order. Returns the first view of
     * that type, or null.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Adds a credential from the page's add button (id add), then names it on the success page. */
    static void enrol(Activity home, int add, String kind, int field, String value, int button, String name) {
        Screens.until("the list page", () -> BleLockBindTest.shows(home, add));
        Screens.click(home.findViewById(add));
        pickInSheet(home, "showAddUserDialog", kind);
        Screens.until("the add page", () -> BleLockBindTest.shows(home, button));
        // Kinds that need no typed value (card, fingerprint, face, palm) pass null as the value
        // and 0 as the field.
        if (value != null) Screens.type(home.findViewById(field), value);
        Screens.click(home.findViewById(button));
        Screens.until("the name page", () -> BleLockBindTest.shows(home, R.id.name_edit));
        Screens.type(home.findViewById(R.id.name_edit), name);
        Screens.click(home.findViewById(R.id.finish_btn));
        // Waiting for the add button again ensures the next enrolment starts from the list page.
        Screens.until("back on the list", () -> BleLockBindTest.shows(home, add));
    }

    /** Lays a view out at a phone screen's size (the host draws no frames for it). */
    static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** The row with this text, or null while the list or its page is not shown yet. */
    static View shownRow(RecyclerView rows, String name) {
        // Null while the list is not in the page yet, so a Screens.until poll keeps waiting.
        if (rows == null) return null;
        layOut(rows);
        return BleLockBindTest.row(rows, name);
    }

    /** Opens the row of that name in the list the page shows (looked up anew while a page comes). */
    static void openRow(Activity home, int list, String name) {
        // The list is looked up anew on each poll, so a list view replaced when the page comes
        // back is still found.
        Screens.until(name + " in the list", () -> shownRow(home.findViewById(list), name) != null);
        Screens.click(BleLockBindTest.row(home.findViewById(list), name));
    }

    /** The lock's functions read, then the home page's menu item with this label opened until the page shows. */
    static void openMenu(Activity home, int item, int page) {
        MainVM main = new ViewModelProvider((FragmentActivity) home).get(MainVM.class);
        // The menu is used only once the lock's info has been read and reports supportPassword.
        Screens.until("the lock's functions", () -> main.getBleInfoBean() != null && main.getBleInfoBean().supportPassword);
        String label = home.getString(item);
        RecyclerView menu = home.findViewById(R.id.menu_list);
        Screens.until("the menu page", () -> {
            // Laid out again on each poll, since menu items may arrive after the first layout.
            layOut(menu);
            for (int i = 0; menu.isShown() && i < menu.getChildCount(); i++) {
                TextView t = menu.getChildAt(i).findViewById(R.id.title);
                // Clicks on every poll in which the item is found, until the target page shows.
                if (label.equals(t.getText().toString())) Screens.click(menu.getChildAt(i));
            }
            return BleLockBindTest.shows(home, page);
        });
    }

    /**
     * Returns the cloud's user names in the order the cloud lists them. Callers sort them before
     * comparing.
     */
    static List<String> cloudNames(Lock lock) {
        JsonElement users = TestCloud.post("BlelockGetAllUser", UserDataSP.INSTANCE.getToken(),
                TestCloud.body("device_name", lock.sn)).getAsJsonObject("data").get("users");
        List<String> names = new ArrayList<>();
        for (JsonElement e : users.getAsJsonArray()) names.add(e.getAsJsonObject().get("name").getAsString());
        return names;
    }

    @Test
    public void enrolRenameAndDeleteUnlockMethods() {
        Lock lock = LockStandIn.put("WB", "Back lock");
        Activity home = BleLockHomeTest.homeOfBoundLock(lock);
        openMenu(home, R.string.bl_unlocking_management, R.id.add);

        enrol(home, R.id.add, home.getString(R.string.bl_digital_cipher), R.id.password_edit, "246810", R.id.add_btn, "Nanny");
        enrol(home, R.id.add, home.getString(R.string.bl_digital_cipher), R.id.password_edit, "975310", R.id.add_btn, "Guest");
        enrol(home, R.id.add, home.getString(R.string.bl_pwd_item_nfc), 0, null, R.id.bind_btn, "Blue card");
        // The fingerprint and the face are enrolled through a guide button, the card and the palm
        // through a bind button.
        enrol(home, R.id.add, home.getString(R.string.bl_finger), 0, null, R.id.guide_btn, "Thumb");
        enrol(home, R.id.add, home.getString(R.string.bl_pwd_item_face), 0, null, R.id.guide_btn, "Dad");
        enrol(home, R.id.add, home.getString(R.string.bl_palm_print), 0, null, R.id.bind_btn, "Mum");

        openRow(home, R.id.password_list, "Nanny");
        pickInSheet(home, "showAddUserDialog", home.getString(R.string.bl_rename));
        EditDialog rename = (EditDialog) ShadowDialog.getLatestDialog();
        Screens.type(rename.getEditContent(), "Cook");
        Screens.click(rename.getRightButton());
        RecyclerView passwords = home.findViewById(R.id.password_list);
        Screens.until("the new name", () -> shownRow(passwords, "Cook") != null);

        openRow(home, R.id.password_list, "Guest");
        pickInSheet(home, "showAddUserDialog", home.getString(R.string.bl_delete));
        SelectDialog delete = (SelectDialog) ShadowDialog.getLatestDialog();
        Screens.click(delete.getRightButton());
        Screens.until("the deleted password gone", () -> shownRow(passwords, "Guest") == null);

        // Each credential becomes "type:secret". A TreeSet sorts these as strings, so "11:palm"
        // comes before "1:246810": their second characters are '1' and ':', and '1' is smaller.
        TreeSet<String> onLock = new TreeSet<>();
        for (Lock.Credential c : lock.credentials()) onLock.add(c.type + ":" + c.secret);
        // The renamed password still has secret 246810 on the lock, and the deleted one (975310)
        // is gone. The rename changed only the name.
        assertEquals("[11:palm, 1:246810, 2:finger, 3:nfc, 5:face]", onLock.toString());
        // Cook takes the place of Nanny, and Guest is gone, leaving five names.
        assertEquals("[Blue card, Cook, Dad, Mum, Thumb]", new TreeSet<>(cloudNames(lock)).toString());
    }
}
