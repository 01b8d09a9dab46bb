/*
 * Shows a centred confirm-style dialog with a title, a message, two text buttons and three divider
 * views, built from img_dialog_select. Each public constructor inflates the layout at once, fills
 * the texts from resource ids, strings or a SpannableString, then wires the buttons. The handlers
 * call the OnDialogListener set at click time and never close the dialog themselves. onCreate sets
 * the window to 90% of the screen width over a transparent background. The public fields and
 * getters expose the views, so callers can restyle them or hide the dividers.
 */
package net.wt.gate.imagelock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import net.wt.gate.imagelock.R;

public class SelectDialog extends Dialog {
    
    public interface OnDialogListener {
        void onClickLeft(SelectDialog dialog);
        
        void onClickRight(SelectDialog dialog);
    }
    
    public TextView mTitle;
    public View mLine1;
    public TextView mContent;
    public View mLine2;
    public TextView mLeftButton;
    public View mLine3;
    public TextView mRightButton;
    
    /**
     * Null until setOnDialogListener; button clicks made before that do nothing.
     */
    private OnDialogListener mOnDialogListener = null;
    
    /**
     * These private constructors skip initView, so the views would stay null.
     */
    private SelectDialog(Context context) {
        super(context);
    }
    
    private SelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    
    /**
     * Each int is a string resource id for setText(int); a value that is not a string resource
     * throws Resources.NotFoundException. The cast selects the OnCancelListener super constructor
     * for the null argument.
     */
    public SelectDialog(Context context, boolean cancelable, int title, int content, int leftText, int rightText) {
        super(context, cancelable, (android.content.DialogInterface.OnCancelListener) null);
        // Runs first because the setText calls below need the views it binds.
        initView();
        
        mTitle.setText(title);
        mContent.setText(content);
        mLeftButton.setText(leftText);
        mRightButton.setText(rightText);
        
        initListener();
    }
    
    public SelectDialog(Context context, boolean cancelable, int title, String content, int leftText, int rightText) {
        super(context, cancelable, (android.content.DialogInterface.OnCancelListener) null);
        initView();
        
        mTitle.setText(title);
        mContent.setText(content);
        mLeftButton.setText(leftText);
        mRightButton.setText(rightText);
        
        initListener();
    }

    /**
     * Passing a SpannableString keeps its spans, such as coloured or clickable parts, in the
     * message.
     */
    public SelectDialog(Context context, boolean cancelable, int title, SpannableString content, int leftText,
                        int rightText) {
        super(context, cancelable, (android.content.DialogInterface.OnCancelListener) null);
        initView();

        mTitle.setText(title);
        mContent.setText(content);
        mLeftButton.setText(leftText);
        mRightButton.setText(rightText);

        initListener();
    }

    /**
     * Title and message are plain strings, while the button labels stay resource ids.
     */
    public SelectDialog(Context context, boolean cancelable, String title, String content, int leftText, int rightText) {
        super(context, cancelable, (android.content.DialogInterface.OnCancelListener) null);
        initView();
    
        mTitle.setText(title);
        mContent.setText(content);
        mLeftButton.setText(leftText);
        mRightButton.setText(rightText);
    
        initListener();
    }
    
    /**
     * Every text is a plain string here; a null one shows as empty.
     */
    public SelectDialog(Context context, boolean cancelable, String title, String content, String leftText, String rightText) {
        super(context, cancelable, (android.content.DialogInterface.OnCancelListener) null);
        initView();
        
        mTitle.setText(title);
        mContent.setText(content);
        mLeftButton.setText(leftText);
        mRightButton.setText(rightText);
        
        initListener();
    }
    
    private void initView() {
        setContentView(R.layout.img_dialog_select);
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
        // For example, a 720 px wide screen gives a 648 px dialog; the int cast truncates.
        int dialogWidth = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = dialogWidth;
        getWindow().setAttributes(lp);
        getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
    }
    
    /**
     * Called last in each constructor, after initView has bound the buttons.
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
}
