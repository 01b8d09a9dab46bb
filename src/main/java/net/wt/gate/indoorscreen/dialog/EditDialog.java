/*
 * Shows a two-button dialog with a title and an editable text field, laid out from is_dialog_edit.
 * Each public constructor inflates the layout, looks up the views at once, fills in the texts and
 * then wires both buttons to whatever OnDialogListener is set later. When the dialog is first
 * shown, onCreate widens the window to 90% of the screen width and clears the window background.
 * dismiss hides the soft keyboard before closing. Button clicks never close the dialog by
 * themselves, so the listener must call dismiss if it wants the dialog gone.
 */
package net.wt.gate.indoorscreen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import net.wt.gate.indoorscreen.R;

public class EditDialog extends Dialog {

    /** 标题: title */
    public TextView mTitle;
    /** 编辑框: edit_content */
    public EditText mEditContent;
    /** 分割线 */
    public View mLine2;
    /** 左按钮: left */
    public TextView mLeftButton;
    /** 分割线 */
    public View mLine3;
    /** 右按钮: right */
    public TextView mRightButton;

    /**
     * Stays null until setOnDialogListener is called, and clicks before then do nothing. The click
     * handlers read this field on every click, so replacing the listener takes effect immediately.
     */
    private OnDialogListener mOnDialogListener = null;


    private EditDialog(Context context) {
        super(context);
    }

    private EditDialog(Context context, int theme) {
        super(context, theme);
    }

    /** 2 按钮, 带标题, EditText */
    public EditDialog(Context aContext, boolean aCancelableFlag, int aTitleId, int hintId, int contentId, int aLeftButtonId, int aRightButtonId) {
        // The flag sets whether the user can cancel the dialog, for example with the back key; no
        // cancel listener is attached.
        super(aContext, aCancelableFlag, (android.content.DialogInterface.OnCancelListener) null);

        // The views must be looked up before any setText call below. Setting the content view
        // here, in the constructor, makes findViewById work before show is called.
        initView();

        mTitle.setText(aTitleId);
        mEditContent.setHint(hintId);
        // Here contentId is a string resource ID resolved by setText(int); an unknown ID throws
        // Resources.NotFoundException.
        mEditContent.setText(contentId);
        mLeftButton.setText(aLeftButtonId);
        mRightButton.setText(aRightButtonId);
        initListener();
    }

    public EditDialog(Context aContext, boolean aCancelableFlag, int aTitleId, int hintId, String contentId, int aLeftButtonId, int aRightButtonId) {
        super(aContext, aCancelableFlag, (android.content.DialogInterface.OnCancelListener) null);

        initView();

        mTitle.setText(aTitleId);
        mEditContent.setHint(hintId);
        // The steps are the same as the resource-ID version, but the initial field text is given
        // directly as a String.
        mEditContent.setText(contentId);
        mLeftButton.setText(aLeftButtonId);
        mRightButton.setText(aRightButtonId);
        initListener();
    }

    public EditDialog(Context aContext, boolean aCancelableFlag, String aTitleId, String hintId, String contentId, String aLeftButtonId, String aRightButtonId) {
        super(aContext, aCancelableFlag, (android.content.DialogInterface.OnCancelListener) null);

        initView();

        mTitle.setText(aTitleId);
        mEditContent.setHint(hintId);
        mEditContent.setText(contentId);
        mLeftButton.setText(aLeftButtonId);
        mRightButton.setText(aRightButtonId);
        initListener();
    }

    /**
     * 初始化 view
     * */
    private void initView() {
        // Inflates into the dialog's window immediately, so the constructors can fill the views
        // before the dialog is shown. An ID absent from the layout leaves its field null, and the
        // matching setText call then throws.
        setContentView(R.layout.is_dialog_edit);
        mTitle = findViewById(R.id.title);
        mEditContent = findViewById(R.id.edit_content);
        mLeftButton = findViewById(R.id.left);
        mRightButton = findViewById(R.id.right);
        mLine2 = findViewById(R.id.line2);
        mLine3 = findViewById(R.id.line3);
    }

    /**
     * 设置宽度 屏幕的百分之 90
     * */
    @Override
    protected void onCreate(Bundle aSavedInstanceState) {
        super.onCreate(aSavedInstanceState);

        Context context = getContext();
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        // The cast truncates: a 1080 px wide screen gives 972 px, and a 1366 px screen gives
        // 1229.4, stored as 1229.
        int width = (int) (screenWidth * 0.9);

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Only the width is overridden; the height and other window attributes keep their current
        // values.
        attributes.width = width;
        window.setAttributes(attributes);

        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        // A transparent decor background hides the window's default frame, so only the layout's
        // own background shows.
        window.getDecorView().setBackground(colorDrawable);
    }

    private void initListener() {
        // The click only forwards this dialog to the listener and does not dismiss it.
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View aView) {
                if(mOnDialogListener != null) {
                    mOnDialogListener.onClickLeft(EditDialog.this);
                }
            }
        });

        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View aView) {
                if(mOnDialogListener != null) {
                    mOnDialogListener.onClickRight(EditDialog.this);
                }
            }
        });
    }

    public void setOnDialogListener(OnDialogListener aOnDialogListener) {
        this.mOnDialogListener = aOnDialogListener;
    }

    public interface OnDialogListener {
        void onClickLeft(EditDialog aDialog);
        void onClickRight(EditDialog aDialog);
    }

    // region 获取成员变量

    /** 标题: title */
    public TextView getTitle() { return mTitle; }

    /** 编辑框: edit_content */
    public EditText getEditContent() { return mEditContent; }

    /** 分割线 */
    public View getLine2() { return mLine2; }

    /** 左按钮: left */
    public TextView getLeftButton() { return mLeftButton; }

    /** 分割线 */
    public View getLine3() { return mLine3; }

    /** 右按钮: right */
    public TextView getRightButton() { return mRightButton; }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while the field is still attached and its
        // window token is still valid.
        Context context = mEditContent.getContext();
        InputMethodManager systemService = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        systemService.hideSoftInputFromWindow(mEditContent.getWindowToken(), 0);
        super.dismiss();
    }

    // endregion
}
