/*
 * Gives typed access to the views of the bl_fragment_detail_add_finger layout: two
 * ConstraintLayout groups, an add icon with progress and tips texts, a guide icon with tips and a
 * button, and a nested title bar. inflate creates the tree and delegates to bind. bind looks up
 * each child by id in a fixed order and either builds the binding or throws, naming the first id
 * it could not find.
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

public final class BlFragmentDetailAddFingerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: changing its visibility changes that of every view it references, so
   * callers can switch a whole set of views at once.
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
  public final Button guideBtn;

  /**
   * A second Group, separate from addGroup, so the two sets of views can be shown or hidden
   * independently.
   */
  @NonNull
  public final Group guideGroup;

  @NonNull
  public final ImageView guideIcon;

  @NonNull
  public final TextView guideTips;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  /**
   * Only bind calls this, after confirming that every argument is non-null.
   */
  private BlFragmentDetailAddFingerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group addGroup, @NonNull ImageView addIcon, @NonNull TextView addProgress,
      @NonNull TextView addTips, @NonNull Button guideBtn, @NonNull Group guideGroup,
      @NonNull ImageView guideIcon, @NonNull TextView guideTips,
      @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.addGroup = addGroup;
    this.addIcon = addIcon;
    this.addProgress = addProgress;
    this.addTips = addTips;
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
  public static BlFragmentDetailAddFingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. With attachToParent true the root is added to parent
   * afterwards; with false, parent only supplies layout params.
   */
  @NonNull
  public static BlFragmentDetailAddFingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_fragment_detail_add_finger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentDetailAddFingerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Ids are checked in alphabetical order of their names, from add_group to title_layout. When
    // several are missing, the message names the earliest, e.g. add_tips rather than guide_btn.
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
      // title_layout is found as a plain View and then passed to BlTitleLayoutBinding.bind to get
      // its own typed fields.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // Reached only when all nine lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new BlFragmentDetailAddFingerBinding((ConstraintLayout) rootView, addGroup, addIcon,
          addProgress, addTips, guideBtn, guideGroup, guideIcon, guideTips, binding_titleLayout);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the exception
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
