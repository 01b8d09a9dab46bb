/*
 * Holds typed references to the views of the bl_fragment_device_info layout. These are five pairs
 * of TextViews, each name paired with a Content twin such as sn and snContent, five views named
 * line2 to line6, and an included title bar wrapped in its own binding. Either inflate overload
 * creates the layout and passes its root to bind. Bind finds the sixteen children by id in a fixed
 * order, then returns the finished binding or throws, naming the first id it could not find.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentDeviceInfoBinding implements ViewBinding {
  /**
   * The inflated or given root, cast to ConstraintLayout in bind and returned by getRoot.
   */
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
   * line2 through line6 are typed as plain View, so bind accepts a view of any class under these
   * ids, unlike the TextView fields, whose lookups also require the class.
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

  /**
   * The binding created from the title view found under R.id.titleLayout, not that view itself.
   */
  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  /**
   * Private; bind is the only caller, and it passes nothing until all sixteen lookups have
   * succeeded.
   */
  private BlFragmentDeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceModel, @NonNull TextView deviceModelContent,
      @NonNull TextView hardwareVersion, @NonNull TextView hardwareVersionContent,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull View line6, @NonNull TextView macAddress, @NonNull TextView macAddressContent,
      @NonNull TextView sn, @NonNull TextView snContent, @NonNull TextView softwareVersion,
      @NonNull TextView softwareVersionContent, @NonNull BlTitleLayoutBinding titleLayout) {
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
    this.macAddress = macAddress;
    this.macAddressContent = macAddressContent;
    this.sn = sn;
    this.snContent = snContent;
    this.softwareVersion = softwareVersion;
    this.softwareVersionContent = softwareVersionContent;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root matching layout params, while
    // attachToRoot false keeps the return value equal to the layout root; true would return the
    // parent instead.
    View root = inflater.inflate(R.layout.bl_fragment_device_info, parent, false);
    if (attachToParent) {
      // Adding the view by hand gives the same attachment that attachToRoot true would, while bind
      // still receives the new root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentDeviceInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in place.
    int id;
    // Because each lookup breaks out as soon as it fails, a layout missing both sn and line4
    // reports only line4, the earlier of the two in this sequence.
    missingId: {
      id = R.id.deviceModel;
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
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title view is passed to BlTitleLayoutBinding.bind only after it was found; an
      // exception from that call leaves this method directly.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // Casting the root can still throw ClassCastException after every child was found, if the
      // view given to bind is not a ConstraintLayout.
      return new BlFragmentDeviceInfoBinding((ConstraintLayout) rootView, deviceModel,
          deviceModelContent, hardwareVersion, hardwareVersionContent, line2, line3, line4, line5,
          line6, macAddress, macAddressContent, sn, snContent, softwareVersion,
          softwareVersionContent, binding_titleLayout);
    }
    // Reached only through a break, so id names the first view found absent; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
