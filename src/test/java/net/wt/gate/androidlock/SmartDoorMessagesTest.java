/*
 * One test walks a bound door's leave-message flow from end to end, with the door user Mum
 * registered by a door report before the screens open. The helpers share the detail activity in
 * the home field. startMessage goes from the list to the add page with Mum picked and one reminder
 * set, submitted sends and waits for the list, messages counts the list's rows and shown finds a
 * visible view by id. Order matters: the voice message comes first because the add page starts in
 * voice mode, then the text message. The text message's cloud id is read from the remind list, so
 * the door can report that it was played.
 */
package net.wt.gate.androidlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import net.wt.gate.androidlock.activity.detail.ADDetailActivity;
import net.wt.gate.androidlock.activity.detail.fragment.ADLeaveAddFragment;
import net.wt.gate.androidlock.activity.detail.fragment.ADLeaveDetailFragment;
import net.wt.gate.androidlock.activity.detail.fragment.ADLeaveListFragment;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * From the door's home: a text and a voice message are left for a user of the door, both listed
 * (the voice one plays);
 * the delivery the door reports shows in a message's log, and a message is deleted. An empty
 * message is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartDoorMessagesTest {

    private static final String SN = "ANMSG00000000000001";
    /**
     * Set by the test before any helper runs; every view lookup goes through it.
     */
    private FragmentActivity home;

    @After
    public void tearDown() {
        DoorScreens.tearDown();
    }

    /**
     * Finds the view in whichever fragment of the detail activity is current.
     */
    private View view(int id) {
        return home.findViewById(id);
    }

    /** From the message list: add, pick the recipient, set one reminder; on the add page. */
    private void startMessage() {
        DoorScreens.tap(view(R.id.add));
        // The recipient list loads from the cloud; Mum is the door user that was posted at the
        // test's start.
        Screens.waitFor("the recipients", () -> DoorScreens.withText(view(R.id.recyclerview), "Mum") != null);
        // The tap goes to the name's parent row, not to the text view itself.
        DoorScreens.tap((View) DoorScreens.withText(view(R.id.recyclerview), "Mum").getParent());
        DoorScreens.tap(view(R.id.save_btn));
        Screens.waitFor("the add page", () -> DoorScreens.current(home) instanceof ADLeaveAddFragment);
        // The reminder count opens a wheel dialog, and confirming it unchanged with its right
        // button leaves the count at 1.
        DoorScreens.tap(view(R.id.remind_count));
        Dialog wheel = ShadowDialog.getLatestDialog();
        DoorScreens.tap(wheel.findViewById(R.id.right_btn));
        assertEquals("1", ((android.widget.TextView) view(R.id.remind_count_content)).getText().toString());
    }

    private void submitted() {
        // A message is taken as sent once the list fragment is back.
        DoorScreens.tap(view(R.id.submit));
        Screens.waitFor("back on the list", () -> DoorScreens.current(home) instanceof ADLeaveListFragment);
    }

    @Test
    public void leaveTextAndVoiceMessagesSeeTheirLogAndDeleteOne() throws Exception {
        DoorScreens.loggedInWithFamily(h -> DoorScreens.bindDoor(h, SN));
        // Registers Mum as user serial 1 on the door, which makes her a recipient choice.
        assertEquals(0, DoorScreens.device("SmartDoorPostUser", TestCloud.body("device_name", SN, "serial_id", 1, "name", "Mum")));
        DoorScreens.openFromHomeTab("智能门");
        home = (FragmentActivity) Screens.startedActivity(ADDetailActivity.class);
        DoorScreens.tap(view(R.id.leave_message_btn));
        Screens.waitFor("the message list", () -> DoorScreens.current(home) instanceof ADLeaveListFragment);

        // a voice message (the page starts in voice mode): an empty one is refused, then hold to
        // record for three seconds (the microphone stand-in writes the file)
        startMessage();
        // A submit with nothing recorded is refused with the no-content toast, and the add page
        // stays open.
        DoorScreens.tap(view(R.id.submit));
        assertEquals(home.getString(R.string.ad_no_message_content_set), ShadowToast.getTextOfLatestToast());
        View record = view(R.id.press_and_hold_record_btn);
        long t = SystemClock.uptimeMillis();
        // Recording starts on the down event, and the main looper's clock is moved on three
        // seconds while the finger is held.
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The field is static, hence get(null); it holds the path of the voice recording.
        java.lang.reflect.Field path = ADLeaveAddFragment.class.getDeclaredField("sVoiceFilePath");
        path.setAccessible(true);
        t = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        Screens.idle();
        // The file at that path gets four bytes of content before submitting.
        Files.write(new File((String) path.get(null)).toPath(), new byte[]{1, 2, 3, 4});
        submitted();
        // One row, excluding the footer, means the voice message is listed.
        Screens.waitFor("the voice message listed", () -> messages() == 1);
        // played from the list: the cloud serves the uploaded file back
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0)); // the phone's player
        // Picks the first visible view with the voice-message id in the list.
        View voice = shown(view(R.id.up_loading_recyclerview), R.id.voice_leave_msg);
        DoorScreens.tap(voice);
        Screens.waitFor("the voice playing", () -> ShadowDialog.getLatestDialog() instanceof net.wt.gate.androidlock.dialog.VoicePlayDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // Closed before the next message is started.
        ShadowDialog.getLatestDialog().dismiss();

        // a text message: one with symbols is refused
        startMessage();
        // Switches the add page from voice to text input.
        DoorScreens.tap(view(R.id.switch_leave_content));
        Screens.type((EditText) view(R.id.edit_text_leave_message), "Milk, fridge");
        DoorScreens.tap(view(R.id.submit));
        // The punctuation in this text draws the special-characters toast, and nothing is sent.
        assertEquals(home.getString(R.string.ad_message_content_cannot_contain_special_characters), ShadowToast.getTextOfLatestToast());
        Screens.type((EditText) view(R.id.edit_text_leave_message), "牛奶在冰箱里");
        submitted();
        // Both the count of 2 and the text's row are required, since the count can change before
        // the row's text is bound.
        Screens.waitFor("both messages listed", () -> messages() == 2
                && DoorScreens.withText(view(R.id.up_loading_recyclerview), "牛奶在冰箱里") != null);

        // the door delivers the text message; its page shows the delivery, then it is deleted
        int textId = -1;
        // Reads the door's first page of up to 10 reminders for all receivers; the entry with type
        // 1 is taken as the text message, and textId stays -1 if none matches.
        for (com.google.gson.JsonElement m : DoorScreens.rest("api/v1/app/device/door/remind/pageList",
                TestCloud.body("deviceSn", SN, "page", 1, "pageSize", 10, "receiver", "")).getAsJsonArray("data")) {
            if (m.getAsJsonObject().get("type").getAsInt() == 1) textId = m.getAsJsonObject().get("remindId").getAsInt();
        }
        // The door reports this reminder as played, with the text that the message page's log
        // should show.
        assertEquals(0, DoorScreens.device("SmartDoorRemindPlayed", TestCloud.body("device_name", SN, "remind_id", textId, "content", "played at the door")));
        DoorScreens.tap((View) DoorScreens.withText(view(R.id.up_loading_recyclerview), "牛奶在冰箱里").getParent());
        Screens.waitFor("the message page", () -> DoorScreens.current(home) instanceof ADLeaveDetailFragment);
        Screens.waitFor("its delivery log", () -> DoorScreens.texts(view(R.id.recording_list)).contains("played at the door"));
        DoorScreens.tap(view(R.id.delete_btn));
        // Deleting asks for confirmation; the right button confirms.
        DoorScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right));
        // The list fragment is back and holds one message, the voice one.
        Screens.waitFor("one message left", () -> DoorScreens.current(home) instanceof ADLeaveListFragment && messages() == 1);
        assertNull(DoorScreens.withText(view(R.id.up_loading_recyclerview), "牛奶在冰箱里"));
    }

    /**
     * Searches depth-first and returns the first match, the root itself included; a view only
     * counts while it is shown, and null means no match.
     */
    private static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = shown(((android.view.ViewGroup) root).getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * Returns -1 when the list or its adapter is missing, so count waits keep failing instead of
     * throwing; for example, 3 adapter items mean 2 messages.
     */
    private int messages() {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view(R.id.up_loading_recyclerview);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount() - 1; // less the footer
    }
}
