/*
 * Binds the main_activity_hide_device_id layout, holding its copy_pad button, deviceInfo text view
 * and the included title layout wrapped in MainTitleLayoutBinding. inflate builds the layout and
 * calls bind, which looks up each child below the root in that order. Success gives a binding
 * whose public fields are non-null and fixed. The first missing id ends in a NullPointerException
 * that names it.
 */
package net.wt.gate.main.databinding;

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

import net.wt.gate.main.R;

public final class MainActivityHideDeviceIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button copyPad;

  @NonNull
  public final TextView deviceInfo;

  /**
   * A nested binding for the include rather than the included View; the title's children are its
   * fields.
   */
  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainActivityHideDeviceIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button copyPad, @NonNull TextView deviceInfo,
      @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.copyPad = copyPad;
    this.deviceInfo = deviceInfo;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityHideDeviceIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityHideDeviceIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout params here; the addView below attaches the root when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_hide_device_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityHideDeviceIdBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, naming its id.
    int id;
    missingId: {
      // The lookup order is copy_pad, deviceInfo, title_layout, and id is reassigned before each
      // so that a break names the one that failed.
      id = R.id.copy_pad;
      Button copyPad = ViewBindings.findChildViewById(rootView, id);
      if (copyPad == null) {
        break missingId;
      }

      id = R.id.deviceInfo;
      TextView deviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfo == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      // The root is cast, not searched for; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new MainActivityHideDeviceIdBinding((ConstraintLayout) rootView, copyPad, deviceInfo,
          binding_titleLayout);
    }
    // For example, if only deviceInfo is absent, copy_pad passes, id becomes deviceInfo, and the
    // message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
