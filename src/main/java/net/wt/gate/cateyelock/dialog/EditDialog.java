/*
 * Shows a centered dialog with a title, one editable text field and left and right buttons. Texts
 * are given either as string resource ids or as plain strings. Every public constructor inflates
 * the layout through initView, fills in the texts and then wires the buttons. That order is needed
 * because setText and the click listeners need the views found in initView. Button taps only
 * forward to OnDialogListener and never close the dialog. onCreate sizes the window, and dismiss
 * hides the soft keyboard before closing.
 */
package net.wt.gate.cateyelock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.wt.gate.cateyelock.R;

/**
 * desc   : 编辑框弹窗(标题、编辑内容、左侧按钮、右侧按钮构成)
 */
public class EditDialog extends Dialog {

    public TextView mTitle;
    public View mLine1;
    public EditText mEditContent;
    public View mLine2;
    public TextView mLeftButton;
    public View mLine3;
    public TextView mRightButton;

    private OnDialogListener mOnDialogListener = null;

    /**
     * Private, so every instance comes from a public constructor that builds the views.
     */
    private EditDialog(@NonNull Context context) {
        super(context);
    }

    private EditDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Every int argument, content included, is a string resource id; an unknown id makes setText
     * throw Resources.NotFoundException. The cancelable flag decides whether back and outside
     * touches cancel the dialog.
     */
    public EditDialog(@NonNull Context context,
                      boolean cancelable,
                      int title,
                      int hint,
                      int content,
                      int left,
                      int right) {
        // The cast picks the super constructor taking an OnCancelListener, and no cancel listener
        // is set.
        super(context, cancelable, (android.content.DialogInterface.OnCancelListener) null);

        // setContentView runs inside the constructor, so the views exist before the texts below
        // are set.
        initView();

        mTitle.setText(title);
        mEditContent.setHint(hint);
        mEditContent.setText(content);
        mLeftButton.setText(left);
        mRightButton.setText(right);

        initListener();
    }

    /**
     * Same as above, except the initial field text is given as a string rather than a resource id.
     */
    public EditDialog(@NonNull Context context,
                      boolean cancelable,
                      int title,
                      int hint,
                      String content,
                      int left,
                      int right) {
        super(context, cancelable, (android.content.DialogInterface.OnCancelListener) null);

        initView();

        mTitle.setText(title);
        mEditContent.setHint(hint);
        mEditContent.setText(content);
        mLeftButton.setText(left);
        mRightButton.setText(right);

        initListener();
    }

    /**
     * Takes every text as a string; a null string leaves that view empty.
     */
    public EditDialog(@NonNull Context context,
                      boolean cancelable,
                      String title,
                      String hint,
                      String content,
                      String left,
                      String right) {
        super(context, cancelable, (android.content.DialogInterface.OnCancelListener) null);

        initView();

        mTitle.setText(title);
        mEditContent.setHint(hint);
        mEditContent.setText(content);
        mLeftButton.setText(left);
        mRightButton.setText(right);

        initListener();
    }


    private void initView() {
        setContentView(R.layout.cateye_dialog_edit);
        mTitle = findViewById(R.id.title);
        mLine1 = findViewById(R.id.line1);
        mEditContent = findViewById(R.id.edit_content);
        mLine2 = findViewById(R.id.line2);
        mLeftButton = findViewById(R.id.left);
        mLine3 = findViewById(R.id.line3);
        mRightButton = findViewById(R.id.right);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the window to 90% of the display width, truncated; for example 1080 px gives 972
        // px.
        int screenWidth = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = screenWidth;
        getWindow().setAttributes(params);

        // ARGB 0 is fully transparent, so the window's default background does not show behind the
        // layout.
        getWindow().getDecorView().setBackground(new ColorDrawable(0));
    }


    /**
     * Each handler reads mOnDialogListener when the click happens, so a listener set after
     * construction still gets the taps.
     */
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


    public void setOnDialogListener(OnDialogListener listener) {
        mOnDialogListener = listener;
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
        // The keyboard is hidden with the edit field's window token while the window still exists,
        // and only then is the window removed. Flags of 0 hide it unconditionally.
        InputMethodManager manager = (InputMethodManager) mEditContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(mEditContent.getWindowToken(), 0);
        super.dismiss();
    }

    public interface OnDialogListener {
        void onClickLeft(EditDialog dialog);

        void onClickRight(EditDialog dialog);
    }
}
