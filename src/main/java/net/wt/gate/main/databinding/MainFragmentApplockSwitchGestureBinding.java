/*
 * Gives typed access to the views of the main_fragment_applock_switch_gesture layout so callers
 * need no findViewById calls or casts. Either inflate overload builds the layout and passes its
 * root to bind, which looks up each required child by id, wraps the included title layout in its
 * own MainTitleLayoutBinding, and then calls the private constructor. If a child is not found,
 * bind throws a NullPointerException naming that id, so a returned instance has every field set.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentApplockSwitchGestureBinding implements ViewBinding {
    /**
     * Root of the inflated layout, private and reached only through getRoot; bind casts the given
     * view to ConstraintLayout, so a root of any other type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group: changing its visibility changes the views it references, since it
     * does not contain them as a parent.
     */
    @NonNull
    public final Group changeGestureGroup;

    @NonNull
    public final TextView changeGesturePassword;

    @NonNull
    public final TextView gesturePassword;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final View line;

    @NonNull
    public final Switch switchPassword;

    @NonNull
    public final TextView tips;

    @NonNull
    public final TextView tipsTitle;

    /**
     * Held as a nested binding rather than a raw view, so the children of the included title
     * layout are reached through its own fields.
     */
    @NonNull
    public final MainTitleLayoutBinding titleLayout;

    private MainFragmentApplockSwitchGestureBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group changeGestureGroup, @NonNull TextView changeGesturePassword,
            @NonNull TextView gesturePassword, @NonNull ImageView icon, @NonNull View line,
            @NonNull Switch switchPassword, @NonNull TextView tips, @NonNull TextView tipsTitle,
            @NonNull MainTitleLayoutBinding titleLayout) {
        this.rootView = rootView;
        this.changeGestureGroup = changeGestureGroup;
        this.changeGesturePassword = changeGesturePassword;
        this.gesturePassword = gesturePassword;
        this.icon = icon;
        this.line = line;
        this.switchPassword = switchPassword;
        this.tips = tips;
        this.tipsTitle = tipsTitle;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainFragmentApplockSwitchGestureBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the root gets no layout params from a parent and the
        // caller must add it to the hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainFragmentApplockSwitchGestureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the call returns the layout root and not
        // the parent, and the root is added by hand below; a non-null parent still supplies layout
        // params. If attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.main_fragment_applock_switch_gesture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainFragmentApplockSwitchGestureBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // Any lookup that finds nothing breaks out of this block with id still holding that
        // lookup's id, which skips the return; reaching the code after the block therefore means a
        // view was missing. Lookups run in a fixed order, so if both icon and tips are absent,
        // icon is the one reported.
        missingId: {
            id = R.id.changeGestureGroup;
            Group changeGestureGroup = ViewBindings.findChildViewById(rootView, id);
            if (changeGestureGroup == null) {
                break missingId;
            }

            id = R.id.changeGesturePassword;
            TextView changeGesturePassword = ViewBindings.findChildViewById(rootView, id);
            if (changeGesturePassword == null) {
                break missingId;
            }

            id = R.id.gesturePassword;
            TextView gesturePassword = ViewBindings.findChildViewById(rootView, id);
            if (gesturePassword == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.switchPassword;
            Switch switchPassword = ViewBindings.findChildViewById(rootView, id);
            if (switchPassword == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.tips_title;
            TextView tipsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tipsTitle == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // The included root is bound only after every earlier lookup has succeeded, and the
            // result goes into the constructor in place of the raw view.
            MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

            return new MainFragmentApplockSwitchGestureBinding((ConstraintLayout) rootView,
                    changeGestureGroup, changeGesturePassword, gesturePassword, icon, line,
                    switchPassword, tips, tipsTitle, binding_titleLayout);
        }
        // Turns the integer id into its full resource name, so a missing switchPassword is
        // reported by name and not by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
