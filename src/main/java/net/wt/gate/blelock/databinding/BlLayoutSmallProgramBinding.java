/*
 * Wraps the bl_layout_small_program view tree in typed fields so callers do not repeat view
 * lookups. Both inflate overloads build the tree and pass it to bind, and bind can also be called
 * on a tree inflated elsewhere. bind resolves each required child by id. A missing child aborts
 * binding with an exception that names its id, so a returned binding has every field set.
 * btnUsermanage is not looked up: it is the root itself, the same object that getRoot returns.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlLayoutSmallProgramBinding implements ViewBinding {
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

  @NonNull
  public final TextView text2;

  private BlLayoutSmallProgramBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRandomProduce, @NonNull RelativeLayout btnUsermanage,
      @NonNull EditText etTempPwd, @NonNull RelativeLayout rlTempPwd, @NonNull TextView text2) {
    this.rootView = rootView;
    this.btnRandomProduce = btnRandomProduce;
    this.btnUsermanage = btnUsermanage;
    this.etTempPwd = etTempPwd;
    this.rlTempPwd = rlTempPwd;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLayoutSmallProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutSmallProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so parent only supplies layout params and
    // inflate returns the layout's own root, not the parent. The addView below then attaches it,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bl_layout_small_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutSmallProgramBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the last lookup, so breaking out of this labeled block tells the
    // code below which view was absent. Checks run in this fixed order, and the first missing view
    // is the one reported.
    missingId: {
      id = R.id.btn_random_produce;
      Button btnRandomProduce = ViewBindings.findChildViewById(rootView, id);
      if (btnRandomProduce == null) {
        break missingId;
      }

      // The root is cast here with no id check. A root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-view exception.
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

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new BlLayoutSmallProgramBinding((RelativeLayout) rootView, btnRandomProduce,
          btnUsermanage, etTempPwd, rlTempPwd, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
