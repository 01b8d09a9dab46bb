/*
 * Inflates one fixed layout and resolves its required children into final fields: a Button,
 * fourteen TextViews, the root itself as a ConstraintLayout, and a nested title binding. Either
 * inflate overload hands the inflated root to bind, which tries each id in a fixed sequence and
 * constructs the object only after every lookup succeeds. The first absent id stops the sequence
 * and is reported in a NullPointerException. Because the constructor is private and called only
 * from bind, every instance holds a full set of views.
 */
package net.wt.gate.blelock.databinding;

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

import net.wt.gate.blelock.R;

/**
 * No partial instance can exist; a missing child makes bind throw instead of returning.
 */
public final class BlFragmentAddPeriodNfcBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button bindBtn;

    @NonNull
    public final TextView endDate;

    @NonNull
    public final TextView endDateContent;

    @NonNull
    public final TextView endTime;

    @NonNull
    public final TextView endTimeContent;

    @NonNull
    public final TextView nfcName;

    @NonNull
    public final TextView nfcNameContent;

    @NonNull
    public final TextView repeat;

    @NonNull
    public final TextView repeatContent;

    /**
     * Same object as rootView, made public under its ConstraintLayout type.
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
    public final TextView tips;

    /**
     * Nested binding for the included child, built by BlTitleLayoutBinding.bind during this
     * class's bind.
     */
    @NonNull
    public final BlTitleLayoutBinding titleLayout;

    /**
     * Only bind calls this, after all sixteen lookups have passed, so every argument is non-null.
     */
    private BlFragmentAddPeriodNfcBinding(@NonNull ConstraintLayout rootView, @NonNull Button bindBtn,
            @NonNull TextView endDate, @NonNull TextView endDateContent, @NonNull TextView endTime,
            @NonNull TextView endTimeContent, @NonNull TextView nfcName, @NonNull TextView nfcNameContent,
            @NonNull TextView repeat, @NonNull TextView repeatContent, @NonNull ConstraintLayout rootLayout,
            @NonNull TextView startDate, @NonNull TextView startDateContent, @NonNull TextView startTime,
            @NonNull TextView startTimeContent, @NonNull TextView tips, @NonNull BlTitleLayoutBinding titleLayout) {
        this.rootView = rootView;
        this.bindBtn = bindBtn;
        this.endDate = endDate;
        this.endDateContent = endDateContent;
        this.endTime = endTime;
        this.endTimeContent = endTimeContent;
        this.nfcName = nfcName;
        this.nfcNameContent = nfcNameContent;
        this.repeat = repeat;
        this.repeatContent = repeatContent;
        this.rootLayout = rootLayout;
        this.startDate = startDate;
        this.startDateContent = startDateContent;
        this.startTime = startTime;
        this.startTimeContent = startTimeContent;
        this.tips = tips;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlFragmentAddPeriodNfcBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach; the root then has no
        // layout params from a container until one adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlFragmentAddPeriodNfcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns this layout's root, which bind needs;
        // attaching is done separately. When attachToParent is true, parent must be non-null, or
        // addView throws.
        View root = inflater.inflate(R.layout.bl_fragment_add_period_nfc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlFragmentAddPeriodNfcBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Lookups follow this order and stop at the first miss; with endTime and tips both
            // absent, id holds R.id.endTime when the block exits, so only endTime is reported.
            id = R.id.bindBtn;
            Button bindBtn = ViewBindings.findChildViewById(rootView, id);
            if (bindBtn == null) {
                break missingId;
            }

            id = R.id.endDate;
            TextView endDate = ViewBindings.findChildViewById(rootView, id);
            if (endDate == null) {
                break missingId;
            }

            id = R.id.endDateContent;
            TextView endDateContent = ViewBindings.findChildViewById(rootView, id);
            if (endDateContent == null) {
                break missingId;
            }

            id = R.id.endTime;
            TextView endTime = ViewBindings.findChildViewById(rootView, id);
            if (endTime == null) {
                break missingId;
            }

            id = R.id.endTimeContent;
            TextView endTimeContent = ViewBindings.findChildViewById(rootView, id);
            if (endTimeContent == null) {
                break missingId;
            }

            id = R.id.nfcName;
            TextView nfcName = ViewBindings.findChildViewById(rootView, id);
            if (nfcName == null) {
                break missingId;
            }

            id = R.id.nfcNameContent;
            TextView nfcNameContent = ViewBindings.findChildViewById(rootView, id);
            if (nfcNameContent == null) {
                break missingId;
            }

            id = R.id.repeat;
            TextView repeat = ViewBindings.findChildViewById(rootView, id);
            if (repeat == null) {
                break missingId;
            }

            id = R.id.repeatContent;
            TextView repeatContent = ViewBindings.findChildViewById(rootView, id);
            if (repeatContent == null) {
                break missingId;
            }

            // Cast, not looked up, because ViewBindings.findChildViewById searches below the root
            // and cannot return the root itself; a root of another type throws ClassCastException
            // at this line.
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
            // The nested bind checks the included layout's own children; whatever it throws
            // propagates unchanged.
            BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

            // Reached only when every lookup above succeeded; rootView and rootLayout are the same
            // object.
            return new BlFragmentAddPeriodNfcBinding((ConstraintLayout) rootView, bindBtn, endDate, endDateContent,
                    endTime, endTimeContent, nfcName, nfcNameContent, repeat, repeatContent, rootLayout, startDate,
                    startDateContent, startTime, startTimeContent, tips, binding_titleLayout);
        }
        // Runs only after a break, with id set to the failed lookup; getResourceName gives the
        // package-qualified name, for example for R.id.repeatContent when that child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
