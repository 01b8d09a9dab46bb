/*
 * Gives typed access to the seven views of R.layout.ad_fragment_ad_leave_list plus its
 * ConstraintLayout root. The inflate overloads inflate the layout and pass the tree to bind, which
 * resolves each ID in a fixed order and throws with the first one absent. Unlike the other
 * bindings here, the title area is held as a plain ConstraintLayout field, not as a nested
 * binding. add, back and title are looked up directly from the root.
 */
package net.wt.gate.androidlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.androidlock.R;
import net.wt.gate.common.view.UpLoadingRecyclerView;

public final class AdFragmentAdLeaveListBinding implements ViewBinding {
  /**
   * Returned by getRoot(). The ConstraintLayout cast happens only in the final constructor call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton add;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final TextView notData;

  /**
   * A SwipeRefreshLayout reports pull-to-refresh gestures to any listener the caller sets on it.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView title;

  /**
   * A plain ConstraintLayout found by ID. No nested binding is created, so its children are only
   * the fields this class declares.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * The lookup casts to UpLoadingRecyclerView on assignment, so the layout must declare that class
   * or a subclass under this ID.
   */
  @NonNull
  public final UpLoadingRecyclerView upLoadingRecyclerview;

  private AdFragmentAdLeaveListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton add,
      @NonNull ImageButton back, @NonNull TextView notData,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextView title,
      @NonNull ConstraintLayout titleLayout, @NonNull UpLoadingRecyclerView upLoadingRecyclerview) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.notData = notData;
    this.refresh = refresh;
    this.title = title;
    this.titleLayout = titleLayout;
    this.upLoadingRecyclerview = upLoadingRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFragmentAdLeaveListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied as layout params, and
    // the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdFragmentAdLeaveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params and is never attached by the inflater. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.ad_fragment_ad_leave_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFragmentAdLeaveListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the first missing view can be reported.
    int id;
    // The return inside this labelled block is the only normal exit. Any break carries id to the
    // throw below. Example: if only refresh is absent, add, back and not_data are found first, and
    // the exception names R.id.refresh.
    missingId: {
      id = R.id.add;
      ImageButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.not_data;
      TextView notData = ViewBindings.findChildViewById(rootView, id);
      if (notData == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // The ID matches the nested title bindings of the other screens, but here the view is cast
      // straight to ConstraintLayout. A different class under this ID therefore throws
      // ClassCastException.
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.up_loading_recyclerview;
      UpLoadingRecyclerView upLoadingRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (upLoadingRecyclerview == null) {
        break missingId;
      }

      return new AdFragmentAdLeaveListBinding((ConstraintLayout) rootView, add, back, notData,
          refresh, title, titleLayout, upLoadingRecyclerview);
    }
    // getResourceName turns the numeric ID into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps every public field non-null; no partly bound instance is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
