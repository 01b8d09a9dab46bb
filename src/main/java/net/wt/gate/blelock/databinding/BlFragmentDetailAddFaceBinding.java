/*
 * Binds R.layout.bl_fragment_detail_add_face to typed fields for two ConstraintLayout Groups, two
 * ImageViews, four TextViews, a Button and an included title bar held as a nested binding. inflate
 * builds the tree and calls bind. bind finds the ten required ids in order, wraps the title bar
 * and then runs the constructor. A missing id stops the lookups at once and raises a
 * NullPointerException carrying that id's resource name.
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

public final class BlFragmentDetailAddFaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references. addGroup and guideGroup therefore let the owner show or hide a whole set of views
   * in one call.
   */
  @NonNull
  public final Group addGroup;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView addProgress;

  @NonNull
  public final TextView addTips;

  @NonNull
  public final TextView addTips2;

  @NonNull
  public final Button guideBtn;

  @NonNull
  public final Group guideGroup;

  @NonNull
  public final ImageView guideIcon;

  @NonNull
  public final TextView guideTips;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  /**
   * Arguments are positional, and four of them are TextViews. Swapping addTips and addTips2 in the
   * call from bind would compile but wire each field to the other view.
   */
  private BlFragmentDetailAddFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group addGroup, @NonNull ImageView addIcon, @NonNull TextView addProgress,
      @NonNull TextView addTips, @NonNull TextView addTips2, @NonNull Button guideBtn,
      @NonNull Group guideGroup, @NonNull ImageView guideIcon, @NonNull TextView guideTips,
      @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.addGroup = addGroup;
    this.addIcon = addIcon;
    this.addProgress = addProgress;
    this.addTips = addTips;
    this.addTips2 = addTips2;
    this.guideBtn = guideBtn;
    this.guideGroup = guideGroup;
    this.guideIcon = guideIcon;
    this.guideTips = guideTips;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentDetailAddFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentDetailAddFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams for that parent while
    // bind receives the layout's own root. addView needs parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.bl_fragment_detail_add_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentDetailAddFaceBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The Groups are looked up like any view, so each must sit inside the root's tree. For
    // example, if add_tips2 is absent, id is R.id.add_tips2 at the break, and guide_btn and later
    // ids are never checked.
    missingId: {
      id = R.id.add_group;
      Group addGroup = ViewBindings.findChildViewById(rootView, id);
      if (addGroup == null) {
        break missingId;
      }

      id = R.id.add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.add_progress;
      TextView addProgress = ViewBindings.findChildViewById(rootView, id);
      if (addProgress == null) {
        break missingId;
      }

      id = R.id.add_tips;
      TextView addTips = ViewBindings.findChildViewById(rootView, id);
      if (addTips == null) {
        break missingId;
      }

      id = R.id.add_tips2;
      TextView addTips2 = ViewBindings.findChildViewById(rootView, id);
      if (addTips2 == null) {
        break missingId;
      }

      id = R.id.guide_btn;
      Button guideBtn = ViewBindings.findChildViewById(rootView, id);
      if (guideBtn == null) {
        break missingId;
      }

      id = R.id.guide_group;
      Group guideGroup = ViewBindings.findChildViewById(rootView, id);
      if (guideGroup == null) {
        break missingId;
      }

      id = R.id.guide_icon;
      ImageView guideIcon = ViewBindings.findChildViewById(rootView, id);
      if (guideIcon == null) {
        break missingId;
      }

      id = R.id.guide_tips;
      TextView guideTips = ViewBindings.findChildViewById(rootView, id);
      if (guideTips == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Wraps the included title view only after all nine plain lookups have succeeded; the field
      // keeps this nested binding, not the view.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // The cast requires the root to be a ConstraintLayout, which Groups also need as their
      // parent; any other root type throws ClassCastException here.
      return new BlFragmentDetailAddFaceBinding((ConstraintLayout) rootView, addGroup, addIcon,
          addProgress, addTips, addTips2, guideBtn, guideGroup, guideIcon, guideTips,
          binding_titleLayout);
    }
    // Converts the id left by the failing step into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
