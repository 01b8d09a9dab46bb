/*
 * Binds the lock detail layout's eighteen required children, among them cards, a slider, icons,
 * text views and the included title, to typed fields. inflate builds the tree from the layout
 * resource and passes it to bind. bind looks up each child in field order and throws on the first
 * one it cannot find, so it returns an instance only when all eighteen are present. The title view
 * is wrapped in its own binding partway through the sequence. The private constructor stores the
 * results, and all fields are final and point into the single tree that was bound.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

/**
 * Exposes views only; it sets no listeners, text or state on them.
 */
public final class BlFragmentLockDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView battery;

  @NonNull
  public final TextView blConnectionStatus;

  /**
   * Named blImageview, but bind finds it under the id bl_imageview, so an error about this view
   * shows bl_imageview, not the field name.
   */
  @NonNull
  public final ImageView blImageview;

  @NonNull
  public final ImageView lockIcon;

  /**
   * CardView is a FrameLayout subclass, so this field holds the card container and not its
   * contents; children inside it are found separately by their own ids.
   */
  @NonNull
  public final CardView openDoorCardView;

  @NonNull
  public final CardView openDoorLog;

  @NonNull
  public final TextView openDoorLogContent;

  @NonNull
  public final ImageView openDoorLogIcon;

  @NonNull
  public final TextView openDoorLogText;

  /**
   * A SeekBar; bind only finds it, and its range and listener are set elsewhere.
   */
  @NonNull
  public final SeekBar openDoorSlide;

  @NonNull
  public final ImageView openLockAnim;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final TextView slideRightToUnlock;

  /**
   * The one field that is a binding and not a view, built from the included title view by
   * BlTitleLayoutBinding.bind.
   */
  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView userCount;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final CardView userManage;

  @NonNull
  public final TextView userManagementText;

  /**
   * Takes the root and the eighteen resolved children in the same order that bind finds them; it
   * is private so that only bind creates instances.
   */
  private BlFragmentLockDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView battery, @NonNull TextView blConnectionStatus,
      @NonNull ImageView blImageview, @NonNull ImageView lockIcon,
      @NonNull CardView openDoorCardView, @NonNull CardView openDoorLog,
      @NonNull TextView openDoorLogContent, @NonNull ImageView openDoorLogIcon,
      @NonNull TextView openDoorLogText, @NonNull SeekBar openDoorSlide,
      @NonNull ImageView openLockAnim, @NonNull ImageView settings,
      @NonNull TextView slideRightToUnlock, @NonNull BlTitleLayoutBinding titleLayout,
      @NonNull TextView userCount, @NonNull ImageView userIcon, @NonNull CardView userManage,
      @NonNull TextView userManagementText) {
    this.rootView = rootView;
    this.battery = battery;
    this.blConnectionStatus = blConnectionStatus;
    this.blImageview = blImageview;
    this.lockIcon = lockIcon;
    this.openDoorCardView = openDoorCardView;
    this.openDoorLog = openDoorLog;
    this.openDoorLogContent = openDoorLogContent;
    this.openDoorLogIcon = openDoorLogIcon;
    this.openDoorLogText = openDoorLogText;
    this.openDoorSlide = openDoorSlide;
    this.openLockAnim = openLockAnim;
    this.settings = settings;
    this.slideRightToUnlock = slideRightToUnlock;
    this.titleLayout = titleLayout;
    this.userCount = userCount;
    this.userIcon = userIcon;
    this.userManage = userManage;
    this.userManagementText = userManagementText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the returned root is not attached and must be added to a container by
   * the caller.
   */
  @NonNull
  public static BlFragmentLockDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is always false in the inflater call and is done afterwards by addView; a true flag
   * with a null parent makes that addView call fail.
   */
  @NonNull
  public static BlFragmentLockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_fragment_lock_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids one at a time from battery to userManagementText; if only userManagementText is
   * absent, seventeen lookups succeed before the throw names that last id.
   */
  @NonNull
  public static BlFragmentLockDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check below skips the return and goes to the throw, with id set to the last
    // id tried.
    missingId: {
      id = R.id.battery;
      TextView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.blConnectionStatus;
      TextView blConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (blConnectionStatus == null) {
        break missingId;
      }

      // This resource id uses an underscore, unlike the other ids here; the field built from it is
      // blImageview.
      id = R.id.bl_imageview;
      ImageView blImageview = ViewBindings.findChildViewById(rootView, id);
      if (blImageview == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      // The lookup is generic, so a view under this id that is not a CardView fails with a
      // ClassCastException on assignment, not with the missing-view exception.
      id = R.id.openDoorCardView;
      CardView openDoorCardView = ViewBindings.findChildViewById(rootView, id);
      if (openDoorCardView == null) {
        break missingId;
      }

      id = R.id.openDoorLog;
      CardView openDoorLog = ViewBindings.findChildViewById(rootView, id);
      if (openDoorLog == null) {
        break missingId;
      }

      id = R.id.openDoorLogContent;
      TextView openDoorLogContent = ViewBindings.findChildViewById(rootView, id);
      if (openDoorLogContent == null) {
        break missingId;
      }

      id = R.id.openDoorLogIcon;
      ImageView openDoorLogIcon = ViewBindings.findChildViewById(rootView, id);
      if (openDoorLogIcon == null) {
        break missingId;
      }

      id = R.id.openDoorLogText;
      TextView openDoorLogText = ViewBindings.findChildViewById(rootView, id);
      if (openDoorLogText == null) {
        break missingId;
      }

      id = R.id.openDoorSlide;
      SeekBar openDoorSlide = ViewBindings.findChildViewById(rootView, id);
      if (openDoorSlide == null) {
        break missingId;
      }

      id = R.id.openLockAnim;
      ImageView openLockAnim = ViewBindings.findChildViewById(rootView, id);
      if (openLockAnim == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.slideRightToUnlock;
      TextView slideRightToUnlock = ViewBindings.findChildViewById(rootView, id);
      if (slideRightToUnlock == null) {
        break missingId;
      }

      // The title binding is built here, before the four user views are checked, so a later miss
      // throws after this inner bind has already run.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      id = R.id.userCount;
      TextView userCount = ViewBindings.findChildViewById(rootView, id);
      if (userCount == null) {
        break missingId;
      }

      id = R.id.userIcon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.userManage;
      CardView userManage = ViewBindings.findChildViewById(rootView, id);
      if (userManage == null) {
        break missingId;
      }

      id = R.id.userManagementText;
      TextView userManagementText = ViewBindings.findChildViewById(rootView, id);
      if (userManagementText == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast requires the root to be a
      // ConstraintLayout.
      return new BlFragmentLockDetailBinding((ConstraintLayout) rootView, battery,
          blConnectionStatus, blImageview, lockIcon, openDoorCardView, openDoorLog,
          openDoorLogContent, openDoorLogIcon, openDoorLogText, openDoorSlide, openLockAnim,
          settings, slideRightToUnlock, binding_titleLayout, userCount, userIcon, userManage,
          userManagementText);
    }
    // getResourceName gives the readable name for id, which is the first id in the order above
    // that found no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
