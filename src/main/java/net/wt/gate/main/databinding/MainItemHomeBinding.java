/*
 * Binds main_item_home: a SimpleDraweeView item_img and TextViews item_name and item_status under
 * a ConstraintLayout root, exposed as itemImg, itemName and itemStatus. Each inflate overload ends
 * in bind, which resolves the three ids in that order and constructs the binding only when none is
 * missing.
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

import com.facebook.drawee.view.SimpleDraweeView;

import net.wt.gate.main.R;

/**
 * Binds one device tile of the home grid in main_item_home: picture, name and status.
 */
public final class MainItemHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView itemImg;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemStatus;

  private MainItemHomeBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView itemImg, @NonNull TextView itemName, @NonNull TextView itemStatus) {
    this.rootView = rootView;
    this.itemImg = itemImg;
    this.itemName = itemName;
    this.itemStatus = itemStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so a non-null parent can give layout params; a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.main_item_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomeBinding bind(@NonNull View rootView) {
    // id follows the lookups step by step, so when item_img is found but item_name is not, the
    // exception names item_name and item_status is never searched.
    int id;
    missingId: {
      id = R.id.item_img;
      // Assignment casts the result to SimpleDraweeView; a view with this id of another type
      // throws ClassCastException.
      SimpleDraweeView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_status;
      TextView itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      return new MainItemHomeBinding((ConstraintLayout) rootView, itemImg, itemName, itemStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
