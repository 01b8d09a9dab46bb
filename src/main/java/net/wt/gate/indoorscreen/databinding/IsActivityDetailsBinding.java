/*
 * Wraps the inflated is_activity_details root in a ViewBinding. The two inflate overloads both end
 * in bind, and bind only checks the root for null and casts it.
 */
package net.wt.gate.indoorscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.wt.gate.indoorscreen.R;

/**
 * Binds only the ConstraintLayout root of is_activity_details, so no child ids are looked up and
 * bind cannot report a missing view.
 */
@SuppressWarnings(value = "unused")
public final class IsActivityDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private IsActivityDetailsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IsActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IsActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added only on request, so getRoot returns this layout's
    // root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.is_activity_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsActivityDetailsBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would give a binding whose
    // getRoot returns null; here it fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new IsActivityDetailsBinding((ConstraintLayout) rootView);
  }
}
