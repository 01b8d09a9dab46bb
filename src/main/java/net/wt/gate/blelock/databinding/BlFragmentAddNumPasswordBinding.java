/*
 * Inflates one fixed layout and resolves its required child views into typed, final fields: two
 * EditTexts, two ImageViews, a Button, a TextView and a nested title binding. Control runs from
 * either inflate overload into bind, which looks up each id in a fixed order and only then calls
 * the private constructor, so no instance exists with a missing view. A failed lookup ends in a
 * NullPointerException that names the absent id. Instances share no state with each other; callers
 * read the public fields and getRoot after construction.
 */
package net.wt.gate.blelock.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

/**
 * An instance exists only when every listed child was found under a root that casts to
 * ConstraintLayout.
 */
public final class BlFragmentAddNumPasswordBinding implements ViewBinding {
    /**
     * Same object that was handed to bind, cast to ConstraintLayout there; getRoot returns it
     * unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText againEditPassword;

    @NonNull
    public final EditText editPassword;

    @NonNull
    public final Button nextStep;

    @NonNull
    public final ImageView showAgainEditPassword;

    @NonNull
    public final ImageView showEditPassword;

    @NonNull
    public final TextView tips;

    /**
     * Holds a nested binding built over the included child view, not the view itself; reach the
     * view through titleLayout.getRoot().
     */
    @NonNull
    public final BlTitleLayoutBinding titleLayout;

    /**
     * Private, so bind is the only caller, and it calls this only after every lookup returned
     * non-null.
     */
    private BlFragmentAddNumPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull EditText againEditPassword,
            @NonNull EditText editPassword, @NonNull Button nextStep, @NonNull ImageView showAgainEditPassword,
            @NonNull ImageView showEditPassword, @NonNull TextView tips,
            @NonNull BlTitleLayoutBinding titleLayout) {
        this.rootView = rootView;
        this.againEditPassword = againEditPassword;
        this.editPassword = editPassword;
        this.nextStep = nextStep;
        this.showAgainEditPassword = showAgainEditPassword;
        this.showEditPassword = showEditPassword;
        this.tips = tips;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlFragmentAddNumPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params from, so the root keeps
        // none from the XML until a container attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlFragmentAddNumPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the inflater returns the layout's own root rather than the
        // parent; the parent only supplies layout params, and attaching is done by hand below.
        // When attachToParent is true the parent must be non-null, or addView throws before bind
        // runs.
        View root = inflater.inflate(R.layout.bl_fragment_add_num_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlFragmentAddNumPasswordBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.againEditPassword;
            EditText againEditPassword = ViewBindings.findChildViewById(rootView, id);
            if (againEditPassword == null) {
                break missingId;
            }

            id = R.id.editPassword;
            EditText editPassword = ViewBindings.findChildViewById(rootView, id);
            if (editPassword == null) {
                break missingId;
            }

            id = R.id.nextStep;
            Button nextStep = ViewBindings.findChildViewById(rootView, id);
            if (nextStep == null) {
                break missingId;
            }

            id = R.id.showAgainEditPassword;
            ImageView showAgainEditPassword = ViewBindings.findChildViewById(rootView, id);
            if (showAgainEditPassword == null) {
                break missingId;
            }

            id = R.id.showEditPassword;
            ImageView showEditPassword = ViewBindings.findChildViewById(rootView, id);
            if (showEditPassword == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // The nested bind checks the included layout's own children; an exception from it
            // propagates out of this method unchanged.
            BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

            // The ConstraintLayout cast happens only here, after every lookup has passed, so a
            // root of another type throws ClassCastException at this point rather than earlier.
            return new BlFragmentAddNumPasswordBinding((ConstraintLayout) rootView, againEditPassword, editPassword,
                    nextStep, showAgainEditPassword, showEditPassword, tips, binding_titleLayout);
        }
        // id still holds the value set just before the failed lookup. For example, if editPassword
        // is absent, id is R.id.editPassword and getResourceName yields its package-qualified name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
