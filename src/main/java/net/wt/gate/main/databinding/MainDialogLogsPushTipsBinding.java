/*
 * Binds the log push tips dialog, whose root is a ConstraintLayout. It holds two TextViews named
 * agree and quit, content, tips and title TextViews, and two Views named line1 and line2. inflate
 * creates the tree and hands it to bind. bind resolves all seven children in a fixed order and
 * constructs the object only when every one is found. The first absent child ends bind with a
 * NullPointerException naming its id.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainDialogLogsPushTipsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; every field below sits beneath this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView content;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView quit;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  private MainDialogLogsPushTipsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agree,
      @NonNull TextView content, @NonNull View line1, @NonNull View line2, @NonNull TextView quit,
      @NonNull TextView tips, @NonNull TextView title) {
    this.rootView = rootView;
    this.agree = agree;
    this.content = content;
    this.line1 = line1;
    this.line2 = line2;
    this.quit = quit;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogLogsPushTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the view detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogLogsPushTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params while the view stays unattached. The
    // explicit addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_dialog_logs_push_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogLogsPushTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups follow the constructor's argument order: agree, content, line1, line2, quit, tips,
    // title. id always holds the id being searched, so a break names the first gap. For example, a
    // missing line2 is reported even if quit is also missing.
    missingId: {
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      id = R.id.quit;
      TextView quit = ViewBindings.findChildViewById(rootView, id);
      if (quit == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws if the root is not a
      // ConstraintLayout.
      return new MainDialogLogsPushTipsBinding((ConstraintLayout) rootView, agree, content, line1,
          line2, quit, tips, title);
    }
    // Turns the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
