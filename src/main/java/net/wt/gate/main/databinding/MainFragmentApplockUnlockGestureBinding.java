/*
 * Gives typed access to the main_fragment_applock_unlock_gesture layout, including the app's own
 * ExpandLockView widget. inflate builds the layout and passes its root to bind, which looks up
 * five children by id and builds the instance only if all are found. When a child is missing, bind
 * throws a NullPointerException naming its resource id, so callers can read every field without
 * null checks.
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
import net.wt.gate.main.ui.activity.applock.widget.gestruelock.ExpandLockView;

public final class MainFragmentApplockUnlockGestureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Custom widget type from the app. findChildViewById is generic, so a view with this id that
     * is of another class fails with a ClassCastException when it is assigned in bind.
     */
    @NonNull
    public final ExpandLockView expandLockView;

    @NonNull
    public final TextView fingerprintUnlock;

    @NonNull
    public final TextView forgotPassword;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView tips;

    private MainFragmentApplockUnlockGestureBinding(@NonNull ConstraintLayout rootView,
            @NonNull ExpandLockView expandLockView, @NonNull TextView fingerprintUnlock,
            @NonNull TextView forgotPassword, @NonNull ImageView logo, @NonNull TextView tips) {
        this.rootView = rootView;
        this.expandLockView = expandLockView;
        this.fingerprintUnlock = fingerprintUnlock;
        this.forgotPassword = forgotPassword;
        this.logo = logo;
        this.tips = tips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainFragmentApplockUnlockGestureBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the caller receives a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainFragmentApplockUnlockGestureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in the inflater call, so the returned view is the layout root and
        // is added to parent only on request. attachToParent true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.main_fragment_applock_unlock_gesture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainFragmentApplockUnlockGestureBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // Lookups run as expandLockView, fingerprintUnlock, forgotPassword, logo, tips. Each miss
        // breaks out with id still set, so only the first missing view in that order is reported,
        // for example expandLockView before tips.
        missingId: {
            id = R.id.expandLockView;
            ExpandLockView expandLockView = ViewBindings.findChildViewById(rootView, id);
            if (expandLockView == null) {
                break missingId;
            }

            id = R.id.fingerprintUnlock;
            TextView fingerprintUnlock = ViewBindings.findChildViewById(rootView, id);
            if (fingerprintUnlock == null) {
                break missingId;
            }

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

            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the root must be a ConstraintLayout or
            // this cast throws.
            return new MainFragmentApplockUnlockGestureBinding((ConstraintLayout) rootView,
                    expandLockView, fingerprintUnlock, forgotPassword, logo, tips);
        }
        // Turns the failed numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
