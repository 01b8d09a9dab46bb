/*
 * Wraps the alarm log layout: a pull-to-load-more list plus a no-data panel with its icon and
 * text. inflate builds the tree from R.layout.bl_fragment_alarm_log, and bind resolves all four
 * children into final fields or throws naming the first ID it could not find. Unlike the other
 * screens here there is no title bar binding.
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

public final class BlFragmentAlarmLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The list view type comes from the common view package, not the platform, so it is looked up
   * and stored with that exact class.
   */
  @NonNull
  public final PullLoadMoreRecyclerView alarmList;

  @NonNull
  public final ImageView noDataIcon;

  /**
   * A ConstraintLayout nested under the root, distinct from rootView; bind finds it by ID like any
   * other child.
   */
  @NonNull
  public final ConstraintLayout noDataLayout;

  @NonNull
  public final TextView noDataText;

  private BlFragmentAlarmLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull PullLoadMoreRecyclerView alarmList, @NonNull ImageView noDataIcon,
      @NonNull ConstraintLayout noDataLayout, @NonNull TextView noDataText) {
    this.rootView = rootView;
    this.alarmList = alarmList;
    this.noDataIcon = noDataIcon;
    this.noDataLayout = noDataLayout;
    this.noDataText = noDataText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentAlarmLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentAlarmLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, while attachment is done explicitly below. attachToParent
    // true with a null parent throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.bl_fragment_alarm_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentAlarmLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks to the error path with id set to that view's ID. With
    // alarmList absent, the message names it and none of the no-data views are searched.
    missingId: {
      id = R.id.alarmList;
      PullLoadMoreRecyclerView alarmList = ViewBindings.findChildViewById(rootView, id);
      if (alarmList == null) {
        break missingId;
      }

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

      // The root is cast to ConstraintLayout, so a root of another class fails with a
      // ClassCastException.
      return new BlFragmentAlarmLogBinding((ConstraintLayout) rootView, alarmList, noDataIcon,
          noDataLayout, noDataText);
    }
    // Builds the message from the failed ID's resource name and throws an unchecked exception
    // instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
