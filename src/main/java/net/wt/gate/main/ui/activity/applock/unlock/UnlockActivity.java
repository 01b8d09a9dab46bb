/*
 * Shows the unlock screen that matches the app lock settings in AppLockSP. Gesture unlock takes
 * priority over fingerprint unlock. If neither is enabled, no navigation happens and the nav host
 * keeps its start destination.
 */
package net.wt.gate.main.ui.activity.applock.unlock;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import net.wt.gate.common.base.BaseActivity;
import net.wt.gate.main.R;
import net.wt.gate.main.data.sp.AppLockSP;

public class UnlockActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_applock_unlock);
        NavController navController = Navigation.findNavController(this, R.id.fragment);
        // popBackStack with inclusive false returns false when the destination is not on the back
        // stack, and only then is it navigated to. This avoids stacking a second copy on
        // recreation.
        if (AppLockSP.get().getGestureStatus()) {
            if (!navController.popBackStack(R.id.unlock_unlockgesturefragment, false)) {
                navController.navigate(R.id.unlock_unlockgesturefragment);
            }
        } else if (AppLockSP.get().getFingerprintStatus()) {
            if (!navController.popBackStack(R.id.unlock_unlockfingerprintfragment, false)) {
                navController.navigate(R.id.unlock_unlockfingerprintfragment);
            }
        }
    }
}
