/*
 * Inflates or binds the cateye_fragment_add_finger_pwd layout and exposes its button, images,
 * texts, two constraint Groups and a nested title-layout binding as final fields. Each inflate
 * overload hands its root to bind. bind resolves nine children in a fixed order and turns the
 * title layout's view into its own binding before construction. The first child not found ends the
 * search, and its id name goes into a NullPointerException, so a returned binding never holds a
 * null view.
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

public final class CateyeFragmentAddFingerPwdBinding implements ViewBinding {
  /**
   * Exposed through getRoot, whose return type is narrowed to ConstraintLayout so callers need no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 继续按钮
   */
  @NonNull
  public final Button continueBtn;

  /**
   * 指纹录入图标(引导界面)
   */
  @NonNull
  public final ImageView fingerGuideImage;

  /**
   * 指纹录入提示(引导界面)
   */
  @NonNull
  public final TextView fingerGuideTips;

  /**
   * 指纹录入图标(录入中界面)
   */
  @NonNull
  public final ImageView fingerRecordIcon;

  /**
   * 指纹录入进度(录入中界面)
   */
  @NonNull
  public final TextView fingerRecordProgress;

  /**
   * 指纹录入提示(录入中界面)
   */
  @NonNull
  public final TextView fingerRecordTips;

  /**
   * 指纹引导界面控件组
   */
  @NonNull
  public final Group guideGroup;

  /**
   * 指纹录入中界面控件组
   */
  @NonNull
  public final Group recordGroup;

  /**
   * 标题栏
   */
  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  private CateyeFragmentAddFingerPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueBtn, @NonNull ImageView fingerGuideImage,
      @NonNull TextView fingerGuideTips, @NonNull ImageView fingerRecordIcon,
      @NonNull TextView fingerRecordProgress, @NonNull TextView fingerRecordTips,
      @NonNull Group guideGroup, @NonNull Group recordGroup,
      @NonNull CateyeTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.fingerGuideImage = fingerGuideImage;
    this.fingerGuideTips = fingerGuideTips;
    this.fingerRecordIcon = fingerRecordIcon;
    this.fingerRecordProgress = fingerRecordProgress;
    this.fingerRecordTips = fingerRecordTips;
    this.guideGroup = guideGroup;
    this.recordGroup = recordGroup;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CateyeFragmentAddFingerPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and attaching off, leaving the root detached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeFragmentAddFingerPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only guides layout params, and the separate
    // addView keeps the returned root as the inflated view. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.cateye_fragment_add_finger_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentAddFingerPwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break carries the id of the first missing view out of
    // the block. With fingerRecordTips absent, for example, guideGroup, recordGroup and
    // titleLayout are never searched, and fingerRecordTips is the one reported.
    missingId: {
      id = R.id.continueBtn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.fingerGuideImage;
      ImageView fingerGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (fingerGuideImage == null) {
        break missingId;
      }

      id = R.id.fingerGuideTips;
      TextView fingerGuideTips = ViewBindings.findChildViewById(rootView, id);
      if (fingerGuideTips == null) {
        break missingId;
      }

      id = R.id.fingerRecordIcon;
      ImageView fingerRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerRecordIcon == null) {
        break missingId;
      }

      id = R.id.fingerRecordProgress;
      TextView fingerRecordProgress = ViewBindings.findChildViewById(rootView, id);
      if (fingerRecordProgress == null) {
        break missingId;
      }

      id = R.id.fingerRecordTips;
      TextView fingerRecordTips = ViewBindings.findChildViewById(rootView, id);
      if (fingerRecordTips == null) {
        break missingId;
      }

      // guideGroup and recordGroup are ConstraintLayout Groups, which push their own visibility
      // onto the views they reference, letting one call show or hide each set the layout lists.
      id = R.id.guideGroup;
      Group guideGroup = ViewBindings.findChildViewById(rootView, id);
      if (guideGroup == null) {
        break missingId;
      }

      id = R.id.recordGroup;
      Group recordGroup = ViewBindings.findChildViewById(rootView, id);
      if (recordGroup == null) {
        break missingId;
      }

      // titleLayout is looked up as a plain View so its absence is reported through the same
      // missing-id path as the other children.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children; its exceptions are not caught
      // here and leave this method as they are.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      // Runs only after all nine lookups succeed; the root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new CateyeFragmentAddFingerPwdBinding((ConstraintLayout) rootView, continueBtn,
          fingerGuideImage, fingerGuideTips, fingerRecordIcon, fingerRecordProgress,
          fingerRecordTips, guideGroup, recordGroup, binding_titleLayout);
    }
    // Only a break reaches here, so id names a view that was looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
