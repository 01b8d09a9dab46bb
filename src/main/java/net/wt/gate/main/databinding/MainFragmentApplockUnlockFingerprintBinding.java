/*
 * Gives typed access to the four required children of the main_fragment_applock_unlock_fingerprint
 * layout. inflate creates the layout, and bind finds each child by id and stores it in a final
 * field of a new instance. bind stops at the first child it cannot find and throws a
 * NullPointerException carrying that id's resource name, so a returned binding never holds a null
 * view.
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

public final class MainFragmentApplockUnlockFingerprintBinding implements ViewBinding {
    /**
     * Root view, returned by getRoot; bind casts whatever view it is given to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView forgotPassword;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView unlock;

    @NonNull
    public final ImageView unlockIcon;

    private MainFragmentApplockUnlockFingerprintBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView forgotPassword, @NonNull ImageView logo, @NonNull TextView unlock,
            @NonNull ImageView unlockIcon) {
        this.rootView = rootView;
        this.forgotPassword = forgotPassword;
        this.logo = logo;
        this.unlock = unlock;
        this.unlockIcon = unlockIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainFragmentApplockUnlockFingerprintBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent and no attach: the root comes back detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainFragmentApplockUnlockFingerprintBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here even when the caller wants it, so the root itself is returned and
        // added below. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.main_fragment_applock_unlock_fingerprint, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainFragmentApplockUnlockFingerprintBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // Checks run as forgotPassword, logo, unlock, unlockIcon; the first one found missing
        // breaks out with its id kept in id. For example, if logo and unlockIcon are both absent,
        // logo is reported.
        missingId: {
            id = R.id.forgotPassword;
            TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (forgotPassword == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.unlock;
            TextView unlock = ViewBindings.findChildViewById(rootView, id);
            if (unlock == null) {
                break missingId;
            }

            id = R.id.unlockIcon;
            ImageView unlockIcon = ViewBindings.findChildViewById(rootView, id);
            if (unlockIcon == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; a root that is not a ConstraintLayout
            // throws a ClassCastException here.
            return new MainFragmentApplockUnlockFingerprintBinding((ConstraintLayout) rootView,
                    forgotPassword, logo, unlock, unlockIcon);
        }
        // Converts the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
