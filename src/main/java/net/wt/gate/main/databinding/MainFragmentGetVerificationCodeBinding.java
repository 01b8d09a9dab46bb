/*
 * Gives typed access to the main_fragment_get_verification_code layout: two Guidelines, a Button,
 * a tips TextView and an included account-style title bar. inflate creates the tree and hands it
 * to bind. bind checks all five children by id in a fixed order and returns a binding only if each
 * is found.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentGetVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline fields are required like the rest, so removing a guide from the layout makes bind
   * throw even if nothing reads the field.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Button getVerificationCode;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView tips;

  @NonNull
  public final MainAccountTitleLayoutBinding titleLayout;

  private MainFragmentGetVerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline endGuideline, @NonNull Button getVerificationCode,
      @NonNull Guideline startGuideline, @NonNull TextView tips,
      @NonNull MainAccountTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.endGuideline = endGuideline;
    this.getVerificationCode = getVerificationCode;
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
  public static MainFragmentGetVerificationCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself; when attachToParent is true the root is added
   * afterwards, so parent must then be non-null.
   */
  @NonNull
  public static MainFragmentGetVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_get_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is endGuideline, getVerificationCode, startGuideline, tips, title_layout; on a miss the
   * remaining lookups are skipped.
   */
  @NonNull
  public static MainFragmentGetVerificationCodeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // id carries the current lookup's id, so after a break it names the view that was not found.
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
      // Wraps the title only after confirming it exists; errors from this nested bind go straight
      // to the caller.
      MainAccountTitleLayoutBinding binding_titleLayout = MainAccountTitleLayoutBinding.bind(titleLayout);

      return new MainFragmentGetVerificationCodeBinding((ConstraintLayout) rootView, endGuideline,
          getVerificationCode, startGuideline, tips, binding_titleLayout);
    }
    // Builds the message from the id's resource name, for example one ending in id/tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
