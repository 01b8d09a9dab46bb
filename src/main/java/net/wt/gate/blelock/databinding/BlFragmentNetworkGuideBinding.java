/*
 * Binds the network guide screen from bl_fragment_network_guide. inflate builds the view tree, and
 * bind resolves seven children into final fields: cancel and submit buttons, the card around the
 * guide image, the image itself, two text views and the included title layout. Instances come only
 * from bind, because the constructor is private. bind throws when any of the seven is missing, so
 * a returned binding never holds a null view.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentNetworkGuideBinding implements ViewBinding {
  /**
   * Root of the layout; it is private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final CardView guideImageCv;

  @NonNull
  public final ImageView guideImg;

  @NonNull
  public final TextView guideTip;

  @NonNull
  public final TextView guideTitle;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  private BlFragmentNetworkGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelBtn, @NonNull CardView guideImageCv, @NonNull ImageView guideImg,
      @NonNull TextView guideTip, @NonNull TextView guideTitle, @NonNull Button submitBtn,
      @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.guideImageCv = guideImageCv;
    this.guideImg = guideImg;
    this.guideTip = guideTip;
    this.guideTitle = guideTitle;
    this.submitBtn = submitBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentNetworkGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentNetworkGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call. Attaching, when requested, is done afterwards by
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.bl_fragment_network_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentNetworkGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // The order of the lookups below decides which id is reported when several views are missing;
    // only the first failure is named.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.guide_image_cv;
      CardView guideImageCv = ViewBindings.findChildViewById(rootView, id);
      if (guideImageCv == null) {
        break missingId;
      }

      id = R.id.guide_img;
      ImageView guideImg = ViewBindings.findChildViewById(rootView, id);
      if (guideImg == null) {
        break missingId;
      }

      id = R.id.guide_tip;
      TextView guideTip = ViewBindings.findChildViewById(rootView, id);
      if (guideTip == null) {
        break missingId;
      }

      id = R.id.guide_title;
      TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title area is found as a plain View and passed to BlTitleLayoutBinding.bind; that
      // result, not the view, is what the binding stores.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      return new BlFragmentNetworkGuideBinding((ConstraintLayout) rootView, cancelBtn,
          guideImageCv, guideImg, guideTip, guideTitle, submitBtn, binding_titleLayout);
    }
    // Example: if cancel_btn, guide_image_cv and guide_img are found but guide_tip is not, id
    // equals R.id.guide_tip at the break, and its resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
