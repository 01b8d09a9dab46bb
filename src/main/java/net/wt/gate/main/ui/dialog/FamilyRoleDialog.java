/*
 * Shows a full-width, wrap-height dialog offering a manager role and a normal role, with a check
 * mark on the current one. The label and value views of each role share a single onClick, which
 * maps the view id to one of two callbacks and passes the dialog along so the caller can close it.
 * The dialog never dismisses itself on a choice.
 */
package net.wt.gate.main.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.wt.gate.main.R;

public class FamilyRoleDialog extends Dialog implements View.OnClickListener {
    private IClickCallback mCb;
    private View mRootView;

    /**
     * isManager chooses which role shows as currently checked: true means manager. context must be
     * an Activity, because it is cast for the WindowManager.
     */
    public FamilyRoleDialog(@NonNull Context context, boolean isManager, IClickCallback cb) {
        super(context);
        mRootView = LayoutInflater.from(context).inflate(R.layout.main_dialog_family_role, null, false);
        setContentView(mRootView);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = ((Activity) context).getWindowManager();
        windowManager.getDefaultDisplay().getRealMetrics(dm);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = dm.widthPixels;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full real-display width; the height follows the layout's content.
        window.setAttributes(layoutParams);

        mCb = cb;
        TextView mr = findViewById(R.id.manager_role);
        mr.setOnClickListener(this);
        TextView mrv = findViewById(R.id.manager_role_value);
        mrv.setOnClickListener(this);
        TextView or = findViewById(R.id.normal_role);
        or.setOnClickListener(this);
        TextView orv = findViewById(R.id.normal_role_value);
        orv.setOnClickListener(this);

        // INVISIBLE rather than GONE keeps the hidden check mark's space in the layout.
        if (isManager) {
            findViewById(R.id.manager_role_check).setVisibility(View.VISIBLE);
            findViewById(R.id.normal_role_check).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.manager_role_check).setVisibility(View.INVISIBLE);
            findViewById(R.id.normal_role_check).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the four registered views lead here; a matching id runs its callback, and the
        // dialog stays open until the callback closes it.
        int id = v.getId();
        if(R.id.manager_role == id || R.id.manager_role_value == id ) {
            if(mCb != null) {
                mCb.onManagerSelect(FamilyRoleDialog.this);
            }
        } else if(R.id.normal_role == id || R.id.normal_role_value == id ) {
            if(mCb != null) {
                mCb.onNormalSelect(FamilyRoleDialog.this);
            }
        }


    }

    /**
     * Each callback receives the dialog so it can dismiss it after handling the choice.
     */
    public interface IClickCallback {
        void onManagerSelect(Dialog dialog);
        void onNormalSelect(Dialog dialog);
    }
}
