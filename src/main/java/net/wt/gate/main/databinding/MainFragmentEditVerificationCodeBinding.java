/*
 * Wraps the view tree of the main_fragment_edit_verification_code layout with typed references to
 * seven views, the title subtree among them as a MainAccountTitleLayoutBinding. inflate builds the
 * tree and passes its root to bind, and bind also works on an existing tree. Every lookup, run in
 * alphabetical order of the IDs, must succeed before the private constructor runs. That is why
 * each public field is non-null on any returned instance. The first ID that is not found ends
 * binding with a NullPointerException naming it.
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

public final class MainFragmentEditVerificationCodeBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it typed as ConstraintLayout, so callers can use
   * constraint-specific calls without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ConstraintLayout editGroup;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final EditText enterVerificationCode;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final MainAccountTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView verificationCodeTips;

  /**
   * Private, so instances come only from bind, after every view passed in has been found in the
   * tree.
   */
  private MainFragmentEditVerificationCodeBinding(@NonNull ConstraintLayout rootView,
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
  public static MainFragmentEditVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root stays detached, and its layout_ attributes have no
    // container to turn into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentEditVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root instead of the parent; attaching, if
    // requested, follows below.
    View root = inflater.inflate(R.layout.main_fragment_edit_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentEditVerificationCodeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its ID.
    int id;
    // Each lookup assigns id first, so a break always leaves the failing ID in id for the message
    // after the block.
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
      // The nested binding is built before verificationCodeTips is looked up. If both the title
      // contents and verificationCodeTips are broken, the failure from the nested bind surfaces
      // first.
      MainAccountTitleLayoutBinding binding_titleLayout = MainAccountTitleLayoutBinding.bind(titleLayout);

      id = R.id.verificationCodeTips;
      TextView verificationCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeTips == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other view type throws ClassCastException even
      // though all seven lookups passed.
      return new MainFragmentEditVerificationCodeBinding((ConstraintLayout) rootView, count,
          editGroup, endGuideline, enterVerificationCode, startGuideline, binding_titleLayout,
          verificationCodeTips);
    }
    // Example: if count and verificationCodeTips are both missing, count is checked first, so only
    // its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
