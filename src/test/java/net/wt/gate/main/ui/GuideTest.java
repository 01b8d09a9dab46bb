/*
 * Checks that GuideActivity is declared in the manifest, then builds it directly, moves the pager
 * to its third page, and taps the start button that is visible there, expecting LoginActivity
 * next.
 */
package net.wt.gate.main.ui;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import net.wt.gate.main.R;
import net.wt.gate.main.ui.activity.account.LoginActivity;
import net.wt.gate.main.ui.activity.guide.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M-O7: the intro pager (nothing starts it); its last page's button opens the login screen when nobody is logged in. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void theLastPageLeadsToTheLoginScreen() {
        Screens.prepare();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class);
        // resolveActivity returns null when no manifest entry matches the intent, and the
        // assertion reports that case under its message.
        assertNotNull("not in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        Activity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        // Item 2 is the third page, counting from 0.
        pager.setCurrentItem(2);
        Screens.idle();
        View start = null;
        // The pager also keeps neighbouring pages as children, so the button is taken from
        // whichever child shows it. If several were visible the last would win, and if none were,
        // start stays null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.right_now_experience_btn);
            if (b.getVisibility() == View.VISIBLE) start = b;
        }
        Screens.click(start);
        Screens.next(guide, LoginActivity.class);
    }
}
