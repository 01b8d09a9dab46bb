/*
 * A one-button message dialog built on MyBaseDialog, whose constructor inflates the given layout
 * and calls the overridden initView. The confirm button runs the ConfirmHandle if one is set and
 * otherwise just dismisses. Setters check for null views, so they quietly do nothing when the
 * layout lacks a view.
 */
package net.wt.gate.main.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.wt.gate.main.R;

public class MessageDialog extends MyBaseDialog {

    private TextView tv_message, btn_confirm;
    public ConfirmHandle confirmHandle;


    /**
     * Sets no layout and never runs initView, so every setter here has no effect.
     */
    public MessageDialog(Context context) {
        super(context);

    }
    public MessageDialog(Context context, int viewId) {
        super(context, viewId, R.style.main_notitle);
    }

    public MessageDialog(Context context, int viewId,int theme) {
        super(context, viewId, theme);
    }

    public MessageDialog(Context context, int viewId,ConfirmHandle confirmHandle) {
        super(context, viewId);
        // Assigned after super has already run initView; this still works because the click
        // handler reads confirmHandle only when tapped.
        this.confirmHandle = confirmHandle;

    }


    @Override
    protected void initView() {
        super.initView();
        tv_message = findViewById(R.id.tv_message);
        btn_confirm = findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmHandle != null) {
                    confirmHandle.handle(MessageDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setMessage(String message) {
        if (tv_message != null) {
            tv_message.setText(message);
        }
    }

    public void setButtonText(String text) {
        if (btn_confirm != null) {
            btn_confirm.setText(text);
        }
    }

    /**
     * Replaces the confirm handler entirely, so neither ConfirmHandle nor the default dismiss runs
     * afterwards.
     */
    public void setButtonOnClickListener(View.OnClickListener listener) {
        if (btn_confirm != null) {
            btn_confirm.setOnClickListener(listener);
        }
    }

    public interface ConfirmHandle {
        void handle(Dialog dialog);
    }

}
