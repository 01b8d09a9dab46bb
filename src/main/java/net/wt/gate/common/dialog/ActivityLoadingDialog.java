/*
 * Shows a loading message as a full activity started from the application context, and closes it
 * by local broadcast instead of through a held reference. show() puts the text into the "msg"
 * extra. onCreate copies that extra into the label and registers a receiver for DIALOG_DISMISS.
 * dismiss() sends that action, and every live instance that receives it finishes itself. onDestroy
 * unregisters the receiver.
 */
package net.wt.gate.common.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import net.wt.gate.common.R;
import net.yt.lib.sdk.core.AppHelper;

public class ActivityLoadingDialog extends AppCompatActivity {

    /**
     * show() never uses this action, but dismiss() and the receiver filter do, and the two must
     * match for the broadcast to be delivered.
     */
    public final static String DIALOG_DISMISS = "ActivityLoadingDialogDismiss";

    private TextView mTipsMsg;

    private CloseDialogReceiver mCloseDialogReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_dialog);
        mTipsMsg = findViewById(R.id.tips_loading_msg);

        Intent intent = getIntent();
        String msg = intent.getStringExtra("msg");

        mTipsMsg.setText(msg);

        mCloseDialogReceiver = new CloseDialogReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DIALOG_DISMISS);
        // The receiver stays registered until onDestroy, not only while the activity is visible,
        // so dismiss() also finishes an instance that is in the background.
        LocalBroadcastManager.getInstance(this).registerReceiver(mCloseDialogReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mCloseDialogReceiver);
    }

    public static void show(String msg) {
        Intent intent = new Intent(AppHelper.I().getApp(), ActivityLoadingDialog.class);
        intent.putExtra("msg", msg);
        // 没有这个参数会报错
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppHelper.I().getApp().startActivity(intent);
    }

    /**
     * Only instances that have already passed onCreate are registered. A dismiss() sent right
     * after show(), before the new activity is created, reaches no receiver, and that dialog stays
     * open.
     */
    public static void dismiss() {
        Intent intent = new Intent(DIALOG_DISMISS);
        LocalBroadcastManager.getInstance(AppHelper.I().getApp()).sendBroadcast(intent);
    }

    /**
     * 关闭Dialog的广播接收者
     */
    public class CloseDialogReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, DIALOG_DISMISS)) {
                ActivityLoadingDialog.this.finish();
            }
        }
    }
}
