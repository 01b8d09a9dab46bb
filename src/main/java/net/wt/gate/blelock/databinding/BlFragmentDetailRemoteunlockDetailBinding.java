/*
 * Binds the bl_fragment_detail_remoteunlock_detail layout to typed final fields: name, password,
 * expiry, info and two tip texts, a password CardView, copy, share and delete Buttons, a plain
 * View line and an included title bar. inflate creates the view tree and passes its root to bind,
 * or bind is called alone on an existing root. bind resolves twelve ids in order and throws on the
 * first one absent, so the private constructor only sees non-null views.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentDetailRemoteunlockDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button copyBtn;

    @NonNull
    public final Button delete;

    @NonNull
    public final TextView expired;

    @NonNull
    public final TextView info;

    @NonNull
    public final View line;

    /**
     * name and pwd_cv are ids also used by the add layout. Id resources are shared across the app,
     * and each bind searches only below the root it is given.
     */
    @NonNull
    public final TextView name;

    @NonNull
    public final TextView password;

    @NonNull
    public final CardView pwdCv;

    @NonNull
    public final Button share;

    @NonNull
    public final TextView tips;

    @NonNull
    public final TextView tips1;

    /**
     * The included title bar is wrapped in its own binding, built from the view found under
     * title_layout.
     */
    @NonNull
    public final BlTitleLayoutBinding titleLayout;

    /**
     * Only bind calls this constructor, after every argument has been checked against null.
     */
    private BlFragmentDetailRemoteunlockDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button copyBtn, @NonNull Button delete, @NonNull TextView expired,
            @NonNull TextView info, @NonNull View line, @NonNull TextView name,
            @NonNull TextView password, @NonNull CardView pwdCv, @NonNull Button share,
            @NonNull TextView tips, @NonNull TextView tips1,
            @NonNull BlTitleLayoutBinding titleLayout) {
        this.rootView = rootView;
        this.copyBtn = copyBtn;
        this.delete = delete;
        this.expired = expired;
        this.info = info;
        this.line = line;
        this.name = name;
        this.password = password;
        this.pwdCv = pwdCv;
        this.share = share;
        this.tips = tips;
        this.tips1 = tips1;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlFragmentDetailRemoteunlockDetailBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent, the returned root is unattached and has no LayoutParams built from
        // its layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlFragmentDetailRemoteunlockDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only determines the root's LayoutParams. Attaching is done separately below.
        View root = inflater.inflate(R.layout.bl_fragment_detail_remoteunlock_detail, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlFragmentDetailRemoteunlockDetailBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so after a break it holds the id that was not found. For
        // example, if tips is found but tips1 is not, id is R.id.tips1 and the exception names
        // that view.
        int id;
        missingId:
        {
            id = R.id.copy_btn;
            Button copyBtn = ViewBindings.findChildViewById(rootView, id);
            if (copyBtn == null) {
                break missingId;
            }

            id = R.id.delete;
            Button delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.expired;
            TextView expired = ViewBindings.findChildViewById(rootView, id);
            if (expired == null) {
                break missingId;
            }

            id = R.id.info;
            TextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.password;
            TextView password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.pwd_cv;
            CardView pwdCv = ViewBindings.findChildViewById(rootView, id);
            if (pwdCv == null) {
                break missingId;
            }

            id = R.id.share;
            Button share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.tips1;
            TextView tips1 = ViewBindings.findChildViewById(rootView, id);
            if (tips1 == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // The title bar is wrapped only after all eleven plain views have been found.
            BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

            // This cast throws ClassCastException if the layout's root is not a ConstraintLayout,
            // even after every child was found.
            return new BlFragmentDetailRemoteunlockDetailBinding((ConstraintLayout) rootView, copyBtn,
                    delete, expired, info, line, name, password, pwdCv, share, tips, tips1,
                    binding_titleLayout);
        }
        // This runs only after a break. The full resource name of the missing id goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
