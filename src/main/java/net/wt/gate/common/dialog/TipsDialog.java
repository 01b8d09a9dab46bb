/*
 * Single-button tips dialog whose title, content and button label are fixed at construction. Each
 * public constructor inflates the layout through initView, sets the three texts and then attaches
 * the button handler, so the views can be used right after construction. The texts can come from
 * strings, string resource ids or a SpannableString. onCreate only sizes the window to 90% of the
 * screen width and clears the decor background. The button forwards only to the listener and never
 * dismisses, so the listener has to close the dialog.
 */
package net.wt.gate.common.dialog;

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

import androidx.annotation.NonNull;

import net.wt.gate.common.R;

public class TipsDialog extends Dialog {

    public TextView mTitle;
    public View mLine1;
    public TextView mContent;
    public View mLine2;
    public TextView mOkButton;

    /**
     * Read when the button is clicked, so setOnDialogListener also works after construction or
     * while the dialog is showing.
     */
    private OnDialogListener mOnDialogListener = null;

    private TipsDialog(@NonNull Context context) {
        super(context);
    }

    private TipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Int arguments are string resource ids passed to setText(int). An id that does not exist
     * makes setText throw Resources.NotFoundException.
     */
    public TipsDialog(@NonNull Context context, boolean cancelable, String title, String content, int buttonText) {
        super(context, cancelable, (DialogInterface.OnCancelListener) null);
        // initView must run first, because the setText calls and initListener all use the views
        // that it finds.
        initView();
        mTitle.setText(title);
        mContent.setText(content);
        mOkButton.setText(buttonText);
        initListener();
    }

    /**
     * Passing a SpannableString keeps its styling spans on the content view.
     */
    public TipsDialog(@NonNull Context context, boolean cancelable, String title, SpannableString content, String buttonText) {
        super(context, cancelable, (DialogInterface.OnCancelListener) null);
        initView();
        mTitle.setText(title);
        mContent.setText(content);
        mOkButton.setText(buttonText);
        initListener();
    }

    public TipsDialog(@NonNull Context context, boolean cancelable, String title, String content, String buttonText) {
        super(context, cancelable, (DialogInterface.OnCancelListener) null);
        initView();
        mTitle.setText(title);
        mContent.setText(content);
        mOkButton.setText(buttonText);
        initListener();
    }

    public TipsDialog(@NonNull Context context, boolean cancelable, int title, SpannableString content, int buttonText) {
        super(context, cancelable, (DialogInterface.OnCancelListener) null);
        initView();
        mTitle.setText(title);
        mContent.setText(content);
        mOkButton.setText(buttonText);
        initListener();
    }

    public TipsDialog(@NonNull Context context, boolean cancelable, int title, String content, int buttonText) {
        super(context, cancelable, (DialogInterface.OnCancelListener) null);
        initView();
        mTitle.setText(title);
        mContent.setText(content);
        mOkButton.setText(buttonText);
        initListener();
    }

    public TipsDialog(@NonNull Context context, boolean cancelable, int title, int content, int buttonText) {
        super(context, cancelable, (DialogInterface.OnCancelListener) null);
        initView();
        mTitle.setText(title);
        mContent.setText(content);
        mOkButton.setText(buttonText);
        initListener();
    }

    private void initView() {
        setContentView(R.layout.dialog_tips);
        mTitle = findViewById(R.id.title);
        mContent = findViewById(R.id.content);
        mOkButton = findViewById(R.id.ok_btn);
        // The two divider views are not used elsewhere in this class; they are found only so that
        // callers can restyle or hide them through the getters.
        mLine1 = findViewById(R.id.line1);
        mLine2 = findViewById(R.id.line2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Example: a screen 720 pixels wide gives (int)(720 * 0.9) = 648 pixels for the dialog
        // width.
        int dialogWidth = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 宽度，屏幕宽度的90%
        params.width = dialogWidth;
        getWindow().setAttributes(params);
        getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initListener() {
        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button does nothing. The dialog can then close only
                // through cancellation, and only when it was built with cancelable true.
                if (mOnDialogListener != null) {
                    mOnDialogListener.onClickOkBtn(TipsDialog.this);
                }
            }
        });
    }

    /**
     * 设置ok按钮的点击监听
     *
     * @param onDialogListener 点击监听
     */
    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.mOnDialogListener = onDialogListener;
    }

    // 监听确定按钮的点击
    public interface OnDialogListener {
        void onClickOkBtn(TipsDialog dialog);
    }

    // *********************************************** View *********************************************** //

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

    public TextView getOkButton() {
        return mOkButton;
    }

}
