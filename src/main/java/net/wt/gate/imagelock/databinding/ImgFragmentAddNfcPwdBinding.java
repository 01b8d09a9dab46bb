/*
 * Binds the img_fragment_add_nfc_pwd layout's three children, a button, an image and an included
 * title layout, to typed fields. inflate creates the tree and passes it to bind. bind checks the
 * ids in order, wraps the included title view in its own binding, and builds the holder only when
 * all three are found.
 */
package net.wt.gate.imagelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.imagelock.R;

public final class ImgFragmentAddNfcPwdBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bindBtn;

  @NonNull
  public final ImageView nfcGuideImage;

  /**
   * Holds the ImgTitleLayoutBinding for the included title, not the included View itself; use
   * titleLayout.getRoot() for that view.
   */
  @NonNull
  public final ImgTitleLayoutBinding titleLayout;

  private ImgFragmentAddNfcPwdBinding(@NonNull ConstraintLayout rootView, @NonNull Button bindBtn,
      @NonNull ImageView nfcGuideImage, @NonNull ImgTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.bindBtn = bindBtn;
    this.nfcGuideImage = nfcGuideImage;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgFragmentAddNfcPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root has no container layout params until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentAddNfcPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so bind always receives the layout root. The
    // parent must be non-null whenever attachToParent is true, because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.img_fragment_add_nfc_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgFragmentAddNfcPwdBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.bindBtn;
      Button bindBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindBtn == null) {
        break missingId;
      }

      id = R.id.nfcGuideImage;
      ImageView nfcGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (nfcGuideImage == null) {
        break missingId;
      }

      // The include is found as a plain View and then handed to ImgTitleLayoutBinding.bind, which
      // resolves the views inside it.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

      // A root that is not a ConstraintLayout throws ClassCastException here, after every lookup
      // has passed.
      return new ImgFragmentAddNfcPwdBinding((ConstraintLayout) rootView, bindBtn, nfcGuideImage,
          binding_titleLayout);
    }
    // Only a break leads here, with id left at the failed lookup; for example, a missing
    // nfcGuideImage reports that id, since bindBtn was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
