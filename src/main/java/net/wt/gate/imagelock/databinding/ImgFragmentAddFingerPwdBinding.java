/*
 * Binds the img_fragment_add_finger_pwd layout's nine children: a button, two ImageViews, three
 * TextViews, two Groups, and an included title layout wrapped in its own ImgTitleLayoutBinding.
 * Both inflate overloads funnel into bind. bind checks every id in turn and builds the holder only
 * when all are present. The fields are public and final, so callers read the views directly and
 * cannot swap them after construction.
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

public final class ImgFragmentAddFingerPwdBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; typed ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final ImageView fingerGuideImage;

  @NonNull
  public final TextView fingerGuideTips;

  @NonNull
  public final ImageView fingerRecordIcon;

  @NonNull
  public final TextView fingerRecordProgress;

  @NonNull
  public final TextView fingerRecordTips;

  /**
   * guideGroup and recordGroup are ConstraintLayout Groups: setting visibility on one applies it
   * to every view the Group references in the layout.
   */
  @NonNull
  public final Group guideGroup;

  @NonNull
  public final Group recordGroup;

  /**
   * A child binding rather than a View; its root is titleLayout.getRoot().
   */
  @NonNull
  public final ImgTitleLayoutBinding titleLayout;

  private ImgFragmentAddFingerPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueBtn, @NonNull ImageView fingerGuideImage,
      @NonNull TextView fingerGuideTips, @NonNull ImageView fingerRecordIcon,
      @NonNull TextView fingerRecordProgress, @NonNull TextView fingerRecordTips,
      @NonNull Group guideGroup, @NonNull Group recordGroup,
      @NonNull ImgTitleLayoutBinding titleLayout) {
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
  public static ImgFragmentAddFingerPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentAddFingerPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because inflation never attaches, the returned View is always the layout root, which bind
    // expects. A separate addView attaches it when asked, and a null parent then throws.
    View root = inflater.inflate(R.layout.img_fragment_add_finger_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgFragmentAddFingerPwdBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // The order of the checks fixes which id is reported. For example, if fingerRecordTips and
    // recordGroup are both missing, fingerRecordTips comes first and is the one named.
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

      // titleLayout is fetched as an untyped View because it is the root of an included layout.
      // ImgTitleLayoutBinding.bind then builds a typed binding over it.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

      // Cast to ConstraintLayout only at this last step; any other root type throws
      // ClassCastException even though every child was found.
      return new ImgFragmentAddFingerPwdBinding((ConstraintLayout) rootView, continueBtn,
          fingerGuideImage, fingerGuideTips, fingerRecordIcon, fingerRecordProgress,
          fingerRecordTips, guideGroup, recordGroup, binding_titleLayout);
    }
    // id still holds the value from the step that broke out, and getResourceName turns it into an
    // "package:type/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
