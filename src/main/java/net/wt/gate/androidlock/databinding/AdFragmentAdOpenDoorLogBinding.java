/*
 * Gives typed access to the views of the ad_fragment_ad_open_door_log layout: two text views, the
 * UpLoadingRecyclerView list, the SwipeRefreshLayout and the included title bar. Inflating hands
 * the new root to bind, which resolves these five children one at a time. The first missing child
 * ends the lookup with an exception, so a returned binding has every field filled.
 */
package net.wt.gate.androidlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.androidlock.R;
import net.wt.gate.common.view.UpLoadingRecyclerView;

public final class AdFragmentAdOpenDoorLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noData;

  @NonNull
  public final TextView noDataTips;

  @NonNull
  public final UpLoadingRecyclerView openDoorLogList;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Nested binding made by AdTitleLayoutBinding.bind from the included view; in this layout that
   * view's id is the camel-case R.id.titleLayout.
   */
  @NonNull
  public final AdTitleLayoutBinding titleLayout;

  private AdFragmentAdOpenDoorLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noData, @NonNull TextView noDataTips,
      @NonNull UpLoadingRecyclerView openDoorLogList, @NonNull SwipeRefreshLayout refresh,
      @NonNull AdTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.noData = noData;
    this.noDataTips = noDataTips;
    this.openDoorLogList = openDoorLogList;
    this.refresh = refresh;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFragmentAdOpenDoorLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot create layout parameters for the root, so the caller
    // must supply them when adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdFragmentAdOpenDoorLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_fragment_ad_open_door_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFragmentAdOpenDoorLogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so after a break it names the absent child. For
    // example, if refresh is missing, the three earlier lookups succeed and the message names
    // refresh.
    missingId: {
      id = R.id.noData;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.noDataTips;
      TextView noDataTips = ViewBindings.findChildViewById(rootView, id);
      if (noDataTips == null) {
        break missingId;
      }

      id = R.id.openDoorLogList;
      UpLoadingRecyclerView openDoorLogList = ViewBindings.findChildViewById(rootView, id);
      if (openDoorLogList == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      AdTitleLayoutBinding binding_titleLayout = AdTitleLayoutBinding.bind(titleLayout);

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // rather than the missing-view exception below.
      return new AdFragmentAdOpenDoorLogBinding((ConstraintLayout) rootView, noData, noDataTips,
          openDoorLogList, refresh, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
