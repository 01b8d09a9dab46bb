/*
 * Shows a centred two-button confirm dialog with a title and a message. Its views, including three
 * divider lines, are exposed both as public fields and through getters so callers can restyle or
 * hide them. Each public constructor passes isCancelable to Dialog with no cancel listener,
 * inflates the layout, and sets the four texts from resource ids, plain strings or a
 * SpannableString before wiring the buttons. Taps only forward to OnDialogListener, so the dialog
 * does not close itself. onCreate sizes the window to 90% of the screen width and clears the decor
 * background.
 */
package net.wt.gate.androidlock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.wt.gate.androidlock.R;

public class SelectDialog extends Dialog {

    public TextView mTitle;
    public TextView mContent;
    public TextView mLeftButton;
    public TextView mRightButton;
    public View mLine1;
    public View mLine2;
    public View mLine3;
    /**
     * Null until setOnDialogListener is called; button taps before that do nothing.
     */
    private OnDialogListener mOnDialogListener;

    private SelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private SelectDialog(@NonNull Context context) {
        super(context);
    }

    public SelectDialog(@NonNull Context context, boolean isCancelable, int titleResId, int contentResId, int leftResId, int rightResId) {
        // The cast picks the Dialog(Context, boolean, OnCancelListener) overload. isCancelable
        // decides whether the dialog can be cancelled, and null means no cancel callback.
        super(context, isCancelable, (DialogInterface.OnCancelListener) null);
        mOnDialogListener = null;
        // initView must come before the setText calls because it assigns the fields; initListener
        // runs last, once the buttons exist.
        initView();
        // Int arguments are passed to setText(int), so they must be valid string resource ids.
        mTitle.setText(titleResId);
        mContent.setText(contentResId);
        mLeftButton.setText(leftResId);
        mRightButton.setText(rightResId);
        initListener();
    }

    public SelectDialog(@NonNull Context context, boolean isCancelable, String title, String content, int leftResId, int rightResId) {
        super(context, isCancelable, (DialogInterface.OnCancelListener) null);
        mOnDialogListener = null;
        initView();
        mTitle.setText(title);
        mContent.setText(content);
        mLeftButton.setText(leftResId);
        mRightButton.setText(rightResId);
        initListener();
    }

    public SelectDialog(@NonNull Context context, boolean isCancelable, int titleResId, String content, int leftResId, int rightResId) {
        super(context, isCancelable, (DialogInterface.OnCancelListener) null);
        mOnDialogListener = null;
        initView();
        mTitle.setText(titleResId);
        mContent.setText(content);
        mLeftButton.setText(leftResId);
        mRightButton.setText(rightResId);
        initListener();
    }

    public SelectDialog(@NonNull Context context, boolean isCancelable, String title, String content, String leftResStr, String rightResStr) {
        super(context, isCancelable, (DialogInterface.OnCancelListener) null);
        mOnDialogListener = null;
        initView();
        mTitle.setText(title);
        mContent.setText(content);
        mLeftButton.setText(leftResStr);
        mRightButton.setText(rightResStr);
        initListener();
    }

    /**
     * A SpannableString message keeps its styling spans when shown.
     */
    public SelectDialog(@NonNull Context context, boolean isCancelable, int titleResId, SpannableString content, int leftResId, int rightResId) {
        super(context, isCancelable, (DialogInterface.OnCancelListener) null);
        mOnDialogListener = null;
        initView();
        mTitle.setText(titleResId);
        mContent.setText(content);
        mLeftButton.setText(leftResId);
        mRightButton.setText(rightResId);
        initListener();
    }

    private void initView() {
        setContentView(R.layout.ad_dialog_select);
        mTitle = findViewById(R.id.title);
        mContent = findViewById(R.id.content);
        mLeftButton = findViewById(R.id.left);
        mRightButton = findViewById(R.id.right);
        mLine1 = findViewById(R.id.line1);
        mLine2 = findViewById(R.id.line2);
        mLine3 = findViewById(R.id.line3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For example, a screen 1080 px wide gives 972; the int cast drops any fraction.
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        getWindow().setAttributes(params);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        getWindow().getDecorView().setBackground(new ColorDrawable(0));
    }

    /**
     * The listener field is read on each tap, so setting it after construction still works.
     */
    private void initListener() {
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogListener != null) {
                    mOnDialogListener.onClickLeft(SelectDialog.this);
                }
            }
        });

        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogListener != null) {
                    mOnDialogListener.onClickRight(SelectDialog.this);
                }
            }
        });
    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        mOnDialogListener = onDialogListener;
    }

    public TextView getTitle() {
        return mTitle;
    }

    public View getLine1() {
        return mLine1;
    }

    public TextView getContent() {
        return mContent;
    }

    public View getLine2() {
        return mLine2;
    }

    public TextView getLeftButton() {
        return mLeftButton;
    }

    public View getLine3() {
        return mLine3;
    }

    public TextView getRightButton() {
        return mRightButton;
    }

    /**
     * Both callbacks pass the dialog so the listener can dismiss it.
     */
    public interface OnDialogListener {

        void onClickLeft(SelectDialog dialog);

        void onClickRight(SelectDialog dialog);
    }
}
