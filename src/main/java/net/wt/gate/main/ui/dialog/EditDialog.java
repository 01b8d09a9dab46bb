/*
 * Builds a modal dialog with a title, one text field and two text buttons, filled in at
 * construction from resource ids or strings. Each public constructor first inflates the layout and
 * binds the views, then sets the texts, then wires the buttons, so the views exist before any
 * setter touches them. Taps on either button go to one optional listener, which receives the
 * dialog and decides whether to close it. When created, the window is widened to 90% of the
 * display width and given a transparent background, and dismissing hides the soft keyboard first.
 */
package net.wt.gate.main.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import net.wt.gate.main.R;

public class EditDialog extends Dialog {
    public View mLine2;
    public TextView mLeftButton;
    public TextView mRightButton;
    public TextView mTitle;
    public View mLine1;
    public EditText mEditContent;
    public View mLine3;

    /**
     * Optional; while it is null both buttons do nothing, not even dismiss the dialog.
     */
    private OnDialogListener mOnDialogListener = null;

    /**
     * These two constructors do not call initView, so every view field stays null when they are
     * used.
     */
    private EditDialog(Context context) {
        super(context);
    }

    private EditDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public EditDialog(Context context, boolean cancelable, int titleRes, int hintRes, int contentRes, int leftRes, int rightRes) {
        // cancelable decides whether back and outside touches may cancel the dialog; no cancel
        // callback is attached.
        super(context, cancelable, (DialogInterface.OnCancelListener) null);
        initView();
        mTitle.setText(titleRes);
        mEditContent.setHint(hintRes);
        // The int overload of setText reads contentRes as a string resource id, so it must be a
        // valid id rather than a number to display.
        mEditContent.setText(contentRes);
        mLeftButton.setText(leftRes);
        mRightButton.setText(rightRes);
        initListener();
    }

    /**
     * Same as above, but the initial content is a plain string; null leaves the field empty.
     */
    public EditDialog(Context context, boolean cancelable, int titleRes, int hintRes, String content, int leftRes, int rightRes) {
        super(context, cancelable, (DialogInterface.OnCancelListener) null);
        initView();
        mTitle.setText(titleRes);
        mEditContent.setHint(hintRes);
        mEditContent.setText(content);
        mLeftButton.setText(leftRes);
        mRightButton.setText(rightRes);
        initListener();
    }

    /**
     * All texts are plain strings here, so no resource lookups take place.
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

    private void initView() {
        // Binding happens in the constructor rather than in onCreate, so the constructors can set
        // texts and the getters can return views before the dialog is shown.
        setContentView(R.layout.main_dialog_edit);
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

        // 90% of the display width, truncated to whole pixels: a 1080-pixel-wide display gives
        // 972.
        int mWidth = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = mWidth;
        getWindow().setAttributes(layoutParams);
        // A fully transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().getDecorView().setBackground(new ColorDrawable(0));
    }

    /**
     * The handlers read mOnDialogListener at click time, so setOnDialogListener may be called at
     * any point after construction.
     */
    private void initListener() {
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnDialogListener) {
                    mOnDialogListener.onClickLeft(EditDialog.this);
                }
            }
        });

        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnDialogListener) {
                    mOnDialogListener.onClickRight(EditDialog.this);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns both buttons into no-ops.
     */
    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.mOnDialogListener = onDialogListener;
    }

    /**
     * The getters expose the bound views so callers can restyle them or read the entered text
     * through getEditContent.
     */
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

    /**
     * Both callbacks receive the dialog so the handler can read the field and dismiss it.
     */
    public interface OnDialogListener {
        void onClickLeft(EditDialog dialog);
        void onClickRight(EditDialog dialog);
    }

    @Override
    public void dismiss() {
        // Runs before super.dismiss so the field still has its window token when the keyboard is
        // hidden.
        InputMethodManager imm = (InputMethodManager) mEditContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditContent.getWindowToken(),0);

        super.dismiss();
    }

}
