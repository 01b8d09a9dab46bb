/*
 * Gives typed access to the main_fragment_forgot_pwd_enter_account layout: an EditText, a nested
 * ConstraintLayout, two Guidelines, a Button, a TextView and an included title bar. This file's
 * title bar uses MainAccountTitleLayoutBinding rather than the plain title binding. inflate
 * creates the tree and passes it to bind, which resolves all seven children in order and fails on
 * the first absent one.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentForgotPwdEnterAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editAccount;

  /**
   * Typed as ConstraintLayout, so the view found under editGroup must be one; a view of another
   * class fails when it is assigned.
   */
  @NonNull
  public final ConstraintLayout editGroup;

  /**
   * The Guidelines are bound like any other view, so both must exist under these ids even if no
   * code reads them.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Button getVerificationCode;

  @NonNull
  public final TextView nation;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Holds the account-style title binding that bind builds from the title_layout view.
   */
  @NonNull
  public final MainAccountTitleLayoutBinding titleLayout;

  private MainFragmentForgotPwdEnterAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editAccount, @NonNull ConstraintLayout editGroup,
      @NonNull Guideline endGuideline, @NonNull Button getVerificationCode,
      @NonNull TextView nation, @NonNull Guideline startGuideline,
      @NonNull MainAccountTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.editAccount = editAccount;
    this.editGroup = editGroup;
    this.endGuideline = endGuideline;
    this.getVerificationCode = getVerificationCode;
    this.nation = nation;
    this.startGuideline = startGuideline;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentForgotPwdEnterAccountBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so parent only shapes layout params, then attaches
   * manually; passing true with a null parent fails at addView.
   */
  @NonNull
  public static MainFragmentForgotPwdEnterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_forgot_pwd_enter_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven lookups in this order: editAccount, editGroup, endGuideline, getVerificationCode,
   * nation, startGuideline, title_layout. The first absent one is reported in a
   * NullPointerException.
   */
  @NonNull
  public static MainFragmentForgotPwdEnterAccountBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // These ids are camel-case where the title's is snake-case, and each must match the layout
      // exactly. id is reset before each lookup so a break leaves the failing one in it.
      id = R.id.editAccount;
      EditText editAccount = ViewBindings.findChildViewById(rootView, id);
      if (editAccount == null) {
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

      id = R.id.getVerificationCode;
      Button getVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (getVerificationCode == null) {
        break missingId;
      }

      id = R.id.nation;
      TextView nation = ViewBindings.findChildViewById(rootView, id);
      if (nation == null) {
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
      // The nested bind runs only after title_layout is confirmed present; nothing here catches
      // what it throws.
      MainAccountTitleLayoutBinding binding_titleLayout = MainAccountTitleLayoutBinding.bind(titleLayout);

      return new MainFragmentForgotPwdEnterAccountBinding((ConstraintLayout) rootView, editAccount,
          editGroup, endGuideline, getVerificationCode, nation, startGuideline, binding_titleLayout);
    }
    // getResourceName gives the full entry name, for example one ending in id/nation when that
    // TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
