/*
 * Base dialog that sets a layout by resource id and then calls the overridable initView, which
 * picks up an optional tv_title view. The title setters do nothing when the layout has no such
 * view. setWidth lets subclasses size the window to seven eighths of the screen width.
 */
package net.wt.gate.main.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import net.wt.gate.main.R;

public class MyBaseDialog extends Dialog {

    private TextView tv_title;

    /**
     * Sets no content and never calls initView, so the title view stays null.
     */
    public MyBaseDialog(Context context) {
        super(context);
    }


    public MyBaseDialog(Context context, int viewId) {
        super(context);
        // initView runs inside the constructor, so a subclass override runs before that subclass's
        // own field initializers and constructor body.
        setContentView(viewId);
        initView();
    }

    public MyBaseDialog(Context context, int viewId, int theme) {
        super(context, theme);
        setContentView(viewId);
        initView();
    }

    protected void initView() {
        View view = findViewById(R.id.tv_title);
        if (view != null) {
            tv_title = (TextView) view;
        }
    }

    public void setTitle(String title) {
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    public void setNoTitle() {
        if (tv_title != null)
            tv_title.setVisibility(View.GONE);
    }



    protected void setWidth() {
        Window dialogWindow = getWindow();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        windowManager.getDefaultDisplay().getSize(outSize);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Division happens first in integers: a width of 1080 gives 1080 / 8 = 135, times 7 = 945.
        layoutParams.width = outSize.x / 8 * 7;
        dialogWindow.setAttributes(layoutParams);
    }

}
