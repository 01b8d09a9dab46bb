/*
 * Binds R.layout.bl_fragment_controls_log to typed fields: an empty-state ImageView,
 * ConstraintLayout and TextView, plus a PullLoadMoreRecyclerView. Unlike the other bindings here,
 * it has no included title bar, so bind makes no nested binding call. inflate builds the tree and
 * calls bind, which finds the four ids in order. It then constructs the object or throws with the
 * name of the first id it cannot find.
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

public final class BlFragmentControlsLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView noDataIcon;

  /**
   * A second ConstraintLayout nested inside the root. It is found by id like any other child, so
   * it must not be the root element itself.
   */
  @NonNull
  public final ConstraintLayout noDataLayout;

  @NonNull
  public final TextView noDataText;

  /**
   * Typed as PullLoadMoreRecyclerView from net.wt.gate.common, so the layout must declare that
   * exact view class under this id for the lookup to return it.
   */
  @NonNull
  public final PullLoadMoreRecyclerView operationList;

  private BlFragmentControlsLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView noDataIcon, @NonNull ConstraintLayout noDataLayout,
      @NonNull TextView noDataText, @NonNull PullLoadMoreRecyclerView operationList) {
    this.rootView = rootView;
    this.noDataIcon = noDataIcon;
    this.noDataLayout = noDataLayout;
    this.noDataText = noDataText;
    this.operationList = operationList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentControlsLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentControlsLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root LayoutParams for that parent and keeps bind
    // on the layout's own root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_fragment_controls_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentControlsLogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The ids here are camel-case names such as noDataIcon rather than snake case. If noDataLayout
    // is missing, id is R.id.noDataLayout at the break, and the message names it.
    missingId: {
      id = R.id.noDataIcon;
      ImageView noDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (noDataIcon == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      ConstraintLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.noDataText;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.operationList;
      PullLoadMoreRecyclerView operationList = ViewBindings.findChildViewById(rootView, id);
      if (operationList == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new BlFragmentControlsLogBinding((ConstraintLayout) rootView, noDataIcon,
          noDataLayout, noDataText, operationList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
