/*
 * Wraps the bl_layout_temp_pwd_one_time view tree and exposes an image view, a LinearLayout and a
 * RecyclerView as fields. inflate builds the tree and delegates to bind. bind finds
 * iv_floatbutton, ll_layout_one_time_empty and rc_pwd_one_time in that order and throws on the
 * first one missing, naming its id. A returned binding therefore has all three fields set.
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

public final class BlLayoutTempPwdOneTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFloatbutton;

  @NonNull
  public final LinearLayout llLayoutOneTimeEmpty;

  @NonNull
  public final RecyclerView rcPwdOneTime;

  private BlLayoutTempPwdOneTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFloatbutton, @NonNull LinearLayout llLayoutOneTimeEmpty,
      @NonNull RecyclerView rcPwdOneTime) {
    this.rootView = rootView;
    this.ivFloatbutton = ivFloatbutton;
    this.llLayoutOneTimeEmpty = llLayoutOneTimeEmpty;
    this.rcPwdOneTime = rcPwdOneTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLayoutTempPwdOneTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutTempPwdOneTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the layout root, not parent, is returned. addView
    // attaches it when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_layout_temp_pwd_one_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutTempPwdOneTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the current lookup. After a break it is the one that came back
    // null, and it is used for the message below.
    missingId: {
      id = R.id.iv_floatbutton;
      ImageView ivFloatbutton = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatbutton == null) {
        break missingId;
      }

      id = R.id.ll_layout_one_time_empty;
      LinearLayout llLayoutOneTimeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutOneTimeEmpty == null) {
        break missingId;
      }

      id = R.id.rc_pwd_one_time;
      RecyclerView rcPwdOneTime = ViewBindings.findChildViewById(rootView, id);
      if (rcPwdOneTime == null) {
        break missingId;
      }

      // This unchecked cast needs the root to be a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new BlLayoutTempPwdOneTimeBinding((RelativeLayout) rootView, ivFloatbutton,
          llLayoutOneTimeEmpty, rcPwdOneTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException that carries the view's full resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
