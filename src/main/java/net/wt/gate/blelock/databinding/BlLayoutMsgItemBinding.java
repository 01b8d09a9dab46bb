/*
 * Binds the bl_layout_msg_item layout, a RelativeLayout holding an image view and two text views,
 * to an object whose public fields point at them. The inflate methods build the tree and hand it
 * to bind. bind searches for iv_log_image, tv_log_content and tv_log_time in that order and
 * returns a binding only when none is missing.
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

public final class BlLayoutMsgItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogImage;

  @NonNull
  public final TextView tvLogContent;

  @NonNull
  public final TextView tvLogTime;

  private BlLayoutMsgItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogImage,
      @NonNull TextView tvLogContent, @NonNull TextView tvLogTime) {
    this.rootView = rootView;
    this.ivLogImage = ivLogImage;
    this.tvLogContent = tvLogContent;
    this.tvLogTime = tvLogTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLayoutMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for its layout params but not attached. The addView
    // below attaches it only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.bl_layout_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutMsgItemBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out with id still set to that lookup. For example, a layout lacking
    // tv_log_content throws with that name, and tv_log_time is not searched.
    missingId: {
      id = R.id.iv_log_image;
      ImageView ivLogImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLogImage == null) {
        break missingId;
      }

      id = R.id.tv_log_content;
      TextView tvLogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLogContent == null) {
        break missingId;
      }

      id = R.id.tv_log_time;
      TextView tvLogTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLogTime == null) {
        break missingId;
      }

      return new BlLayoutMsgItemBinding((RelativeLayout) rootView, ivLogImage, tvLogContent,
          tvLogTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
