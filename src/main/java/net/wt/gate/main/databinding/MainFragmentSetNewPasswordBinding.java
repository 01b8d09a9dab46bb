/*
 * Binds the set-new-password form: a password field and a confirm field, each in its own group and
 * each with a state icon, plus a finish button, a tips text, two guidelines and an included
 * account title bar. Instances come only from bind, either called directly or reached through the
 * inflate overloads. bind checks eleven child ids in a fixed order. The first missing id ends the
 * search with a NullPointerException naming it, and the root is cast to ConstraintLayout only once
 * all eleven are found.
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
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentSetNewPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final ConstraintLayout editPwdGroup;

  @NonNull
  public final EditText editVerifyPwd;

  @NonNull
  public final ConstraintLayout editVerifyPwdGroup;

  @NonNull
  public final ImageView editVerifyPwdStateIcon;

  /**
   * Guidelines are bound like any other child, so a layout variant without them cannot be bound at
   * all.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Button finish;

  @NonNull
  public final ImageView pwdStateIcon;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView tips;

  /**
   * This screen uses MainAccountTitleLayoutBinding for its title bar, unlike the search and
   * settings screens in this package, which use MainTitleLayoutBinding.
   */
  @NonNull
  public final MainAccountTitleLayoutBinding titleLayout;

  private MainFragmentSetNewPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editPwd, @NonNull ConstraintLayout editPwdGroup,
      @NonNull EditText editVerifyPwd, @NonNull ConstraintLayout editVerifyPwdGroup,
      @NonNull ImageView editVerifyPwdStateIcon, @NonNull Guideline endGuideline,
      @NonNull Button finish, @NonNull ImageView pwdStateIcon, @NonNull Guideline startGuideline,
      @NonNull TextView tips, @NonNull MainAccountTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.editPwd = editPwd;
    this.editPwdGroup = editPwdGroup;
    this.editVerifyPwd = editVerifyPwd;
    this.editVerifyPwdGroup = editVerifyPwdGroup;
    this.editVerifyPwdStateIcon = editVerifyPwdStateIcon;
    this.endGuideline = endGuideline;
    this.finish = finish;
    this.pwdStateIcon = pwdStateIcon;
    this.startGuideline = startGuideline;
    this.tips = tips;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentSetNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentSetNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root and not the parent. The parent must
    // be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.main_fragment_set_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentSetNewPasswordBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.editPwd;
      EditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.editPwdGroup;
      ConstraintLayout editPwdGroup = ViewBindings.findChildViewById(rootView, id);
      if (editPwdGroup == null) {
        break missingId;
      }

      id = R.id.editVerifyPwd;
      EditText editVerifyPwd = ViewBindings.findChildViewById(rootView, id);
      if (editVerifyPwd == null) {
        break missingId;
      }

      id = R.id.editVerifyPwdGroup;
      ConstraintLayout editVerifyPwdGroup = ViewBindings.findChildViewById(rootView, id);
      if (editVerifyPwdGroup == null) {
        break missingId;
      }

      id = R.id.editVerifyPwdStateIcon;
      ImageView editVerifyPwdStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (editVerifyPwdStateIcon == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      // A missing guideline aborts binding just as a missing input field does. Since endGuideline
      // is checked before finish, a layout lacking both reports endGuideline.
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.finish;
      Button finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.pwdStateIcon;
      ImageView pwdStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (pwdStateIcon == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar's own children are bound by MainAccountTitleLayoutBinding.bind. That runs
      // only after its root was found under title_layout.
      MainAccountTitleLayoutBinding binding_titleLayout = MainAccountTitleLayoutBinding.bind(titleLayout);

      // The root is cast only after all lookups succeed, so a non-ConstraintLayout root throws
      // ClassCastException here.
      return new MainFragmentSetNewPasswordBinding((ConstraintLayout) rootView, editPwd,
          editPwdGroup, editVerifyPwd, editVerifyPwdGroup, editVerifyPwdStateIcon, endGuideline,
          finish, pwdStateIcon, startGuideline, tips, binding_titleLayout);
    }
    // For example, a layout lacking editVerifyPwd stops after editPwdGroup with a message ending
    // in :id/editVerifyPwd. None of the later ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
