/*
 * Wraps the view tree of the main_fragment_edit_new_account layout and holds typed references to
 * six views inside it, including the title subtree wrapped in its own
 * MainAccountTitleLayoutBinding. Either inflate overload builds the tree and hands its root to
 * bind, or bind can be called on a tree that already exists. bind looks up each required ID in a
 * fixed order and builds an instance only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first ID it could not find.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentEditNewAccountBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, which narrows ViewBinding's View return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editAccount;

  @NonNull
  public final ConstraintLayout editGroup;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Button getVerificationCode;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final MainAccountTitleLayoutBinding titleLayout;

  private MainFragmentEditNewAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editAccount, @NonNull ConstraintLayout editGroup,
      @NonNull Guideline endGuideline, @NonNull Button getVerificationCode,
      @NonNull Guideline startGuideline, @NonNull MainAccountTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.editAccount = editAccount;
    this.editGroup = editGroup;
    this.endGuideline = endGuideline;
    this.getVerificationCode = getVerificationCode;
    this.startGuideline = startGuideline;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentEditNewAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentEditNewAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs. A non-null parent still supplies the layout parameters, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.main_fragment_edit_new_account, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent: if the flag is true and parent is null, this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentEditNewAccountBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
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
      // The title subtree is wrapped by MainAccountTitleLayoutBinding.bind, and anything that call
      // throws passes straight out of this method.
      MainAccountTitleLayoutBinding binding_titleLayout = MainAccountTitleLayoutBinding.bind(titleLayout);

      // The cast assumes the root view is a ConstraintLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new MainFragmentEditNewAccountBinding((ConstraintLayout) rootView, editAccount,
          editGroup, endGuideline, getVerificationCode, startGuideline, binding_titleLayout);
    }
    // Reached only through a break, so id still holds the ID whose lookup failed. If endGuideline
    // and startGuideline are both absent, the search stops at endGuideline and only that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
