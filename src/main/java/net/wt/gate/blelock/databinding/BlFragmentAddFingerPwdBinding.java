/*
 * Binds the bl_fragment_add_finger_pwd layout, whose root must be a ConstraintLayout, to nine
 * typed fields. These are a continue button, two images, three text views, two Group helpers, and
 * the included title layout as a nested BlTitleLayoutBinding. inflate always creates the tree
 * without attaching it, optionally adds it to parent, and passes it to bind. bind resolves the
 * children in declaration order and either returns a complete binding or throws naming the first
 * missing id, so no partly filled state exists.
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

public final class BlFragmentAddFingerPwdBinding implements ViewBinding {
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

  @NonNull
  public final Group guideGroup;

  @NonNull
  public final Group recordGroup;

  /**
   * Typed binding of the included title layout, built in bind from the view whose id is
   * titleLayout.
   */
  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  private BlFragmentAddFingerPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueBtn, @NonNull ImageView fingerGuideImage,
      @NonNull TextView fingerGuideTips, @NonNull ImageView fingerRecordIcon,
      @NonNull TextView fingerRecordProgress, @NonNull TextView fingerRecordTips,
      @NonNull Group guideGroup, @NonNull Group recordGroup,
      @NonNull BlTitleLayoutBinding titleLayout) {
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
  public static BlFragmentAddFingerPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: with no parent, the root gets no layout parameters from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentAddFingerPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching is done below with addView. As
    // a result, true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.bl_fragment_add_finger_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentAddFingerPwdBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a null lookup jumps past the return with id holding the failed id. For
    // example, a missing fingerRecordIcon stops the search before fingerRecordProgress, and the
    // message names fingerRecordIcon.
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

      // Groups are resolved like ordinary children. A layout lacking guideGroup or recordGroup
      // fails here even if every other view exists.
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

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // Reached only with every lookup non-null. Casting the root throws ClassCastException if the
      // layout's root element is not a ConstraintLayout.
      return new BlFragmentAddFingerPwdBinding((ConstraintLayout) rootView, continueBtn,
          fingerGuideImage, fingerGuideTips, fingerRecordIcon, fingerRecordProgress,
          fingerRecordTips, guideGroup, recordGroup, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
