/*
 * Wraps the inflated network setting screen so callers get typed fields for its child views, plus
 * a nested MainTitleLayoutBinding for the included title bar. Both inflate overloads inflate the
 * layout and hand the result to bind; bind can also be called on a view the caller inflated. bind
 * looks up each id in order, and the first absent one ends the lookup with a NullPointerException
 * naming that id. The title view is looked up last and is then bound by
 * MainTitleLayoutBinding.bind, so a failure inside that nested bind surfaces only after every
 * other view here has been found.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentNetworkSettingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowRight1;

  @NonNull
  public final ImageView arrowRight2;

  @NonNull
  public final TextView cateyeTextview;

  @NonNull
  public final View line;

  @NonNull
  public final TextView progress;

  @NonNull
  public final ImageView rippleImageView;

  @NonNull
  public final ImageView stepBindingImg;

  @NonNull
  public final TextView stepBindingText;

  @NonNull
  public final ImageView stepFindImg;

  @NonNull
  public final TextView stepFindText;

  @NonNull
  public final ImageView stepUploadImg;

  @NonNull
  public final TextView stepUploadText;

  @NonNull
  public final TextView tips;

  /**
   * Holds a binding object rather than a view; the title's root view is reached through its
   * getRoot.
   */
  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainFragmentNetworkSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowRight1, @NonNull ImageView arrowRight2,
      @NonNull TextView cateyeTextview, @NonNull View line, @NonNull TextView progress,
      @NonNull ImageView rippleImageView, @NonNull ImageView stepBindingImg,
      @NonNull TextView stepBindingText, @NonNull ImageView stepFindImg,
      @NonNull TextView stepFindText, @NonNull ImageView stepUploadImg,
      @NonNull TextView stepUploadText, @NonNull TextView tips,
      @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.arrowRight1 = arrowRight1;
    this.arrowRight2 = arrowRight2;
    this.cateyeTextview = cateyeTextview;
    this.line = line;
    this.progress = progress;
    this.rippleImageView = rippleImageView;
    this.stepBindingImg = stepBindingImg;
    this.stepBindingText = stepBindingText;
    this.stepFindImg = stepFindImg;
    this.stepFindText = stepFindText;
    this.stepUploadImg = stepUploadImg;
    this.stepUploadText = stepUploadText;
    this.tips = tips;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentNetworkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentNetworkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root manually below, so both paths give bind the
    // same root view. When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.main_fragment_network_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentNetworkSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break from this block falls through to the throw below, with id set to the failing
    // lookup.
    missingId: {
      id = R.id.arrow_right1;
      ImageView arrowRight1 = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight1 == null) {
        break missingId;
      }

      id = R.id.arrow_right2;
      ImageView arrowRight2 = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight2 == null) {
        break missingId;
      }

      id = R.id.cateye_textview;
      TextView cateyeTextview = ViewBindings.findChildViewById(rootView, id);
      if (cateyeTextview == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rippleImageView;
      ImageView rippleImageView = ViewBindings.findChildViewById(rootView, id);
      if (rippleImageView == null) {
        break missingId;
      }

      id = R.id.step_binding_img;
      ImageView stepBindingImg = ViewBindings.findChildViewById(rootView, id);
      if (stepBindingImg == null) {
        break missingId;
      }

      id = R.id.step_binding_text;
      TextView stepBindingText = ViewBindings.findChildViewById(rootView, id);
      if (stepBindingText == null) {
        break missingId;
      }

      id = R.id.step_find_img;
      ImageView stepFindImg = ViewBindings.findChildViewById(rootView, id);
      if (stepFindImg == null) {
        break missingId;
      }

      id = R.id.step_find_text;
      TextView stepFindText = ViewBindings.findChildViewById(rootView, id);
      if (stepFindText == null) {
        break missingId;
      }

      id = R.id.step_upload_img;
      ImageView stepUploadImg = ViewBindings.findChildViewById(rootView, id);
      if (stepUploadImg == null) {
        break missingId;
      }

      id = R.id.step_upload_text;
      TextView stepUploadText = ViewBindings.findChildViewById(rootView, id);
      if (stepUploadText == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // This lookup uses R.id.titleLayout, a different id name from the title_layout used by the
      // other screens' bindings.
      id = R.id.titleLayout;
      // Typed as plain View because it is only passed on to the nested binding's bind.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside the title view and can throw its own
      // missing-view exception, naming an id from the title layout rather than one from this
      // screen.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      // The root is cast to ConstraintLayout, so a layout whose root has another type fails here
      // with ClassCastException.
      return new MainFragmentNetworkSettingBinding((ConstraintLayout) rootView, arrowRight1,
          arrowRight2, cateyeTextview, line, progress, rippleImageView, stepBindingImg,
          stepBindingText, stepFindImg, stepFindText, stepUploadImg, stepUploadText, tips,
          binding_titleLayout);
    }
    // For example, if tips is absent, the twelve lookups before it pass, id holds R.id.tips, and
    // the message names that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
