/*
 * Wraps the root of main_activity_applock_record_gesture as a ConstraintLayout, with no child
 * views exposed. inflate builds the tree, attaches it to parent only on request, and hands the
 * root to bind, which rejects null and casts it.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.wt.gate.main.R;

public final class MainActivityApplockRecordGestureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MainActivityApplockRecordGestureBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityApplockRecordGestureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityApplockRecordGestureBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is done separately, and it fails
    // with a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.main_activity_applock_record_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityApplockRecordGestureBinding bind(@NonNull View rootView) {
    // Checked at runtime because the @NonNull annotation does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ConstraintLayout throws a ClassCastException here.
    return new MainActivityApplockRecordGestureBinding((ConstraintLayout) rootView);
  }
}
