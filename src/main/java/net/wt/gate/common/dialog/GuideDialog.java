/*
 * Guide dialog with a title, content and one button, set up through chained setters before it is
 * shown. The setters only store strings. onCreate sets the window to 90% of the screen width,
 * makes the decor background transparent, inflates the layout and copies each non-empty string
 * into its view. A null or empty string leaves the layout's own text in place. The button
 * dismisses the dialog and then notifies the listener.
 */
package net.wt.gate.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.wt.gate.common.R;

public class GuideDialog extends Dialog {

    private final String TAG = "GuideDialog";

    public String mTitle = null;
    public String mContent = null;
    public String mBtnTxt = null;
    private OnDialogListener mOnDialogListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Example: a screen 1080 pixels wide gives (int)(1080 * 0.9) = 972, and the cast drops any
        // fraction.
        int dialogWidth = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 宽度，屏幕宽度的90%
        params.width = dialogWidth;
        getWindow().setAttributes(params);
        // With a transparent decor, the layout's own background shape is what appears behind the
        // content.
        getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.dialog_guide);
        TextView title = findViewById(R.id.title);
        // 标题
        if (!TextUtils.isEmpty(mTitle)) {
            title.setText(mTitle);
        }
        TextView content = findViewById(R.id.content);
        // 内容
        if (!TextUtils.isEmpty(mContent)) {
            content.setText(mContent);
        }
        TextView btn = findViewById(R.id.btn);
        // 按钮
        if (!TextUtils.isEmpty(mBtnTxt)) {
            btn.setText(mBtnTxt);
        }
        // dismiss() runs before the callback, so the listener receives a dialog that is already
        // dismissed.
        btn.setOnClickListener(v -> {
            dismiss();
            if (mOnDialogListener != null) {
                mOnDialogListener.onClickOkBtn(GuideDialog.this);
            }
        });
    }

    /**
     * Only the cancelable constructor is public, so every caller has to decide whether the back
     * key may cancel the dialog.
     */
    private GuideDialog(@NonNull Context context) {
        super(context);
    }

    private GuideDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public GuideDialog(@NonNull Context context, boolean cancelable) {
        super(context, cancelable, (DialogInterface.OnCancelListener) null);
    }

    public GuideDialog setOnDialogListener(OnDialogListener onDialogListener) {
        this.mOnDialogListener = onDialogListener;
        return this;
    }

    /**
     * The setters take effect only before onCreate runs. After that, the strings are no longer
     * copied into the views.
     */
    public GuideDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public GuideDialog setContent(String content) {
        mContent = content;
        return this;
    }

    public GuideDialog setBtnTxt(String btnTxt) {
        mBtnTxt = btnTxt;
        return this;
    }

    public interface OnDialogListener {
        void onClickOkBtn(GuideDialog dialog);
    }
}
