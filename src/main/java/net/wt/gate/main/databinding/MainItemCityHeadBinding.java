/*
 * Gives typed access to the views of the main_item_city_head layout under a ConstraintLayout root.
 * The inflate overloads create the tree and call bind, which looks up seven children by their
 * snake_case IDs and stores each in a camelCase field of the same name. If any lookup comes back
 * null, bind throws naming that ID; otherwise it returns a binding with every field set.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;
import net.wt.gate.main.ui.widget.AntGridView;

/**
 * layout/main_item_city_head.xml 的 ViewBinding
 *
 */
public final class MainItemCityHeadBinding implements ViewBinding {
    /**
     * Root handed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView deleteSearchContent;

    @NonNull
    public final LinearLayout recommendCityGroup;

    /**
     * Typed as the app's own AntGridView, so bind requires the view with recommend_city_list as
     * its ID to be that class.
     */
    @NonNull
    public final AntGridView recommendCityList;

    @NonNull
    public final TextView recommendCityTitle;

    @NonNull
    public final EditText search;

    @NonNull
    public final ConstraintLayout searchGroup;

    /**
     * Space from androidx.legacy.widget, not android.widget.Space; the view in the layout must be
     * the androidx class for the lookup to succeed.
     */
    @NonNull
    public final Space space;

    private MainItemCityHeadBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView deleteSearchContent, @NonNull LinearLayout recommendCityGroup,
            @NonNull AntGridView recommendCityList, @NonNull TextView recommendCityTitle,
            @NonNull EditText search, @NonNull ConstraintLayout searchGroup,
            @NonNull Space space) {
        this.rootView = rootView;
        this.deleteSearchContent = deleteSearchContent;
        this.recommendCityGroup = recommendCityGroup;
        this.recommendCityList = recommendCityList;
        this.recommendCityTitle = recommendCityTitle;
        this.search = search;
        this.searchGroup = searchGroup;
        this.space = space;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemCityHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the root comes back detached and without container
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainItemCityHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when present, only shapes the root's layout parameters during inflation. The
        // addView below attaches it and throws NullPointerException if parent is null while
        // attachToParent is true.
        View root = inflater.inflate(R.layout.main_item_city_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainItemCityHeadBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first records its ID in id, so the code after this block reports the first
        // ID whose view is absent. The lookups run in declaration order, from
        // delete_search_content to space.
        missingId: {
            id = R.id.delete_search_content;
            ImageView deleteSearchContent = ViewBindings.findChildViewById(rootView, id);
            if (deleteSearchContent == null) {
                break missingId;
            }

            id = R.id.recommend_city_group;
            LinearLayout recommendCityGroup = ViewBindings.findChildViewById(rootView, id);
            if (recommendCityGroup == null) {
                break missingId;
            }

            id = R.id.recommend_city_list;
            // findChildViewById is generic, so the assignment casts the result. A view with this
            // ID of another class throws ClassCastException rather than taking the missing-view
            // path.
            AntGridView recommendCityList = ViewBindings.findChildViewById(rootView, id);
            if (recommendCityList == null) {
                break missingId;
            }

            id = R.id.recommend_city_title;
            TextView recommendCityTitle = ViewBindings.findChildViewById(rootView, id);
            if (recommendCityTitle == null) {
                break missingId;
            }

            id = R.id.search;
            EditText search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.search_group;
            ConstraintLayout searchGroup = ViewBindings.findChildViewById(rootView, id);
            if (searchGroup == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the root cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new MainItemCityHeadBinding((ConstraintLayout) rootView, deleteSearchContent,
                    recommendCityGroup, recommendCityList, recommendCityTitle, search, searchGroup,
                    space);
        }
        // Example: if search_group is absent, id is R.id.search_group and the message ends with
        // its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
