/*
 * Shows a two-button confirmation dialog with a title and a read-only message, laid out from
 * is_dialog_select. The five public constructors differ only in how each text is given: as a
 * string resource ID, as a String, or, for the message, as a SpannableString. Each constructor
 * inflates the layout, looks up the views, sets the texts and then wires the buttons. When the
 * dialog is first shown, onCreate sizes the window to 90% of the screen width with a transparent
 * background. Both buttons only report to the OnDialogListener, so closing the dialog is left to
 * the listener.
 */
package net.wt.gate.indoorscreen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import net.wt.gate.indoorscreen.R;

public class SelectDialog extends Dialog {

    /** 标题: title */
    public TextView mTitle;
    /** 分割线: line1 */
    public View mLine1;
    /** 内容: content */
    public TextView mContent;
    /** 分割线 */
    public View mLine2;
    /** 左按钮: left */
    public TextView mLeftButton;
    /** 分割线 */
    public View mLine3;
    /** 右按钮: right */
    public TextView mRightButton;

    /**
     * Null until setOnDialogListener is called; clicks before then are ignored.
     */
    private OnDialogListener mOnDialogListener = null;


    private SelectDialog(Context context) {
        super(context);
    }

    private SelectDialog(Context context, int theme) {
        super(context, theme);
    }

    public SelectDialog(Context context, boolean cancelable, int titleResId, String message, int leftBtnResId, int rightBtnResId) {
        // The cancelable flag sets whether the user can cancel the dialog, for example with the
        // back key; no cancel listener is attached.
        super(context, cancelable, (android.content.DialogInterface.OnCancelListener) null);
        // initView must run first, because the setText calls below use the views it finds.
        initView();
        mTitle.setText(titleResId);
        mContent.setText(message);
        mLeftButton.setText(leftBtnResId);
        mRightButton.setText(rightBtnResId);
        initListener();
    }

    public SelectDialog(Context context, boolean cancelable, int titleResId, SpannableString message, int leftBtnResId, int rightBtnResId) {
        super(context, cancelable, (android.content.DialogInterface.OnCancelListener) null);
        initView();
        mTitle.setText(titleResId);
        // A SpannableString keeps its styling spans, so parts of the message can carry their own
        // color or weight.
        mContent.setText(message);
        mLeftButton.setText(leftBtnResId);
        mRightButton.setText(rightBtnResId);
        initListener();
    }

    public SelectDialog(Context context, boolean aCacncelableFlag, String aTitle, String aContent, String aLeftButton, String aRightButton) {
        super(context, aCacncelableFlag, (android.content.DialogInterface.OnCancelListener) null);
        initView();
        mTitle.setText(aTitle);
        mContent.setText(aContent);
        mLeftButton.setText(aLeftButton);
        mRightButton.setText(aRightButton);
        initListener();
    }

    /**
     * The title and message are Strings here, but the button labels are resource IDs.
     */
    public SelectDialog(Context aContext, boolean aCacncelableFlag, String aTitle, String aContent, int aLeftButton, int aRightButton) {
        super(aContext, aCacncelableFlag, (android.content.DialogInterface.OnCancelListener) null);
        initView();
        mTitle.setText(aTitle);
        mContent.setText(aContent);
        mLeftButton.setText(aLeftButton);
        mRightButton.setText(aRightButton);
        initListener();
    }

    public SelectDialog(Context aContext, boolean aCancelableFlag, int aTitleId, int aContentId, int aLeftButtonId, int aRightButtonId) {
        super(aContext, aCancelableFlag, (android.content.DialogInterface.OnCancelListener) null);

        initView();

        mTitle.setText(aTitleId);
        // aContentId is resolved as a string resource; an unknown ID throws
        // Resources.NotFoundException.
        mContent.setText(aContentId);
        mLeftButton.setText(aLeftButtonId);
        mRightButton.setText(aRightButtonId);
        initListener();
    }

    /**
     * 初始化 view
     * */
    private void initView() {
        // Inflated in the constructor, so the views exist before show. The three divider views are
        // only looked up to expose them; nothing in this class changes them.
        setContentView(R.layout.is_dialog_select);
        mTitle = findViewById(R.id.title);
        mContent = findViewById(R.id.content);
        mLeftButton = findViewById(R.id.left);
        mRightButton = findViewById(R.id.right);
        mLine1 = findViewById(R.id.line1);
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
        // The cast truncates: a 720 px wide screen gives 648 px, and a 1366 px screen gives
        // 1229.4, stored as 1229.
        int width = (int) (screenWidth * 0.9);

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = width;
        window.setAttributes(attributes);

        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        // Clearing the decor background leaves only the layout's own background visible around the
        // content.
        window.getDecorView().setBackground(colorDrawable);
    }

    private void initListener() {
        // The buttons forward only this dialog instance to the listener; neither one dismisses the
        // dialog.
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View aView) {
                if(mOnDialogListener != null) {
                    mOnDialogListener.onClickLeft(SelectDialog.this);
                }
            }
        });

        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View aView) {
                if(mOnDialogListener != null) {
                    mOnDialogListener.onClickRight(SelectDialog.this);
                }
            }
        });
    }

    /**
     * Can be called before or after show, because each click reads the current listener.
     */
    public void setOnDialogListener(OnDialogListener aOnDialogListener) {
        this.mOnDialogListener = aOnDialogListener;
    }

    public interface OnDialogListener {
        void onClickLeft(SelectDialog aDialog);
        void onClickRight(SelectDialog aDialog);
    }

    // region 获取成员变量

    /** 标题: title */
    public TextView getTitle() { return mTitle; }

    /** 分割线: line1 */
    public View getLine1() { return mLine1; }

    /** 内容: content */
    public TextView getContent() { return mContent; }

    /** 分割线 */
    public View getLine2() { return mLine2; }

    /** 左按钮: left */
    public TextView getLeftButton() { return mLeftButton; }

    /** 分割线 */
    public View getLine3() { return mLine3; }

    /** 右按钮: right */
    public TextView getRightButton() { return mRightButton; }

    // endregion
}
