/*
 * Gives typed access to main_dialog_search_device_list: a TextView with id cancel and a
 * RecyclerView with id deviceList under a ConstraintLayout root. inflate always ends in bind,
 * which checks cancel, then deviceList, and throws NullPointerException naming whichever is
 * missing before any instance is created.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

/**
 * Binding for main_dialog_search_device_list: the list of found devices and a cancel button.
 */
public final class MainDialogSearchDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView deviceList;

  private MainDialogSearchDeviceListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel, @NonNull RecyclerView deviceList) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.deviceList = deviceList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogSearchDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogSearchDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so a non-null parent only supplies layout params; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.main_dialog_search_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogSearchDeviceListBinding bind(@NonNull View rootView) {
    // For example, if both children are absent, the first lookup breaks out with id still
    // R.id.cancel, so the message names cancel and deviceList is never searched.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.deviceList;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new MainDialogSearchDeviceListBinding((ConstraintLayout) rootView, cancel, deviceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
