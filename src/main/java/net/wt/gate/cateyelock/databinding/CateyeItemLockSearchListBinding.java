/*
 * Gives typed access to one inflated row layout with two TextViews and two ImageViews. inflate
 * creates the row from R.layout.cateye_item_lock_search_list and hands it to bind, which checks
 * all four children in field order. A missing child is reported by its resource name in a thrown
 * NullPointerException.
 */
package net.wt.gate.cateyelock.databinding;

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

import net.wt.gate.cateyelock.R;

public final class CateyeItemLockSearchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private CateyeItemLockSearchListBinding(@NonNull ConstraintLayout rootView,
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
  public static CateyeItemLockSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false gives the row its parent's layout params but leaves
   * adding it to the caller, or to the attachToParent branch.
   */
  @NonNull
  public static CateyeItemLockSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cateye_item_lock_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run address, deviceIcon, icon, name; the first absent one ends the block, and its id,
   * still held in id, names it in the error.
   */
  @NonNull
  public static CateyeItemLockSearchListBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id for the error message.
    int id;
    missingId: {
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

      // Constructed only after all four lookups return non-null views.
      return new CateyeItemLockSearchListBinding((ConstraintLayout) rootView, address, deviceIcon,
          icon, name);
    }
    // The id reaching here is the one set before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
