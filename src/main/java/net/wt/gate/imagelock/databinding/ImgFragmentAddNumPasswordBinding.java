/*
 * Binds the img_fragment_add_num_password layout: two EditTexts, two ImageViews, a button, a
 * TextView, and an included title layout with its own binding. inflate creates the tree and calls
 * bind. bind resolves each id in a fixed order and returns a holder only when all seven are
 * present. The public final fields let a fragment read each view directly without repeated
 * lookups.
 */
package net.wt.gate.imagelock.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.imagelock.R;

public final class ImgFragmentAddNumPasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type follows the ConstraintLayout cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText againEditPassword;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final Button nextStep;

  @NonNull
  public final ImageView showAgainEditPassword;

  @NonNull
  public final ImageView showEditPassword;

  @NonNull
  public final TextView tips;

  /**
   * A nested binding for the included title layout; its own root is titleLayout.getRoot().
   */
  @NonNull
  public final ImgTitleLayoutBinding titleLayout;

  private ImgFragmentAddNumPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText againEditPassword, @NonNull EditText editPassword, @NonNull Button nextStep,
      @NonNull ImageView showAgainEditPassword, @NonNull ImageView showEditPassword,
      @NonNull TextView tips, @NonNull ImgTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.againEditPassword = againEditPassword;
    this.editPassword = editPassword;
    this.nextStep = nextStep;
    this.showAgainEditPassword = showAgainEditPassword;
    this.showEditPassword = showEditPassword;
    this.tips = tips;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgFragmentAddNumPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentAddNumPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The View returned by inflate is always the layout root, because attachToParent is passed as
    // false. Attaching is a separate addView, which throws if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.img_fragment_add_num_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgFragmentAddNumPasswordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Checks stop at the first null. If, say, showAgainEditPassword and tips are both absent,
    // showAgainEditPassword is reported, because it is checked before tips.
    missingId: {
      id = R.id.againEditPassword;
      EditText againEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (againEditPassword == null) {
        break missingId;
      }

      id = R.id.editPassword;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.nextStep;
      Button nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.showAgainEditPassword;
      ImageView showAgainEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (showAgainEditPassword == null) {
        break missingId;
      }

      id = R.id.showEditPassword;
      ImageView showEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (showEditPassword == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The include is matched by its include id and then wrapped by ImgTitleLayoutBinding.bind,
      // which looks up the title's inner views.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

      // The ConstraintLayout cast comes after all lookups, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ImgFragmentAddNumPasswordBinding((ConstraintLayout) rootView, againEditPassword,
          editPassword, nextStep, showAgainEditPassword, showEditPassword, tips,
          binding_titleLayout);
    }
    // id still holds the failed lookup because the break skipped all later assignments; its
    // resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
