/*
 * Inflates or binds the cateye_dialog_select layout and holds final references to its
 * ConstraintLayout root, four TextViews and three plain Views. Every path to an instance goes
 * through bind. bind checks the seven children in a fixed order, returns a filled binding when all
 * are present, and otherwise throws a NullPointerException that names the first absent id.
 */
package net.wt.gate.cateyelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.cateyelock.R;

public final class CateyeDialogSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView left;

  /**
   * line1, line2 and line3 are bound as plain View, so no widget-specific methods are available on
   * them without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView right;

  @NonNull
  public final TextView title;

  private CateyeDialogSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull TextView left, @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull TextView right, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.left = left;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.right = right;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CateyeDialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to build the root's layout params
    // from, and the view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeDialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attaching forced off; the optional addView
    // afterwards keeps the returned root equal to the inflated view whichever flag is given.
    View root = inflater.inflate(R.layout.cateye_dialog_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeDialogSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and each failure breaks out with id still set to the id just
    // tried. If right is missing, title is never searched and the message names right.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so no constructor argument is null here; a
      // root that is not a ConstraintLayout still fails at the cast.
      return new CateyeDialogSelectBinding((ConstraintLayout) rootView, content, left, line1, line2,
          line3, right, title);
    }
    // Only the labeled break reaches this point, so id is always one of the ids looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
