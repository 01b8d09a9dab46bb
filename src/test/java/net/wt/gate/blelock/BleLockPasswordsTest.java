package net.wt.gate.blelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM;
import net.wt.gate.blelock.ui.dialog.EditDialog;
import net.wt.gate.blelock.ui.dialog.SelectDialog;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.common.libs.blelock.BleLockManager;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lock.standin.Lock;
import lock.standin.LockStandIn;

/**
 * B8 temporary passwords (menu TEMP_PASSWORD) and B9 remote-unlock passwords (menu
 * REMOTE_UNLOCKING), from the lock's home page: added, refused where their validity ends before it
 * starts, and deleted, on the lock and in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class BleLockPasswordsTest {

    @After
    public void dropTheLink() {
        BleLockHomeTest.closeHome();
        BleLockManager.get().disconnect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Lays a view out at a phone screen's size (the host draws no frames for it). */
    static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** The lock's functions read, then the home page's menu item with this label opened until the page shows. */
    static void openMenu(Activity home, int item, int page) {
        MainVM main = new ViewModelProvider((FragmentActivity) home).get(MainVM.class);
        Screens.until("the lock's functions", () -> main.getBleInfoBean() != null && main.getBleInfoBean().supportPassword);
        String label = home.getString(item);
        RecyclerView menu = home.findViewById(R.id.menu_list);
        Screens.until("the menu page", () -> {
            // past the taps' guard first; then laid out and tapped at once, before the host lays it out at its own size
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            layOut(menu);
            for (int i = 0; menu.isShown() && i < menu.getChildCount(); i++) {
                TextView t = menu.getChildAt(i).findViewById(R.id.title);
                if (label.equals(t.getText().toString())) {
                    menu.getChildAt(i).performClick();
                    Screens.idle();
                    break;
                }
            }
            return BleLockBindTest.shows(home, page);
        });
    }

    /** The row named so in the list, laid out first. */
    static View shownRow(Activity home, int list, String name) {
        RecyclerView rows = home.findViewById(list);
        layOut(rows);
        return rows.isShown() ? BleLockBindTest.row(rows, name) : null;
    }

    /** Names the entry in the name dialog its row opens. */
    static void name(Activity home, String name) {
        Screens.click(home.findViewById(R.id.name_value));
        EditDialog dialog = (EditDialog) ShadowDialog.getLatestDialog();
        Screens.type(dialog.getEditContent(), name);
        Screens.click(dialog.getRightButton());
    }

    /** Picks a time in the picker the row opens: now, moved by whole years. */
    static void pickTime(Activity home, int row, int yearsAhead) {
        pickTime(home, row, yearsAhead, -1);
    }

    /** Picks a time in the picker the row opens: now moved by whole years, at the hour given (-1: now's). */
    static void pickTime(Activity home, int row, int yearsAhead, int hour) {
        Screens.click(home.findViewById(row));
        WheelView year = home.findViewById(R.id.year);
        year.setCurrentItem(year.getCurrentItem() + yearsAhead);
        if (hour >= 0) {
            ((WheelView) home.findViewById(R.id.hour)).setCurrentItem(hour);
            ((WheelView) home.findViewById(R.id.min)).setCurrentItem(0);
        }
        Screens.click(home.findViewById(R.id.right_btn));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static JsonArray temporaries(Lock lock, int unlockType) {
        return TestCloud.post("BlelockGetTemporaryUnlockList", UserDataSP.INSTANCE.getToken(),
                TestCloud.body("device_name", lock.sn, "unlock_type", unlockType)).getAsJsonObject("data").getAsJsonArray("results");
    }

    static List<String> lockPasswords(Lock lock, int status) {
        List<String> out = new ArrayList<>();
        for (Lock.Credential c : lock.credentials()) {
            if (c.type == 1 && c.status == status) out.add(c.secret);
        }
        return out;
    }

    /** The home page of a bound lock, its temporary password form filled with a password and a name. */
    static Activity temporaryPasswordForm(Lock lock) {
        Activity home = BleLockHomeTest.homeOfBoundLock(lock);
        openMenu(home, R.string.bl_temp_pwd, R.id.password_tv);
        Screens.click(home.findViewById(R.id.password_tv));
        Screens.until("the temporary passwords", () -> BleLockBindTest.shows(home, R.id.no_data));
        Screens.click(home.findViewById(R.id.add));
        Screens.until("the add form", () -> BleLockBindTest.shows(home, R.id.submit));
        Screens.type(home.findViewById(R.id.pwd_edit), "246810");
        name(home, "Nanny");
        return home;
    }

    /** B8: a one-time password reaches the lock and the cloud, shows in the list, and is deleted from both. */
    @Test
    public void aTemporaryPasswordIsAddedAndDeleted() {
        Lock lock = LockStandIn.put("DL", "Nursery lock");
        Activity home = temporaryPasswordForm(lock);
        pickTime(home, R.id.stop_time_value, 1);
        Screens.click(home.findViewById(R.id.submit));
        Screens.until("the added page", () -> BleLockBindTest.shows(home, R.id.copy_btn));
        assertEquals("246810", ((TextView) home.findViewById(R.id.password)).getText().toString());
        assertEquals(List.of("246810"), lockPasswords(lock, 3));
        assertEquals("Nanny", temporaries(lock, 0).get(0).getAsJsonObject().get("name").getAsString());

        Screens.click(home.findViewById(R.id.back));
        Screens.until("the password in the list", () -> shownRow(home, R.id.list, "Nanny") != null);
        Screens.click(shownRow(home, R.id.list, "Nanny"));
        Screens.click(((SelectDialog) ShadowDialog.getLatestDialog()).getRightButton());
        Screens.until("the list empty", () -> BleLockBindTest.shows(home, R.id.no_data));
        assertEquals(List.of(), lockPasswords(lock, 3));
        assertEquals(0, temporaries(lock, 0).size());
    }

    /** B8's rule: a validity that ends before it starts is refused before anything reaches the lock or the cloud. */
    @Test
    public void aTemporaryPasswordEndingBeforeItStartsIsRefused() {
        Lock lock = LockStandIn.put("DL", "Loft lock");
        Activity home = temporaryPasswordForm(lock);
        pickTime(home, R.id.start_time_value, 1);
        pickTime(home, R.id.stop_time_value, 0);
        Screens.click(home.findViewById(R.id.submit));
        assertEquals("失效时间要大于生效时间", toast());
        assertTrue(BleLockBindTest.shows(home, R.id.submit));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of(), lockPasswords(lock, 3));
        assertEquals(0, temporaries(lock, 0).size());
    }

    /** B8 for a card: a weekly card is refused until its days are chosen, then is kept as a periodic card by the lock and with its days by the cloud. */
    @Test
    public void aWeeklyTemporaryCardNeedsItsDays() {
        Lock lock = LockStandIn.put("DL", "Shed lock");
        Activity home = BleLockHomeTest.homeOfBoundLock(lock);
        openMenu(home, R.string.bl_temp_pwd, R.id.nfc_tv);
        Screens.click(home.findViewById(R.id.nfc_tv));
        Screens.until("the temporary cards", () -> BleLockBindTest.shows(home, R.id.no_data));
        Screens.click(home.findViewById(R.id.add));
        Screens.until("the add form", () -> BleLockBindTest.shows(home, R.id.submit));
        name(home, "Gardener");
        Screens.click(home.findViewById(R.id.repeat_switch));
        pickTime(home, R.id.start_time_value, 0, 0);
        pickTime(home, R.id.stop_time_value, 1, 23);
        Screens.click(home.findViewById(R.id.submit));
        assertEquals("请选择重复星期", toast());

        Screens.click(home.findViewById(R.id.monday));
        Screens.click(home.findViewById(R.id.friday));
        Screens.click(home.findViewById(R.id.submit));
        Screens.until("the added page", () -> BleLockBindTest.shows(home, R.id.info));
        List<Integer> cards = new ArrayList<>();
        for (Lock.Credential c : lock.credentials()) {
            if (c.type == 3) cards.add(c.status);
        }
        assertEquals("one periodic card", List.of(4), cards);
        JsonElement kept = temporaries(lock, 1).get(0);
        assertEquals(1, kept.getAsJsonObject().get("repeated").getAsInt());
        assertEquals(0x01 | 0x10, kept.getAsJsonObject().get("repeat_week").getAsInt());
    }

    static JsonArray remotes(Lock lock) {
        return TestCloud.post("BlelockGetRemoteUnlockList", UserDataSP.INSTANCE.getToken(),
                TestCloud.body("device_name", lock.sn, "page", 1, "page_size", 20)).getAsJsonObject("data").getAsJsonArray("results");
    }

    /** B9: a remote-unlock password is kept by the cloud, copied as shown, offered to WeChat, and deleted. */
    @Test
    public void aRemoteUnlockPasswordIsAddedCopiedSharedAndDeleted() {
        Lock lock = LockStandIn.put("DL", "Gate lock");
        Activity home = BleLockHomeTest.homeOfBoundLock(lock);
        openMenu(home, R.string.bl_remote_unlocking, R.id.add_btn);
        Screens.click(home.findViewById(R.id.add_btn));
        Screens.until("the add form", () -> BleLockBindTest.shows(home, R.id.submit));
        Screens.type(home.findViewById(R.id.pwd_edit), "135246");
        name(home, "Courier");
        pickTime(home, R.id.stop_time_value, 1);
        Screens.click(home.findViewById(R.id.submit));
        Screens.until("the password's page", () -> BleLockBindTest.shows(home, R.id.copy_btn));
        JsonElement kept = remotes(lock).get(0);
        assertEquals("Courier", kept.getAsJsonObject().get("name").getAsString());
        assertEquals(1, kept.getAsJsonObject().get("effective_times").getAsInt());

        Screens.click(home.findViewById(R.id.copy_btn));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("135246", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Screens.click(home.findViewById(R.id.share));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.click(sheet.findViewById(R.id.tv_enter));
        assertEquals("您还没有安装微信", toast());

        Screens.click(home.findViewById(R.id.delete));
        Screens.click(((SelectDialog) ShadowDialog.getLatestDialog()).getRightButton());
        Screens.until("back on the empty list", () -> BleLockBindTest.shows(home, R.id.no_data_ly));
        assertEquals(0, remotes(lock).size());
    }
}
