/*
 * Binds the registration layout main_activity_register: inflate builds the tree and bind looks up
 * its sixteen children by id, including two guidelines, three plain background views and an
 * included title layout that gets its own MainTitleLayoutBinding. The result exposes these as
 * public final fields and the root through getRoot. bind stops at the first id it cannot find and
 * throws a NullPointerException naming it, so a layout change that removes or renames any of these
 * views fails as soon as the binding is built.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import net.wt.gate.main.R;

public final class MainActivityRegisterBinding implements ViewBinding {
  /**
   * Root view; bind casts it, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TextView code;

  /**
   * Declared as a plain View, so any view type with this id passes the lookup.
   */
  @NonNull
  public final View codeBg;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView getCode;

  /**
   * Guidelines are bound like any other child and fail bind if the layout omits them.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final TextView password;

  @NonNull
  public final View passwordBg;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView phone;

  @NonNull
  public final View phoneBg;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextView protocol;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * Holds the nested binding, not the raw included view; its children are reached through it.
   */
  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRegister, @NonNull ImageView checkImage, @NonNull TextView code,
      @NonNull View codeBg, @NonNull EditText codeEdit, @NonNull TextView getCode,
      @NonNull Guideline leftGuideline, @NonNull TextView password, @NonNull View passwordBg,
      @NonNull EditText passwordEdit, @NonNull TextView phone, @NonNull View phoneBg,
      @NonNull EditText phoneEdit, @NonNull TextView protocol, @NonNull Guideline rightGuideline,
      @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.checkImage = checkImage;
    this.code = code;
    this.codeBg = codeBg;
    this.codeEdit = codeEdit;
    this.getCode = getCode;
    this.leftGuideline = leftGuideline;
    this.password = password;
    this.passwordBg = passwordBg;
    this.passwordEdit = passwordEdit;
    this.phone = phone;
    this.phoneBg = phoneBg;
    this.phoneEdit = phoneEdit;
    this.protocol = protocol;
    this.rightGuideline = rightGuideline;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.main_activity_register, parent, false);
    // addView places the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup so that, after a break, it identifies the missing view.
    missingId: {
      id = R.id.btn_register;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.checkImage;
      ImageView checkImage = rootView.findViewById(id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.code_bg;
      View codeBg = rootView.findViewById(id);
      if (codeBg == null) {
        break missingId;
      }

      id = R.id.code_edit;
      EditText codeEdit = rootView.findViewById(id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.get_code;
      TextView getCode = rootView.findViewById(id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.password;
      TextView password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_bg;
      View passwordBg = rootView.findViewById(id);
      if (passwordBg == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEdit = rootView.findViewById(id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_bg;
      View phoneBg = rootView.findViewById(id);
      if (phoneBg == null) {
        break missingId;
      }

      id = R.id.phone_edit;
      EditText phoneEdit = rootView.findViewById(id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.protocol;
      TextView protocol = rootView.findViewById(id);
      if (protocol == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Found as a plain View first; its own children are then checked by
      // MainTitleLayoutBinding.bind.
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method instead of through the
      // missing-id path below.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      // Reached only when all sixteen lookups and the nested bind succeeded.
      return new MainActivityRegisterBinding((ConstraintLayout) rootView, btnRegister, checkImage,
          code, codeBg, codeEdit, getCode, leftGuideline, password, passwordBg, passwordEdit, phone,
          phoneBg, phoneEdit, protocol, rightGuideline, binding_titleLayout);
    }
    // getResourceName returns the full resource name, e.g. a missing code_edit yields a message
    // ending in id/code_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
