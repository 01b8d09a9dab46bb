/*
 * Gives typed access to the views of the main_fragment_sign_in_enter_account layout. The inflate
 * overloads build the view tree from that layout and pass its root to bind. bind finds each
 * required child by ID, wraps the title_layout child in its own MainAccountTitleLayoutBinding, and
 * hands everything to the private constructor. bind either returns a binding with every field set
 * or throws before any instance exists, so callers never get a partly filled binding.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

/**
 * layout/main_fragment_sign_in_enter_account.xml 的 ViewBinding
 *
 */
public final class MainFragmentSignInEnterAccountBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot; it is the very View
     * passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView checkIcon;

    @NonNull
    public final EditText editAccount;

    @NonNull
    public final ConstraintLayout editGroup;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final Button getVerificationCode;

    @NonNull
    public final TextView nation;

    @NonNull
    public final TextView protocolAndPrivacy;

    @NonNull
    public final Guideline startGuideline;

    /**
     * Nested binding created from the title_layout child, so the views inside that child are
     * reached through this object rather than through fields here.
     */
    @NonNull
    public final MainAccountTitleLayoutBinding titleLayout;

    private MainFragmentSignInEnterAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView checkIcon, @NonNull EditText editAccount,
            @NonNull ConstraintLayout editGroup, @NonNull Guideline endGuideline,
            @NonNull Button getVerificationCode, @NonNull TextView nation,
            @NonNull TextView protocolAndPrivacy, @NonNull Guideline startGuideline,
            @NonNull MainAccountTitleLayoutBinding titleLayout) {
        this.rootView = rootView;
        this.checkIcon = checkIcon;
        this.editAccount = editAccount;
        this.editGroup = editGroup;
        this.endGuideline = endGuideline;
        this.getVerificationCode = getVerificationCode;
        this.nation = nation;
        this.protocolAndPrivacy = protocolAndPrivacy;
        this.startGuideline = startGuideline;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout parameters from a container and is left detached, so
     * the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static MainFragmentSignInEnterAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainFragmentSignInEnterAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout parameters for the
        // root while leaving attachment to the explicit addView below. If attachToParent is true,
        // parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.main_fragment_sign_in_enter_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainFragmentSignInEnterAccountBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so breaking out of this labeled block
        // leaves id holding the ID that failed. Checks run in declaration order, so if several
        // views are absent, only the first is reported.
        missingId: {
            id = R.id.checkIcon;
            ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }

            id = R.id.editAccount;
            EditText editAccount = ViewBindings.findChildViewById(rootView, id);
            if (editAccount == null) {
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

            id = R.id.getVerificationCode;
            Button getVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (getVerificationCode == null) {
                break missingId;
            }

            id = R.id.nation;
            TextView nation = ViewBindings.findChildViewById(rootView, id);
            if (nation == null) {
                break missingId;
            }

            id = R.id.protocolAndPrivacy;
            TextView protocolAndPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (protocolAndPrivacy == null) {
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
            // The nested bind runs its own lookups inside the title_layout view and can throw for
            // a view missing there.
            MainAccountTitleLayoutBinding binding_titleLayout = MainAccountTitleLayoutBinding.bind(titleLayout);

            // The cast throws ClassCastException if rootView is not a ConstraintLayout, for
            // instance when bind is given the root of a different layout.
            return new MainFragmentSignInEnterAccountBinding((ConstraintLayout) rootView, checkIcon,
                    editAccount, editGroup, endGuideline, getVerificationCode, nation,
                    protocolAndPrivacy, startGuideline, binding_titleLayout);
        }
        // Reached only through a break. If editAccount is absent, id is R.id.editAccount and
        // getResourceName returns a name in the form package:id/editAccount, which is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
