/*
 * Shows a centered confirmation dialog with a title, a message and left and right buttons. Its
 * five public constructors differ only in how the texts are given: string resource ids, plain
 * strings, or a SpannableString message that keeps its styling spans. Each one inflates the layout
 * through initView, fills in the texts and then wires the buttons. That order matters, since both
 * steps need the views that initView finds. Taps on either button only forward to
 * OnDialogListener; closing the dialog is left to the listener. onCreate makes the window 90% of
 * the screen width with a transparent background.
 */
package net.wt.gate.cateyelock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.wt.gate.cateyelock.R;

/**
 * desc   : 选择弹窗(标题、 提示内容、左侧按钮、右侧按钮构成)
 */
public class SelectDialog extends Dialog {

    public TextView mTitle;
    public View mLine1;
    public TextView mContent;
    public View mLine2;
    public TextView mLeftButton;
    public View mLine3;
    public TextView mRightButton;

    private OnDialogListener mOnDialogListener = null;

    /**
     * Private, so every instance comes from a public constructor that inflates the layout and sets
     * the texts.
     */
    private SelectDialog(@NonNull Context context) {
        super(context);
    }

    private SelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Title, content and button arguments are all string resource ids; an unknown id makes setText
     * throw Resources.NotFoundException. cancelable decides whether back and outside touches close
     * the dialog.
     */
    public SelectDialog(@NonNull Context context,
                        boolean cancelable,
                        int title,
                        int content,
                        int left,
                        int right) {
        // The cast picks the super constructor taking an OnCancelListener, and none is set.
        super(context, cancelable, (android.content.DialogInterface.OnCancelListener) null);

        // Views are looked up here in the constructor, before onCreate, so the setText calls that
        // follow have real views.
        initView();

        mTitle.setText(title);
        mContent.setText(content);
        mLeftButton.setText(left);
        mRightButton.setText(right);

        initListener();
    }

    public SelectDialog(@NonNull Context context,
                        boolean cancelable,
                        int title,
                        String content,
                        int left,
                        int right) {
        super(context, cancelable, (android.content.DialogInterface.OnCancelListener) null);

        initView();

        mTitle.setText(title);
        mContent.setText(content);
        mLeftButton.setText(left);
        mRightButton.setText(right);

        initListener();
    }

    /**
     * A SpannableString message keeps its spans, such as colored or bold parts, when passed to
     * setText.
     */
    public SelectDialog(@NonNull Context context,
                        boolean cancelable,
                        int title,
                        SpannableString content,
                        int left,
                        int right) {
        super(context, cancelable, (android.content.DialogInterface.OnCancelListener) null);

        initView();

        mTitle.setText(title);
        mContent.setText(content);
        mLeftButton.setText(left);
        mRightButton.setText(right);

        initListener();
    }

    /**
     * Takes every text as a string; a null one leaves that view blank.
     */
    public SelectDialog(@NonNull Context context,
                        boolean cancelable,
                        String title,
                        String content,
                        String left,
                        String right) {
        super(context, cancelable, (android.content.DialogInterface.OnCancelListener) null);

        initView();

        mTitle.setText(title);
        mContent.setText(content);
        mLeftButton.setText(left);
        mRightButton.setText(right);

        initListener();
    }

    /**
     * Title and message are strings, while the button labels are still resource ids.
     */
    public SelectDialog(@NonNull Context context,
                        boolean cancelable,
                        String title,
                        String content,
                        int left,
                        int right) {
        super(context, cancelable, (android.content.DialogInterface.OnCancelListener) null);

        initView();

        mTitle.setText(title);
        mContent.setText(content);
        mLeftButton.setText(left);
        mRightButton.setText(right);

        initListener();
    }


    private void initView() {
        setContentView(R.layout.cateye_dialog_select);
        mTitle = findViewById(R.id.title);
        mLine1 = findViewById(R.id.line1);
        mContent = findViewById(R.id.content);
        mLine2 = findViewById(R.id.line2);
        mLeftButton = findViewById(R.id.left);
        mLine3 = findViewById(R.id.line3);
        mRightButton = findViewById(R.id.right);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window width is 90% of the display width, cut to an int; for example 720 px gives 648
        // px.
        int screenWidth = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = screenWidth;
        getWindow().setAttributes(params);

        // A ColorDrawable of 0 is fully transparent, so only what the layout draws is visible.
        getWindow().getDecorView().setBackground(new ColorDrawable(0));
    }


    /**
     * Each handler reads mOnDialogListener at click time, so a listener set after construction
     * still receives the taps.
     */
    private void initListener() {
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnDialogListener != null) {
                    mOnDialogListener.onClickLeft(SelectDialog.this);
                }
            }
        });
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnDialogListener != null) {
                    mOnDialogListener.onClickRight(SelectDialog.this);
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
     * Both methods must be implemented. Each one receives this dialog, so the listener can call
     * dismiss or read the views.
     */
    public interface OnDialogListener {
        void onClickLeft(SelectDialog dialog);

        void onClickRight(SelectDialog dialog);
    }
}
