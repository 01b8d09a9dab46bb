/*
 * Binds the bl_fragment_add_face_pwd layout, whose root is a ConstraintLayout, to a button, two
 * images, four text views, two Group helpers and an included title layout. inflate produces the
 * view tree and always ends in bind. bind locates each child by id in the order the fields are
 * declared and fails on the first one it cannot find. The included title is wrapped in its own
 * BlTitleLayoutBinding, so callers reach the title through titleLayout rather than through fields
 * here. All references are final and set once in the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentAddFacePwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final ImageView faceGuideImage;

  @NonNull
  public final TextView faceGuideTips;

  /**
   * A ConstraintLayout Group, which applies visibility changes to the views it references. Here it
   * is looked up like any ordinary child, and bind fails if it is absent.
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
   * A nested binding rather than a View: bind finds the included view by R.id.titleLayout and
   * wraps it with BlTitleLayoutBinding.bind.
   */
  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  private BlFragmentAddFacePwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueBtn, @NonNull ImageView faceGuideImage,
      @NonNull TextView faceGuideTips, @NonNull Group guideGroup, @NonNull ImageView progressIcon,
      @NonNull TextView progressText, @NonNull Group recordGroup, @NonNull TextView tips1,
      @NonNull TextView tips2, @NonNull BlTitleLayoutBinding titleLayout) {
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
  public static BlFragmentAddFacePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentAddFacePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here. Passing attachToParent true with a null parent
    // makes parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.bl_fragment_add_face_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentAddFacePwdBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, then breaks on null, so the last assigned id is the
    // first missing view. For example, if faceGuideTips is absent, the error names it and
    // guideGroup onward are never searched.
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

      id = R.id.titleLayout;
      // Found as a plain View because it is the root of an included layout, then handed to
      // BlTitleLayoutBinding.bind to get its typed binding.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      return new BlFragmentAddFacePwdBinding((ConstraintLayout) rootView, continueBtn,
          faceGuideImage, faceGuideTips, guideGroup, progressIcon, progressText, recordGroup, tips1,
          tips2, binding_titleLayout);
    }
    // Failure path: the numeric id is converted to its resource name for the message, and a
    // NullPointerException is thrown instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
