/*
 * Inflates or binds the cateye_fragment_add_num_password layout and holds final references to its
 * two EditTexts, a button, two image views, a text view and a nested binding for the included
 * title layout. Every path to an instance goes through bind. bind finds the seven children in a
 * set order and wraps the title layout's view in its own binding. It returns only when all are
 * present and otherwise throws a NullPointerException with the first missing id's resource name.
 */
package net.wt.gate.cateyelock.databinding;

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

import net.wt.gate.cateyelock.R;

public final class CateyeFragmentAddNumPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText againEditPassword;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final Button nextStep;

  /**
   * showAgainEditPassword and showEditPassword are ImageViews, kept apart from the EditTexts they
   * sit beside in the field list; any link between them is made by the calling code.
   */
  @NonNull
  public final ImageView showAgainEditPassword;

  @NonNull
  public final ImageView showEditPassword;

  @NonNull
  public final TextView tips;

  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  private CateyeFragmentAddNumPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText againEditPassword, @NonNull EditText editPassword,
      @NonNull Button nextStep, @NonNull ImageView showAgainEditPassword,
      @NonNull ImageView showEditPassword, @NonNull TextView tips,
      @NonNull CateyeTitleLayoutBinding titleLayout) {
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
  public static CateyeFragmentAddNumPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeFragmentAddNumPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout params, but attaching is left to the addView
    // below, so the bound view is always the inflated root. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.cateye_fragment_add_num_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentAddNumPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in a fixed order, each storing its id first, so a failed lookup exits with that
    // id. For example, if nextStep is absent, the three image and text views and titleLayout are
    // not searched, and nextStep is reported.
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

      // Found first as a plain View so that a missing title layout is reported through the same
      // path as the other children.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Binding the included layout checks its own children; any exception from it leaves this
      // method unchanged.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      // Reached only after all lookups succeed; the layout root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new CateyeFragmentAddNumPasswordBinding((ConstraintLayout) rootView, againEditPassword,
          editPassword, nextStep, showAgainEditPassword, showEditPassword, tips,
          binding_titleLayout);
    }
    // Reached only through a break, so id is the view that was not found; its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
