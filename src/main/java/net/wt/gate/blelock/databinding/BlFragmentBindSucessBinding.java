/*
 * Binds R.layout.bl_fragment_bind_sucess to typed fields for a name TextView, a finish Button, a
 * CardView, an ImageView, a title TextView and an included title bar. Either inflate overload
 * builds the tree and calls bind. bind checks the six required ids in a fixed order and builds the
 * object only after all of them are found. Otherwise it throws a NullPointerException whose
 * message carries the resource name of the first missing id.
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

public final class BlFragmentBindSucessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final Button finishBtn;

  /**
   * Uses the same id name, guide_image_cv, as the no-in-bind-state guide binding. Lookups are
   * scoped to one root, so the two layouts do not clash.
   */
  @NonNull
  public final CardView guideImageCv;

  @NonNull
  public final ImageView sucessImg;

  @NonNull
  public final TextView sucessTitle;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  /**
   * Arguments are positional, and deviceName and sucessTitle are both TextViews. Swapping them in
   * the call from bind would still compile but wire each field to the other view.
   */
  private BlFragmentBindSucessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceName, @NonNull Button finishBtn, @NonNull CardView guideImageCv,
      @NonNull ImageView sucessImg, @NonNull TextView sucessTitle,
      @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.finishBtn = finishBtn;
    this.guideImageCv = guideImageCv;
    this.sucessImg = sucessImg;
    this.sucessTitle = sucessTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentBindSucessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentBindSucessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root matching LayoutParams and keeps bind working
    // on the layout's own root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bl_fragment_bind_sucess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentBindSucessBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // For example, with device_name present but finish_btn absent, id is R.id.finish_btn when the
    // block is left, so the message names finish_btn and later ids are never checked.
    missingId: {
      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      Button finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.guide_image_cv;
      CardView guideImageCv = ViewBindings.findChildViewById(rootView, id);
      if (guideImageCv == null) {
        break missingId;
      }

      id = R.id.sucess_img;
      ImageView sucessImg = ViewBindings.findChildViewById(rootView, id);
      if (sucessImg == null) {
        break missingId;
      }

      id = R.id.sucess_title;
      TextView sucessTitle = ViewBindings.findChildViewById(rootView, id);
      if (sucessTitle == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included title view is wrapped into its own binding here, after every plain lookup has
      // succeeded.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      return new BlFragmentBindSucessBinding((ConstraintLayout) rootView, deviceName, finishBtn,
          guideImageCv, sucessImg, sucessTitle, binding_titleLayout);
    }
    // The id still holds the value set just before the failed lookup, so the resource name
    // reported is that of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
