/*
 * Inflates one fixed layout and binds its required children into final fields: a Button, eleven
 * TextViews, the root again as a ConstraintLayout, and a nested title binding. Both inflate
 * overloads end in bind, which checks each id in a fixed sequence and builds the object only when
 * all are present; otherwise it throws a NullPointerException naming the first id not found. The
 * constructor is reached only through bind, so every public field is non-null once an instance
 * exists.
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
 * Construction fails as a whole: a missing child yields an exception rather than a partly filled
 * binding.
 */
public final class BlFragmentAddOneTimeNfcBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button bindBtn;

    @NonNull
    public final TextView duration;

    @NonNull
    public final TextView durationContent;

    @NonNull
    public final TextView nfcName;

    @NonNull
    public final TextView nfcNameContent;

    /**
     * Refers to the same object as rootView, exposed publicly with its ConstraintLayout type.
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
     * Nested binding over the included child; its fields are resolved by its own bind.
     */
    @NonNull
    public final BlTitleLayoutBinding titleLayout;

    @NonNull
    public final TextView usageCount;

    @NonNull
    public final TextView usageCountContent;

    /**
     * Called only from bind, after all thirteen lookups have succeeded.
     */
    private BlFragmentAddOneTimeNfcBinding(@NonNull ConstraintLayout rootView, @NonNull Button bindBtn,
            @NonNull TextView duration, @NonNull TextView durationContent, @NonNull TextView nfcName,
            @NonNull TextView nfcNameContent, @NonNull ConstraintLayout rootLayout, @NonNull TextView startDate,
            @NonNull TextView startDateContent, @NonNull TextView startTime, @NonNull TextView startTimeContent,
            @NonNull TextView tips, @NonNull BlTitleLayoutBinding titleLayout, @NonNull TextView usageCount,
            @NonNull TextView usageCountContent) {
        this.rootView = rootView;
        this.bindBtn = bindBtn;
        this.duration = duration;
        this.durationContent = durationContent;
        this.nfcName = nfcName;
        this.nfcNameContent = nfcNameContent;
        this.rootLayout = rootLayout;
        this.startDate = startDate;
        this.startDateContent = startDateContent;
        this.startTime = startTime;
        this.startTimeContent = startTimeContent;
        this.tips = tips;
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
    public static BlFragmentAddOneTimeNfcBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to calling the three-argument form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlFragmentAddOneTimeNfcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so it returns this layout's root; attaching happens
        // below when requested, which requires a non-null parent.
        View root = inflater.inflate(R.layout.bl_fragment_add_one_time_nfc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlFragmentAddOneTimeNfcBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Checks run in this order and stop at the first failure, so only one id is ever
            // reported; if both tips and usageCount are absent, the message names tips.
            id = R.id.bindBtn;
            Button bindBtn = ViewBindings.findChildViewById(rootView, id);
            if (bindBtn == null) {
                break missingId;
            }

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

            // The root is cast rather than looked up, because ViewBindings.findChildViewById
            // searches below the root and would not find the root's own id; this step never breaks
            // out, but a root that is not a ConstraintLayout throws ClassCastException here.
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
            // Any failure inside the nested bind propagates out of this method as it is.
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

            // Reached only when every lookup above returned non-null; rootView and rootLayout are
            // passed as the same object.
            return new BlFragmentAddOneTimeNfcBinding((ConstraintLayout) rootView, bindBtn, duration, durationContent,
                    nfcName, nfcNameContent, rootLayout, startDate, startDateContent, startTime, startTimeContent, tips,
                    binding_titleLayout, usageCount, usageCountContent);
        }
        // id holds whichever id failed last. For example, if usageCountContent is missing after
        // all the others were found, the message ends with that id's package-qualified resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
