/*
 * Gives typed access to the line, name and status views of a main_item_family row whose root is a
 * ConstraintLayout. inflate creates the row and calls bind, which finds the three children and
 * constructs the binding, or throws naming the first missing ID.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

/**
 * layout/main_item_family.xml 的 ViewBinding
 *
 */
public final class MainItemFamilyBinding implements ViewBinding {
    /**
     * Root view given to bind and returned as is by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView line;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView status;

    private MainItemFamilyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView line,
            @NonNull TextView name, @NonNull TextView status) {
        this.rootView = rootView;
        this.line = line;
        this.name = name;
        this.status = status;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemFamilyBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is created with no parent and left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainItemFamilyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, addView needs a non-null parent, or it throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.main_item_family, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainItemFamilyBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order line, name, status, and id keeps the ID being searched so
        // that the code after a break can name it.
        missingId: {
            id = R.id.line;
            ImageView line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            // The cast throws ClassCastException if this row's root is not a ConstraintLayout.
            return new MainItemFamilyBinding((ConstraintLayout) rootView, line, name, status);
        }
        // For example, a missing status view leaves id as R.id.status, and its resource name is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
