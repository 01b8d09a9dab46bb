/*
 * Holds typed references to the Wi-Fi progress screen, mixing images, texts and a plain divider
 * View with the nested title area. inflate builds the layout and passes its root to bind. bind
 * resolves eleven children in a fixed order, wraps the title child in ImgTitleLayoutBinding, and
 * throws at the first missing one. A returned instance therefore has every field set. Several
 * layout ids use underscores while their fields use camel case, so the lookups, not the field
 * names, show which ids the layout must contain.
 */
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

public final class ImgFragmentLockSetWifiingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowRight1;

  @NonNull
  public final TextView cateyeTextview;

  @NonNull
  public final ImageView findDeviceImage;

  @NonNull
  public final TextView findDeviceText;

  @NonNull
  public final View line;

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
  public final ImgTitleLayoutBinding titleLayout;

  private ImgFragmentLockSetWifiingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowRight1, @NonNull TextView cateyeTextview,
      @NonNull ImageView findDeviceImage, @NonNull TextView findDeviceText, @NonNull View line,
      @NonNull TextView progress, @NonNull ImageView registeredCloudImage,
      @NonNull TextView registeredCloudText, @NonNull ImageView rippleImageView,
      @NonNull TextView tips, @NonNull ImgTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.arrowRight1 = arrowRight1;
    this.cateyeTextview = cateyeTextview;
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
  public static ImgFragmentLockSetWifiingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentLockSetWifiingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachment off lets the inflater take layout params from it; the add
    // is done below only when attachToParent is true.
    View root = inflater.inflate(R.layout.img_fragment_lock_set_wifiing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgFragmentLockSetWifiingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrowRight1;
      // Lookups run in declaration order, and the first failure sets the reported id; if
      // arrowRight1 and tips are both absent, arrowRight1 is named.
      ImageView arrowRight1 = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight1 == null) {
        break missingId;
      }

      id = R.id.cateye_textview;
      TextView cateyeTextview = ViewBindings.findChildViewById(rootView, id);
      if (cateyeTextview == null) {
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
      // Declared as View, so this check fails only if no child has the id line at all, whatever
      // its class.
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
      // The nested bind checks the title subtree's own children and can throw before this object
      // exists.
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ImgFragmentLockSetWifiingBinding((ConstraintLayout) rootView, arrowRight1,
          cateyeTextview, findDeviceImage, findDeviceText, line, progress, registeredCloudImage,
          registeredCloudText, rippleImageView, tips, binding_titleLayout);
    }
    // Reached only through a break, with id holding the failed lookup; its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
