/*
 * Inflates one fixed layout and binds its required children into final fields: an EditText, a
 * CardView, a Button, eleven TextViews, the root itself as a ConstraintLayout, and a nested title
 * binding. Both inflate overloads lead to bind, which resolves each id in a fixed sequence and
 * calls the private constructor only after all have been found. A missing child stops the sequence
 * at once and throws a NullPointerException naming that id. Fields are final and set only by the
 * constructor, so a caller holding an instance can rely on every view being present.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

/**
 * Each public field maps to a child found under the root by its id; rootLayout is the root itself.
 */
public final class BlFragmentAddOneTimePasswordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView duration;

    @NonNull
    public final TextView durationContent;

    @NonNull
    public final EditText editPassword;

    /**
     * Typed as CardView, so a layout that placed a different view type under this id would make
     * the assignment in bind fail with ClassCastException.
     */
    @NonNull
    public final CardView passwordCardView;

    @NonNull
    public final TextView passwordName;

    @NonNull
    public final TextView passwordNameContent;

    @NonNull
    public final TextView randomlyGenerated;

    /**
     * Same object as rootView; exposed publicly so callers get the ConstraintLayout type without a
     * cast.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView startDate;

    @NonNull
    public final TextView startDateContent;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final TextView startTimeContent;

    @NonNull
    public final Button submitBtn;

    /**
     * A nested binding, not a view; it is built by BlTitleLayoutBinding.bind over the included
     * child.
     */
    @NonNull
    public final BlTitleLayoutBinding titleLayout;

    @NonNull
    public final TextView usageCount;

    @NonNull
    public final TextView usageCountContent;

    /**
     * Reached only from bind once all fifteen child lookups have succeeded, so none of these
     * arguments is null.
     */
    private BlFragmentAddOneTimePasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView duration,
            @NonNull TextView durationContent, @NonNull EditText editPassword, @NonNull CardView passwordCardView,
            @NonNull TextView passwordName, @NonNull TextView passwordNameContent, @NonNull TextView randomlyGenerated,
            @NonNull ConstraintLayout rootLayout, @NonNull TextView startDate, @NonNull TextView startDateContent,
            @NonNull TextView startTime, @NonNull TextView startTimeContent, @NonNull Button submitBtn,
            @NonNull BlTitleLayoutBinding titleLayout, @NonNull TextView usageCount,
            @NonNull TextView usageCountContent) {
        this.rootView = rootView;
        this.duration = duration;
        this.durationContent = durationContent;
        this.editPassword = editPassword;
        this.passwordCardView = passwordCardView;
        this.passwordName = passwordName;
        this.passwordNameContent = passwordNameContent;
        this.randomlyGenerated = randomlyGenerated;
        this.rootLayout = rootLayout;
        this.startDate = startDate;
        this.startDateContent = startDateContent;
        this.startTime = startTime;
        this.startTimeContent = startTimeContent;
        this.submitBtn = submitBtn;
        this.titleLayout = titleLayout;
        this.usageCount = usageCount;
        this.usageCountContent = usageCountContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlFragmentAddOneTimePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the caller to place the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlFragmentAddOneTimePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return this layout's own root; attaching is then done
        // by hand so bind still receives that root. attachToParent true with a null parent throws
        // at addView.
        View root = inflater.inflate(R.layout.bl_fragment_add_one_time_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlFragmentAddOneTimePasswordBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in this fixed order and stop at the first miss, so only one id is
            // reported per call; with both duration and submitBtn absent, the message names
            // duration.
            id = R.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.durationContent;
            TextView durationContent = ViewBindings.findChildViewById(rootView, id);
            if (durationContent == null) {
                break missingId;
            }

            id = R.id.editPassword;
            EditText editPassword = ViewBindings.findChildViewById(rootView, id);
            if (editPassword == null) {
                break missingId;
            }

            id = R.id.passwordCardView;
            CardView passwordCardView = ViewBindings.findChildViewById(rootView, id);
            if (passwordCardView == null) {
                break missingId;
            }

            id = R.id.passwordName;
            TextView passwordName = ViewBindings.findChildViewById(rootView, id);
            if (passwordName == null) {
                break missingId;
            }

            id = R.id.passwordNameContent;
            TextView passwordNameContent = ViewBindings.findChildViewById(rootView, id);
            if (passwordNameContent == null) {
                break missingId;
            }

            id = R.id.randomlyGenerated;
            TextView randomlyGenerated = ViewBindings.findChildViewById(rootView, id);
            if (randomlyGenerated == null) {
                break missingId;
            }

            // No lookup is done for the root: ViewBindings.findChildViewById searches only below
            // it, so its own id would not be found. The cast cannot break out, though a
            // non-ConstraintLayout root throws ClassCastException here.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.startDate;
            TextView startDate = ViewBindings.findChildViewById(rootView, id);
            if (startDate == null) {
                break missingId;
            }

            id = R.id.startDateContent;
            TextView startDateContent = ViewBindings.findChildViewById(rootView, id);
            if (startDateContent == null) {
                break missingId;
            }

            id = R.id.startTime;
            TextView startTime = ViewBindings.findChildViewById(rootView, id);
            if (startTime == null) {
                break missingId;
            }

            id = R.id.startTimeContent;
            TextView startTimeContent = ViewBindings.findChildViewById(rootView, id);
            if (startTimeContent == null) {
                break missingId;
            }

            id = R.id.submitBtn;
            Button submitBtn = ViewBindings.findChildViewById(rootView, id);
            if (submitBtn == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // The nested bind resolves the included layout's children; an exception from it leaves
            // this method without reaching the constructor.
            BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

            id = R.id.usageCount;
            TextView usageCount = ViewBindings.findChildViewById(rootView, id);
            if (usageCount == null) {
                break missingId;
            }

            id = R.id.usageCountContent;
            TextView usageCountContent = ViewBindings.findChildViewById(rootView, id);
            if (usageCountContent == null) {
                break missingId;
            }

            // rootView is cast again here and passed alongside rootLayout; both arguments are the
            // same object.
            return new BlFragmentAddOneTimePasswordBinding((ConstraintLayout) rootView, duration, durationContent,
                    editPassword, passwordCardView, passwordName, passwordNameContent, randomlyGenerated, rootLayout,
                    startDate, startDateContent, startTime, startTimeContent, submitBtn, binding_titleLayout,
                    usageCount, usageCountContent);
        }
        // id still holds the last id assigned before the break, so getResourceName turns, for
        // example, R.id.submitBtn into its package-qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
