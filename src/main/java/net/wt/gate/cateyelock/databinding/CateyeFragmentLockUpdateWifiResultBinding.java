/*
 * Holds typed references to the views of the cateye_fragment_lock_update_wifi_result layout: a
 * retry button, two tip texts and the included title bar, which is wrapped in
 * CateyeTitleLayoutBinding. Either inflate overload builds the view tree and passes it to bind.
 * bind looks up each required child by id and throws if one is absent, so every public field is
 * non-null once an instance exists.
 */
package net.wt.gate.cateyelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.cateyelock.R;

public final class CateyeFragmentLockUpdateWifiResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  private CateyeFragmentLockUpdateWifiResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button retryBtn, @NonNull TextView tips1, @NonNull TextView tips2,
      @NonNull CateyeTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.retryBtn = retryBtn;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CateyeFragmentLockUpdateWifiResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeFragmentLockUpdateWifiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root gets matching LayoutParams;
    // attachToRoot stays false, so the call returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.cateye_fragment_lock_update_wifi_result, parent, false);
    // Attaching is done here by hand, and addView is called on parent directly, so attachToParent
    // true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentLockUpdateWifiResultBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in the order retryBtn, tips1, tips2, titleLayout, so when several views are
    // absent the message names the first one in that order.
    missingId: {
      id = R.id.retryBtn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.tips1;
      TextView tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      TextView tips2 = ViewBindings.findChildViewById(rootView, id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar is an included layout, so its root is wrapped in its own binding instead of
      // being kept as a bare View.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      // The cast assumes the layout's root is a ConstraintLayout; binding any other root view
      // throws ClassCastException here, after every lookup has already succeeded.
      return new CateyeFragmentLockUpdateWifiResultBinding((ConstraintLayout) rootView, retryBtn,
          tips1, tips2, binding_titleLayout);
    }
    // Reached only through a break, with id still holding the lookup that returned null;
    // getResourceName turns that int into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
