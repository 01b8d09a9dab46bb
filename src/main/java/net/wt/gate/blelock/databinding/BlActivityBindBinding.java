/*
 * Wraps the bl_activity_bind layout, whose root is itself a FragmentContainerView, in a
 * ViewBinding so callers get typed access without findViewById. Both inflate paths end in bind,
 * which casts the root and keeps it twice: as the private root returned by getRoot and as the
 * public fragment field.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import net.wt.gate.blelock.R;

public final class BlActivityBindBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragment;

  private BlActivityBindBinding(@NonNull FragmentContainerView rootView,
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
  public static BlActivityBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps the returned root as the
    // layout's own view rather than the parent. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.bl_activity_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlActivityBindBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens because the root is the fragment container, so fragment and rootView
    // are the same object. A root of any other type throws ClassCastException here.
    FragmentContainerView fragment = (FragmentContainerView) rootView;

    return new BlActivityBindBinding((FragmentContainerView) rootView, fragment);
  }
}
