/*
 * Wraps the root of main_activity_applock_unlock as a ConstraintLayout and exposes no child views.
 * inflate creates the tree, attaches it when asked, and passes the root to bind, which rejects
 * null and casts it.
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

public final class MainActivityApplockUnlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MainActivityApplockUnlockBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityApplockUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityApplockUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only provides layout parameters; attaching with a
    // null parent throws below.
    View root = inflater.inflate(R.layout.main_activity_applock_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityApplockUnlockBinding bind(@NonNull View rootView) {
    // A null root is rejected at runtime, since the annotation alone does not enforce it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws a ClassCastException.
    return new MainActivityApplockUnlockBinding((ConstraintLayout) rootView);
  }
}
