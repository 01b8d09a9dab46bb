/*
 * Inflates or binds the cateye_dialog_edit layout and keeps final references to its root
 * ConstraintLayout and six children: one EditText, three TextViews and two plain Views. Both
 * inflate overloads end in bind, which looks up each child by id and builds the object only when
 * every one is found; otherwise it throws with the name of the first id it could not find.
 */
package net.wt.gate.cateyelock.databinding;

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

import net.wt.gate.cateyelock.R;

public final class CateyeDialogEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final TextView left;

  /**
   * line2 and line3 are held as plain View, so anything beyond View methods needs a cast by the
   * caller.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView right;

  @NonNull
  public final TextView title;

  private CateyeDialogEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editContent,
      @NonNull TextView left, @NonNull View line2, @NonNull View line3, @NonNull TextView right,
      @NonNull TextView title) {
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
  public static CateyeDialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeDialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the returned View is the layout root itself.
    // The parent still supplies layout params, and the root is added to it below only on request,
    // which means attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cateye_dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeDialogEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the first id not found and
    // skips the later lookups. For example, a layout lacking left reports left even if title is
    // missing too.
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CateyeDialogEditBinding((ConstraintLayout) rootView, editContent, left, line2,
          line3, right, title);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
