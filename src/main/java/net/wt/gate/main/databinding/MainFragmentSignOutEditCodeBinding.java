/*
 * Gives typed access to the views of the main_fragment_sign_out_edit_code layout. The inflate
 * overloads produce the root and hand it to bind. bind looks up each required child, including the
 * title_layout child wrapped in MainAccountTitleLayoutBinding, and passes all of them to the
 * private constructor. A missing view ends in a NullPointerException whose message carries the
 * missing ID's resource name.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

/**
 * layout/main_fragment_sign_out_edit_code.xml 的 ViewBinding
 *
 */
public final class MainFragmentSignOutEditCodeBinding implements ViewBinding {
    /**
     * Same object bind received, cast to ConstraintLayout; getRoot returns it without change.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView count;

    @NonNull
    public final ConstraintLayout editGroup;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final EditText enterVerificationCode;

    @NonNull
    public final Guideline startGuideline;

    /**
     * Child binding for the title_layout view, built during bind before the verificationCodeTips
     * lookup.
     */
    @NonNull
    public final MainAccountTitleLayoutBinding titleLayout;

    @NonNull
    public final TextView verificationCodeTips;

    /**
     * Private so that instances come only from bind, after all seven views have been confirmed
     * present.
     */
    private MainFragmentSignOutEditCodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView count, @NonNull ConstraintLayout editGroup,
            @NonNull Guideline endGuideline, @NonNull EditText enterVerificationCode,
            @NonNull Guideline startGuideline, @NonNull MainAccountTitleLayoutBinding titleLayout,
            @NonNull TextView verificationCodeTips) {
        this.rootView = rootView;
        this.count = count;
        this.editGroup = editGroup;
        this.endGuideline = endGuideline;
        this.enterVerificationCode = enterVerificationCode;
        this.startGuideline = startGuideline;
        this.titleLayout = titleLayout;
        this.verificationCodeTips = verificationCodeTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainFragmentSignOutEditCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false attachment give a detached root with no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainFragmentSignOutEditCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached; the addView below does the attaching, and it
        // throws NullPointerException if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.main_fragment_sign_out_edit_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainFragmentSignOutEditCodeBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID of the lookup in progress, so a break leaves the failing ID in
        // place for the error message after the block.
        missingId: {
            id = R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.editGroup;
            ConstraintLayout editGroup = ViewBindings.findChildViewById(rootView, id);
            if (editGroup == null) {
                break missingId;
            }

            id = R.id.endGuideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.enterVerificationCode;
            EditText enterVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (enterVerificationCode == null) {
                break missingId;
            }

            id = R.id.startGuideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // This nested bind runs before verificationCodeTips is checked. If both a view inside
            // title_layout and verificationCodeTips are missing, the nested binding's exception is
            // the one thrown.
            MainAccountTitleLayoutBinding binding_titleLayout = MainAccountTitleLayoutBinding.bind(titleLayout);

            id = R.id.verificationCodeTips;
            TextView verificationCodeTips = ViewBindings.findChildViewById(rootView, id);
            if (verificationCodeTips == null) {
                break missingId;
            }

            // The cast succeeds only when the inflated root is a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new MainFragmentSignOutEditCodeBinding((ConstraintLayout) rootView, count,
                    editGroup, endGuideline, enterVerificationCode, startGuideline,
                    binding_titleLayout, verificationCodeTips);
        }
        // For example, a missing count view leaves id as R.id.count, so the message names that
        // ID's resource in the form package:id/count.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
