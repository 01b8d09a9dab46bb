/*
 * A centered dialog with a title, a message, two buttons and three divider views. Each public
 * constructor takes the texts as string resource ids, a String or a SpannableString. It then calls
 * initView to inflate the layout and bind the fields, sets the texts, and wires the buttons
 * through initListener. onCreate widens the window to 90% of the screen width and clears the
 * window background. Button clicks go to OnDialogListener along with this dialog, and the dialog
 * itself never dismisses on a click.
 */
package net.wt.gate.main.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import net.wt.gate.main.R;

public class SelectDialog extends Dialog {

    /**
     * These views are reachable both through the public fields and through the getters below.
     */
    public TextView mTitle;
    public TextView mContent;
    public TextView mLeftButton;
    public TextView mRightButton;

    /**
     * The dialog never changes the dividers itself, so callers can reach them to hide or restyle
     * them.
     */
    public View mLine1;
    public View mLine2;
    public View mLine3;

    /**
     * Stays null until setOnDialogListener is called, and while it is null button clicks do
     * nothing.
     */
    private OnDialogListener mOnDialogListener = null;

    /**
     * Unlike the public constructors, these skip initView, so every view field stays null.
     */
    private SelectDialog(Context context) {
        super(context);
    }

    private SelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The int arguments are string resource ids, which are resolved by TextView.setText(int).
     */
    public SelectDialog(Context context, boolean cancelable
            , final int messageTitle
            , final int message
            , final int strLeft
            , final int strRight) {

        // The cast picks the super constructor that takes a cancel listener, and none is passed
        // in.
        super(context, cancelable, (DialogInterface.OnCancelListener) null);
        // initView must come before the setText calls because it is what fills the fields.
        initView();

        mTitle.setText(messageTitle);
        mContent.setText(message);
        mLeftButton.setText(strLeft);
        mRightButton.setText(strRight);

        initListener();
    }

    /**
     * A SpannableString message keeps its styling spans when it is set on the content view.
     */
    public SelectDialog(Context context, boolean cancelable
            , final int messageTitle
            , final SpannableString message
            , final int strLeft
            , final int strRight) {

        super(context, cancelable, (DialogInterface.OnCancelListener) null);
        initView();

        mTitle.setText(messageTitle);
        mContent.setText(message);
        mLeftButton.setText(strLeft);
        mRightButton.setText(strRight);

        initListener();
    }

    public SelectDialog(Context context, boolean cancelable
            , final int messageTitle
            , final String message
            , final int strLeft
            , final int strRight) {

        super(context, cancelable, (DialogInterface.OnCancelListener) null);
        initView();

        mTitle.setText(messageTitle);
        mContent.setText(message);
        mLeftButton.setText(strLeft);
        mRightButton.setText(strRight);

        initListener();
    }

    /**
     * The title and message are plain strings here, while the button labels are still resource
     * ids.
     */
    public SelectDialog(Context context, boolean cancelable
            , final String messageTitle
            , final String message
            , final int strLeft
            , final int strRight) {

        super(context, cancelable, (DialogInterface.OnCancelListener) null);
        initView();

        mTitle.setText(messageTitle);
        mContent.setText(message);
        mLeftButton.setText(strLeft);
        mRightButton.setText(strRight);

        initListener();
    }

    /**
     * In this constructor every text is a literal string.
     */
    public SelectDialog(Context context, boolean cancelable
            , final String messageTitle
            , final String message
            , final String strLeft
            , final String strRight) {

        super(context, cancelable, (DialogInterface.OnCancelListener) null);
        initView();

        mTitle.setText(messageTitle);
        mContent.setText(message);
        mLeftButton.setText(strLeft);
        mRightButton.setText(strRight);

        initListener();
    }

    private void initView() {
        setContentView(R.layout.main_dialog_select);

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
        // On a screen 1080 px wide, the window becomes (int)(1080 * 0.9) = 972 px wide, and its
        // height is left unchanged.
        int widthPixels = getContext().getResources().getDisplayMetrics().widthPixels;
        int width = (int) (widthPixels * 0.9);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = width;
        getWindow().setAttributes(layoutParams);
        // The transparent background means only the inflated layout draws, with no default window
        // frame around it.
        getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The listener gets this dialog so it can dismiss it, because neither button does that here.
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

    public interface OnDialogListener {
        void onClickLeft(SelectDialog selectDialog);
        void onClickRight(SelectDialog selectDialog);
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

}
