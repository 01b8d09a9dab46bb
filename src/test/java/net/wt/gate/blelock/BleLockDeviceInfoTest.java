package net.wt.gate.blelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM;
import net.wt.gate.blelock.ui.dialog.BottomSingleDialog;
import net.wt.gate.blelock.ui.dialog.EditDialog;
import net.wt.gate.common.libs.blelock.BleLockManager;
import net.wt.gate.main.ui.Screens;
import net.yt.lib.sdk.utils.ButtonDelayUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import lock.standin.Lock;
import lock.standin.LockStandIn;

/**
 * B14: the menu's device information page, its hidden installation page (six taps on the SN) and
 * the door-direction page set the lock's motor turn-back times and opening direction over Bluetooth;
 * settings set its day or night mode and its language.
 */
@RunWith(RobolectricTestRunner.class)
public class BleLockDeviceInfoTest {

    @After
    public void dropTheLink() {
        BleLockHomeTest.closeHome();
        BleLockManager.get().disconnect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Taps a view guarded by ButtonDelayUtil, whose last tap time is a static that outlives a test
     * while the test clock starts again at each test (a time ahead of the clock is that leftover).
     */
    static void tap(View v) {
        long last = ReflectionHelpers.getStaticField(ButtonDelayUtil.class, "sLastClickTime");
        if (last > SystemClock.elapsedRealtime()) ReflectionHelpers.setStaticField(ButtonDelayUtil.class, "sLastClickTime", 0L);
        Screens.click(v);
    }

    /** Lays a view out at a phone screen's size (the host draws no frames). */
    static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /**
     * Taps the row at that position of a list once laid out at a phone's size: the host's own frame
     * (a smaller screen) would take rows below its fold off the list, so nothing runs in between.
     */
    static void tapRow(Activity a, RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // past the tap guards
        if (ReflectionHelpers.<Long>getStaticField(ButtonDelayUtil.class, "sLastClickTime") > SystemClock.elapsedRealtime()) {
            ReflectionHelpers.setStaticField(ButtonDelayUtil.class, "sLastClickTime", 0L);
        }
        layOut(a.getWindow().getDecorView());
        assertTrue("row " + position + " of " + list.getChildCount(), list.getChildAt(position).isShown());
        list.getChildAt(position).performClick();
        Screens.idle();
    }

    /** Taps the home page's menu item at that position, once the lock's data is synced. */
    static void openMenu(Activity home, int position) {
        MainVM vm = new ViewModelProvider((FragmentActivity) home).get(MainVM.class);
        Screens.until("the lock's data synced", () -> vm.getBleInfoBean() != null && vm.getBleInfoBean().isInitOk);
        RecyclerView menu = home.findViewById(R.id.menu_list);
        Screens.until("the menu", () -> {
            layOut(home.getWindow().getDecorView());
            return menu.getChildCount() > position;
        });
        tapRow(home, menu, position);
    }

    /** Types into the edit dialog shown last and confirms it. */
    static EditDialog confirm(String text) {
        EditDialog dialog = (EditDialog) ShadowDialog.getLatestDialog();
        Screens.type(dialog.getEditContent(), text);
        Screens.click(dialog.getRightButton());
        return dialog;
    }

    @Test
    public void theHiddenPageSetsMotorTimesAndDoorDirection() {
        Lock lock = LockStandIn.put("DL", "Office lock");
        Activity home = BleLockHomeTest.homeOfBoundLock(lock);
        BleLockFirmwareTest.untilConnected(home);
        openMenu(home, 3); // a DL lock's menu: users, temporary and remote passwords, device information
        Screens.until("the device information", () -> BleLockBindTest.shows(home, R.id.sn_value));
        TextView sn = home.findViewById(R.id.sn_value);
        assertEquals(lock.sn, sn.getText().toString());
        for (int i = 0; i < 6; i++) sn.performClick();
        Screens.idle();
        Screens.until("the installation page", () -> BleLockBindTest.shows(home, R.id.motor_unlock));

        tap(home.findViewById(R.id.motor_unlock));
        EditDialog dialog = confirm("2001");
        assertTrue("a time over 2000 ms is refused", dialog.isShowing());
        confirm("800");
        Screens.until("the unlock turn-back time on the lock", () -> lock.motorOpenTime == 800);
        tap(home.findViewById(R.id.motor_lock));
        confirm("1200");
        Screens.until("the lock turn-back time on the lock", () -> lock.motorCloseTime == 1200);

        tap(home.findViewById(R.id.door_direction));
        Screens.until("the door direction page", () -> BleLockBindTest.shows(home, R.id.sure));
        Screens.click(home.findViewById(R.id.leftOpenDoor));
        tap(home.findViewById(R.id.sure));
        Screens.until("the door opening to the left", () -> lock.direction == 1);
        // The page closes on the lock's answer, which comes after the lock has turned the door.
        Screens.until("back on the installation page", () -> BleLockBindTest.shows(home, R.id.door_direction));
    }

    /** The settings page sets the lock's day or night mode and its language over Bluetooth. */
    @Test
    public void settingsSetTheOpenModeAndTheLanguage() {
        Lock lock = LockStandIn.put("WB", "Hall lock");
        Activity home = BleLockHomeTest.homeOfBoundLock(lock);
        MainVM vm = new ViewModelProvider((FragmentActivity) home).get(MainVM.class);
        Screens.until("the lock's data synced", () -> vm.getBleInfoBean() != null && vm.getBleInfoBean().isInitOk);
        Screens.click(home.findViewById(R.id.settings));
        Screens.until("the settings page", () -> BleLockBindTest.shows(home, R.id.language));

        String night = home.getString(R.string.bl_night_mode);
        View mode = home.findViewById(R.id.diurnalPattern);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // past the tap guard
        Screens.click(mode);
        BleLockUnlockMethodsTest.pickInSheet(home, "showVolumeAdjustmentDialog", night);
        Screens.until("night mode", () -> night.equals(((TextView) mode.findViewById(R.id.content)).getText().toString()));
        assertEquals(0, lock.openMode);

        View language = home.findViewById(R.id.language);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Screens.click(language);
        BleLockUnlockMethodsTest.pickInSheet(home, "showVolumeAdjustmentDialog", "English");
        Screens.until("English", () -> "English".equals(((TextView) language.findViewById(R.id.content)).getText().toString()));
        assertEquals(2, lock.language);
    }

    /** A list sheet shown when its page is recreated (a rotation) closes: what it listed is gone. */
    @Test
    public void aSheetOnARecreatedPageCloses() {
        assertNull(Screens.shownAndRecreated(page -> new BottomSingleDialog<>(page, "", "", "", net.wt.gate.common.R.layout.item_text_1, List.of("a"), null)));
    }
}
