/*
 * Sets the gesture app-lock layout as its content in onCreate and holds no other state or logic of
 * its own.
 */
package net.wt.gate.main.ui.activity.applock.recordgesture;

import android.os.Bundle;

import net.wt.gate.common.base.BaseActivity;
import net.wt.gate.main.R;

public class RecordGestureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_applock_record_gesture);
    }
}
