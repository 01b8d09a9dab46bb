/*
 * Binds the cateye_fragment_lock_update_wifiing layout: a progress text, a ripple image, three
 * ImageView/TextView pairs (findDevice, deviceInit, registeredCloud) with two arrow images and a
 * line, plus tips, a title and the included title bar. inflate builds the tree and delegates to
 * bind. bind resolves fourteen children by id in a fixed order and wraps the title bar in
 * CateyeTitleLayoutBinding. Only after all of that succeeds does it call the private constructor,
 * so no field is left null.
 */
package net.wt.gate.cateyelock.databinding;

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

import net.wt.gate.cateyelock.R;

public final class CateyeFragmentLockUpdateWifiingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowRight1;

  @NonNull
  public final ImageView arrowRight2;

  @NonNull
  public final ImageView deviceInitImage;

  @NonNull
  public final TextView deviceInitText;

  @NonNull
  public final ImageView findDeviceImage;

  @NonNull
  public final TextView findDeviceText;

  /**
   * Held as a plain View, so whatever view class the layout puts at this id is accepted without
   * needing a narrower widget type.
   */
  @NonNull
  public final View line;

  /**
   * This progress is a TextView, not a ProgressBar, so callers show progress by setting its text
   * rather than a numeric progress value.
   */
  @NonNull
  public final TextView progress;

  @NonNull
  public final ImageView registeredCloudImage;

  @NonNull
  public final TextView registeredCloudText;

  @NonNull
  public final ImageView rippleImageView;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CateyeFragmentLockUpdateWifiingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowRight1, @NonNull ImageView arrowRight2,
      @NonNull ImageView deviceInitImage, @NonNull TextView deviceInitText,
      @NonNull ImageView findDeviceImage, @NonNull TextView findDeviceText, @NonNull View line,
      @NonNull TextView progress, @NonNull ImageView registeredCloudImage,
      @NonNull TextView registeredCloudText, @NonNull ImageView rippleImageView,
      @NonNull TextView tips, @NonNull TextView title, @NonNull CateyeTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.arrowRight1 = arrowRight1;
    this.arrowRight2 = arrowRight2;
    this.deviceInitImage = deviceInitImage;
    this.deviceInitText = deviceInitText;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CateyeFragmentLockUpdateWifiingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container: the root gets no parent LayoutParams and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeFragmentLockUpdateWifiingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build LayoutParams from the root's layout_ attributes,
    // while attachToRoot false keeps the returned view as the layout root itself.
    View root = inflater.inflate(R.layout.cateye_fragment_lock_update_wifiing, parent, false);
    // addView is called on parent directly, so this branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentLockUpdateWifiingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The order below fixes which id the error reports when several are absent: arrowRight1 is
    // checked first and titleLayout last.
    missingId: {
      id = R.id.arrowRight1;
      // findChildViewById searches the descendants of rootView. The result is cast to the assigned
      // type, so a view of another class at this id throws ClassCastException instead of yielding
      // null.
      ImageView arrowRight1 = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight1 == null) {
        break missingId;
      }

      id = R.id.arrowRight2;
      ImageView arrowRight2 = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight2 == null) {
        break missingId;
      }

      id = R.id.deviceInitImage;
      ImageView deviceInitImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceInitImage == null) {
        break missingId;
      }

      id = R.id.deviceInitText;
      TextView deviceInitText = ViewBindings.findChildViewById(rootView, id);
      if (deviceInitText == null) {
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

      // Unlike the other lookups, this id is in snake_case (registered_cloud_text) while the field
      // is camelCase, so the field name alone does not show which XML id it reads.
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
      // The included title bar gets its own binding, so callers reach its children through
      // titleLayout rather than through the root.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      // The root is cast to ConstraintLayout only after all fourteen lookups pass; a root of
      // another class throws ClassCastException here.
      return new CateyeFragmentLockUpdateWifiingBinding((ConstraintLayout) rootView, arrowRight1,
          arrowRight2, deviceInitImage, deviceInitText, findDeviceImage, findDeviceText, line,
          progress, registeredCloudImage, registeredCloudText, rippleImageView, tips, title,
          binding_titleLayout);
    }
    // id still holds the lookup that broke out of the block, so the message names exactly the view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
