/*
 * Wraps the root of main_activity_applock_record_fingerprint as a ConstraintLayout and exposes no
 * child views. inflate creates the view tree, optionally attaches it, and passes the root to bind,
 * which checks it for null and casts it.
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

public final class MainActivityApplockRecordFingerprintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MainActivityApplockRecordFingerprintBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityApplockRecordFingerprintBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityApplockRecordFingerprintBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout parameters; a null parent
    // with attachToParent set to true throws on the next call.
    View root = inflater.inflate(R.layout.main_activity_applock_record_fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityApplockRecordFingerprintBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null can still arrive at runtime; it is reported here
    // under the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root is not a ConstraintLayout.
    return new MainActivityApplockRecordFingerprintBinding((ConstraintLayout) rootView);
  }
}
