package net.wt.gate.imagelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.navigation.fragment.NavHostFragment;

import com.aleyn.router.LRouter;

import net.wt.gate.imagelock.activity.add.LockAddActivity;
import net.wt.gate.main.ui.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Adding a photo lock starts at its route with the Wi-Fi it will use: a password shorter than eight
 * characters keeps the next step off; a valid one goes on to the search for the lock.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoLockAddTest {

    @After
    public void tearDown() {
        PhotoLockCloud.undoStart();
    }

    @Test
    public void shortWifiPasswordIsRefusedAndAValidOneGoesOnToTheSearch() {
        PhotoLockCloud.agreeAtStart();
        Screens.loggedInUser("abc123");
        LRouter.build("/imagelock/LockAddActivity", null).navigation(null, null);
        LockAddActivity add = PhotoLockCloud.started(LockAddActivity.class);

        Screens.type(add.findViewById(R.id.editWifiName), "HomeWiFi");
        EditText password = add.findViewById(R.id.editWifiPassword);
        View next = add.findViewById(R.id.nextStepBtn);
        Screens.type(password, "1234567");
        assertFalse(next.isClickable());

        Screens.type(password, "12345678");
        assertTrue(next.isClickable());
        Screens.click(next);
        NavHostFragment host = (NavHostFragment) add.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals(R.id.catEyeLockSearchListFragment, host.getNavController().getCurrentDestination().getId());
    }
}
