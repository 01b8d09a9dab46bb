/*
 * Binds the edit dialog layout, whose root is a ConstraintLayout. It holds an EditText, left and
 * right TextViews, a title and two plain Views named line2 and line3. inflate creates the tree,
 * and bind collects the six children in a fixed order. The constructor runs only once every lookup
 * succeeds, so each public field is non-null for the life of the object. The first child that
 * cannot be found stops the lookups and is reported in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainDialogEditBinding implements ViewBinding {
  /**
   * The container that getRoot exposes; callers place this view, not the individual fields, into a
   * dialog or parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final TextView left;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView right;

  @NonNull
  public final TextView title;

  private MainDialogEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editContent, @NonNull TextView left, @NonNull View line2,
      @NonNull View line3, @NonNull TextView right, @NonNull TextView title) {
    this.rootView = rootView;
    this.editContent = editContent;
    this.left = left;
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
  public static MainDialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding the view is done below so the same path can
    // return the binding whether or not it is attached. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.main_dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the same order as the constructor arguments. id is reassigned before each
    // search, so breaking out reports the exact view that is absent. For example, a missing line3
    // stops the search there, and right and title are never looked up.
    missingId: {
      id = R.id.edit_content;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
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

      // Reached only when all six lookups returned non-null. The root must be a ConstraintLayout
      // or the cast fails.
      return new MainDialogEditBinding((ConstraintLayout) rootView, editContent, left, line2, line3,
          right, title);
    }
    // Converts the numeric id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
