/*
 * Binds the cateye_dialog_bind_tips layout, a ConstraintLayout holding a button, an image view and
 * two text views. inflate builds the layout and passes it to bind, which looks each child up by id
 * and returns the binding only if all four are present, otherwise throwing with the resource name
 * of the first one missing.
 */
package net.wt.gate.cateyelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.cateyelock.R;

public final class CateyeDialogBindTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView tipsContent;

  @NonNull
  public final ImageView tipsImage;

  @NonNull
  public final TextView tipsTitle;

  private CateyeDialogBindTipsBinding(@NonNull ConstraintLayout rootView, @NonNull Button okBtn,
      @NonNull TextView tipsContent, @NonNull ImageView tipsImage, @NonNull TextView tipsTitle) {
    this.rootView = rootView;
    this.okBtn = okBtn;
    this.tipsContent = tipsContent;
    this.tipsImage = tipsImage;
    this.tipsTitle = tipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CateyeDialogBindTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeDialogBindTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below, so parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.cateye_dialog_bind_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeDialogBindTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable is set before each lookup and read after the block; a missing okBtn, for
    // instance, exits at once with id equal to R.id.okBtn, and tipsContent, tipsImage and
    // tipsTitle are never searched.
    missingId: {
      id = R.id.okBtn;
      // okBtn must be a Button or subclass in the layout; another view class there throws
      // ClassCastException on this assignment.
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.tipsContent;
      TextView tipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tipsContent == null) {
        break missingId;
      }

      id = R.id.tipsImage;
      ImageView tipsImage = ViewBindings.findChildViewById(rootView, id);
      if (tipsImage == null) {
        break missingId;
      }

      id = R.id.tipsTitle;
      TextView tipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipsTitle == null) {
        break missingId;
      }

      return new CateyeDialogBindTipsBinding((ConstraintLayout) rootView, okBtn, tipsContent,
          tipsImage, tipsTitle);
    }
    // Reached only through a break, so id names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
