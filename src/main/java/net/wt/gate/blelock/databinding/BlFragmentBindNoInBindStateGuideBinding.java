/*
 * Wraps the layout R.layout.bl_fragment_bind_no_in_bind_state_guide in an object that holds the
 * root ConstraintLayout plus one final, typed reference to each required child view. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up every required id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. The private
 * constructor runs only after all lookups succeed, so every looked-up view is non-null when the
 * fields are assigned.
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

public final class BlFragmentBindNoInBindStateGuideBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which ViewBinding requires. bind casts the
   * given root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Holds a nested binding rather than a View. bind wraps the included title view with
   * BlTitleLayoutBinding.bind, so the title's own children are reached as fields of titleLayout.
   */
  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  private BlFragmentBindNoInBindStateGuideBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams,
   * and the caller supplies its own when adding the view.
   */
  @NonNull
  public static BlFragmentBindNoInBindStateGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentBindNoInBindStateGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams of the parent's type. Attaching is
    // left to the lines below because inflating with attach set would return the parent, and bind
    // needs the layout's own root. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.bl_fragment_bind_no_in_bind_state_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentBindNoInBindStateGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Ids are checked in field order. For example, if guide_img is absent, the guide_image_cv
    // lookup succeeds, id becomes R.id.guide_img, the null check breaks out, and the message names
    // guide_img while the CardView already found is dropped.
    missingId: {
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
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      return new BlFragmentBindNoInBindStateGuideBinding((ConstraintLayout) rootView,
          guideImageCv, guideImg, guideTitle, step1Content, step1Number, step2Content,
          step2Number, submitBtn, binding_titleLayout);
    }
    // Turns the failing id into its resource name, such as package:id/guide_img, so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
