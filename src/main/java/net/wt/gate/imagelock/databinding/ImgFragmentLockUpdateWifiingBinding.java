package net.wt.gate.imagelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.imagelock.R;

/** Auto-generated layout binding class. */
public final class ImgFragmentLockUpdateWifiingBinding implements ViewBinding {

  /** The root view of this layout. */
  @NonNull private final ConstraintLayout rootView;

  /** The binding class for the {@code arrowRight1} view. */
  @NonNull public final ImageView arrowRight1;

  /** The binding class for the {@code findDeviceImage} view. */
  @NonNull public final ImageView findDeviceImage;

  /** The binding class for the {@code findDeviceText} view. */
  @NonNull public final TextView findDeviceText;

  /** The binding class for the {@code line} view. */
  @NonNull public final View line;

  /** The binding class for the {@code progress} view. */
  @NonNull public final TextView progress;

  /** The binding class for the {@code registeredCloudImage} view. */
  @NonNull public final ImageView registeredCloudImage;

  /** The binding class for the {@code registered_cloud_text} view. */
  @NonNull public final TextView registeredCloudText;

  /** The binding class for the {@code rippleImageView} view. */
  @NonNull public final ImageView rippleImageView;

  /** The binding class for the {@code tips} view. */
  @NonNull public final TextView tips;

  /** The binding class for the {@code title} view. */
  @NonNull public final TextView title;

  /**
   * The binding class used for partial access and manipulation of the views included in {@code
   * titleLayout}, which is itself another layout binding class.
   */
  @NonNull public final ImgTitleLayoutBinding titleLayout;

  /**
   * Private so only bind creates instances. bind has already checked every argument, so all public
   * fields are non-null for the binding's lifetime.
   */
  private ImgFragmentLockUpdateWifiingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowRight1, @NonNull ImageView findDeviceImage,
      @NonNull TextView findDeviceText, @NonNull View line, @NonNull TextView progress,
      @NonNull ImageView registeredCloudImage, @NonNull TextView registeredCloudText,
      @NonNull ImageView rippleImageView, @NonNull TextView tips, @NonNull TextView title,
      @NonNull ImgTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.arrowRight1 = arrowRight1;
    this.findDeviceImage = findDeviceImage;
    this.findDeviceText = findDeviceText;
    this.line = line;
    this.progress = progress;
    this.registeredCloudImage = registeredCloudImage;
    this.registeredCloudText = registeredCloudText;
    this.rippleImageView = rippleImageView;
    this.tips = tips;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  /**
   * Always returns the same ConstraintLayout that bind received; calling it again creates and
   * attaches nothing.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). The root gets no parent layout params and stays
   * detached.
   */
  @NonNull
  public static ImgFragmentLockUpdateWifiingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentLockUpdateWifiingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params.
    // The addView below does the attaching, and root stays the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.img_fragment_lock_update_wifiing, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgFragmentLockUpdateWifiingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in field order and the block stops at the first null. For example, a
    // layout missing both arrowRight1 and tips reports arrowRight1.
    missingId: {
      id = R.id.arrowRight1;
      ImageView arrowRight1 = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight1 == null) {
        break missingId;
      }

      id = R.id.findDeviceImage;
      ImageView findDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (findDeviceImage == null) {
        break missingId;
      }

      id = R.id.findDeviceText;
      TextView findDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (findDeviceText == null) {
        break missingId;
      }

      // Typed as plain View, so any widget carrying this id is accepted.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.registeredCloudImage;
      ImageView registeredCloudImage = ViewBindings.findChildViewById(rootView, id);
      if (registeredCloudImage == null) {
        break missingId;
      }

      id = R.id.registered_cloud_text;
      TextView registeredCloudText = ViewBindings.findChildViewById(rootView, id);
      if (registeredCloudText == null) {
        break missingId;
      }

      id = R.id.rippleImageView;
      ImageView rippleImageView = ViewBindings.findChildViewById(rootView, id);
      if (rippleImageView == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included layout's root is passed to its own binding class, which resolves the views
      // inside the include.
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

      // Throws ClassCastException if the layout root is not a ConstraintLayout; the missing-view
      // checks do not cover this.
      return new ImgFragmentLockUpdateWifiingBinding((ConstraintLayout) rootView, arrowRight1,
          findDeviceImage, findDeviceText, line, progress, registeredCloudImage, registeredCloudText,
          rippleImageView, tips, title, binding_titleLayout);
    }
    // Turns the numeric id into its resource name, so the message names the view instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
