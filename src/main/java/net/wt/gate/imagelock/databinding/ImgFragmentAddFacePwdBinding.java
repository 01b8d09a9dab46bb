/*
 * Binds the img_fragment_add_face_pwd layout: a button, two images, four TextViews, two
 * ConstraintLayout Groups, and an included title layout that gets its own binding object. inflate
 * builds the tree and hands it to bind. bind looks up each child in a fixed order, turns the
 * included title view into an ImgTitleLayoutBinding, and then builds the immutable holder. A
 * missing child throws a NullPointerException that names that child's id, and nothing is returned.
 */
package net.wt.gate.imagelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.imagelock.R;

public final class ImgFragmentAddFacePwdBinding implements ViewBinding {
  /**
   * Exposed through getRoot; stored as ConstraintLayout because bind casts the root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final ImageView faceGuideImage;

  @NonNull
  public final TextView faceGuideTips;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so one call on
   * guideGroup or recordGroup can show or hide several views together.
   */
  @NonNull
  public final Group guideGroup;

  @NonNull
  public final ImageView progressIcon;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final Group recordGroup;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  /**
   * This holds a nested binding, not a View. The included layout's root is reached through
   * titleLayout.getRoot(), and its children through that binding's fields.
   */
  @NonNull
  public final ImgTitleLayoutBinding titleLayout;

  private ImgFragmentAddFacePwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueBtn, @NonNull ImageView faceGuideImage,
      @NonNull TextView faceGuideTips, @NonNull Group guideGroup, @NonNull ImageView progressIcon,
      @NonNull TextView progressText, @NonNull Group recordGroup, @NonNull TextView tips1,
      @NonNull TextView tips2, @NonNull ImgTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.faceGuideImage = faceGuideImage;
    this.faceGuideTips = faceGuideTips;
    this.guideGroup = guideGroup;
    this.progressIcon = progressIcon;
    this.progressText = progressText;
    this.recordGroup = recordGroup;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgFragmentAddFacePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentAddFacePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false in the inflate call, so the returned root is this layout's
    // own root. Attaching is done afterwards by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.img_fragment_add_face_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgFragmentAddFacePwdBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // With ten ids checked in sequence, only the first absent one is reported. For example, if
    // progressIcon and tips2 are both missing, progressIcon is named and tips2 is never looked up.
    missingId: {
      id = R.id.continueBtn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.faceGuideImage;
      ImageView faceGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (faceGuideImage == null) {
        break missingId;
      }

      id = R.id.faceGuideTips;
      TextView faceGuideTips = ViewBindings.findChildViewById(rootView, id);
      if (faceGuideTips == null) {
        break missingId;
      }

      id = R.id.guideGroup;
      Group guideGroup = ViewBindings.findChildViewById(rootView, id);
      if (guideGroup == null) {
        break missingId;
      }

      id = R.id.progressIcon;
      ImageView progressIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressIcon == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.recordGroup;
      Group recordGroup = ViewBindings.findChildViewById(rootView, id);
      if (recordGroup == null) {
        break missingId;
      }

      id = R.id.tips1;
      TextView tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      TextView tips2 = ViewBindings.findChildViewById(rootView, id);
      if (tips2 == null) {
        break missingId;
      }

      // The included layout is first found as a plain View by its include id; its inner views are
      // then resolved by ImgTitleLayoutBinding.bind, not by this method.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

      // The root is cast only after all lookups succeed, so a non-ConstraintLayout root still
      // fails, but with ClassCastException rather than the missing-view error.
      return new ImgFragmentAddFacePwdBinding((ConstraintLayout) rootView, continueBtn,
          faceGuideImage, faceGuideTips, guideGroup, progressIcon, progressText, recordGroup,
          tips1, tips2, binding_titleLayout);
    }
    // Only a break reaches this point, so id holds the failed lookup; its resource name goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
