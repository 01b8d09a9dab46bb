/*
 * Binds the main_activity_message_device_list layout, rooted in a LinearLayoutCompat. It holds a
 * title text, an included title layout, a PullLoadMoreRecyclerView from the common module, and two
 * views named noData and notDataLayout. inflate parses the layout and passes the root to bind,
 * which finds the five children in a fixed order. bind then builds a holder with final fields, or
 * throws a NullPointerException naming the first id it could not resolve.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.common.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import net.wt.gate.main.R;

public final class MainActivityMessageDeviceListBinding implements ViewBinding {
  /**
   * The root is a LinearLayoutCompat, so getRoot returns that type and bind casts to it rather
   * than to ConstraintLayout.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ConstraintLayout notDataLayout;

  @NonNull
  public final PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

  /**
   * title is looked up directly under the root by R.id.title and is held apart from the
   * titleLayout binding.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainActivityMessageDeviceListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView noData, @NonNull ConstraintLayout notDataLayout,
      @NonNull PullLoadMoreRecyclerView pullLoadMoreRecyclerView, @NonNull TextView title,
      @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.noData = noData;
    this.notDataLayout = notDataLayout;
    this.pullLoadMoreRecyclerView = pullLoadMoreRecyclerView;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityMessageDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityMessageDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_message_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityMessageDeviceListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.noData;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.notDataLayout;
      ConstraintLayout notDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (notDataLayout == null) {
        break missingId;
      }

      id = R.id.pullLoadMoreRecyclerView;
      // The generic lookup assigns straight to PullLoadMoreRecyclerView. A view with this id of
      // another class would throw ClassCastException at the assignment instead of reaching the
      // null check.
      PullLoadMoreRecyclerView pullLoadMoreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pullLoadMoreRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      // A root of any type other than LinearLayoutCompat makes this cast throw ClassCastException,
      // even after all five lookups succeeded.
      return new MainActivityMessageDeviceListBinding((LinearLayoutCompat) rootView, noData,
          notDataLayout, pullLoadMoreRecyclerView, title, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
