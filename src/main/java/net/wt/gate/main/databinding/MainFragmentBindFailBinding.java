/*
 * Gives typed access to the main_fragment_bind_fail layout: four direct children plus the included
 * title layout, bound as a nested MainTitleLayoutBinding. inflate creates the layout and hands its
 * root to bind, which looks up each child by id and constructs the binding only when all are
 * found. A missing child causes a NullPointerException naming its resource id, so a returned
 * binding has every field filled.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentBindFailBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; bind casts its argument to ConstraintLayout, so any other
     * root type throws a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button retryBtn;

    @NonNull
    public final TextView tipTitle;

    @NonNull
    public final TextView tips1;

    @NonNull
    public final TextView tips2;

    /**
     * Nested binding for the included title layout, so callers reach its children through
     * titleLayout instead of finding them again.
     */
    @NonNull
    public final MainTitleLayoutBinding titleLayout;

    private MainFragmentBindFailBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button retryBtn, @NonNull TextView tipTitle, @NonNull TextView tips1,
            @NonNull TextView tips2, @NonNull MainTitleLayoutBinding titleLayout) {
        this.rootView = rootView;
        this.retryBtn = retryBtn;
        this.tipTitle = tipTitle;
        this.tips1 = tips1;
        this.tips2 = tips2;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainFragmentBindFailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainFragmentBindFailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false in the inflater call even when attachToParent is true, so the root
        // itself is returned and added by hand. A null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.main_fragment_bind_fail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainFragmentBindFailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // Order is retry_btn, tip_title, tips1, tips2, title_layout. The first miss breaks out
        // with its id kept, so if tips1 and title_layout are both absent, only tips1 is reported.
        missingId: {
            id = R.id.retry_btn;
            Button retryBtn = ViewBindings.findChildViewById(rootView, id);
            if (retryBtn == null) {
                break missingId;
            }

            id = R.id.tip_title;
            TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
            if (tipTitle == null) {
                break missingId;
            }

            id = R.id.tips1;
            TextView tips1 = ViewBindings.findChildViewById(rootView, id);
            if (tips1 == null) {
                break missingId;
            }

            id = R.id.tips2;
            TextView tips2 = ViewBindings.findChildViewById(rootView, id);
            if (tips2 == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // Binding the include happens only after all four direct children have been found.
            MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

            // Reached only when every lookup succeeded; tipTitle, tips1 and tips2 share a type, so
            // their argument order must match the constructor exactly.
            return new MainFragmentBindFailBinding((ConstraintLayout) rootView, retryBtn, tipTitle,
                    tips1, tips2, binding_titleLayout);
        }
        // Converts the failed integer id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
