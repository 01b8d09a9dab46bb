/*
 * Binds the bl_fragment_detail_remoteunlock_add layout to typed fields: label and value text pairs
 * for name, count, start time and stop time, a password EditText inside a CardView next to a
 * TextView pwdBtn, a submit Button and an included title bar. inflate creates the tree and passes
 * the root to bind. bind resolves each child in a fixed order and throws, naming the first one
 * missing. The root view is exposed twice, through getRoot and through the public root field, and
 * both refer to the same ConstraintLayout.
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

public final class BlFragmentDetailRemoteunlockAddBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView count;

    @NonNull
    public final TextView countValue;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView nameValue;

    @NonNull
    public final TextView pwdBtn;

    @NonNull
    public final CardView pwdCv;

    @NonNull
    public final EditText pwdEdit;

    /**
     * This is the same object as rootView. bind takes it from the root itself instead of searching
     * the children for it.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final TextView startTimeValue;

    @NonNull
    public final TextView stopTime;

    @NonNull
    public final TextView stopTimeValue;

    @NonNull
    public final Button submit;

    /**
     * This nested binding for the included title bar is made by BlTitleLayoutBinding.bind from the
     * view found under title_layout.
     */
    @NonNull
    public final BlTitleLayoutBinding titleLayout;

    /**
     * The constructor is private and is only called from bind with views already checked against
     * null. rootView and root receive the same reference.
     */
    private BlFragmentDetailRemoteunlockAddBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView count, @NonNull TextView countValue, @NonNull TextView name,
            @NonNull TextView nameValue, @NonNull TextView pwdBtn, @NonNull CardView pwdCv,
            @NonNull EditText pwdEdit, @NonNull ConstraintLayout root, @NonNull TextView startTime,
            @NonNull TextView startTimeValue, @NonNull TextView stopTime,
            @NonNull TextView stopTimeValue, @NonNull Button submit,
            @NonNull BlTitleLayoutBinding titleLayout) {
        this.rootView = rootView;
        this.count = count;
        this.countValue = countValue;
        this.name = name;
        this.nameValue = nameValue;
        this.pwdBtn = pwdBtn;
        this.pwdCv = pwdCv;
        this.pwdEdit = pwdEdit;
        this.root = root;
        this.startTime = startTime;
        this.startTimeValue = startTimeValue;
        this.stopTime = stopTime;
        this.stopTimeValue = stopTimeValue;
        this.submit = submit;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlFragmentDetailRemoteunlockAddBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from its layout_ attributes and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlFragmentDetailRemoteunlockAddBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so fitting LayoutParams are built. Attachment is left to the
        // explicit addView below.
        View root = inflater.inflate(R.layout.bl_fragment_detail_remoteunlock_add, parent, false);
        // If attachToParent is true, parent must be non-null, since addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlFragmentDetailRemoteunlockAddBinding bind(@NonNull View rootView) {
        // Before each lookup id is set to the id being searched, so a break leaves it on the
        // missing view. For example, if count and count_value are found but name is not, id is
        // R.id.name and the message names it.
        int id;
        missingId:
        {
            id = R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.count_value;
            TextView countValue = ViewBindings.findChildViewById(rootView, id);
            if (countValue == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.name_value;
            TextView nameValue = ViewBindings.findChildViewById(rootView, id);
            if (nameValue == null) {
                break missingId;
            }

            id = R.id.pwd_btn;
            TextView pwdBtn = ViewBindings.findChildViewById(rootView, id);
            if (pwdBtn == null) {
                break missingId;
            }

            id = R.id.pwd_cv;
            CardView pwdCv = ViewBindings.findChildViewById(rootView, id);
            if (pwdCv == null) {
                break missingId;
            }

            id = R.id.pwd_edit;
            EditText pwdEdit = ViewBindings.findChildViewById(rootView, id);
            if (pwdEdit == null) {
                break missingId;
            }

            // The layout's root view is itself the "root" element.
            ConstraintLayout root = (ConstraintLayout) rootView;

            // root is cast before these lookups. A root that is not a ConstraintLayout therefore
            // throws ClassCastException before start_time and the later ids are checked.
            id = R.id.start_time;
            TextView startTime = ViewBindings.findChildViewById(rootView, id);
            if (startTime == null) {
                break missingId;
            }

            id = R.id.start_time_value;
            TextView startTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (startTimeValue == null) {
                break missingId;
            }

            id = R.id.stop_time;
            TextView stopTime = ViewBindings.findChildViewById(rootView, id);
            if (stopTime == null) {
                break missingId;
            }

            id = R.id.stop_time_value;
            TextView stopTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (stopTimeValue == null) {
                break missingId;
            }

            id = R.id.submit;
            Button submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // The title bar is bound last, after submit, so all plain views are checked before the
            // nested binding is built.
            BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

            // rootView is cast again for the first argument. It is the same reference already held
            // in root.
            return new BlFragmentDetailRemoteunlockAddBinding((ConstraintLayout) rootView, count,
                    countValue, name, nameValue, pwdBtn, pwdCv, pwdEdit, root, startTime,
                    startTimeValue, stopTime, stopTimeValue, submit, binding_titleLayout);
        }
        // This is reached only through a break. getResourceName gives the package:type/entry form
        // of the id left in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
