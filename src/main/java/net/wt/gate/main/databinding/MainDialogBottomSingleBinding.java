/*
 * Binds main_dialog_bottom_single: a ConstraintLayout root holding a ListView, three TextViews and
 * a plain View. bind looks up five children in the order content_list, left_btn, line, right_btn,
 * title. It exposes the root twice, through getRoot and through rootLayout. A missing child stops
 * bind with a NullPointerException naming that id.
 */
package net.wt.gate.main.databinding;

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

import net.wt.gate.main.R;

public final class MainDialogBottomSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding only hands out this ListView reference; nothing here sets its adapter or contents.
   */
  @NonNull
  public final ListView contentList;

  @NonNull
  public final TextView leftBtn;

  @NonNull
  public final View line;

  @NonNull
  public final TextView rightBtn;

  /**
   * The same object as rootView, obtained by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  private MainDialogBottomSingleBinding(@NonNull ConstraintLayout rootView,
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
  public static MainDialogBottomSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogBottomSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a given parent only supplies layout params until the optional addView
    // below.
    View root = inflater.inflate(R.layout.main_dialog_bottom_single, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogBottomSingleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // The cast comes between lookups. If the root is not a ConstraintLayout, ClassCastException
      // is thrown here, before title is ever checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MainDialogBottomSingleBinding((ConstraintLayout) rootView, contentList, leftBtn,
          line, rightBtn, rootLayout, title);
    }
    // id holds whichever of the five lookups failed. For example, it names right_btn when
    // content_list, left_btn and line were found but right_btn was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
