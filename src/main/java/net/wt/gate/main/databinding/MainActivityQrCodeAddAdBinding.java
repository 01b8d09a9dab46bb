/*
 * Wraps main_activity_qr_code_add_ad, and the binding exposes no child views, only the root
 * through getRoot. bind does no id lookups; it only checks the root for null and casts it.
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

public final class MainActivityQrCodeAddAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MainActivityQrCodeAddAdBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityQrCodeAddAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityQrCodeAddAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by addView rather than by the inflater; a true attachToParent with a null
    // parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.main_activity_qr_code_add_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityQrCodeAddAdBinding bind(@NonNull View rootView) {
    // An explicit check despite the NonNull annotation, so a null root fails here with the message
    // "rootView" instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new MainActivityQrCodeAddAdBinding((ConstraintLayout) rootView);
  }
}
