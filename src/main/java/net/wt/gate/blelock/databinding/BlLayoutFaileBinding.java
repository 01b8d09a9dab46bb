/*
 * Holds typed references to the retry button, image and text view of the bl_layout_faile layout,
 * whose root is a RelativeLayout. Both inflate methods end in bind, which can also be called on a
 * view inflated elsewhere. bind searches the root's children for each required id in turn and
 * builds the object only when all three are found.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlLayoutFaileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final TextView tvPwdInfo;

  private BlLayoutFaileBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRetry,
      @NonNull ImageView image1, @NonNull TextView tvPwdInfo) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.image1 = image1;
    this.tvPwdInfo = tvPwdInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLayoutFaileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutFaileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only lends its layout params to
    // the root. The addView below does the attaching, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bl_layout_faile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutFaileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.tv_pwd_info;
      TextView tvPwdInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdInfo == null) {
        break missingId;
      }

      return new BlLayoutFaileBinding((RelativeLayout) rootView, btnRetry, image1, tvPwdInfo);
    }
    // Reached only by a break, so id names the first view not found, for example image1 when
    // btn_retry exists and image1 does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
