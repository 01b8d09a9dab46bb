/*
 * Holds typed references to the views of the img_item_lock_search_list layout: address and name
 * texts and two images. Both inflate overloads inflate the layout and end in bind, which finds
 * each child by id, throws on the first one absent, and otherwise builds the binding.
 */
package net.wt.gate.imagelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.imagelock.R;

public final class ImgItemLockSearchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView deviceIcon;

  /**
   * Both icon and deviceIcon are ImageViews with separate ids; bind looks each one up on its own.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private ImgItemLockSearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull ImageView deviceIcon, @NonNull ImageView icon,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.address = address;
    this.deviceIcon = deviceIcon;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgItemLockSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgItemLockSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the root itself; attaching is left to
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.img_item_lock_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgItemLockSearchListBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, leaves the block with its id.
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the block report exactly which child was
      // missing.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.deviceIcon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if the layout's root
      // is of another type.
      return new ImgItemLockSearchListBinding((ConstraintLayout) rootView, address, deviceIcon,
          icon, name);
    }
    // Resolves the failed id to its resource name, so the message names the missing view instead
    // of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
