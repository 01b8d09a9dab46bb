/*
 * Turns the change-account verification-code layout into an object that holds its count and tips
 * text, the code input with its enclosing group, two guidelines and the included account title
 * bar. Both inflate overloads inflate the layout unattached, optionally add it to a parent, and
 * pass the root to bind. bind resolves every child or throws before any instance is made.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentChangeAccountVerifyCodeBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts it to ConstraintLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ConstraintLayout editGroup;

  /**
   * Guidelines are looked up like any other view, so they must carry these ids in the layout or
   * bind throws.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final EditText enterVerificationCode;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Built by MainAccountTitleLayoutBinding.bind from the title_layout child, not by the
   * MainTitleLayoutBinding that the other screens here use.
   */
  @NonNull
  public final MainAccountTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView verificationCodeTips;

  private MainFragmentChangeAccountVerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView count, @NonNull ConstraintLayout editGroup, @NonNull Guideline endGuideline,
      @NonNull EditText enterVerificationCode, @NonNull Guideline startGuideline,
      @NonNull MainAccountTitleLayoutBinding titleLayout, @NonNull TextView verificationCodeTips) {
    this.rootView = rootView;
    this.count = count;
    this.editGroup = editGroup;
    this.endGuideline = endGuideline;
    this.enterVerificationCode = enterVerificationCode;
    this.startGuideline = startGuideline;
    this.titleLayout = titleLayout;
    this.verificationCodeTips = verificationCodeTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentChangeAccountVerifyCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and false return the root detached, with layout params from the layout file
    // only.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentChangeAccountVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so the return value
    // is this layout's root in both cases. True with a null parent throws there.
    View root = inflater.inflate(R.layout.main_fragment_change_account_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentChangeAccountVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order count, editGroup, endGuideline, enterVerificationCode,
    // startGuideline, title_layout, verificationCodeTips. id always names the view being tried.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.editGroup;
      ConstraintLayout editGroup = ViewBindings.findChildViewById(rootView, id);
      if (editGroup == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.enterVerificationCode;
      EditText enterVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (enterVerificationCode == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      MainAccountTitleLayoutBinding binding_titleLayout = MainAccountTitleLayoutBinding.bind(titleLayout);

      // This lookup comes after the title binding is built. If verificationCodeTips is missing,
      // that binding is dropped and the error still names verificationCodeTips.
      id = R.id.verificationCodeTips;
      TextView verificationCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeTips == null) {
        break missingId;
      }

      return new MainFragmentChangeAccountVerifyCodeBinding((ConstraintLayout) rootView, count,
          editGroup, endGuideline, enterVerificationCode, startGuideline, binding_titleLayout,
          verificationCodeTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
