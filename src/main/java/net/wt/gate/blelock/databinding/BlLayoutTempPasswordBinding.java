/*
 * Wraps the bl_layout_temp_password view tree in typed fields. The inflate overloads build the
 * tree and call bind, which finds each required child by id. bind throws, naming the first missing
 * child, so a returned binding has no null field. btnUsermanage is assigned the root itself rather
 * than a looked-up child, so it and getRoot are the same object.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlLayoutTempPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRandomProduce;

  @NonNull
  public final RelativeLayout btnUsermanage;

  @NonNull
  public final EditText etTempPwd;

  @NonNull
  public final RelativeLayout rlTempPwd;

  private BlLayoutTempPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRandomProduce, @NonNull RelativeLayout btnUsermanage,
      @NonNull EditText etTempPwd, @NonNull RelativeLayout rlTempPwd) {
    this.rootView = rootView;
    this.btnRandomProduce = btnRandomProduce;
    this.btnUsermanage = btnUsermanage;
    this.etTempPwd = etTempPwd;
    this.rlTempPwd = rlTempPwd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLayoutTempPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutTempPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root comes back. The addView below attaches it, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bl_layout_temp_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutTempPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, after a break, the code below can name the view that
    // was absent.
    missingId: {
      id = R.id.btn_random_produce;
      Button btnRandomProduce = ViewBindings.findChildViewById(rootView, id);
      if (btnRandomProduce == null) {
        break missingId;
      }

      // There is no id lookup here: the root is cast directly. This step cannot trigger the
      // missing-view path, but it throws ClassCastException for a root that is not a
      // RelativeLayout.
      RelativeLayout btnUsermanage = (RelativeLayout) rootView;

      id = R.id.et_temp_pwd;
      EditText etTempPwd = ViewBindings.findChildViewById(rootView, id);
      if (etTempPwd == null) {
        break missingId;
      }

      id = R.id.rl_temp_pwd;
      RelativeLayout rlTempPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlTempPwd == null) {
        break missingId;
      }

      return new BlLayoutTempPasswordBinding((RelativeLayout) rootView, btnRandomProduce,
          btnUsermanage, etTempPwd, rlTempPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
