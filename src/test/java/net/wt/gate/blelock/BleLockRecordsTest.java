/*
 * Checks the records page of a bound Bluetooth lock in two ways: the lock's own log, which the app
 * reads over Bluetooth and loads in 20-entry pages, and, for a "PB" camera lock, alarms its Wi-Fi
 * module reported to the cloud. `reported` stands in for that module by posting the event to the
 * test cloud over HTTP. `rows` and `scrollToEnd` lay the window out by hand, since the host draws
 * no frames, then find the RecyclerView inside the pull-to-load-more wrapper. Each test waits for
 * the Bluetooth link before opening the records; the teardown closes the home page and drops the
 * link.
 */
package net.wt.gate.blelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM;
import net.wt.gate.blelock.ui.activity.zoomimg.ZoomableImageActivity;
import net.wt.gate.common.libs.blelock.BleLockManager;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import lock.standin.Lock;
import lock.standin.LockStandIn;

/**
 * B15: a Bluetooth lock's records: the lock's own log read over Bluetooth, and for a lock with a
 * camera the records its Wi-Fi module reported to the cloud, alarms with their photos, page by page.
 */
@RunWith(RobolectricTestRunner.class)
public class BleLockRecordsTest {

    /**
     * Runs after each test. The main looper is advanced three seconds after disconnecting, so
     * callbacks the disconnect scheduled within that time run before the next test starts.
     */
    @After
    public void dropTheLink() {
        BleLockHomeTest.closeHome();
        BleLockManager.get().disconnect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The list inside a pull-to-load-more list, laid out at a phone's size. */
    static RecyclerView rows(Activity home, int id) {
        View list = home.findViewById(id);
        // Returns null while the page holding the list is not inflated yet, so callers polling
        // with Screens.until keep waiting instead of failing.
        if (list == null) return null;
        // The whole window is laid out, not only the list, so the list gets its size from its
        // parents and its item views exist to be read.
        BleLockDeviceInfoTest.layOut(home.getWindow().getDecorView());
        // The id can name the wrapper rather than the list itself, so the first RecyclerView
        // inside it, searched depth-first, is returned.
        return find(list);
    }

    /** Scrolls a list, laid out on a screen too short for a page, down to its end. */
    private static void scrollToEnd(Activity home, int id) {
        View screen = home.getWindow().getDecorView();
        // A fixed height of 600 px is shorter than a 20-row page, so the list overflows and can
        // scroll. Its end then comes into view, which is what makes the next page load.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 600);
        // 100 000 px is far more than any page's height. RecyclerView stops scrolling at the end
        // of its content, so this lands exactly on the last row.
        find(home.findViewById(id)).scrollBy(0, 100_000);
    }

    /**
     * Checks the view itself first, then each child in order, recursively. Returns null when no
     * RecyclerView is found anywhere below.
     */
    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The lock's Wi-Fi module reports a record (DevicePostEvent "record") to the cloud. */
    static void reported(Lock lock, JsonObject record) {
        try {
            // The request goes straight to the test cloud's device endpoint, as the lock's module
            // would send it, without passing through the app.
            HttpURLConnection c = (HttpURLConnection) new URL(TestCloud.baseUrl() + "jiaiot/api/device").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            c.setRequestProperty("action", "DevicePostEvent");
            c.setRequestProperty("device_name", lock.sn);
            // The body is {"event":"record","params":record}. The action and the lock's serial
            // travel as headers.
            JsonObject event = TestCloud.body("event", "record");
            event.add("params", record);
            try (OutputStream out = c.getOutputStream()) {
                out.write(event.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Reading the response completes the request. A code other than 0 fails the test here,
            // before any record is looked for in the app.
            try (InputStream in = c.getInputStream()) {
                assertEquals(0, JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getAsJsonObject().get("code").getAsInt());
            }
        } catch (IOException e) {
            // Wraps the checked exception so the helper can be called inside loops and lambdas.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theLocksOwnLogIsReadOverBluetooth() {
        Lock lock = LockStandIn.put("DL", "Shed lock");
        Activity home = BleLockHomeTest.homeOfBoundLock(lock);
        BleLockFirmwareTest.untilConnected(home);
        lock.unlockAtDoor(2, 1); // fingerprint 1 opens the door

        Screens.click(home.findViewById(R.id.record_cv));
        // Done only once the adapter holds exactly as many rows as the lock's log has entries.
        Screens.until("the lock's log", () -> {
            RecyclerView list = rows(home, R.id.data_list);
            return list != null && list.getAdapter().getItemCount() == lock.log().size();
        });
        RecyclerView list = rows(home, R.id.data_list);
        // Child 0 is the top row. The fingerprint unlock is expected there, so the list shows the
        // newest entry first.
        TextView newest = list.getChildAt(0).findViewById(R.id.content);
        assertTrue(newest.getText().toString(), newest.getText().toString().contains("ID 1"));
    }

    /** The lock's log comes 20 entries a page; after its last, short page the list asks for no more. */
    @Test
    public void theLocksLogStopsLoadingAfterItsLastPage() {
        Lock lock = LockStandIn.put("DL", "Barn lock");
        // 21 unlocks make the log longer than one 20-entry page, so a second, short page is needed
        // to finish it.
        for (int i = 0; i < 21; i++) lock.unlockAtDoor(2, 1);
        Activity home = BleLockHomeTest.homeOfBoundLock(lock);
        BleLockFirmwareTest.untilConnected(home);
        // The log's size is read once here, after binding. It is the count the list must reach
        // after both pages have loaded.
        int entries = lock.log().size();

        Screens.click(home.findViewById(R.id.record_cv));
        Screens.until("the first page", () -> {
            RecyclerView list = rows(home, R.id.data_list);
            return list != null && list.getAdapter().getItemCount() == 20;
        });
        scrollToEnd(home, R.id.data_list);
        Screens.until("the last page", () -> rows(home, R.id.data_list).getAdapter().getItemCount() == entries);

        // Scrolls again after the last page has loaded. If the list still asked for more, its
        // footer would show here.
        scrollToEnd(home, R.id.data_list);
        View loading = home.findViewById(R.id.data_list).findViewById(net.wt.gate.common.R.id.footerView);
        assertFalse("loads more after the last page", loading.isShown());
    }

    @Test
    public void aCameraLocksAlarmsComeFromTheCloudByPageWithTheirPhotos() {
        Lock lock = LockStandIn.put("PB", "Porch photo lock");
        Activity home = BleLockFirmwareTest.homeOfLockBoundInCloud(lock);
        BleLockFirmwareTest.untilConnected(home);
        MainVM vm = new ViewModelProvider((FragmentActivity) home).get(MainVM.class);
        Screens.until("the lock registered", () -> vm.getBleInfoBean().deviceSecret != null);
        long now = System.currentTimeMillis();
        // Times run from 21 minutes ago (i = 0) to 1 minute ago (i = 20). The newest alarm is
        // therefore visitor-20, and the first page holds visitor-1 to visitor-20.
        for (int i = 0; i < 21; i++) {
            reported(lock, TestCloud.body("type", 1, "alarm_type", 2, "alarm_pic_url",
                    TestCloud.baseUrl() + "files/visitor-" + i + ".png", "time", now - 60_000L * (21 - i)));
        }

        Screens.click(home.findViewById(R.id.record_cv));
        Screens.until("the record page", () -> BleLockBindTest.shows(home, R.id.tab_alarm_ly));
        Screens.click(home.findViewById(R.id.tab_alarm_ly));
        // the first page: the newest 20 of the 21 alarms
        Screens.until("the alarms", () -> {
            RecyclerView list = rows(home, R.id.alarmList);
            // A child count above 0 also ensures rows are laid out before child 0 is read below.
            return list != null && list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0;
        });
        RecyclerView alarms = rows(home, R.id.alarmList);
        assertEquals(home.getString(R.string.bl_someone_rang_the_doorbell),
                ((TextView) alarms.getChildAt(0).findViewById(R.id.content)).getText().toString());

        BleLockDeviceInfoTest.tapRow(home, alarms, 0);
        Intent zoom = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Started intents are drained until the photo viewer's appears; any earlier starts are
        // skipped. The loop also stops when the queue is empty, leaving null.
        while (zoom != null && !ZoomableImageActivity.class.getName().equals(zoom.getComponent().getClassName())) {
            zoom = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue("the photo opened", zoom != null);
        assertTrue(zoom.getStringExtra(ZoomableImageActivity.URL_KEY).startsWith(TestCloud.baseUrl() + "files/visitor-20.png"));
        // Robolectric only records the start, so the activity is built from the captured intent to
        // check that it shows the image.
        Activity photo = Robolectric.buildActivity(ZoomableImageActivity.class, zoom).setup().get();
        assertTrue(BleLockBindTest.shows(photo, R.id.zoomable_image));
    }
}
