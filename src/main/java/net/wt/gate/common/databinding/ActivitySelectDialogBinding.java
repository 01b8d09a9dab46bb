/*
 * Binds the activity_select_dialog layout to typed fields: a ConstraintLayout root, title and
 * content text, left and right TextViews, and three plain Views named line1 to line3. Either
 * inflate overload creates the view tree without attaching it during inflation, adds it to the
 * parent if asked, and then hands it to bind. bind resolves the seven children in a fixed order
 * and stops at the first missing one, so every field of a returned binding is non-null.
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

public final class ActivitySelectDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView left;

    /**
     * Declared as View, not TextView, so bind accepts any view type under this id.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    @NonNull
    public final TextView right;

    @NonNull
    public final TextView title;

    private ActivitySelectDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
                                        @NonNull TextView left, @NonNull View line1, @NonNull View line2, @NonNull View line3,
                                        @NonNull TextView right, @NonNull TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.left = left;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.right = right;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent; the returned root is detached and the caller must add it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false still lets parent supply layout params. The
        // addView below attaches the root only when asked, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_select_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The first failure breaks out, so if both left and right were missing, only left
            // would be reported.
            id = R.id.left;
            TextView left = ViewBindings.findChildViewById(rootView, id);
            if (left == null) {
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

            id = R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.right;
            TextView right = ViewBindings.findChildViewById(rootView, id);
            if (right == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the root must be a ConstraintLayout or
            // the cast throws.
            return new ActivitySelectDialogBinding((ConstraintLayout) rootView, content, left, line1,
                    line2, line3, right, title);
        }
        // id still holds the failed lookup, which is turned into a readable resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
