/*
 * Gives typed access to the views of the main_fragment_sign_out_get_code layout through bind,
 * which the inflate overloads also use. Four children are found by ID, and the title_layout child
 * is wrapped in MainAccountTitleLayoutBinding. The main field is not looked up at all: it is the
 * root itself, so main and getRoot return the same object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

/**
 * layout/main_fragment_sign_out_get_code.xml 的 ViewBinding
 *
 */
public final class MainFragmentSignOutGetCodeBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as main.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final Button getVerificationCode;

    /**
     * Taken directly from rootView in bind, so unlike the other fields it can never cause a
     * missing-view failure.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final TextView tips;

    @NonNull
    public final MainAccountTitleLayoutBinding titleLayout;

    private MainFragmentSignOutGetCodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline endGuideline, @NonNull Button getVerificationCode,
            @NonNull ConstraintLayout main, @NonNull Guideline startGuideline,
            @NonNull TextView tips, @NonNull MainAccountTitleLayoutBinding titleLayout) {
        this.rootView = rootView;
        this.endGuideline = endGuideline;
        this.getVerificationCode = getVerificationCode;
        this.main = main;
        this.startGuideline = startGuideline;
        this.tips = tips;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainFragmentSignOutGetCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving the caller to place the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainFragmentSignOutGetCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root its layout parameters without attaching it.
        // Attaching is done by the addView below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.main_fragment_sign_out_get_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainFragmentSignOutGetCodeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its ID to id first, so a break tells the code after the block which
        // view was missing.
        missingId: {
            id = R.id.endGuideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.getVerificationCode;
            Button getVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (getVerificationCode == null) {
                break missingId;
            }

            // Only a cast of the root, so id is not updated here. If rootView is not a
            // ConstraintLayout, this throws ClassCastException before the remaining lookups run.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.startGuideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // The nested bind throws if a view it expects inside title_layout is missing.
            MainAccountTitleLayoutBinding binding_titleLayout = MainAccountTitleLayoutBinding.bind(titleLayout);

            return new MainFragmentSignOutGetCodeBinding((ConstraintLayout) rootView, endGuideline,
                    getVerificationCode, main, startGuideline, tips, binding_titleLayout);
        }
        // Example: without tips, the break leaves id as R.id.tips, and getResourceName turns it
        // into the name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
