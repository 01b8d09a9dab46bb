/*
 * Binds the ad_activity_video_msg layout: a ConstraintLayout root with a TabLayout, a
 * SwipeRefreshLayout, an UpLoadingRecyclerView, a nested ConstraintLayout, two TextViews and an
 * included title layout. inflate creates the tree and hands it to bind. bind checks each child ID
 * in order and throws with the resource name of the first one missing. The included title layout
 * becomes a nested AdTitleLayoutBinding, so its inner views are reached through titleLayout rather
 * than directly.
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

import com.google.android.material.tabs.TabLayout;

import net.wt.gate.androidlock.R;
import net.wt.gate.common.view.UpLoadingRecyclerView;

@SuppressWarnings(value = "unused")
public final class AdActivityVideoMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as UpLoadingRecyclerView from net.wt.gate.common.view, so the element under
   * messageVideoList must be that class or a subclass. Otherwise the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final UpLoadingRecyclerView messageVideoList;

  @NonNull
  public final SwipeRefreshLayout messageVideoRefreshLayout;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ConstraintLayout notDataLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tips;

  /**
   * Nested binding for the included title_layout, created in bind once that view is found.
   */
  @NonNull
  public final AdTitleLayoutBinding titleLayout;

  private AdActivityVideoMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull UpLoadingRecyclerView messageVideoList,
      @NonNull SwipeRefreshLayout messageVideoRefreshLayout, @NonNull TextView noData,
      @NonNull ConstraintLayout notDataLayout, @NonNull TabLayout tabLayout, @NonNull TextView tips,
      @NonNull AdTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.messageVideoList = messageVideoList;
    this.messageVideoRefreshLayout = messageVideoRefreshLayout;
    this.noData = noData;
    this.notDataLayout = notDataLayout;
    this.tabLayout = tabLayout;
    this.tips = tips;
    this.titleLayout = titleLayout;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdActivityVideoMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdActivityVideoMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters while attachToRoot stays false. Any attaching is the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_activity_video_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdActivityVideoMsgBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so a break leaves it at the absent view. For example, if
    // the first four views are found but tabLayout is missing, id equals R.id.tabLayout and the
    // exception names it.
    int id;
    missingId: {
      id = R.id.messageVideoList;
      UpLoadingRecyclerView messageVideoList = ViewBindings.findChildViewById(rootView, id);
      if (messageVideoList == null) {
        break missingId;
      }

      id = R.id.messageVideoRefreshLayout;
      SwipeRefreshLayout messageVideoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageVideoRefreshLayout == null) {
        break missingId;
      }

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

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Created only after title_layout is confirmed present, and this nested binding is what the
      // titleLayout field holds.
      AdTitleLayoutBinding binding_titleLayout = AdTitleLayoutBinding.bind(titleLayout);

      return new AdActivityVideoMsgBinding((ConstraintLayout) rootView, messageVideoList,
          messageVideoRefreshLayout, noData, notDataLayout, tabLayout, tips, binding_titleLayout);
    }
    // Reached only through a break. The resource name of the failing ID makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
