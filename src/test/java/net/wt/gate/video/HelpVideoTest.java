/*
 * Walks a logged-in user from the main screen's third tab through the help list, a tutorial's
 * title page and its player, all fed by the test cloud. The help entry is added to the cloud
 * first, so the same video URL must travel unchanged from the cloud to the player. Each screen is
 * reached with Screens.next from the one before it. entry finds a list row by its title text
 * through VideoScreens.texts. The checks end at the player's shadow: the URI it was given and that
 * playback was started.
 */
package net.wt.gate.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import net.wt.gate.main.R;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;
import net.wt.gate.main.ui.activity.help.HelpActivity;
import net.wt.gate.main.ui.activity.help.HelpVideoPlayActivity;
import net.wt.gate.main.ui.activity.help.HelpVideoTitleActivity;
import net.wt.gate.main.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/** M37: a video tutorial of the cloud's help list opens on its title page and plays its video. */
@RunWith(RobolectricTestRunner.class)
public class HelpVideoTest {

    @Test
    public void aVideoTutorialOpensAndPlays() throws Exception {
        Screens.forgetStarted();
        Screens.loggedInUser("abc123");
        String video = TestCloud.baseUrl() + "help/install-the-lock.mp4";
        // TestCloud.get() is typed as Object here, so addHelp is looked up and invoked by
        // reflection with the title, the video URL and the number 2.
        Object cloud = TestCloud.get();
        cloud.getClass().getMethod("addHelp", String.class, String.class, int.class)
                .invoke(cloud, "Installing the lock", video, 2);
        Activity main = Screens.startedActivity(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        Screens.idle();
        Screens.click(main.findViewById(R.id.help));
        Activity help = Screens.next(main, HelpActivity.class);
        RecyclerView list = help.findViewById(R.id.helpList);
        // Both conditions are needed: entry only sees rows the RecyclerView has already laid out,
        // so the wait lasts until the cloud's list has arrived and been bound.
        Screens.waitFor("the tutorial in the help list", () -> list.isShown() && entry(list, "Installing the lock") != null);
        Screens.click(entry(list, "Installing the lock"));

        Activity title = Screens.next(help, HelpVideoTitleActivity.class);
        assertEquals("Installing the lock", ((TextView) title.findViewById(R.id.videoTitle)).getText().toString());
        Screens.waitFor("the play icon", () -> title.findViewById(R.id.playIcon).getVisibility() == View.VISIBLE);
        Screens.click(title.findViewById(R.id.videoImage));
        Activity play = Screens.next(title, HelpVideoPlayActivity.class);
        ShadowVideoView player = shadowOf((VideoView) play.findViewById(R.id.videoView));
        // The player must get exactly the URL registered on the cloud above.
        assertEquals(video, player.getVideoURIString());
        // START means start() was called on the VideoView.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }

    /** The list's entry of that title (the cloud may hold other help entries too). */
    private static View entry(RecyclerView list, String title) {
        // Only attached children are scanned, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (VideoScreens.texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
        }
        // null keeps the caller's wait polling until the row appears.
        return null;
    }
}
