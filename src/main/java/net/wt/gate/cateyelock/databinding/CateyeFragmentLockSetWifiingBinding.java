/*
 * Binds the fourteen required views of the cateye_fragment_lock_set_wifiing layout: six
 * ImageViews, six TextViews, one plain View and the included title view. inflate builds the tree
 * from that layout and passes its root to bind. bind looks up each child in declaration order,
 * wraps the title view in a CateyeTitleLayoutBinding and only then calls the private constructor.
 * The first failing id stops bind with a NullPointerException naming it. Later ids are not
 * checked, so with several views missing only one is reported per run.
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

public final class CateyeFragmentLockSetWifiingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowRight1;

  @NonNull
  public final ImageView arrowRight2;

  /**
   * Comes from id cateye_textview; the field name is its camel-case form.
   */
  @NonNull
  public final TextView cateyeTextview;

  @NonNull
  public final ImageView deviceInitImage;

  @NonNull
  public final TextView deviceInitText;

  @NonNull
  public final ImageView findDeviceImage;

  @NonNull
  public final TextView findDeviceText;

  /**
   * Declared as a plain View, so any view type under id line satisfies the lookup.
   */
  @NonNull
  public final View line;

  /**
   * Typed TextView. The lookup for id progress throws ClassCastException if the layout places a
   * view that is not a TextView there.
   */
  @NonNull
  public final TextView progress;

  @NonNull
  public final ImageView registeredCloudImage;

  /**
   * Comes from id registered_cloud_text, while the matching image uses registeredCloudImage, so
   * the two ids follow different spellings in the layout.
   */
  @NonNull
  public final TextView registeredCloudText;

  @NonNull
  public final ImageView rippleImageView;

  @NonNull
  public final TextView tips;

  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  /**
   * Only stores references. bind's lookup order, not this parameter order, decides which missing
   * view is reported.
   */
  private CateyeFragmentLockSetWifiingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowRight1, @NonNull ImageView arrowRight2,
      @NonNull TextView cateyeTextview, @NonNull ImageView deviceInitImage,
      @NonNull TextView deviceInitText, @NonNull ImageView findDeviceImage,
      @NonNull TextView findDeviceText, @NonNull View line, @NonNull TextView progress,
      @NonNull ImageView registeredCloudImage, @NonNull TextView registeredCloudText,
      @NonNull ImageView rippleImageView, @NonNull TextView tips,
      @NonNull CateyeTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.arrowRight1 = arrowRight1;
    this.arrowRight2 = arrowRight2;
    this.cateyeTextview = cateyeTextview;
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
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CateyeFragmentLockSetWifiingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeFragmentLockSetWifiingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value. Attaching is done by hand below, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.cateye_fragment_lock_set_wifiing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentLockSetWifiingBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.arrowRight1;
      ImageView arrowRight1 = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight1 == null) {
        break missingId;
      }

      id = R.id.arrowRight2;
      ImageView arrowRight2 = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight2 == null) {
        break missingId;
      }

      id = R.id.cateye_textview;
      TextView cateyeTextview = ViewBindings.findChildViewById(rootView, id);
      if (cateyeTextview == null) {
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
      // The target type is View, so unlike the typed lookups around it, this one can fail only on
      // absence, never on type.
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

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs last, after all thirteen direct lookups have passed, so a failure inside the title
      // binding is reached only once the rest of the layout is present.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new CateyeFragmentLockSetWifiingBinding((ConstraintLayout) rootView, arrowRight1,
          arrowRight2, cateyeTextview, deviceInitImage, deviceInitText, findDeviceImage,
          findDeviceText, line, progress, registeredCloudImage, registeredCloudText,
          rippleImageView, tips, binding_titleLayout);
    }
    // If only registered_cloud_text were absent, id would hold R.id.registered_cloud_text here,
    // and the message would end with package:id/registered_cloud_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
