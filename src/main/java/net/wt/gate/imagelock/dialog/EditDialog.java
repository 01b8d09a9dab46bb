/*
 * Shows a centred dialog with a title, one text field and two text buttons, built from
 * img_dialog_edit. Each public constructor inflates the layout at once, fills the texts from
 * resource ids or strings, then attaches click handlers. These handlers forward to whatever
 * OnDialogListener is set at click time and never dismiss on their own, so the listener decides
 * whether to close. onCreate narrows the window to 90% of screen width, and dismiss hides the soft
 * keyboard before closing.
 */
package net.wt.gate.imagelock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import net.wt.gate.imagelock.R;

public class EditDialog extends Dialog {
    
    public interface OnDialogListener {
        void onClickLeft(EditDialog dialog);
        
        void onClickRight(EditDialog dialog);
    }
    
    public TextView mTitle;
    public EditText mEditContent;
    public TextView mLeftButton;
    public TextView mRightButton;
    public View mLine2;
    public View mLine3;
    
    /**
     * Null until setOnDialogListener is called; clicks before that are ignored.
     */
    private EditDialog.OnDialogListener mOnDialogListener = null;
    
    /**
     * These private constructors skip initView, so every view field would stay null.
     */
    private EditDialog(Context context) {
        super(context);
    }
    
    private EditDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    
    /**
     * Each int is a string resource id, passed to setText(int) or setHint(int); an id that is not
     * a string resource throws Resources.NotFoundException. The cast only picks the
     * OnCancelListener overload for the null argument.
     */
    public EditDialog(Context context, boolean cancelable, int title, int hint, int content, int leftText, int rightText) {
        super(context, cancelable, (android.content.DialogInterface.OnCancelListener) null);
        // Must come before the setText calls, since the view fields are null until initView runs.
        initView();
    
        mTitle.setText(title);
        mEditContent.setHint(hint);
        mEditContent.setText(content);
        mLeftButton.setText(leftText);
        mRightButton.setText(rightText);
    
        initListener();
    }
    
    /**
     * Same steps as above; only the initial field text is a plain string.
     */
    public EditDialog(Context context, boolean cancelable, int title, int hint, String content, int leftText, int rightText) {
        super(context, cancelable, (android.content.DialogInterface.OnCancelListener) null);
        initView();
        
        mTitle.setText(title);
        mEditContent.setHint(hint);
        mEditContent.setText(content);
        mLeftButton.setText(leftText);
        mRightButton.setText(rightText);
        
        initListener();
    }
    
    /**
     * With plain strings, a null text shows as empty.
     */
    public EditDialog(Context context, boolean cancelable, String title, String hint, String content, String leftText, String rightText) {
        super(context, cancelable, (android.content.DialogInterface.OnCancelListener) null);
        initView();
        
        mTitle.setText(title);
        mEditContent.setHint(hint);
        mEditContent.setText(content);
        mLeftButton.setText(leftText);
        mRightButton.setText(rightText);
        
        initListener();
    }
    
    private void initView() {
        setContentView(R.layout.img_dialog_edit);
        mTitle = findViewById(R.id.title);
        mEditContent = findViewById(R.id.edit_content);
        mLeftButton = findViewById(R.id.left);
        mRightButton = findViewById(R.id.right);
        mLine2 = findViewById(R.id.line2);
        mLine3 = findViewById(R.id.line3);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For example, a 1080 px wide screen gives a 972 px dialog; the cast drops any fraction.
        int dialogWidth = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = dialogWidth;
        getWindow().setAttributes(lp);
        // The transparent decor background lets the layout's own background show instead of the
        // theme's window frame.
        getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
    }
    
    private void initListener() {
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogListener != null) {
                    mOnDialogListener.onClickLeft(EditDialog.this);
                }
            }
        });
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Hides the keyboard using the field's window token before the window goes away; mEditContent
     * is always set, because only the constructors that call initView are public.
     */
    @Override
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) mEditContent.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditContent.getWindowToken(), 0);
        super.dismiss();
    }
}
