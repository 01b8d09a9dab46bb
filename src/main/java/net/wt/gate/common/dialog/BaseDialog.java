package net.wt.gate.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import net.wt.gate.common.R;

/**
 * Plain dialog of the app; the caller sets its content view and its width as a share of the
 * screen width.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    /**
     * @param ratio width of the dialog over the screen width, e.g. 0.8f
     */
    public void setWidthRatio(float ratio) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * ratio);
        window.setAttributes(params);
    }
}
