/*
 * Wraps the bl_layout_temp_pwd_recycle view tree and exposes an image view, a LinearLayout and a
 * RecyclerView as typed fields. Both inflate overloads create the tree and pass it to bind, which
 * can also be called on a tree inflated elsewhere. bind looks up the three children in a fixed
 * order and throws on the first one missing, using its resource name. A returned binding therefore
 * never has a null field.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlLayoutTempPwdRecycleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFloatbuttonPeriod;

  @NonNull
  public final LinearLayout llLayoutRecycleEmpty;

  @NonNull
  public final RecyclerView rcPwdRecycle;

  private BlLayoutTempPwdRecycleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFloatbuttonPeriod, @NonNull LinearLayout llLayoutRecycleEmpty,
      @NonNull RecyclerView rcPwdRecycle) {
    this.rootView = rootView;
    this.ivFloatbuttonPeriod = ivFloatbuttonPeriod;
    this.llLayoutRecycleEmpty = llLayoutRecycleEmpty;
    this.rcPwdRecycle = rcPwdRecycle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLayoutTempPwdRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are not resolved against a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutTempPwdRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned. addView then attaches it, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bl_layout_temp_pwd_recycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutTempPwdRecycleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, after a break, it names the view that was absent.
    missingId: {
      id = R.id.iv_floatbutton_period;
      ImageView ivFloatbuttonPeriod = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatbuttonPeriod == null) {
        break missingId;
      }

      id = R.id.ll_layout_recycle_empty;
      LinearLayout llLayoutRecycleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutRecycleEmpty == null) {
        break missingId;
      }

      id = R.id.rc_pwd_recycle;
      RecyclerView rcPwdRecycle = ViewBindings.findChildViewById(rootView, id);
      if (rcPwdRecycle == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new BlLayoutTempPwdRecycleBinding((RelativeLayout) rootView, ivFloatbuttonPeriod,
          llLayoutRecycleEmpty, rcPwdRecycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
