/*
 * Binds the network-setting screen from bl_fragment_network_setting. bind splits the view tree
 * into twelve directly typed views plus the included title layout. The twelve are an image and
 * text pair for each of the find, binding and upload steps, two right-arrow images, a ripple
 * image, a progress text, a title text and a tips text. Instances come only from inflate or bind.
 * inflate always runs bind on the fresh tree, and bind either fills every field or throws. The
 * fields are public and final, so callers read views straight off the binding but cannot replace
 * them.
 */
package net.wt.gate.blelock.databinding;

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

import net.wt.gate.blelock.R;

public final class BlFragmentNetworkSettingBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowRight1;

  @NonNull
  public final ImageView arrowRight2;

  @NonNull
  public final TextView bindingTitle;

  /**
   * progress is a TextView, not a progress bar, so any progress shown on this screen is set as
   * text.
   */
  @NonNull
  public final TextView progress;

  @NonNull
  public final ImageView rippleImg;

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
   * Holds the binding built from the included title view, not the view itself.
   */
  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  /**
   * Private, and called only by bind after all thirteen lookups have succeeded, so none of its
   * arguments is null.
   */
  private BlFragmentNetworkSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowRight1, @NonNull ImageView arrowRight2,
      @NonNull TextView bindingTitle, @NonNull TextView progress, @NonNull ImageView rippleImg,
      @NonNull ImageView stepBindingImg, @NonNull TextView stepBindingText,
      @NonNull ImageView stepFindImg, @NonNull TextView stepFindText,
      @NonNull ImageView stepUploadImg, @NonNull TextView stepUploadText, @NonNull TextView tips,
      @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.arrowRight1 = arrowRight1;
    this.arrowRight2 = arrowRight2;
    this.bindingTitle = bindingTitle;
    this.progress = progress;
    this.rippleImg = rippleImg;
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
  public static BlFragmentNetworkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentNetworkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given; addView attaches afterwards, so
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.bl_fragment_network_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentNetworkSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Thirteen lookups run here in field order, each leaving the block as soon as one returns
    // null. A later view is never searched for once an earlier one is missing.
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

      id = R.id.binding_title;
      TextView bindingTitle = ViewBindings.findChildViewById(rootView, id);
      if (bindingTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.ripple_img;
      ImageView rippleImg = ViewBindings.findChildViewById(rootView, id);
      if (rippleImg == null) {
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

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The found title view is wrapped by BlTitleLayoutBinding.bind before construction, so a
      // problem inside the title layout surfaces from that call.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // Casting rootView assumes the layout's root is a ConstraintLayout; a different root type
      // throws ClassCastException.
      return new BlFragmentNetworkSettingBinding((ConstraintLayout) rootView, arrowRight1,
          arrowRight2, bindingTitle, progress, rippleImg, stepBindingImg, stepBindingText,
          stepFindImg, stepFindText, stepUploadImg, stepUploadText, tips, binding_titleLayout);
    }
    // Example: if the first seven lookups succeed and step_find_img fails, id is
    // R.id.step_find_img here. getResourceName turns it into the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
