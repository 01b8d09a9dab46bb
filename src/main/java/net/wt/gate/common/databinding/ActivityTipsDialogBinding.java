/*
 * Binds the activity_tips_dialog layout: a ConstraintLayout root with title and content TextViews,
 * an okBtn TextView, and two plain Views, line1 and line2. Inflation goes through one inflate
 * overload that builds the tree detached, attaches it only on request and passes it to bind. bind
 * looks up the five children one by one and throws on the first absent id, so a returned binding
 * never holds a null field.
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

public final class ActivityTipsDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final TextView okBtn;

    @NonNull
    public final TextView title;

    private ActivityTipsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
                                      @NonNull View line1, @NonNull View line2, @NonNull TextView okBtn, @NonNull TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.line1 = line1;
        this.line2 = line2;
        this.okBtn = okBtn;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false; the root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false, because addView below dereferences
        // it otherwise.
        View root = inflater.inflate(R.layout.activity_tips_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTipsDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // id is updated before each lookup so the failure path can name whichever child was
            // not found.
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

            id = R.id.okBtn;
            TextView okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast to ConstraintLayout requires the layout's top element to be one.
            return new ActivityTipsDialogBinding((ConstraintLayout) rootView, content, line1, line2,
                    okBtn, title);
        }
        // For example, a layout without okBtn ends here with id set to R.id.okBtn, and that
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
