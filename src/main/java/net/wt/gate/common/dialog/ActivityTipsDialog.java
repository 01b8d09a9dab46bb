/*
 * Shows a one-button notice as an activity started from the application context. Its click
 * callback is stored statically because it cannot travel in the intent. show() saves the listener,
 * increments the counter and passes the new value as "showId" together with the title, content and
 * button text. onCreate shows the texts, binds the button and registers for the dismiss action.
 * dismiss() finishes every open instance through a local broadcast, and onDestroy clears the
 * listener only if no later show() replaced it.
 */
package net.wt.gate.common.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import net.wt.gate.common.R;
import net.yt.lib.sdk.core.AppHelper;

public class ActivityTipsDialog extends AppCompatActivity {

    private static final String DIALOG_DISMISS = "ActivityTipsDialogDismiss";

    /**
     * One listener for all instances. The last show() wins, and onDestroy sets it back to null
     * only for the instance started by the latest show().
     */
    private static OnClickListener mOnClickListener;

    /**
     * Each show() increments this count and tags its activity with the result. Three calls give
     * ids 1, 2 and 3, and only the instance with id 3 may clear the listener.
     */
    private static int mShowCount;

    /**
     * Matches mShowCount only if no show() has run since this instance was launched.
     */
    private int mShowId;

    private TextView mTitle;

    private TextView mContent;

    private TextView mOkBtn;

    private DismissReceiver mDismissReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_dialog);
        mTitle = findViewById(R.id.title);
        mContent = findViewById(R.id.content);
        mOkBtn = findViewById(R.id.okBtn);

        mDismissReceiver = new DismissReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DIALOG_DISMISS);
        LocalBroadcastManager.getInstance(this).registerReceiver(mDismissReceiver, intentFilter);

        Intent intent = getIntent();
        // This falls back to 0 when the activity is started without show()'s extras, and 0 never
        // equals a count that show() has incremented.
        mShowId = intent.getIntExtra("showId", 0);
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String buttonText = intent.getStringExtra("buttonText");

        mTitle.setText(title);
        mContent.setText(content);
        mOkBtn.setText(buttonText);

        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up at click time, so this calls the listener from the latest show(), or
                // nothing once it has been cleared. The click does not finish the activity; the
                // callback must call dismiss().
                if (mOnClickListener != null) {
                    mOnClickListener.onClick();
                }
            }
        });
    }

    public static void show(String title, String content, String buttonText, OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        // The counter is incremented before it is placed into the intent, so the launched activity
        // carries the value that mShowCount now holds.
        mShowCount++;

        Intent intent = new Intent(AppHelper.I().getApp(), ActivityTipsDialog.class);
        intent.putExtra("showId", mShowCount);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("buttonText", buttonText);
        // 没有这个参数会报错
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppHelper.I().getApp().startActivity(intent);
    }

    /**
     * Reaches only instances whose onCreate has already registered the receiver, and finishes all
     * of them.
     */
    public static void dismiss() {
        Intent intent = new Intent(DIALOG_DISMISS);
        LocalBroadcastManager.getInstance(AppHelper.I().getApp()).sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves a listener set by a later show() in place.
        if (mShowId == mShowCount) {
            mOnClickListener = null;
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mDismissReceiver);
        mDismissReceiver = null;
    }

    /**
     * There is a single callback for the one button. It runs on the UI thread from the button's
     * click handler.
     */
    public interface OnClickListener {

        void onClick();
    }

    /**
     * 关闭Dialog的广播接收者
     */
    private class DismissReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, DIALOG_DISMISS)) {
                ActivityTipsDialog.this.finish();
            }
        }
    }
}
