/*
 * Holds typed references to the views of R.layout.ad_fragment_ad_detail so callers reach them as
 * fields instead of repeating ID lookups. Both inflate overloads end in bind. bind looks up each
 * required child by ID in a fixed order, then either builds the instance or throws with the first
 * absent ID. The fields are final and set only in the private constructor, so an instance refers
 * to one inflated tree for its whole life. The title area is exposed as its own
 * AdTitleLayoutBinding rather than as a plain view.
 */
package net.wt.gate.androidlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import net.wt.gate.androidlock.R;

public final class AdFragmentAdDetailBinding implements ViewBinding {
  /**
   * Exposed through getRoot(). bind casts the given root to ConstraintLayout only after all child
   * lookups succeed, so a layout whose root is another type fails with ClassCastException at that
   * point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView howToRemotelyUnlock;

  @NonNull
  public final Button leaveMessageBtn;

  @NonNull
  public final SimpleDraweeView monitorPhoto;

  @NonNull
  public final Button monitorVideoBtn;

  @NonNull
  public final Button openDoorLogBtn;

  @NonNull
  public final ImageButton settingBtn;

  /**
   * Nested binding wrapped around the view with ID title_layout, so the title's children are
   * reached through this object rather than through fields here.
   */
  @NonNull
  public final AdTitleLayoutBinding titleLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AdFragmentAdDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull TextView howToRemotelyUnlock,
      @NonNull Button leaveMessageBtn, @NonNull SimpleDraweeView monitorPhoto,
      @NonNull Button monitorVideoBtn, @NonNull Button openDoorLogBtn,
      @NonNull ImageButton settingBtn, @NonNull AdTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.howToRemotelyUnlock = howToRemotelyUnlock;
    this.leaveMessageBtn = leaveMessageBtn;
    this.monitorPhoto = monitorPhoto;
    this.monitorVideoBtn = monitorVideoBtn;
    this.openDoorLogBtn = openDoorLogBtn;
    this.settingBtn = settingBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFragmentAdDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params,
    // and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdFragmentAdDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is passed only so the root's layout params
    // are built for that container. Attaching is done by hand below. When attachToParent is true,
    // parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ad_fragment_ad_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFragmentAdDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the first missing view can be reported.
    int id;
    // Every return happens inside this labelled block, and every break lands on the throw below
    // with id still holding the lookup that failed. Example: if monitor_photo is absent but the
    // three views before it exist, id equals R.id.monitor_photo when control leaves the block.
    missingId: {
      id = R.id.bottom_guideline;
      // findChildViewById searches beneath rootView, and its generic result is cast to the
      // declared type on assignment. A view with the right ID but a different class therefore
      // throws ClassCastException instead of breaking out.
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.howToRemotelyUnlock;
      TextView howToRemotelyUnlock = ViewBindings.findChildViewById(rootView, id);
      if (howToRemotelyUnlock == null) {
        break missingId;
      }

      id = R.id.leave_message_btn;
      Button leaveMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (leaveMessageBtn == null) {
        break missingId;
      }

      id = R.id.monitor_photo;
      SimpleDraweeView monitorPhoto = ViewBindings.findChildViewById(rootView, id);
      if (monitorPhoto == null) {
        break missingId;
      }

      id = R.id.monitor_video_btn;
      Button monitorVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (monitorVideoBtn == null) {
        break missingId;
      }

      id = R.id.open_door_log_btn;
      Button openDoorLogBtn = ViewBindings.findChildViewById(rootView, id);
      if (openDoorLogBtn == null) {
        break missingId;
      }

      id = R.id.setting_btn;
      ImageButton settingBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title binding is built only once its container is known to be non-null.
      AdTitleLayoutBinding binding_titleLayout = AdTitleLayoutBinding.bind(titleLayout);

      return new AdFragmentAdDetailBinding((ConstraintLayout) rootView, bottomGuideline,
          howToRemotelyUnlock, leaveMessageBtn, monitorPhoto, monitorVideoBtn, openDoorLogBtn,
          settingBtn, binding_titleLayout);
    }
    // getResourceName turns the numeric ID into its package:id/entry name, so the message names
    // the view, for example one ending in id/setting_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no partly filled instance is ever returned to a caller that relies on the
    // non-null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
