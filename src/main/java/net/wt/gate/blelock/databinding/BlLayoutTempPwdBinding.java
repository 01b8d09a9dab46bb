/*
 * Wraps the bl_layout_temp_pwd view tree, whose LinearLayout root holds two RelativeLayouts and
 * two text views exposed as fields. inflate creates the tree and passes it to bind, and bind can
 * also be used directly on a tree that is already inflated. bind resolves the four children in a
 * fixed order and stops at the first one missing. It throws with that id's resource name, so a
 * returned binding has every field set.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlLayoutTempPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlPwdOneTime;

  @NonNull
  public final RelativeLayout rlPwdRecycle;

  @NonNull
  public final TextView tvPwdOneTime;

  @NonNull
  public final TextView tvPwdRecycle;

  private BlLayoutTempPwdBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlPwdOneTime, @NonNull RelativeLayout rlPwdRecycle,
      @NonNull TextView tvPwdOneTime, @NonNull TextView tvPwdRecycle) {
    this.rootView = rootView;
    this.rlPwdOneTime = rlPwdOneTime;
    this.rlPwdRecycle = rlPwdRecycle;
    this.tvPwdOneTime = tvPwdOneTime;
    this.tvPwdRecycle = tvPwdRecycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLayoutTempPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout params unresolved, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutTempPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. Attaching is done by the addView below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bl_layout_temp_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutTempPwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.rl_pwd_one_time;
      RelativeLayout rlPwdOneTime = ViewBindings.findChildViewById(rootView, id);
      if (rlPwdOneTime == null) {
        break missingId;
      }

      id = R.id.rl_pwd_recycle;
      RelativeLayout rlPwdRecycle = ViewBindings.findChildViewById(rootView, id);
      if (rlPwdRecycle == null) {
        break missingId;
      }

      id = R.id.tv_pwd_one_time;
      TextView tvPwdOneTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdOneTime == null) {
        break missingId;
      }

      id = R.id.tv_pwd_recycle;
      TextView tvPwdRecycle = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdRecycle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check; a different root type throws
      // ClassCastException.
      return new BlLayoutTempPwdBinding((LinearLayout) rootView, rlPwdOneTime, rlPwdRecycle,
          tvPwdOneTime, tvPwdRecycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
