/*
 * Binds main_item_no_device: TextViews with ids add_device and no_device_text under a
 * ConstraintLayout root, as fields addDevice and noDeviceText. bind checks add_device first, then
 * no_device_text, and throws NullPointerException with the missing id's resource name before any
 * instance is made.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

/**
 * Binds main_item_no_device, the home page's notice shown when the family has no device.
 */
public final class MainItemNoDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addDevice;

  @NonNull
  public final TextView noDeviceText;

  /**
   * Private, so instances exist only through bind, where both fields have passed the null checks.
   */
  private MainItemNoDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addDevice, @NonNull TextView noDeviceText) {
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.noDeviceText = noDeviceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemNoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemNoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets a non-null parent supply layout params; when attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.main_item_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemNoDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_device;
      TextView addDevice = ViewBindings.findChildViewById(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.no_device_text;
      TextView noDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceText == null) {
        break missingId;
      }

      return new MainItemNoDeviceBinding((ConstraintLayout) rootView, addDevice, noDeviceText);
    }
    // Reached only by a break; the id left from the last assignment is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
