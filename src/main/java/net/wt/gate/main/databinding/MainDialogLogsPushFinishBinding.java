/*
 * Binds the dialog shown when a log push finishes; its root is a ConstraintLayout. It holds
 * TextViews named content, ok, tips and title, and a View named line1. inflate creates the tree
 * and delegates to bind. bind searches for the five children in a fixed order and builds the
 * object only when all are present, throwing a NullPointerException that names the first missing
 * id.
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

public final class MainDialogLogsPushFinishBinding implements ViewBinding {
  /**
   * Root container given out by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  private MainDialogLogsPushFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull View line1, @NonNull TextView ok, @NonNull TextView tips,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.line1 = line1;
    this.ok = ok;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogLogsPushFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the dialog view stays unattached without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogLogsPushFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. Attaching is a separate step below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_dialog_logs_push_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogLogsPushFinishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Search order is content, line1, ok, tips, title. id is set before each search, so a break
    // reports the first one missing. For example, if ok is absent, the message names ok, and tips
    // and title are skipped.
    missingId: {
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

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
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

      // All five views were found. The cast still requires the root to be a ConstraintLayout.
      return new MainDialogLogsPushFinishBinding((ConstraintLayout) rootView, content, line1, ok,
          tips, title);
    }
    // Looks up the full resource name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
