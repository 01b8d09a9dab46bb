/*
 * Binds the img_dialog_bottom_single layout: a ConstraintLayout root holding a list view, two text
 * buttons, a title, and a plain view. inflate creates the root detached and passes it to bind.
 * bind searches for the required children by id, takes the root itself as rootLayout, and builds
 * the binding, or throws a NullPointerException naming the first missing view.
 */
package net.wt.gate.imagelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.imagelock.R;

public final class ImgDialogBottomSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView contentList;

  @NonNull
  public final TextView leftBtn;

  @NonNull
  public final View line;

  @NonNull
  public final TextView rightBtn;

  /**
   * Not a child but the root itself, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private ImgDialogBottomSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView contentList, @NonNull TextView leftBtn, @NonNull View line,
      @NonNull TextView rightBtn, @NonNull ConstraintLayout rootLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.leftBtn = leftBtn;
    this.line = line;
    this.rightBtn = rightBtn;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgDialogBottomSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form with a null parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgDialogBottomSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so that bind gets the layout root. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.img_dialog_bottom_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgDialogBottomSingleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Snake_case ids map to camelCase fields, so R.id.content_list is held in contentList, and
      // left_btn and right_btn likewise.
      id = R.id.content_list;
      ListView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.left_btn;
      TextView leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.right_btn;
      TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      // No lookup is done here: the root is cast directly, so a layout root that is not a
      // ConstraintLayout throws ClassCastException at this point, after the first four lookups
      // have succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // id is set again only here, so if title is missing the error names title and not any
      // earlier view.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ImgDialogBottomSingleBinding((ConstraintLayout) rootView, contentList, leftBtn,
          line, rightBtn, rootLayout, title);
    }
    // Example: if left_btn is absent, id is R.id.left_btn, the lookups for line, right_btn and
    // title are skipped, and the message names left_btn's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
