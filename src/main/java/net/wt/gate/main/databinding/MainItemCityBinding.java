/*
 * Binds the city, code and line views of a main_item_city row under a LinearLayout root. inflate
 * builds the row and passes its root to bind, which finds all three children and either builds the
 * binding or throws naming the first missing ID.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

/**
 * layout/main_item_city.xml 的 ViewBinding
 *
 */
public final class MainItemCityBinding implements ViewBinding {
    /**
     * Root of the row, typed LinearLayout because bind casts the given view to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView city;

    @NonNull
    public final TextView code;

    @NonNull
    public final ImageView line;

    private MainItemCityBinding(@NonNull LinearLayout rootView, @NonNull TextView city,
            @NonNull TextView code, @NonNull ImageView line) {
        this.rootView = rootView;
        this.city = city;
        this.code = code;
        this.line = line;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemCityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the row has no container layout parameters and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainItemCityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // addView needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.main_item_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainItemCityBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the view that was absent; the
        // order is city, code, line.
        missingId: {
            id = R.id.city;
            TextView city = ViewBindings.findChildViewById(rootView, id);
            if (city == null) {
                break missingId;
            }

            id = R.id.code;
            TextView code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }

            id = R.id.line;
            ImageView line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new MainItemCityBinding((LinearLayout) rootView, city, code, line);
        }
        // For example, if line is missing, the message carries the resource name of R.id.line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
