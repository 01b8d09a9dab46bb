/*
 * Holds the five child views of main_fragment_message_home under a LinearLayoutCompat root. Four
 * of its ids have the same names as in MainFragmentMessageDeviceBinding, so both classes read the
 * same R.id constants; here the list view is a PullLoadMoreRecyclerView. inflate builds the tree
 * and bind checks each id in order, throwing with the first missing id's name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.common.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import net.wt.gate.main.R;

public final class MainFragmentMessageHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ImageView notDataImage;

  @NonNull
  public final ConstraintLayout notDataLayout;

  /**
   * Typed as PullLoadMoreRecyclerView, so the view at pullLoadMoreRecyclerView must be of that
   * class; bind casts to it.
   */
  @NonNull
  public final PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

  private MainFragmentMessageHomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView alertTitle, @NonNull TextView noData, @NonNull ImageView notDataImage,
      @NonNull ConstraintLayout notDataLayout,
      @NonNull PullLoadMoreRecyclerView pullLoadMoreRecyclerView) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.noData = noData;
    this.notDataImage = notDataImage;
    this.notDataLayout = notDataLayout;
    this.pullLoadMoreRecyclerView = pullLoadMoreRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentMessageHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentMessageHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root reaches bind; a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.main_fragment_message_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentMessageHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing view breaks out to report that id.
    int id;
    // The first null lookup breaks here, leaving id on that view and skipping the later lookups.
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

      id = R.id.pullLoadMoreRecyclerView;
      // The assignment casts the found view, so another class at this id throws ClassCastException
      // instead of breaking out.
      PullLoadMoreRecyclerView pullLoadMoreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pullLoadMoreRecyclerView == null) {
        break missingId;
      }

      // Requires a LinearLayoutCompat root; any other root class throws ClassCastException.
      return new MainFragmentMessageHomeBinding((LinearLayoutCompat) rootView, alertTitle, noData,
          notDataImage, notDataLayout, pullLoadMoreRecyclerView);
    }
    // Turns the numeric id of the first missing view into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
