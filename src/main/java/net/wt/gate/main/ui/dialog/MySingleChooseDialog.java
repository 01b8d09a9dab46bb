/*
 * A dialog with a confirm view and a cancel view taken from the caller's layout, which must
 * contain tv_logout and tv_cancel. The caller supplies both click handlers, and the dialog does
 * not dismiss itself.
 */
package net.wt.gate.main.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.wt.gate.main.R;

public class MySingleChooseDialog extends Dialog {
    private TextView sure;
    private View cancel;

    public MySingleChooseDialog(Context context, int viewId) {
        super(context);
        setContentView(viewId);
        initView();
    }

    public MySingleChooseDialog(Context context, int viewId, int theme) {
        super(context, theme);
        setContentView(viewId);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        sure = findViewById(R.id.tv_logout);
        cancel = findViewById(R.id.tv_cancel);
    }

    /**
     * Call after construction; each listener fully replaces any earlier one on its view.
     */
    public void setListener(View.OnClickListener sureListener, View.OnClickListener cancelListener){
        sure.setOnClickListener(sureListener);
        cancel.setOnClickListener(cancelListener);
    }

}
