/*
 * Holds typed references to the thirteen required views of R.layout.bl_fragment_binding plus an
 * included title bar kept as a nested binding. The views are three image-and-text step pairs, two
 * arrow images, a ripple image, a title, a progress TextView and a tips TextView. inflate creates
 * the tree and hands its root to bind. bind walks the ids in a fixed order and constructs the
 * object only when every lookup is non-null; otherwise it reports the first missing id by resource
 * name.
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

public final class BlFragmentBindingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Two separate arrow ImageViews, each with its own id, so each can be changed independently of
   * the other.
   */
  @NonNull
  public final ImageView arrowRight1;

  @NonNull
  public final ImageView arrowRight2;

  @NonNull
  public final TextView bindingTitle;

  /**
   * A TextView, not a ProgressBar, so any progress shown here is text that the owner sets.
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

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  /**
   * All fourteen parameters are positional, and many share the type ImageView or TextView.
   * Reordering them would still compile but wire the wrong view to a field, so this list and the
   * call in bind must keep the same order.
   */
  private BlFragmentBindingBinding(@NonNull ConstraintLayout rootView,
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
  public static BlFragmentBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields LayoutParams for the parent's type while
    // bind still gets the layout's root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.bl_fragment_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentBindingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Thirteen ids are checked before the title bar. For example, if step_find_img and tips were
    // both missing, the exception would name step_find_img, since it is checked first and the
    // block is left there.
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
      // The nested binding is built only after every other view has been found, so a missing
      // title_layout is reported before this call runs.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // The cast requires the root to be a ConstraintLayout; a different root type fails with
      // ClassCastException after all lookups pass.
      return new BlFragmentBindingBinding((ConstraintLayout) rootView, arrowRight1, arrowRight2,
          bindingTitle, progress, rippleImg, stepBindingImg, stepBindingText, stepFindImg,
          stepFindText, stepUploadImg, stepUploadText, tips, binding_titleLayout);
    }
    // Resolves the id left by the failing step into a package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
