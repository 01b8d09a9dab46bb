/*
 * Gives typed access to the main_fragment_bind_mode_help layout: eight direct children, a CardView
 * among them, plus the included title layout bound as its own MainTitleLayoutBinding. inflate
 * creates the layout and passes its root to bind, which looks up each id in a fixed order and
 * builds the instance only when all are present. Any missing child ends bind with a
 * NullPointerException naming its resource id.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentBindModeHelpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    /**
     * A CardView; the lookup assigns to this type, so a view with this id of another class throws
     * a ClassCastException in bind.
     */
    @NonNull
    public final CardView imageCardView;

    @NonNull
    public final TextView one;

    @NonNull
    public final TextView three;

    @NonNull
    public final TextView tips1;

    @NonNull
    public final TextView tips2;

    @NonNull
    public final TextView tips3;

    /**
     * Held as a binding, so the children of the included layout are reached through titleLayout's
     * own fields.
     */
    @NonNull
    public final MainTitleLayoutBinding titleLayout;

    @NonNull
    public final TextView two;

    private MainFragmentBindModeHelpBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView image, @NonNull CardView imageCardView, @NonNull TextView one,
            @NonNull TextView three, @NonNull TextView tips1, @NonNull TextView tips2,
            @NonNull TextView tips3, @NonNull MainTitleLayoutBinding titleLayout,
            @NonNull TextView two) {
        this.rootView = rootView;
        this.image = image;
        this.imageCardView = imageCardView;
        this.one = one;
        this.three = three;
        this.tips1 = tips1;
        this.tips2 = tips2;
        this.tips3 = tips3;
        this.titleLayout = titleLayout;
        this.two = two;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainFragmentBindModeHelpBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root is returned detached, with no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainFragmentBindModeHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in the inflater call, so the layout root is returned and added to
        // parent only on request; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.main_fragment_bind_mode_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainFragmentBindModeHelpBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // Lookups follow the order image, imageCardView, one, three, tips1, tips2, tips3,
        // title_layout, two. Each miss breaks out with id still set, so only the first absent view
        // in that order is named; if one and two are both absent, one is reported.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.imageCardView;
            CardView imageCardView = ViewBindings.findChildViewById(rootView, id);
            if (imageCardView == null) {
                break missingId;
            }

            id = R.id.one;
            TextView one = ViewBindings.findChildViewById(rootView, id);
            if (one == null) {
                break missingId;
            }

            id = R.id.three;
            TextView three = ViewBindings.findChildViewById(rootView, id);
            if (three == null) {
                break missingId;
            }

            id = R.id.tips1;
            TextView tips1 = ViewBindings.findChildViewById(rootView, id);
            if (tips1 == null) {
                break missingId;
            }

            id = R.id.tips2;
            TextView tips2 = ViewBindings.findChildViewById(rootView, id);
            if (tips2 == null) {
                break missingId;
            }

            id = R.id.tips3;
            TextView tips3 = ViewBindings.findChildViewById(rootView, id);
            if (tips3 == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // Runs before two is looked up, so the included layout is bound even when two then
            // turns out to be missing and no instance is returned.
            MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

            // Checked last, after the include has been bound; a miss here is reported the same way
            // as the others.
            id = R.id.two;
            TextView two = ViewBindings.findChildViewById(rootView, id);
            if (two == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, with titleLayout before two. The seven
            // TextViews share a type, so a swap would compile but wire the wrong views.
            return new MainFragmentBindModeHelpBinding((ConstraintLayout) rootView, image,
                    imageCardView, one, three, tips1, tips2, tips3, binding_titleLayout, two);
        }
        // Resolves the failed numeric id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
