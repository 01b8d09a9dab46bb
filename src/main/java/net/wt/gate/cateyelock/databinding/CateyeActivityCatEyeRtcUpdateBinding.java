/*
 * View binding for the cateye_activity_cat_eye_rtc_update layout, whose root view is itself a
 * FragmentContainerView. Both inflate overloads build the view from that layout and pass it to
 * bind, which wraps it; getRoot and the fragment field refer to the same view object.
 */
package net.wt.gate.cateyelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import net.wt.gate.cateyelock.R;

public final class CateyeActivityCatEyeRtcUpdateBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragment;

  private CateyeActivityCatEyeRtcUpdateBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragment) {
    this.rootView = rootView;
    this.fragment = fragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CateyeActivityCatEyeRtcUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeActivityCatEyeRtcUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added by hand afterwards, so parent must be non-null whenever
    // attachToParent is true; a parent passed with false only supplies layout params.
    View root = inflater.inflate(R.layout.cateye_activity_cat_eye_rtc_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeActivityCatEyeRtcUpdateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no children to look up, the root is the fragment view; a layout root of any other type
    // throws ClassCastException here.
    FragmentContainerView fragment = (FragmentContainerView) rootView;

    return new CateyeActivityCatEyeRtcUpdateBinding((FragmentContainerView) rootView, fragment);
  }
}
