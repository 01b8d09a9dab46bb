/*
 * Binds img_activity_lock_add, whose root is itself a FragmentContainerView with no other bound
 * children. inflate creates the root detached and passes it to bind, which searches for no ids: it
 * only checks for null and casts the root.
 */
package net.wt.gate.imagelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import net.wt.gate.imagelock.R;

public final class ImgActivityLockAddBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragment;

  private ImgActivityLockAddBinding(@NonNull FragmentContainerView rootView,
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
  public static ImgActivityLockAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgActivityLockAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the root view itself comes back. attachToParent true
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.img_activity_lock_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgActivityLockAddBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the container, so fragment and getRoot() are the same object. A root of any
    // other type throws ClassCastException here.
    FragmentContainerView fragment = (FragmentContainerView) rootView;

    return new ImgActivityLockAddBinding((FragmentContainerView) rootView, fragment);
  }
}
