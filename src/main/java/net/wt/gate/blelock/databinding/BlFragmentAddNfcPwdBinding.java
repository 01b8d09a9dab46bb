/*
 * Binds the bl_fragment_add_nfc_pwd layout, whose root is a ConstraintLayout, to a button, an
 * image and the included title as a nested BlTitleLayoutBinding. inflate creates the tree and
 * passes it to bind. bind looks up the three children in order and either returns a complete
 * binding or throws naming the first id it could not find.
 */
package net.wt.gate.blelock.databinding;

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

import net.wt.gate.blelock.R;

public final class BlFragmentAddNfcPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bindBtn;

  @NonNull
  public final ImageView nfcGuideImage;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  private BlFragmentAddNfcPwdBinding(@NonNull ConstraintLayout rootView, @NonNull Button bindBtn,
      @NonNull ImageView nfcGuideImage, @NonNull BlTitleLayoutBinding titleLayout) {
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
  public static BlFragmentAddNfcPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentAddNfcPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied with addView instead of by the inflater, so passing true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bl_fragment_add_nfc_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentAddNfcPwdBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that a break leaves the missing id in it. For example, with
    // bindBtn absent, nfcGuideImage and titleLayout are never searched.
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

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included title view is wrapped by BlTitleLayoutBinding.bind to become the titleLayout
      // field.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      return new BlFragmentAddNfcPwdBinding((ConstraintLayout) rootView, bindBtn, nfcGuideImage,
          binding_titleLayout);
    }
    // getResourceName gives the readable resource name of the first missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
