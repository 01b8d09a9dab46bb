/*
 * Shows a two-button choice as an activity launched from the application context. The click
 * callback sits in a static field because an intent extra cannot carry it. show() stores the
 * listener, increments the static counter and passes that value as "showId" along with the texts.
 * onCreate reads them back, binds both buttons to the current static listener and registers for
 * the dismiss action. dismiss() broadcasts that action to every open instance, and onDestroy
 * clears the listener only if its own showId is still the latest.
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

public class ActivitySelectDialog extends AppCompatActivity {

    private static final String DIALOG_DISMISS = "ActivitySelectDialogDismiss";

    /**
     * Shared by all instances. A second show() replaces the first listener, and onDestroy clears it
     * only for the instance started by the latest show().
     */
    private static OnClickListener mOnClickListener;

    /**
     * Incremented by each show(), and the new value tags the activity being launched, so the first
     * show() produces id 1.
     */
    private static int mShowCount;

    /**
     * The id this instance received from show(). onDestroy compares it with mShowCount to decide
     * whether this instance still owns the shared listener.
     */
    private int mShowId;

    private TextView mTitle;

    private TextView mContent;

    private TextView mLeft;

    private TextView mRight;

    private DismissReceiver mDismissReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_dialog);
        mTitle = findViewById(R.id.title);
        mContent = findViewById(R.id.content);
        mLeft = findViewById(R.id.left);
        mRight = findViewById(R.id.right);

        mDismissReceiver = new DismissReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DIALOG_DISMISS);
        LocalBroadcastManager.getInstance(this).registerReceiver(mDismissReceiver, intentFilter);

        Intent intent = getIntent();
        // The default 0 applies only when the activity is started without the extras that show()
        // adds.
        mShowId = intent.getIntExtra("showId", 0);
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String leftBtn = intent.getStringExtra("leftBtn");
        String rightBtn = intent.getStringExtra("rightBtn");

        mTitle.setText(title);
        mContent.setText(content);
        mLeft.setText(leftBtn);
        mRight.setText(rightBtn);

        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, not in onCreate. An older instance that is
                // still open therefore calls the listener of the newer show(), and after the
                // owner's onDestroy its clicks do nothing. Neither button closes the activity
                // itself; the listener has to call dismiss().
                if (mOnClickListener != null) {
                    mOnClickListener.onClickLeft();
                }
            }
        });

        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClickRight();
                }
            }
        });
    }

    public static void show(String title, String content, String leftBtn, String rightBtn, OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        // Example: show() for A sets the count to 1 and show() for B sets it to 2. When A is
        // destroyed, its id 1 is not 2, so B's listener stays. When B is destroyed, 2 equals 2 and
        // the listener is cleared.
        mShowCount++;

        Intent intent = new Intent(AppHelper.I().getApp(), ActivitySelectDialog.class);
        intent.putExtra("showId", mShowCount);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("leftBtn", leftBtn);
        intent.putExtra("rightBtn", rightBtn);
        // 没有这个参数会报错
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppHelper.I().getApp().startActivity(intent);
    }

    /**
     * Every registered instance listens for the same action, so this finishes all open select
     * dialogs, not only the latest one.
     */
    public static void dismiss() {
        Intent intent = new Intent(DIALOG_DISMISS);
        LocalBroadcastManager.getInstance(AppHelper.I().getApp()).sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared listener only if no newer show() has stored another one.
        if (mShowId == mShowCount) {
            mOnClickListener = null;
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mDismissReceiver);
        mDismissReceiver = null;
    }

    /**
     * Both methods are called from the button click handlers on the UI thread. Only the listener
     * from the most recent show() receives them.
     */
    public interface OnClickListener {

        void onClickLeft();

        void onClickRight();
    }

    /**
     * 关闭Dialog的广播接收者
     */
    private class DismissReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, DIALOG_DISMISS)) {
                ActivitySelectDialog.this.finish();
            }
        }
    }
}
