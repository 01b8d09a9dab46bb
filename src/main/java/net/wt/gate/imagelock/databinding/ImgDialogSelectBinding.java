/*
 * Gives typed access to the seven children of the img_dialog_select layout: four TextViews and
 * three plain Views. Each inflate overload creates the tree and passes it to bind, which resolves
 * every child by id before it calls the private constructor. A failed lookup throws instead of
 * returning a partly filled binding.
 */
package net.wt.gate.imagelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.imagelock.R;

public final class ImgDialogSelectBinding implements ViewBinding {
  /**
   * Backing value for getRoot; it holds whatever root bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView left;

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

  private ImgDialogSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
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
  public static ImgDialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add the root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgDialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here, because attachment happens
    // separately through addView. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.img_dialog_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgDialogSelectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run in the order written, so the order decides which id is reported when several are
    // absent. For example, if both line1 and title are absent, the break after line1 fires first
    // and line1 is named.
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

      // ClassCastException is thrown here if the root is some other ViewGroup type, after all the
      // child lookups have succeeded.
      return new ImgDialogSelectBinding((ConstraintLayout) rootView, content, left, line1, line2,
          line3, right, title);
    }
    // id keeps its value from the failed step because the break skips every later assignment; the
    // resource name makes the error name the layout id, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
