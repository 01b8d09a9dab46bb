/*
 * Binds the img_dialog_bind_tips layout: a ConstraintLayout root containing a button, two text
 * views and an image view. inflate creates the root detached and passes it to bind. bind searches
 * for the four children by id in a fixed order and either builds the binding through the private
 * constructor or throws a NullPointerException naming the first missing child.
 */
package net.wt.gate.imagelock.databinding;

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

import net.wt.gate.imagelock.R;

public final class ImgDialogBindTipsBinding implements ViewBinding {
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

  /**
   * Private, so every instance comes from bind with all four views present.
   */
  private ImgDialogBindTipsBinding(@NonNull ConstraintLayout rootView, @NonNull Button okBtn,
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
  public static ImgDialogBindTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent layout params and must be attached by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgDialogBindTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.img_dialog_bind_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgDialogBindTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves id naming the view that was
    // missing.
    missingId: {
      id = R.id.okBtn;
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

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ImgDialogBindTipsBinding((ConstraintLayout) rootView, okBtn, tipsContent,
          tipsImage, tipsTitle);
    }
    // Example: if tipsImage is missing, tipsTitle is never searched for, and the message names
    // tipsImage's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
