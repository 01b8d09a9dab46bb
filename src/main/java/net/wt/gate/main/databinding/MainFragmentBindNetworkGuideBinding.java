/*
 * Turns the bind-network guide layout into an object that holds its cancel and submit buttons, the
 * card and image of the guide picture, two text views and the included title bar. Either inflate
 * overload inflates the layout and hands its root to bind, which finds each required child or
 * throws. The private constructor just stores the results, so a returned binding never has an
 * unset field.
 */
package net.wt.gate.main.databinding;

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

import net.wt.gate.main.R;

public final class MainFragmentBindNetworkGuideBinding implements ViewBinding {
  /**
   * Same view that getRoot returns. bind casts the given root to ConstraintLayout, so binding a
   * view of another type throws ClassCastException.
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

  /**
   * Binding of the included title layout, built by MainTitleLayoutBinding.bind from the view with
   * id title_layout.
   */
  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainFragmentBindNetworkGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelBtn, @NonNull CardView guideImageCv, @NonNull ImageView guideImg,
      @NonNull TextView guideTip, @NonNull TextView guideTitle, @NonNull Button submitBtn,
      @NonNull MainTitleLayoutBinding titleLayout) {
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
  public static MainFragmentBindNetworkGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: no parent for layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBindNetworkGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added below instead, so the
    // returned root is always this layout's root. Passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.main_fragment_bind_network_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentBindNetworkGuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel_btn, guide_image_cv, guide_img, guide_tip, guide_title,
    // submit_btn, title_layout. When two views are missing, the error names the earlier one.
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
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      return new MainFragmentBindNetworkGuideBinding((ConstraintLayout) rootView, cancelBtn,
          guideImageCv, guideImg, guideTip, guideTitle, submitBtn, binding_titleLayout);
    }
    // id still holds the lookup that broke out, so the message carries that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
