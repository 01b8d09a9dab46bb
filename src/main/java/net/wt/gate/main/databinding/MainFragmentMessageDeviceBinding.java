/*
 * Holds the six child views of main_fragment_message_device, whose root is a LinearLayoutCompat
 * rather than a ConstraintLayout, so both getRoot and the final cast in bind use that type.
 * inflate builds the tree and bind looks up each id in field order, stopping at the first one
 * missing with an exception that names it. A binding is only ever returned with every field
 * filled.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentMessageDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ImageView notDataImage;

  /**
   * A ConstraintLayout below the LinearLayoutCompat root; it is not the root itself.
   */
  @NonNull
  public final ConstraintLayout notDataLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found under the root like the other views; a different class at refreshLayout throws
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private MainFragmentMessageDeviceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView alertTitle, @NonNull TextView noData, @NonNull ImageView notDataImage,
      @NonNull ConstraintLayout notDataLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.noData = noData;
    this.notDataImage = notDataImage;
    this.notDataLayout = notDataLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentMessageDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentMessageDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives this layout's root; when attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.main_fragment_message_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentMessageDeviceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing view breaks out to report that id.
    int id;
    // Lookups go alertTitle, noData, notDataImage, notDataLayout, recyclerView, refreshLayout; a
    // break at any step leaves id on that view.
    missingId: {
      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.noData;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.notDataImage;
      ImageView notDataImage = ViewBindings.findChildViewById(rootView, id);
      if (notDataImage == null) {
        break missingId;
      }

      id = R.id.notDataLayout;
      ConstraintLayout notDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (notDataLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayoutCompat; a ConstraintLayout root
      // would throw ClassCastException here.
      return new MainFragmentMessageDeviceBinding((LinearLayoutCompat) rootView, alertTitle, noData,
          notDataImage, notDataLayout, recyclerView, refreshLayout);
    }
    // Reached only by a break, when id names a view that was not found; the numeric id becomes its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
