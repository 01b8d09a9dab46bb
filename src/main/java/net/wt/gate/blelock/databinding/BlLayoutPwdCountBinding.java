/*
 * Binds the bl_layout_pwd_count layout, a RelativeLayout with two text views and two image views,
 * to typed fields, and exposes the root a second time as rlPwd. The inflate methods inflate the
 * tree and call bind. bind finds the four children by id, then reuses the root for rlPwd and
 * builds the object, throwing when any child is missing.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlLayoutPwdCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemCountPwd;

  @NonNull
  public final ImageView itemImgPwd;

  @NonNull
  public final TextView itemNamePwd;

  @NonNull
  public final ImageView itemRightArrow;

  /**
   * Refers to the same object as rootView, so changes made through rlPwd and through getRoot reach
   * one view.
   */
  @NonNull
  public final RelativeLayout rlPwd;

  private BlLayoutPwdCountBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemCountPwd, @NonNull ImageView itemImgPwd,
      @NonNull TextView itemNamePwd, @NonNull ImageView itemRightArrow,
      @NonNull RelativeLayout rlPwd) {
    this.rootView = rootView;
    this.itemCountPwd = itemCountPwd;
    this.itemImgPwd = itemImgPwd;
    this.itemNamePwd = itemNamePwd;
    this.itemRightArrow = itemRightArrow;
    this.rlPwd = rlPwd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLayoutPwdCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutPwdCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_layout_pwd_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutPwdCountBinding bind(@NonNull View rootView) {
    int id;
    // The four children are searched in the order item_count_pwd, item_img_pwd, item_name_pwd,
    // item_right_arrow. If item_img_pwd is missing, the message names it and the last two are
    // never looked up.
    missingId: {
      id = R.id.item_count_pwd;
      TextView itemCountPwd = ViewBindings.findChildViewById(rootView, id);
      if (itemCountPwd == null) {
        break missingId;
      }

      id = R.id.item_img_pwd;
      ImageView itemImgPwd = ViewBindings.findChildViewById(rootView, id);
      if (itemImgPwd == null) {
        break missingId;
      }

      id = R.id.item_name_pwd;
      TextView itemNamePwd = ViewBindings.findChildViewById(rootView, id);
      if (itemNamePwd == null) {
        break missingId;
      }

      id = R.id.item_right_arrow;
      ImageView itemRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemRightArrow == null) {
        break missingId;
      }

      // rl_pwd is the root view itself
      RelativeLayout rlPwd = (RelativeLayout) rootView;

      // rlPwd was cast from the root just above rather than searched, since findChildViewById
      // looks only among the root's children. A root that is not a RelativeLayout throws
      // ClassCastException at that first cast.
      return new BlLayoutPwdCountBinding((RelativeLayout) rootView, itemCountPwd, itemImgPwd,
          itemNamePwd, itemRightArrow, rlPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
