/*
 * Inflates or binds the cateye_fragment_add_face_pwd layout, giving typed access to a button,
 * image and text views, two constraint Groups and a nested binding for an included title layout.
 * Both inflate overloads end in bind. bind looks up ten children in order, wraps the title
 * layout's view in its own binding, and builds the instance only when all are found. A missing id
 * stops the search and is reported by name in a NullPointerException. All references are final and
 * set once by the private constructor, so a new layout needs a new binding.
 */
package net.wt.gate.cateyelock.databinding;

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

import net.wt.gate.cateyelock.R;

public final class CateyeFragmentAddFacePwdBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 继续按钮
   */
  @NonNull
  public final Button continueBtn;

  /**
   * 录面引导图标
   */
  @NonNull
  public final ImageView faceGuideImage;

  /**
   * 录面引导提示
   */
  @NonNull
  public final TextView faceGuideTips;

  /**
   * 录面引导控件组
   */
  @NonNull
  public final Group guideGroup;

  /**
   * 录面进度条图标
   */
  @NonNull
  public final ImageView progressIcon;

  /**
   * 录面进度
   */
  @NonNull
  public final TextView progressText;

  /**
   * 录面进度条控件组
   */
  @NonNull
  public final Group recordGroup;

  /**
   * 录面要点1
   */
  @NonNull
  public final TextView tips1;

  /**
   * 录面要点2
   */
  @NonNull
  public final TextView tips2;

  /**
   * 录面界面标题栏
   */
  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  private CateyeFragmentAddFacePwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueBtn, @NonNull ImageView faceGuideImage,
      @NonNull TextView faceGuideTips, @NonNull Group guideGroup, @NonNull ImageView progressIcon,
      @NonNull TextView progressText, @NonNull Group recordGroup, @NonNull TextView tips1,
      @NonNull TextView tips2, @NonNull CateyeTitleLayoutBinding titleLayout) {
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
  public static CateyeFragmentAddFacePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the result's root needs to be placed
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeFragmentAddFacePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off during inflation so the inflated root is what gets bound; the
    // parent, when given, supplies layout params, and the root is added to it only if
    // attachToParent is true. With attachToParent true, parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.cateye_fragment_add_face_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentAddFacePwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so whichever check breaks first leaves its id behind for
    // the error message. For example, if progressIcon is absent, progressText and the later views
    // are skipped and progressIcon is reported.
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

      // A Group is a ConstraintLayout helper that applies its own visibility to the views it
      // references, so one change on guideGroup or recordGroup shows or hides the views the layout
      // lists for it.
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

      // The title layout is first found as a plain View so the missing-id path below can report it
      // like any other child.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Binding the included layout checks that layout's own children; an exception from this call
      // passes out unchanged instead of through the missing-id path of this method.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      // The cast to ConstraintLayout requires the layout root to be one; another root type throws
      // ClassCastException.
      return new CateyeFragmentAddFacePwdBinding((ConstraintLayout) rootView, continueBtn,
          faceGuideImage, faceGuideTips, guideGroup, progressIcon, progressText, recordGroup, tips1,
          tips2, binding_titleLayout);
    }
    // Converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
