/*
 * A dialog with a title, one text field and two buttons. Each public constructor inflates the
 * views at once, fills the title, hint, initial text and button labels from resource ids or
 * strings, then wires the buttons to an OnDialogListener. The buttons do not close the dialog
 * themselves, so the listener decides when to call dismiss. onCreate later sizes the window to 90%
 * of the screen width, and dismiss hides the soft keyboard before closing. The views are reachable
 * both as public fields and through getters.
 */
package net.wt.gate.blelock.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import net.wt.gate.blelock.R;

/**
 * 带输入弹窗
 *
 */

public class EditDialog extends Dialog {
    /**
     * Filled by initView during the public constructors, and null until then.
     */
    public TextView mLeftButton;
    public TextView mRightButton;
    public TextView mTitle;
    public View mLine1;
    public EditText mEditContent;
    public View mLine2;
    public View mLine3;

    /**
     * Checked at click time. While it is null, both buttons do nothing.
     */
    private OnDialogListener mOnDialogListener = null;

    /**
     * cancelable controls whether the back key and outside touches cancel the dialog; no cancel
     * listener is attached. hint and content are string resource ids, so the initial text comes
     * from resources.
     */
    public EditDialog(Context context, boolean cancelable, int title, int hint, int content, int left, int right) {
        super(context, cancelable, (DialogInterface.OnCancelListener) null);
        initView();
        mTitle.setText(title);
        mEditContent.setHint(hint);
        mEditContent.setText(content);
        mLeftButton.setText(left);
        mRightButton.setText(right);

        initListener();
    }

    /**
     * Same as the resource-id form, but the initial field text is given directly as a string.
     */
    public EditDialog(Context context, boolean cancelable, int title, int hint, String content, int left, int right) {
        super(context, cancelable, (DialogInterface.OnCancelListener) null);
        initView();
        mTitle.setText(title);
        mEditContent.setHint(hint);
        mEditContent.setText(content);
        mLeftButton.setText(left);
        mRightButton.setText(right);

        initListener();
    }

    /**
     * Every text is given as a string, so each value is shown exactly as passed.
     */
    public EditDialog(Context context, boolean cancelable, String title, String hint, String content, String left, String right) {
        super(context, cancelable, (DialogInterface.OnCancelListener) null);
        initView();
        mTitle.setText(title);
        mEditContent.setHint(hint);
        mEditContent.setText(content);
        mLeftButton.setText(left);
        mRightButton.setText(right);

        initListener();
    }

    private EditDialog(Context context) {
        super(context);
    }

    private EditDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Must run before initListener and before any text is set, since both use the views found
     * here.
     */
    private void initView() {
        setContentView(R.layout.bl_dialog_edit);

        mTitle = findViewById(R.id.title);
        mEditContent = findViewById(R.id.edit_content);
        mLeftButton = findViewById(R.id.left);
        mRightButton = findViewById(R.id.right);
        mLine1 = findViewById(R.id.line1);
        mLine2 = findViewById(R.id.line2);
        mLine3 = findViewById(R.id.line3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window is 90% of the screen width; for example, 720 px gives 648 px. A transparent
        // decor background leaves only the layout's own background visible.
        int mScreenWidth = getContext().getResources().getDisplayMetrics().widthPixels;

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (mScreenWidth * 0.9);
        getWindow().setAttributes(params);
        getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initListener() {
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnDialogListener != null) {
                    mOnDialogListener.onClickLeft(EditDialog.this);
                }
            }
        });

        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnDialogListener != null) {
                    mOnDialogListener.onClickRight(EditDialog.this);
                }
            }
        });
    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.mOnDialogListener = onDialogListener;
    }

    public TextView getTitle() {
        return mTitle;
    }

    public View getLine1() {
        return mLine1;
    }

    public EditText getEditContent() {
        return mEditContent;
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

    @Override
    public void dismiss() {
        // The soft keyboard opened for the field is hidden first, using the field's window token
        // while the dialog window is still showing, so the keyboard does not stay up after the
        // dialog closes.
        InputMethodManager imm = (InputMethodManager) mEditContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditContent.getWindowToken(), 0);
        super.dismiss();
    }

    /**
     * The dialog passes itself to each callback, so the handler can read getEditContent and then
     * call dismiss.
     */
    public interface OnDialogListener {
        void onClickLeft(EditDialog dialog);

        void onClickRight(EditDialog dialog);
    }
}
