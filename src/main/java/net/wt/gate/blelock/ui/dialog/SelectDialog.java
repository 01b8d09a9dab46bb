/*
 * Shows a two-button choice dialog built from the bl_dialog_select layout, with a title, a content
 * text, and left and right buttons. Every public constructor runs the same sequence: it passes the
 * cancelable flag to Dialog, inflates and binds the views, sets the four texts, then wires the
 * button clicks. Clicks go to the single OnDialogListener field, which can be set at any time
 * before the click. When the dialog is created, onCreate sizes the window to 90% of the screen
 * width and clears the window background. Public fields and matching getters expose the views for
 * further styling.
 */
package net.wt.gate.blelock.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import net.wt.gate.blelock.R;

public class SelectDialog extends Dialog {

    /**
     * These view fields stay null until initView binds them inside the constructor.
     */
    public TextView mTitle;
    public View mLine1;
    public TextView mContent;
    public View mLine2;
    public TextView mLeftButton;
    public View mLine3;
    public TextView mRightButton;
    /**
     * While this is null, both buttons do nothing when clicked.
     */
    private OnDialogListener mOnDialogListener = null;

    /**
     * Neither private constructor calls initView or initListener, so no view is bound through this
     * path.
     */
    private SelectDialog(Context context) {
        super(context);
    }

    private SelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 适用场景：选择两种种类的情况
     */
    public SelectDialog(Context context, boolean cancel, int title, int content, int left, int right) {
        // The cancel flag is passed to Dialog as its cancelable setting. Because title, content,
        // left and right are ints here, TextView.setText treats them as string resource ids.
        super(context, cancel, (android.content.DialogInterface.OnCancelListener) null);
        // initView must run first, because the setText calls below would otherwise hit null
        // fields.
        initView();
        mTitle.setText(title);
        mContent.setText(content);
        mLeftButton.setText(left);
        mRightButton.setText(right);
        // initListener runs last because it attaches click handlers to the buttons that initView
        // has just bound.
        initListener();
    }

    /**
     * Passing a SpannableString as content keeps any styling spans in the displayed text.
     */
    public SelectDialog(Context context, boolean cancel, int title, SpannableString content, int left, int right) {
        super(context, cancel, (android.content.DialogInterface.OnCancelListener) null);
        initView();
        mTitle.setText(title);
        mContent.setText(content);
        mLeftButton.setText(left);
        mRightButton.setText(right);
        initListener();
    }

    public SelectDialog(Context context, boolean cancel, int title, String content, int left, int right) {
        super(context, cancel, (android.content.DialogInterface.OnCancelListener) null);
        initView();
        mTitle.setText(title);
        mContent.setText(content);
        mLeftButton.setText(left);
        mRightButton.setText(right);
        initListener();
    }

    /**
     * The title and content are literal strings, while the button labels are still resource ids.
     */
    public SelectDialog(Context context, boolean cancel, String title, String content, int left, int right) {
        super(context, cancel, (android.content.DialogInterface.OnCancelListener) null);
        initView();
        mTitle.setText(title);
        mContent.setText(content);
        mLeftButton.setText(left);
        mRightButton.setText(right);
        initListener();
    }

    public SelectDialog(Context context, boolean cancel, String title, String content, String left, String right) {
        super(context, cancel, (android.content.DialogInterface.OnCancelListener) null);
        initView();
        mTitle.setText(title);
        mContent.setText(content);
        mLeftButton.setText(left);
        mRightButton.setText(right);
        initListener();
    }

    private void initView() {
        // The layout is inflated in the constructor rather than in onCreate, so findViewById
        // works, and callers can style the views before show().
        setContentView(R.layout.bl_dialog_select);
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

        // The dialog takes 90% of the display width. For example, a 1080 px wide screen gives
        // (int)(0.9 × 1080) = 972 px.
        int width = (int) (0.9 * getContext().getResources().getDisplayMetrics().widthPixels);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        getWindow().setAttributes(params);
        // A ColorDrawable of color 0 is fully transparent, so only the layout's own background is
        // visible.
        getWindow().getDecorView().setBackground(new ColorDrawable(0));

    }

    private void initListener() {
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does not dismiss the dialog. The listener has to call dismiss on the
                // dialog it receives.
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

    /**
     * Passing null turns off both button callbacks. A later call replaces the earlier listener.
     */
    public void setOnDialogListener(OnDialogListener listener) {
        mOnDialogListener = listener;
    }

    /**
     * Each callback receives the dialog itself, so one listener can serve several dialogs and
     * dismiss the right one.
     */
    public interface OnDialogListener {
        void onClickLeft(SelectDialog dialog);

        void onClickRight(SelectDialog dialog);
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
}
