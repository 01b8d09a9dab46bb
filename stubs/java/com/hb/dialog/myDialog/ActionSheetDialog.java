// Stand-in for ActionSheetDialog of the com.hb.dialog library (a bottom sheet of tappable rows
// plus a cancel row), which no registry serves. Small working replacement built on
// android.app.Dialog with only the members the app calls.
package com.hb.dialog.myDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionSheetDialog {

    /** Called with the 1-based position of the tapped row. */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout items;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /** Creates the sheet: an empty list of rows above a cancel row, shown at the bottom. */
    public ActionSheetDialog builder() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        content.addView(items);
        TextView cancel = row(context.getString(android.R.string.cancel), null);
        cancel.setOnClickListener(v -> dialog.dismiss());
        content.addView(cancel);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    /** Adds a row; color is the text colour (null: default). Tapping it closes the sheet, then calls listener. */
    public ActionSheetDialog addSheetItem(String text, Integer color, OnSheetItemClickListener listener) {
        final int which = items.getChildCount() + 1;
        TextView row = row(text, color);
        row.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        items.addView(row);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView row(String text, Integer color) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(16);
        row.setTextColor(color != null ? color : Color.rgb(0x03, 0x7B, 0xFF));
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        return row;
    }
}
