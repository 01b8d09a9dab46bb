/*
 * Binds the password-login layout: inflate builds the view tree from main_activity_pwdlogin and
 * passes it to bind, which finds each of the nine child views by id and keeps them in final
 * fields, reached through getRoot and the public fields. bind throws a NullPointerException naming
 * the first id it cannot find, so dropping or renaming one of these views in the layout fails when
 * the binding is created rather than at first use.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.wt.gate.main.R;

public final class MainActivityPwdloginBinding implements ViewBinding {
  /**
   * Root view, cast in bind, so the layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtPwd;

  @NonNull
  public final ImageView eyes;

  @NonNull
  public final ImageView imgIconName;

  @NonNull
  public final ImageView imgIconPwd;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvRegist;

  @NonNull
  public final LinearLayout view2;

  private MainActivityPwdloginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText edtPhone, @NonNull EditText edtPwd, @NonNull ImageView eyes,
      @NonNull ImageView imgIconName, @NonNull ImageView imgIconPwd,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvRegist, @NonNull LinearLayout view2) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.edtPhone = edtPhone;
    this.edtPwd = edtPwd;
    this.eyes = eyes;
    this.imgIconName = imgIconName;
    this.imgIconPwd = imgIconPwd;
    this.tvForgetPassword = tvForgetPassword;
    this.tvRegist = tvRegist;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityPwdloginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-based layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityPwdloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while attaching is done by hand
    // below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.main_activity_pwdlogin, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityPwdloginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditText edtPhone = rootView.findViewById(id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edt_pwd;
      EditText edtPwd = rootView.findViewById(id);
      if (edtPwd == null) {
        break missingId;
      }

      id = R.id.eyes;
      ImageView eyes = rootView.findViewById(id);
      if (eyes == null) {
        break missingId;
      }

      id = R.id.img_iconName;
      ImageView imgIconName = rootView.findViewById(id);
      if (imgIconName == null) {
        break missingId;
      }

      id = R.id.img_iconPwd;
      ImageView imgIconPwd = rootView.findViewById(id);
      if (imgIconPwd == null) {
        break missingId;
      }

      id = R.id.tv_forgetPassword;
      TextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_regist;
      TextView tvRegist = rootView.findViewById(id);
      if (tvRegist == null) {
        break missingId;
      }

      id = R.id.view2;
      LinearLayout view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new MainActivityPwdloginBinding((RelativeLayout) rootView, btnLogin, edtPhone, edtPwd,
          eyes, imgIconName, imgIconPwd, tvForgetPassword, tvRegist, view2);
    }
    // getResourceName gives the full name, e.g. a missing edt_pwd yields a message ending in
    // id/edt_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
