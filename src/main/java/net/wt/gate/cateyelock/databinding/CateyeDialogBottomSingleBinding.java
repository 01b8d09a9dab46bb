/*
 * Binds the cateye_dialog_bottom_single layout, whose ConstraintLayout root holds a list view,
 * three text views and a plain view. inflate creates the layout and hands it to bind, which
 * searches each child by id and either builds the binding or throws a NullPointerException naming
 * the first missing id; the root is exposed twice, by getRoot and by rootLayout.
 */
package net.wt.gate.cateyelock.databinding;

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

import net.wt.gate.cateyelock.R;

public final class CateyeDialogBottomSingleBinding implements ViewBinding {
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

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  private CateyeDialogBottomSingleBinding(@NonNull ConstraintLayout rootView,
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
  public static CateyeDialogBottomSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeDialogBottomSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.cateye_dialog_bottom_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeDialogBottomSingleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the current target before each search, so a break leaves it on the missing view: if
    // content_list and left_btn exist but line does not, id is R.id.line and right_btn and title
    // are skipped.
    missingId: {
      // Resource ids use underscores while the fields use camel case, so content_list fills
      // contentList, left_btn leftBtn and right_btn rightBtn.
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

      // rootLayout is the root view itself, taken by a cast instead of a lookup because
      // findChildViewById searches only below the root; it is the same object getRoot returns.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CateyeDialogBottomSingleBinding((ConstraintLayout) rootView, contentList, leftBtn,
          line, rightBtn, rootLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
