/*
 * Dialog in a transparent style that shows one loading message. The constructor's text is placed
 * on the label in onCreate, and setMessage can change it before or after that point.
 */
package net.wt.gate.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.wt.gate.common.R;

public class LoadingDialog extends Dialog {

    private TextView mContent;

    private String msg;

    private static LoadingDialog sLoadingDialog;

    public LoadingDialog(Context context, String msg) {
        super(context, R.style.dialogTransparent);
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips_loading);
        mContent = findViewById(R.id.content);
        mContent.setText(msg);
    }

    public void setMessage(String msg) {
        this.msg = msg;
        // Before onCreate mContent is null, so only the field is stored, and onCreate applies it
        // later.
        if (mContent != null) {
            mContent.setText(msg);
        }
    }

}
