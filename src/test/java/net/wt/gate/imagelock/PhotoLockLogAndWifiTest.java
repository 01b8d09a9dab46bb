/*
 * Three tests on a lock home opened through PhotoLock.lockHome. The first opens a lock without
 * Wi-Fi and reads a log entry added on the Lock. It then accepts the network prompt, sets a
 * network, and checks that the lock and the cloud's getWifiInfo hold it and that settings refuse a
 * later change. The second shows an entry added after an empty log once a refresh runs. The third
 * opens the log with no current device and checks for the loading dialog's text.
 */
package net.wt.gate.imagelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;

import net.wt.gate.cateyelock.CatEye;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.imagelock.activity.lock.fragment.CatEyeLockUpdateWifiFragment;
import net.wt.gate.imagelock.activity.lock.fragment.CatEyeLogFragment;
import net.wt.gate.imagelock.activity.lock.fragment.CatEyeSettingsFragment;
import net.wt.gate.imagelock.activity.lock.fragment.LockDetailFragment;
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeLockViewModel;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lock.standin.Lock;
import lock.standin.LockStandIn;

/**
 * I9, I14: the operation log shows what the lock logged; a photo lock added without Wi-Fi is put on
 * the network from its home's prompt, and the lock and the cloud hold it; a lock on a network then
 * refuses a change from the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoLockLogAndWifiTest {

    @After
    public void tearDown() {
        PhotoLock.end();
    }

    @Test
    public void theLogShowsTheLocksEntriesAndALockWithoutWifiIsPutOnIt() {
        Lock lock = LockStandIn.put("YT", "Photo door");
        // null is passed where the other tests give a network name, and the home then shows the
        // network prompt awaited below.
        Activity home = PhotoLock.lockHome(lock, null);
        // the prompt for the network covers the home: put it away first, as a user would
        CatEye.click(PhotoLockHomeTest.waitForDialog("未配置网络").findViewById(R.id.left));
        // someone opened the lock at the door with password 3
        lock.log.add(new long[]{0, 1, 3, System.currentTimeMillis() / 1000});
        CatEye.click(home.findViewById(R.id.logLayout));
        CatEye.waitForScreen(home, CatEyeLogFragment.class);
        CatEye.waitFor("the log entry", () -> CatEye.texts(home).contains("密码【Id3】开门成功"));
        // Going back returns to the detail page, where the network prompt is awaited again.
        home.onBackPressed();
        CatEye.waitForScreen(home, LockDetailFragment.class);

        Dialog prompt = PhotoLockHomeTest.waitForDialog("未配置网络");
        CatEye.click(prompt.findViewById(R.id.right));
        CatEye.waitForScreen(home, CatEyeLockUpdateWifiFragment.class);
        Screens.type(home.findViewById(R.id.editWifiName), "Office");
        Screens.type(home.findViewById(R.id.editWifiPassword), "office-pass");
        CatEye.click(home.findViewById(R.id.nextStepBtn));
        CatEye.waitForScreen(home, LockDetailFragment.class);
        // lock.wifiSsid shows that the network name reached the lock itself; the cloud's record is
        // checked next.
        assertEquals("Office", lock.wifiSsid);
        JsonObject wifi = PhotoLockCloud.rest(UserDataSP.INSTANCE.getToken(), "api/v1/app/device/picLock/getWifiInfo",
                TestCloud.body("deviceSn", lock.sn)).getAsJsonObject("data");
        assertEquals(lock.wifiSn, wifi.get("wifiSn").getAsString());
        assertEquals("Office", wifi.get("wifiName").getAsString());

        // The home's empty alert state must show before settings are opened.
        CatEye.waitFor("the lock's latest alert", () -> CatEye.texts(home).contains("暂无警报记录"));
        CatEye.click(home.findViewById(R.id.settings));
        CatEye.waitForScreen(home, CatEyeSettingsFragment.class);
        CatEye.click(home.findViewById(R.id.changeNetworkContent));
        CatEye.waitFor("the refusal", () -> Screens.dialogText().contains("门锁已配置网络"));
        // After the refusal, the settings page must still be the one shown, not the network page.
        assertEquals(CatEyeSettingsFragment.class, CatEye.shown(home).getClass());
    }

    @Test
    public void anEntryLoggedAfterAnEmptyLogShowsOnRefresh() throws Exception {
        Lock lock = LockStandIn.put("YT", "Photo door");
        Activity home = PhotoLock.lockHome(lock, "HomeWiFi");
        CatEye.click(home.findViewById(R.id.logLayout));
        CatEye.waitForScreen(home, CatEyeLogFragment.class);
        // isShown needs the view and all its ancestors visible, so the empty-log view is on screen
        // before the entry is added.
        CatEye.waitFor("the empty log", () -> home.findViewById(R.id.notData).isShown());

        lock.log.add(new long[]{0, 1, 3, System.currentTimeMillis() / 1000});
        // the user pulls the list down
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(home.findViewById(R.id.refresh))).onRefresh();
        CatEye.waitFor("the log entry", () -> CatEye.texts(home).contains("密码【Id3】开门成功"));
    }

    @Test
    public void theLogWithoutACurrentDeviceIsNotBlockedByTheLoadingDialog() {
        Activity home = PhotoLock.lockHome(LockStandIn.put("YT", "Photo door"), "HomeWiFi");
        // The current device is cleared after the home has loaded, so the log page opens without
        // one.
        new ViewModelProvider((FragmentActivity) home).get(CatEyeLockViewModel.class).setCurrentFamilyDevice(null);
        CatEye.click(home.findViewById(R.id.logLayout));
        CatEye.waitForScreen(home, CatEyeLogFragment.class);
        assertFalse(Screens.dialogText().contains("数据同步中"));
    }
}
