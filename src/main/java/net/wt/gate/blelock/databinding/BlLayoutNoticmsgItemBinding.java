/*
 * Binds the bl_layout_noticmsg_item layout, a RelativeLayout with two image views, a nested
 * RelativeLayout and three text views, to typed public fields. The inflate methods create the tree
 * and delegate to bind, which can also wrap a tree inflated elsewhere. bind looks up six ids one
 * after another and either builds the object from all of them or throws a NullPointerException
 * naming the first absent one.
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

public final class BlLayoutNoticmsgItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBrandLogo;

  @NonNull
  public final ImageView ivIsSelected;

  /**
   * A RelativeLayout inside the root, distinct from rootView; it is found by its own id among the
   * root's children.
   */
  @NonNull
  public final RelativeLayout rlNotice;

  @NonNull
  public final TextView tvNoticContent;

  @NonNull
  public final TextView tvNoticTime;

  @NonNull
  public final TextView tvNoticTitle;

  private BlLayoutNoticmsgItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBrandLogo, @NonNull ImageView ivIsSelected,
      @NonNull RelativeLayout rlNotice, @NonNull TextView tvNoticContent,
      @NonNull TextView tvNoticTime, @NonNull TextView tvNoticTitle) {
    this.rootView = rootView;
    this.ivBrandLogo = ivBrandLogo;
    this.ivIsSelected = ivIsSelected;
    this.rlNotice = rlNotice;
    this.tvNoticContent = tvNoticContent;
    this.tvNoticTime = tvNoticTime;
    this.tvNoticTitle = tvNoticTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLayoutNoticmsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutNoticmsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The conditional addView
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_layout_noticmsg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutNoticmsgItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. A layout missing both rl_notice and tv_notic_title throws naming
    // rl_notice, the earlier of the two, and the three text views are not searched.
    missingId: {
      id = R.id.iv_brand_logo;
      ImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      id = R.id.iv_is_selected;
      ImageView ivIsSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivIsSelected == null) {
        break missingId;
      }

      id = R.id.rl_notice;
      RelativeLayout rlNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlNotice == null) {
        break missingId;
      }

      id = R.id.tv_notic_content;
      TextView tvNoticContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticContent == null) {
        break missingId;
      }

      id = R.id.tv_notic_time;
      TextView tvNoticTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticTime == null) {
        break missingId;
      }

      id = R.id.tv_notic_title;
      TextView tvNoticTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticTitle == null) {
        break missingId;
      }

      return new BlLayoutNoticmsgItemBinding((RelativeLayout) rootView, ivBrandLogo, ivIsSelected,
          rlNotice, tvNoticContent, tvNoticTime, tvNoticTitle);
    }
    // id still holds the failed lookup because this block is left only by a break, never after a
    // successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
