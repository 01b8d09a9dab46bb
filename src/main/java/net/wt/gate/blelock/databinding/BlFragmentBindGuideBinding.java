/*
 * Wraps the bind-guide layout, made of an image inside a card view, a guide title, two numbered
 * steps, a submit button and a title bar. inflate builds the tree from
 * R.layout.bl_fragment_bind_guide, and bind resolves each child into a final field or throws
 * naming the first ID it could not find. Resource IDs are snake_case and map to camelCase fields,
 * so guide_image_cv is stored as guideImageCv. getRoot exposes the top view for attaching.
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

public final class BlFragmentBindGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held separately from guideImg, so a caller can change the card container and the image inside
   * it independently.
   */
  @NonNull
  public final CardView guideImageCv;

  @NonNull
  public final ImageView guideImg;

  @NonNull
  public final TextView guideTitle;

  @NonNull
  public final TextView step1Content;

  @NonNull
  public final TextView step1Number;

  @NonNull
  public final TextView step2Content;

  @NonNull
  public final TextView step2Number;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  private BlFragmentBindGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView guideImageCv, @NonNull ImageView guideImg, @NonNull TextView guideTitle,
      @NonNull TextView step1Content, @NonNull TextView step1Number,
      @NonNull TextView step2Content, @NonNull TextView step2Number, @NonNull Button submitBtn,
      @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.guideImageCv = guideImageCv;
    this.guideImg = guideImg;
    this.guideTitle = guideTitle;
    this.step1Content = step1Content;
    this.step1Number = step1Number;
    this.step2Content = step2Content;
    this.step2Number = step2Number;
    this.submitBtn = submitBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentBindGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentBindGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment is done explicitly. attachToParent true
    // with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.bl_fragment_bind_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs the lookups, so inflate throws the same missing-ID error.
    return bind(root);
  }

  @NonNull
  public static BlFragmentBindGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result breaks here with id set to the failed ID. Lookups run card, image, title, then
    // step 1, step 2, submit and title bar, so a missing guide_img is reported even if later views
    // are also absent.
    missingId: {
      // The snake_case resource ID is what must exist in the layout; the camelCase field name is
      // only its Java counterpart.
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

      id = R.id.guide_title;
      TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.step1_content;
      TextView step1Content = ViewBindings.findChildViewById(rootView, id);
      if (step1Content == null) {
        break missingId;
      }

      id = R.id.step1_number;
      TextView step1Number = ViewBindings.findChildViewById(rootView, id);
      if (step1Number == null) {
        break missingId;
      }

      id = R.id.step2_content;
      TextView step2Content = ViewBindings.findChildViewById(rootView, id);
      if (step2Content == null) {
        break missingId;
      }

      id = R.id.step2_number;
      TextView step2Number = ViewBindings.findChildViewById(rootView, id);
      if (step2Number == null) {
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
      // Builds the title bar's own binding from the raw view, after all other views were found, so
      // its failure is the last one that can occur.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // Reached only with every view present. The root cast fails with a ClassCastException for a
      // non-ConstraintLayout root.
      return new BlFragmentBindGuideBinding((ConstraintLayout) rootView, guideImageCv, guideImg,
          guideTitle, step1Content, step1Number, step2Content, step2Number, submitBtn,
          binding_titleLayout);
    }
    // Turns the numeric ID into its resource name for the message, such as one ending in
    // id/step2_number, then throws an unchecked exception instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
