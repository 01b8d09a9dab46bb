/*
 * Binds the device-info screen, whose TextViews come in pairs of a name and its …Content
 * counterpart (model, hardware version, MAC address, SN, software version, UID), together with
 * plain View entries line2 to line7 and the shared title bar. bind resolves all nineteen child
 * references in one pass and only then builds the instance, so a binding never exists with some
 * fields unset. The inflate methods create the view tree and hand it to bind.
 */
package net.wt.gate.imagelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.imagelock.R;

public final class ImgFragmentDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceModel;

  @NonNull
  public final TextView deviceModelContent;

  @NonNull
  public final TextView hardwareVersion;

  @NonNull
  public final TextView hardwareVersionContent;

  /**
   * Typed as plain View, so the lookup accepts any view class for these ids; only a missing id
   * fails.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final TextView macAddress;

  @NonNull
  public final TextView macAddressContent;

  @NonNull
  public final TextView sn;

  @NonNull
  public final TextView snContent;

  @NonNull
  public final TextView softwareVersion;

  @NonNull
  public final TextView softwareVersionContent;

  @NonNull
  public final ImgTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView uid;

  @NonNull
  public final TextView uidContent;

  /**
   * Private, so the only way to obtain an instance is bind, after every lookup has succeeded.
   */
  private ImgFragmentDeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceModel, @NonNull TextView deviceModelContent,
      @NonNull TextView hardwareVersion, @NonNull TextView hardwareVersionContent,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull View line6, @NonNull View line7, @NonNull TextView macAddress,
      @NonNull TextView macAddressContent, @NonNull TextView sn, @NonNull TextView snContent,
      @NonNull TextView softwareVersion, @NonNull TextView softwareVersionContent,
      @NonNull ImgTitleLayoutBinding titleLayout, @NonNull TextView uid,
      @NonNull TextView uidContent) {
    this.rootView = rootView;
    this.deviceModel = deviceModel;
    this.deviceModelContent = deviceModelContent;
    this.hardwareVersion = hardwareVersion;
    this.hardwareVersionContent = hardwareVersionContent;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.macAddress = macAddress;
    this.macAddressContent = macAddressContent;
    this.sn = sn;
    this.snContent = snContent;
    this.softwareVersion = softwareVersion;
    this.softwareVersionContent = softwareVersionContent;
    this.titleLayout = titleLayout;
    this.uid = uid;
    this.uidContent = uidContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgFragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the tree is inflated detached, and the root's layout_ attributes produce
    // no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so root is the inflated layout and not the parent that inflate
    // would otherwise return. The addView step then attaches it, and it throws if attachToParent
    // is true with a null parent.
    View root = inflater.inflate(R.layout.img_fragment_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgFragmentDeviceInfoBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a lookup breaks out of the block it still holds the id that
    // failed; the code after the block turns that value into a readable name.
    int id;
    missingId: {
      id = R.id.deviceModel;
      // findChildViewById returns null when the id is not found under rootView. A view found with
      // a different class fails the implicit cast to TextView with a ClassCastException instead of
      // breaking out.
      TextView deviceModel = ViewBindings.findChildViewById(rootView, id);
      if (deviceModel == null) {
        break missingId;
      }

      id = R.id.deviceModelContent;
      TextView deviceModelContent = ViewBindings.findChildViewById(rootView, id);
      if (deviceModelContent == null) {
        break missingId;
      }

      id = R.id.hardwareVersion;
      TextView hardwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (hardwareVersion == null) {
        break missingId;
      }

      id = R.id.hardwareVersionContent;
      TextView hardwareVersionContent = ViewBindings.findChildViewById(rootView, id);
      if (hardwareVersionContent == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.macAddress;
      TextView macAddress = ViewBindings.findChildViewById(rootView, id);
      if (macAddress == null) {
        break missingId;
      }

      id = R.id.macAddressContent;
      TextView macAddressContent = ViewBindings.findChildViewById(rootView, id);
      if (macAddressContent == null) {
        break missingId;
      }

      id = R.id.sn;
      TextView sn = ViewBindings.findChildViewById(rootView, id);
      if (sn == null) {
        break missingId;
      }

      id = R.id.snContent;
      TextView snContent = ViewBindings.findChildViewById(rootView, id);
      if (snContent == null) {
        break missingId;
      }

      id = R.id.softwareVersion;
      TextView softwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (softwareVersion == null) {
        break missingId;
      }

      id = R.id.softwareVersionContent;
      TextView softwareVersionContent = ViewBindings.findChildViewById(rootView, id);
      if (softwareVersionContent == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Wrapped by ImgTitleLayoutBinding.bind straight away, before the uid lookups run.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

      id = R.id.uid;
      TextView uid = ViewBindings.findChildViewById(rootView, id);
      if (uid == null) {
        break missingId;
      }

      id = R.id.uidContent;
      TextView uidContent = ViewBindings.findChildViewById(rootView, id);
      if (uidContent == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. rootView is cast to
      // ConstraintLayout, which throws if the root is another type.
      return new ImgFragmentDeviceInfoBinding((ConstraintLayout) rootView, deviceModel,
          deviceModelContent, hardwareVersion, hardwareVersionContent, line2, line3, line4, line5,
          line6, line7, macAddress, macAddressContent, sn, snContent, softwareVersion,
          softwareVersionContent, binding_titleLayout, uid, uidContent);
    }
    // Lookups run alphabetically, so with line3 and uid both absent the exception names line3, the
    // first one reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
