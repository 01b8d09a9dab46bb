/*
 * Dialog for entering a numeric password through a NumberInputView and confirming it. It inflates
 * its layout in the constructor through initView, so the setters and getters work before show().
 * When the input reports completion, the dialog stores the value and forwards it to the
 * ConfirmHandle. The confirm button passes the stored value to the handle, or just dismisses when
 * no handle is set. dismiss() hides the soft keyboard before closing.
 */
package net.wt.gate.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import net.wt.gate.common.R;
import net.wt.gate.common.view.NumberInputView;

public class SetPwdDialog extends Dialog {

    /**
     * Holds only what the input's completion callback last reported. Before that first report it
     * keeps its initial value.
     */
    String result = "";

    public ConfirmHandle confirmHandle;
    private TextView btnConfirm;
    private TextView dialogTitle;
    private NumberInputView numberInputview;

    public SetPwdDialog(Context context) {
        super(context);
        initView();
    }

    private SetPwdDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    protected void initView() {
        setContentView(R.layout.dialog_edit_pwd);
        btnConfirm = findViewById(R.id.btnConfirm);
        dialogTitle = findViewById(R.id.dialogTitle);
        numberInputview = findViewById(R.id.numberInputview);


        numberInputview.setInputCompleteListener(new NumberInputView.InputCompleteListener() {
            @Override
            public void inputComplete(String result) {
                SetPwdDialog.this.result = result;
                // The dialog stays open at this point; whether to close is up to the handle.
                if (confirmHandle != null) confirmHandle.inputComplete(SetPwdDialog.this, result);
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a handle is set, confirm does not dismiss by itself. The handle receives
                // the dialog so that it can decide whether to close it.
                if (confirmHandle != null) confirmHandle.handle(SetPwdDialog.this, result);
                else SetPwdDialog.this.dismiss();
            }
        });
    }

    public void setTitleText(String text) {
        dialogTitle.setText(text);
    }

    public void setButtonText(String text) {
        btnConfirm.setText(text);
    }

    public TextView getTitle() {
        return dialogTitle;
    }

    public NumberInputView getNumberInputview() {
        return numberInputview;
    }

    public void setListener(ConfirmHandle handle) {
        this.confirmHandle = handle;
    }

    @Override
    public void dismiss() {
        // The focused view is looked up before super.dismiss(), while it still belongs to the
        // showing window whose token the keyboard call needs.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }

    /**
     * inputComplete fires when the input reports that it is complete. handle fires on the confirm
     * button with the last completed value.
     */
    public interface ConfirmHandle {
        void inputComplete(Dialog dialog, String result);

        void handle(Dialog dialog, String result);
    }
}
