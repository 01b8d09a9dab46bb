/*
 * Gives typed access to the five id-bearing children of the
 * bl_fragment_detail_record_local_log_list layout: one PullLoadMoreRecyclerView, a no-data icon,
 * text and container, and an included title bar. inflate creates the tree and feeds its root to
 * bind. bind finds each child in order and throws, naming the first missing id, so every field of
 * a built instance is non-null.
 */
package net.wt.gate.blelock.databinding;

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

import net.wt.gate.blelock.R;
import net.wt.gate.common.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public final class BlFragmentDetailRecordLocalLogListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PullLoadMoreRecyclerView dataList;

    @NonNull
    public final ImageView noDataIcon;

    @NonNull
    public final ConstraintLayout noDataLy;

    @NonNull
    public final TextView noDataTxt;

    /**
     * The included title bar's views are reached through this nested binding, made by
     * BlTitleLayoutBinding.bind.
     */
    @NonNull
    public final BlTitleLayoutBinding titleLayout;

    private BlFragmentDetailRecordLocalLogListBinding(@NonNull ConstraintLayout rootView,
            @NonNull PullLoadMoreRecyclerView dataList, @NonNull ImageView noDataIcon,
            @NonNull ConstraintLayout noDataLy, @NonNull TextView noDataTxt,
            @NonNull BlTitleLayoutBinding titleLayout) {
        this.rootView = rootView;
        this.dataList = dataList;
        this.noDataIcon = noDataIcon;
        this.noDataLy = noDataLy;
        this.noDataTxt = noDataTxt;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlFragmentDetailRecordLocalLogListBinding inflate(
            @NonNull LayoutInflater inflater) {
        // The root is returned unattached and without parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlFragmentDetailRecordLocalLogListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's LayoutParams here. Attaching happens below when
        // requested.
        View root =
                inflater.inflate(R.layout.bl_fragment_detail_record_local_log_list, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlFragmentDetailRecordLocalLogListBinding bind(@NonNull View rootView) {
        // id records the id being looked up before each search, so the exception names the first
        // view not found. For example, if data_list is present but no_data_icon is not, id is
        // R.id.no_data_icon when the block is left.
        int id;
        missingId:
        {
            id = R.id.data_list;
            PullLoadMoreRecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
            if (dataList == null) {
                break missingId;
            }

            id = R.id.no_data_icon;
            ImageView noDataIcon = ViewBindings.findChildViewById(rootView, id);
            if (noDataIcon == null) {
                break missingId;
            }

            id = R.id.no_data_ly;
            ConstraintLayout noDataLy = ViewBindings.findChildViewById(rootView, id);
            if (noDataLy == null) {
                break missingId;
            }

            id = R.id.no_data_txt;
            TextView noDataTxt = ViewBindings.findChildViewById(rootView, id);
            if (noDataTxt == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new BlFragmentDetailRecordLocalLogListBinding((ConstraintLayout) rootView,
                    dataList, noDataIcon, noDataLy, noDataTxt, binding_titleLayout);
        }
        // This is reached only by a break. It reports the missing view by its full resource name
        // rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
