/*
 * Binds the activity_loading_dialog layout, exposing its RelativeLayout root, a ProgressBar and a
 * message TextView. Both inflate overloads delegate to bind, which looks up each required child by
 * id and throws as soon as one is absent.
 */
package net.wt.gate.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.common.R;

public final class ActivityLoadingDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tipsLoadingMsg;

    private ActivityLoadingDialogBinding(@NonNull RelativeLayout rootView,
                                         @NonNull ProgressBar progressBar, @NonNull TextView tipsLoadingMsg) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.tipsLoadingMsg = tipsLoadingMsg;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller must add the returned root to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach argument here is always false, so the root is added by hand below. When
        // attachToParent is true, parent must be non-null or addView fails.
        View root = inflater.inflate(R.layout.activity_loading_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoadingDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // Each lookup sets id first, so after a break, id names the view that was missing.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tips_loading_msg;
            TextView tipsLoadingMsg = ViewBindings.findChildViewById(rootView, id);
            if (tipsLoadingMsg == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout; any other root type throws
            // ClassCastException.
            return new ActivityLoadingDialogBinding((RelativeLayout) rootView, progressBar,
                    tipsLoadingMsg);
        }
        // Reached only through a break; a resource name of the form package:id/progressBar goes
        // into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
