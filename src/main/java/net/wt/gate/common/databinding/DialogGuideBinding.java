/*
 * Binds the dialog_guide layout: a ConstraintLayout root with btn, content and title TextViews and
 * two plain Views, line1 and line2. Inflation creates the tree unattached and adds it to the
 * parent only when asked, and then bind checks each required child in turn. Any absent child
 * aborts with a NullPointerException naming its id, so callers can rely on every field being
 * non-null.
 */
package net.wt.gate.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.common.R;

public final class DialogGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btn;

    @NonNull
    public final TextView content;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final TextView title;

    private DialogGuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
                               @NonNull TextView content, @NonNull View line1, @NonNull View line2, @NonNull TextView title) {
        this.rootView = rootView;
        this.btn = btn;
        this.content = content;
        this.line1 = line1;
        this.line2 = line2;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent, the same as inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets parent shape the layout params without
        // adding the view; the addView below then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGuideBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // btn is checked first, so a missing btn is reported before any other missing child.
            id = R.id.btn;
            TextView btn = ViewBindings.findChildViewById(rootView, id);
            if (btn == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the root element of dialog_guide to be a ConstraintLayout.
            return new DialogGuideBinding((ConstraintLayout) rootView, btn, content, line1, line2, title);
        }
        // Reached only after a break, with id left on the child that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
