/*
 * Dialog with one button that shows a title, a message and an OK label. Each public constructor
 * inflates the shared dialog_tips layout, fills the three texts from resource ids, a
 * SpannableString or plain strings, then attaches the click handler. onCreate widens the window to
 * 90% of the screen and makes the decor background transparent. An OK click only forwards to the
 * optional OnDialogListener, so closing the dialog is up to that listener. The views are public
 * fields with getters, so callers can restyle them or hide the divider lines.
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

import androidx.annotation.NonNull;

import net.wt.gate.main.R;

public class TipsDialog extends Dialog {

    public TextView mTitle;
    public View mLine1;
    public TextView mContent;
    public View mLine2;
    public TextView mOkButton;
    public View mLine3;

    private OnDialogListener mOnDialogListener = null;

    /**
     * The private constructors skip initView, so their view fields stay null; outside code can
     * only use the constructors that build the view.
     */
    private TipsDialog(Context context) {
        super(context);
    }

    private TipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public TipsDialog(@NonNull Context context, boolean cancelable, int titleResId, int contentResId, int okResId) {
        // The cast picks the superclass constructor that takes a cancel listener, passing none;
        // cancelable decides whether back or an outside touch closes the dialog.
        super(context, cancelable, (DialogInterface.OnCancelListener) null);
        // Must come before the setText calls, because initView assigns the fields they use.
        initView();

        mTitle.setText(titleResId);
        mContent.setText(contentResId);
        mOkButton.setText(okResId);

        initListener();
    }

    public TipsDialog(@NonNull Context context, boolean cancelable, int titleResId, SpannableString content, int okResId) {
        super(context,cancelable, (DialogInterface.OnCancelListener) null);
        initView();

        mTitle.setText(titleResId);
        mContent.setText(content);
        mOkButton.setText(okResId);

        initListener();
    }

    /**
     * Despite its name, contentResId here is a String and is shown as literal text.
     */
    public TipsDialog(@NonNull Context context, boolean cancelable, int titleResId, String contentResId, int okResId) {
        super(context, cancelable, (DialogInterface.OnCancelListener) null);
        initView();

        mTitle.setText(titleResId);
        mContent.setText(contentResId);
        mOkButton.setText(okResId);

        initListener();
    }

    /**
     * Title and content are literal strings, while okButton is still a string resource id.
     */
    public TipsDialog(@NonNull Context context, boolean cancelable, String title, String content, int okButton) {
        super(context, cancelable, (DialogInterface.OnCancelListener) null);
        initView();

        mTitle.setText(title);
        mContent.setText(content);
        mOkButton.setText(okButton);

        initListener();
    }

    public TipsDialog(@NonNull Context context, boolean cancelable, String title, String content, String okButton) {
        super(context, cancelable, (DialogInterface.OnCancelListener) null);
        initView();

        mTitle.setText(title);
        mContent.setText(content);
        mOkButton.setText(okButton);

        initListener();
    }

    private void initView() {
        // The layout comes from the common module, and the OK button id is taken from that
        // module's R as well.
        setContentView(net.wt.gate.common.R.layout.dialog_tips);
        mTitle = findViewById(R.id.title);
        mContent = findViewById(R.id.content);
        mOkButton = findViewById(net.wt.gate.common.R.id.ok_btn);
        mLine1 = findViewById(R.id.line1);
        mLine2 = findViewById(R.id.line2);
        mLine3 = findViewById(R.id.line3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //对话框宽度为屏幕宽度的90%，背景透明
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = width;
        getWindow().setAttributes(attributes);

        // A transparent decor background leaves only the layout's own drawing visible around the
        // content.
        getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initListener() {
        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing and the dialog stays open.
                if (mOnDialogListener != null) {
                    mOnDialogListener.onClickOkBtn(TipsDialog.this);
                }
            }
        });
    }

    /**
     * The listener is read at click time, so it can be set or replaced at any point before the
     * click.
     */
    public void setOnDialogListener(OnDialogListener listener) {
        mOnDialogListener = listener;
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

    public TextView getOkButton() {
        return mOkButton;
    }

    public View getLine3() {
        return mLine3;
    }

    public interface OnDialogListener {
        void onClickOkBtn(TipsDialog dialog);
    }

}
