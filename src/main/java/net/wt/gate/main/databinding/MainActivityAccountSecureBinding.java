/*
 * Holds typed references to the views of main_activity_account_secure. These are four settings
 * rows held as nested bindings of three types, an included title bar, a divider image, three
 * spacers, and the root, which is exposed again as main. bind finds each child by ID in a fixed
 * order and wraps each included layout in its own binding as soon as it is found. It stops at the
 * first missing ID and reports it by resource name. inflate only creates the view tree and
 * delegates to bind.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainActivityAccountSecureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainItemSettings3Binding account;

  /**
   * cancelAccount and changePassword share the MainItemSettings1Binding type, while account and
   * nation each use a different row binding.
   */
  @NonNull
  public final MainItemSettings1Binding cancelAccount;

  @NonNull
  public final MainItemSettings1Binding changePassword;

  @NonNull
  public final ImageView line1;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MainItemSettings2Binding nation;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainActivityAccountSecureBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainItemSettings3Binding account,
      @NonNull MainItemSettings1Binding cancelAccount,
      @NonNull MainItemSettings1Binding changePassword, @NonNull ImageView line1,
      @NonNull ConstraintLayout main, @NonNull MainItemSettings2Binding nation,
      @NonNull Space space1, @NonNull Space space2, @NonNull Space space3,
      @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.account = account;
    this.cancelAccount = cancelAccount;
    this.changePassword = changePassword;
    this.line1 = line1;
    this.main = main;
    this.nation = nation;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityAccountSecureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityAccountSecureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout parameters; attaching, if
    // asked for, follows below.
    View root = inflater.inflate(R.layout.main_activity_account_secure, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityAccountSecureBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    // Each lookup first stores its ID in id, so a break leaves the name of the missing view
    // available after the block.
    missingId: {
      id = R.id.account;
      View account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }
      // The row is found as a plain View and then wrapped, so its own children are looked up
      // inside that row rather than across the whole screen.
      MainItemSettings3Binding binding_account = MainItemSettings3Binding.bind(account);

      id = R.id.cancelAccount;
      View cancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccount == null) {
        break missingId;
      }
      MainItemSettings1Binding binding_cancelAccount = MainItemSettings1Binding.bind(cancelAccount);

      id = R.id.changePassword;
      View changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }
      MainItemSettings1Binding binding_changePassword = MainItemSettings1Binding.bind(changePassword);

      id = R.id.line1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // No lookup and no null check here, because main is the root itself. id keeps R.id.line1
      // until the next lookup.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nation;
      View nation = ViewBindings.findChildViewById(rootView, id);
      if (nation == null) {
        break missingId;
      }
      MainItemSettings2Binding binding_nation = MainItemSettings2Binding.bind(nation);

      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      // The root is cast to ConstraintLayout; any other root type throws a ClassCastException
      // rather than the missing-view error.
      return new MainActivityAccountSecureBinding((ConstraintLayout) rootView, binding_account,
          binding_cancelAccount, binding_changePassword, line1, main, binding_nation, space1,
          space2, space3, binding_titleLayout);
    }
    // Turns the stored numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
