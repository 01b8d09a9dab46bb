/*
 * Binds the alert-list layout: a ConstraintLayout root holding an UpLoadingRecyclerView, a
 * SwipeRefreshLayout and the shared title bar wrapped in its own binding. The inflate methods end
 * in bind, which throws a NullPointerException naming the first of the three ids it cannot find.
 */
package net.wt.gate.imagelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.common.view.UpLoadingRecyclerView;
import net.wt.gate.imagelock.R;

public final class ImgFragmentAlertListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UpLoadingRecyclerView alertList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImgTitleLayoutBinding titleLayout;

  private ImgFragmentAlertListBinding(@NonNull ConstraintLayout rootView,
      @NonNull UpLoadingRecyclerView alertList, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ImgTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.alertList = alertList;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgFragmentAlertListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and its layout_ attributes
    // produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentAlertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.img_fragment_alert_list, parent, false);
    if (attachToParent) {
      // The view is attached by hand after being inflated detached, so parent must be non-null
      // whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgFragmentAlertListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alertList;
      // The recycler and the refresh layout are each found from rootView by id; bind does not
      // check that one sits inside the other.
      UpLoadingRecyclerView alertList = ViewBindings.findChildViewById(rootView, id);
      if (alertList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

      return new ImgFragmentAlertListBinding((ConstraintLayout) rootView, alertList, refreshLayout,
          binding_titleLayout);
    }
    // Reached only after a break, when id still holds the lookup that failed, for example
    // refreshLayout if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
