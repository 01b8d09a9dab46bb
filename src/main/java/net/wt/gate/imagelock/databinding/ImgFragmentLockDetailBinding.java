/*
 * Binds the layout img_fragment_lock_detail, the largest of these holders, to twenty-one typed
 * fields plus its root. Either inflate overload creates the view tree and passes the root to bind,
 * or a caller passes bind an existing root. bind looks up each required id in a fixed order and
 * calls the private constructor only when all of them are found. The first absent id ends bind
 * with a NullPointerException that names it. Three of the children are ConstraintLayout containers
 * distinct from the root. The image field is a SimpleDraweeView rather than a plain ImageView, and
 * the title bar is wrapped in an ImgTitleLayoutBinding.
 */
package net.wt.gate.imagelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import net.wt.gate.imagelock.R;

/**
 * An immutable holder: every field is final and is set once by the private constructor, which only
 * bind calls.
 */
public final class ImgFragmentLockDetailBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertTips;

  /**
   * Declared as SimpleDraweeView, so the view under id imageView must be that class or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView imageView;

  /**
   * Comes from id img_imageview; the field names drop the underscore, so searching the layout for
   * imgImageview will not find it, and imgImageview2 likewise maps to img_imageview2.
   */
  @NonNull
  public final ImageView imgImageview;

  @NonNull
  public final ImageView imgImageview2;

  @NonNull
  public final TextView logContent;

  @NonNull
  public final ImageView logIcon;

  /**
   * A nested ConstraintLayout inside the root, separate from rootView; openDoorLayout and
   * userManageLayout are further nested layouts of the same kind.
   */
  @NonNull
  public final ConstraintLayout logLayout;

  @NonNull
  public final TextView logTitle;

  @NonNull
  public final ImageView moreAlert;

  @NonNull
  public final ConstraintLayout openDoorLayout;

  /**
   * A SeekBar held only as a reference; this class sets no listener or range on it.
   */
  @NonNull
  public final SeekBar openDoorSlide;

  @NonNull
  public final TextView power;

  @NonNull
  public final ImageView powerIcon;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final ImageView settingsRedDot;

  @NonNull
  public final TextView slideRightToUnlock;

  /**
   * Nested binding over the view with id titleLayout, giving typed access to the title bar's own
   * children.
   */
  @NonNull
  public final ImgTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView userManage;

  @NonNull
  public final TextView userManageContent;

  @NonNull
  public final ImageView userManageIcon;

  @NonNull
  public final ConstraintLayout userManageLayout;

  /**
   * Private, and reached only from bind after each of the twenty-one views has passed a null
   * check; the argument order must match the field order used in bind's final call.
   */
  private ImgFragmentLockDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertTips, @NonNull SimpleDraweeView imageView,
      @NonNull ImageView imgImageview, @NonNull ImageView imgImageview2,
      @NonNull TextView logContent, @NonNull ImageView logIcon,
      @NonNull ConstraintLayout logLayout, @NonNull TextView logTitle,
      @NonNull ImageView moreAlert, @NonNull ConstraintLayout openDoorLayout,
      @NonNull SeekBar openDoorSlide, @NonNull TextView power, @NonNull ImageView powerIcon,
      @NonNull ImageView settings, @NonNull ImageView settingsRedDot,
      @NonNull TextView slideRightToUnlock, @NonNull ImgTitleLayoutBinding titleLayout,
      @NonNull TextView userManage, @NonNull TextView userManageContent,
      @NonNull ImageView userManageIcon, @NonNull ConstraintLayout userManageLayout) {
    this.rootView = rootView;
    this.alertTips = alertTips;
    this.imageView = imageView;
    this.imgImageview = imgImageview;
    this.imgImageview2 = imgImageview2;
    this.logContent = logContent;
    this.logIcon = logIcon;
    this.logLayout = logLayout;
    this.logTitle = logTitle;
    this.moreAlert = moreAlert;
    this.openDoorLayout = openDoorLayout;
    this.openDoorSlide = openDoorSlide;
    this.power = power;
    this.powerIcon = powerIcon;
    this.settings = settings;
    this.settingsRedDot = settingsRedDot;
    this.slideRightToUnlock = slideRightToUnlock;
    this.titleLayout = titleLayout;
    this.userManage = userManage;
    this.userManageContent = userManageContent;
    this.userManageIcon = userManageIcon;
    this.userManageLayout = userManageLayout;
  }

  /**
   * Returns the same ConstraintLayout bind received, typed more narrowly than ViewBinding's View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so LayoutInflater drops the root's layout_ attributes and the view is
   * returned unattached.
   */
  @NonNull
  public static ImgFragmentLockDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentLockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the returned view is this layout's root, which bind needs, rather
    // than the parent; when a parent is given, the root's layout_ attributes still become
    // LayoutParams.
    View root = inflater.inflate(R.layout.img_fragment_lock_detail, parent, false);
    // A null parent together with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first absent id stops the search, so several missing
   * views are reported one at a time across runs. A view of the wrong class under a required id
   * gives ClassCastException at its assignment instead.
   */
  @NonNull
  public static ImgFragmentLockDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The block ends in a return, so the code after it runs only when a break has left id set.
    missingId: {
      id = R.id.alertTips;
      TextView alertTips = ViewBindings.findChildViewById(rootView, id);
      if (alertTips == null) {
        break missingId;
      }

      id = R.id.imageView;
      SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The resource ids here use underscores while the local and field names use camel case.
      id = R.id.img_imageview;
      ImageView imgImageview = ViewBindings.findChildViewById(rootView, id);
      if (imgImageview == null) {
        break missingId;
      }

      id = R.id.img_imageview2;
      ImageView imgImageview2 = ViewBindings.findChildViewById(rootView, id);
      if (imgImageview2 == null) {
        break missingId;
      }

      id = R.id.logContent;
      TextView logContent = ViewBindings.findChildViewById(rootView, id);
      if (logContent == null) {
        break missingId;
      }

      id = R.id.logIcon;
      ImageView logIcon = ViewBindings.findChildViewById(rootView, id);
      if (logIcon == null) {
        break missingId;
      }

      id = R.id.logLayout;
      ConstraintLayout logLayout = ViewBindings.findChildViewById(rootView, id);
      if (logLayout == null) {
        break missingId;
      }

      id = R.id.logTitle;
      TextView logTitle = ViewBindings.findChildViewById(rootView, id);
      if (logTitle == null) {
        break missingId;
      }

      id = R.id.moreAlert;
      ImageView moreAlert = ViewBindings.findChildViewById(rootView, id);
      if (moreAlert == null) {
        break missingId;
      }

      id = R.id.openDoorLayout;
      ConstraintLayout openDoorLayout = ViewBindings.findChildViewById(rootView, id);
      if (openDoorLayout == null) {
        break missingId;
      }

      id = R.id.openDoorSlide;
      SeekBar openDoorSlide = ViewBindings.findChildViewById(rootView, id);
      if (openDoorSlide == null) {
        break missingId;
      }

      id = R.id.power;
      TextView power = ViewBindings.findChildViewById(rootView, id);
      if (power == null) {
        break missingId;
      }

      id = R.id.powerIcon;
      ImageView powerIcon = ViewBindings.findChildViewById(rootView, id);
      if (powerIcon == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.settingsRedDot;
      ImageView settingsRedDot = ViewBindings.findChildViewById(rootView, id);
      if (settingsRedDot == null) {
        break missingId;
      }

      id = R.id.slideRightToUnlock;
      TextView slideRightToUnlock = ViewBindings.findChildViewById(rootView, id);
      if (slideRightToUnlock == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Built after slideRightToUnlock and before userManage are checked, so a missing userManage
      // view is found only after the title bar has been bound.
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

      id = R.id.userManage;
      TextView userManage = ViewBindings.findChildViewById(rootView, id);
      if (userManage == null) {
        break missingId;
      }

      id = R.id.userManageContent;
      TextView userManageContent = ViewBindings.findChildViewById(rootView, id);
      if (userManageContent == null) {
        break missingId;
      }

      id = R.id.userManageIcon;
      ImageView userManageIcon = ViewBindings.findChildViewById(rootView, id);
      if (userManageIcon == null) {
        break missingId;
      }

      id = R.id.userManageLayout;
      ConstraintLayout userManageLayout = ViewBindings.findChildViewById(rootView, id);
      if (userManageLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout, and the argument order must match the
      // constructor's.
      return new ImgFragmentLockDetailBinding((ConstraintLayout) rootView, alertTips, imageView,
          imgImageview, imgImageview2, logContent, logIcon, logLayout, logTitle, moreAlert,
          openDoorLayout, openDoorSlide, power, powerIcon, settings, settingsRedDot,
          slideRightToUnlock, binding_titleLayout, userManage, userManageContent, userManageIcon,
          userManageLayout);
    }
    // For example, if settings and userManageLayout are both absent, the break at settings fires
    // first, id holds R.id.settings, and the message names a resource of the form
    // package:id/settings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
