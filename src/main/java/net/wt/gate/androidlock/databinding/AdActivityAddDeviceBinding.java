/*
 * Wraps the ad_activity_add_device layout, whose root is a FragmentContainerView, and exposes that
 * container both through getRoot and as the public fragment field. inflate builds the view tree
 * and delegates to bind, and bind can also be used directly on an existing tree.
 */
package net.wt.gate.androidlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import net.wt.gate.androidlock.R;

@SuppressWarnings(value = "unused")
public final class AdActivityAddDeviceBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Refers to the very same object as rootView, so anything done through either reference affects
   * one view.
   */
  @NonNull
  public final FragmentContainerView fragment;

  private AdActivityAddDeviceBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragment) {
    this.rootView = rootView;
    this.fragment = fragment;
  }

  @NonNull
  @Override
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens only through the explicit addView call. A true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.ad_activity_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdActivityAddDeviceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made because the root itself serves as the fragment container. Only a
    // null root or a root of another type can make bind fail.
    FragmentContainerView fragment = (FragmentContainerView) rootView;

    return new AdActivityAddDeviceBinding((FragmentContainerView) rootView, fragment);
  }
}
