/*
 * Binds the dialog_edit_pwd layout: a ConstraintLayout root holding a btnConfirm TextView, a
 * dialogTitle TextView, a plain View named line and a custom NumberInputView. Both inflate
 * overloads lead into bind, which finds each child by id in that order and throws
 * NullPointerException naming the first id it cannot find.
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
import net.wt.gate.common.view.NumberInputView;

public final class DialogEditPwdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final View line;

    /**
     * Custom view type from this module; the layout element with this id must be a
     * NumberInputView.
     */
    @NonNull
    public final NumberInputView numberInputview;

    private DialogEditPwdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
                                 @NonNull TextView dialogTitle, @NonNull View line,
                                 @NonNull NumberInputView numberInputview) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.dialogTitle = dialogTitle;
        this.line = line;
        this.numberInputview = numberInputview;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditPwdBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller is responsible for attaching the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditPwdBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is never attached during inflation; attaching happens only through addView
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_edit_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditPwdBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            id = R.id.btnConfirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.dialogTitle;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.numberInputview;
            // findChildViewById is generic, so the result is cast to NumberInputView on
            // assignment; a different view type under this id throws ClassCastException.
            NumberInputView numberInputview = ViewBindings.findChildViewById(rootView, id);
            if (numberInputview == null) {
                break missingId;
            }

            // All four children were found; a binding is created only here.
            return new DialogEditPwdBinding((ConstraintLayout) rootView, btnConfirm, dialogTitle, line,
                    numberInputview);
        }
        // Turns the numeric id of the missing child into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
