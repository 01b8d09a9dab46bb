/*
 * Maps one screen layout onto typed, final fields, so callers reach its views without searching by
 * id. `inflate` builds the view tree from the layout resource and passes its root to `bind`.
 * `bind` finds each required child by id and only then creates an instance. The first child it
 * cannot find stops binding with an exception that names that id. The title area is held as a
 * nested binding rather than as a raw view.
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

public final class BlFragmentDetailRemoteunlockListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final PullLoadMoreRecyclerView dataList;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final ConstraintLayout noDataLy;

  @NonNull
  public final TextView noDataTips;

  @NonNull
  public final TextView noDataTxt;

  /**
   * Holds a nested binding, not a view; `bind` builds it from the view found under the
   * `title_layout` id.
   */
  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  private BlFragmentDetailRemoteunlockListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addBtn, @NonNull PullLoadMoreRecyclerView dataList,
      @NonNull ImageView noDataIcon, @NonNull ConstraintLayout noDataLy,
      @NonNull TextView noDataTips, @NonNull TextView noDataTxt,
      @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.dataList = dataList;
    this.noDataIcon = noDataIcon;
    this.noDataLy = noDataLy;
    this.noDataTips = noDataTips;
    this.noDataTxt = noDataTxt;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentDetailRemoteunlockListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentDetailRemoteunlockListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand afterwards, so `bind` always
    // gets the layout's own root and not the parent. When `attachToParent` is true, `parent` must
    // be non-null or `addView` throws.
    View root = inflater.inflate(R.layout.bl_fragment_detail_remoteunlock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentDetailRemoteunlockListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in `id` before searching, so a null result breaks out with `id`
    // naming exactly that view. For example, if `add_btn` is found but `data_list` is not, the
    // block exits with `id` equal to `R.id.data_list`.
    missingId: {
      id = R.id.add_btn;
      ImageView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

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

      id = R.id.no_data_tips;
      TextView noDataTips = ViewBindings.findChildViewById(rootView, id);
      if (noDataTips == null) {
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
      // The title child is looked up as a plain `View` and handed to `BlTitleLayoutBinding.bind`,
      // so the field keeps that binding instead of the raw view.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // The cast assumes the layout's top element is a `ConstraintLayout`; any other root type
      // throws `ClassCastException` here, after every child was found.
      return new BlFragmentDetailRemoteunlockListBinding((ConstraintLayout) rootView, addBtn,
          dataList, noDataIcon, noDataLy, noDataTips, noDataTxt, binding_titleLayout);
    }
    // Reached only through a break. `getResourceName` turns the numeric id into a name of the form
    // `package:id/entry`, so the message names the missing view in text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
