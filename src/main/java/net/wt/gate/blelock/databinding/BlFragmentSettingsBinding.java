/*
 * Holds typed references to the views of the bl_fragment_settings layout, so callers use fields
 * instead of looking views up by id. inflate builds the layout from the resource, adds it to a
 * parent only on request, and passes the root to bind. bind finds each required child by id and
 * wraps the included title view in its own BlTitleLayoutBinding. It calls the private constructor
 * only when every view was found. The first missing child stops the lookups and ends in a
 * NullPointerException that names its id, and every field is final, so an instance never changes
 * after construction.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentSettingsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which ViewBinding requires. It is the same object
   * bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceInfo;

  @NonNull
  public final TextView deviceInfoContent;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceNameContent;

  @NonNull
  public final TextView firmwareVersion;

  @NonNull
  public final TextView firmwareVersionContent;

  @NonNull
  public final TextView humanBodySensor;

  @NonNull
  public final ImageView humanBodySensorIcon;

  @NonNull
  public final Switch humanBodySensorSwitch;

  @NonNull
  public final View line1;

  @NonNull
  public final View line10;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final View line8;

  @NonNull
  public final View line9;

  @NonNull
  public final TextView miniProgram;

  @NonNull
  public final TextView motorRotationTime;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView temporaryCard;

  @NonNull
  public final TextView temporaryPassword;

  /**
   * Stores a nested binding rather than the raw included view, so the title's own children are
   * reached as fields of titleLayout.
   */
  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  @NonNull
  public final Button unbindDevice;

  @NonNull
  public final TextView volumeAdjustment;

  @NonNull
  public final TextView volumeAdjustmentContent;

  private BlFragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView deviceInfo,
      @NonNull TextView deviceInfoContent, @NonNull TextView deviceName,
      @NonNull TextView deviceNameContent, @NonNull TextView firmwareVersion,
      @NonNull TextView firmwareVersionContent, @NonNull TextView humanBodySensor,
      @NonNull ImageView humanBodySensorIcon, @NonNull Switch humanBodySensorSwitch,
      @NonNull View line1, @NonNull View line10, @NonNull View line2, @NonNull View line3,
      @NonNull View line5, @NonNull View line6, @NonNull View line7, @NonNull View line8,
      @NonNull View line9, @NonNull TextView miniProgram, @NonNull TextView motorRotationTime,
      @NonNull Space space2, @NonNull TextView temporaryCard, @NonNull TextView temporaryPassword,
      @NonNull BlTitleLayoutBinding titleLayout, @NonNull Button unbindDevice,
      @NonNull TextView volumeAdjustment, @NonNull TextView volumeAdjustmentContent) {
    this.rootView = rootView;
    this.deviceInfo = deviceInfo;
    this.deviceInfoContent = deviceInfoContent;
    this.deviceName = deviceName;
    this.deviceNameContent = deviceNameContent;
    this.firmwareVersion = firmwareVersion;
    this.firmwareVersionContent = firmwareVersionContent;
    this.humanBodySensor = humanBodySensor;
    this.humanBodySensorIcon = humanBodySensorIcon;
    this.humanBodySensorSwitch = humanBodySensorSwitch;
    this.line1 = line1;
    this.line10 = line10;
    this.line2 = line2;
    this.line3 = line3;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.line9 = line9;
    this.miniProgram = miniProgram;
    this.motorRotationTime = motorRotationTime;
    this.space2 = space2;
    this.temporaryCard = temporaryCard;
    this.temporaryPassword = temporaryPassword;
    this.titleLayout = titleLayout;
    this.unbindDevice = unbindDevice;
    this.volumeAdjustment = volumeAdjustment;
    this.volumeAdjustmentContent = volumeAdjustmentContent;
  }

  /**
   * Returns the layout's top view, the one a fragment returns as its view or a caller adds to a
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the view gets no parent-specific layout parameters and stays detached for
   * the caller to place.
   */
  @NonNull
  public static BlFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because a true flag makes the code call
   * addView on it directly.
   */
  @NonNull
  public static BlFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below. Passing parent
    // still lets the inflater build layout parameters of that parent's type. Attaching through the
    // inflater would make it return parent instead of the layout's root, and bind needs that root.
    View root = inflater.inflate(R.layout.bl_fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout. The view must be a ConstraintLayout
   * because it is cast before the constructor call.
   */
  @NonNull
  public static BlFragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so when a break runs id still holds the view that was
      // not found. If several views are absent, only the first in this order is reported; with
      // deviceInfo and space2 both missing, the message names deviceInfo.
      id = R.id.deviceInfo;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself.
      TextView deviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfo == null) {
        break missingId;
      }

      id = R.id.deviceInfoContent;
      TextView deviceInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoContent == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.deviceNameContent;
      TextView deviceNameContent = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameContent == null) {
        break missingId;
      }

      id = R.id.firmwareVersion;
      TextView firmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersion == null) {
        break missingId;
      }

      id = R.id.firmwareVersionContent;
      TextView firmwareVersionContent = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionContent == null) {
        break missingId;
      }

      id = R.id.humanBodySensor;
      TextView humanBodySensor = ViewBindings.findChildViewById(rootView, id);
      if (humanBodySensor == null) {
        break missingId;
      }

      id = R.id.humanBodySensorIcon;
      ImageView humanBodySensorIcon = ViewBindings.findChildViewById(rootView, id);
      if (humanBodySensorIcon == null) {
        break missingId;
      }

      id = R.id.humanBodySensorSwitch;
      Switch humanBodySensorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (humanBodySensorSwitch == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // line10 is checked before line2 because the lookups follow the ids sorted as text, and
      // "line10" sorts ahead of "line2". The order only changes which id is reported when more
      // than one is missing.
      id = R.id.line10;
      View line10 = ViewBindings.findChildViewById(rootView, id);
      if (line10 == null) {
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

      id = R.id.line8;
      View line8 = ViewBindings.findChildViewById(rootView, id);
      if (line8 == null) {
        break missingId;
      }

      id = R.id.line9;
      View line9 = ViewBindings.findChildViewById(rootView, id);
      if (line9 == null) {
        break missingId;
      }

      id = R.id.miniProgram;
      TextView miniProgram = ViewBindings.findChildViewById(rootView, id);
      if (miniProgram == null) {
        break missingId;
      }

      id = R.id.motorRotationTime;
      TextView motorRotationTime = ViewBindings.findChildViewById(rootView, id);
      if (motorRotationTime == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.temporaryCard;
      TextView temporaryCard = ViewBindings.findChildViewById(rootView, id);
      if (temporaryCard == null) {
        break missingId;
      }

      id = R.id.temporaryPassword;
      TextView temporaryPassword = ViewBindings.findChildViewById(rootView, id);
      if (temporaryPassword == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included title is found as a plain View and handed to BlTitleLayoutBinding.bind. The
      // resulting binding, not the raw view, is what the titleLayout field keeps.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      id = R.id.unbindDevice;
      Button unbindDevice = ViewBindings.findChildViewById(rootView, id);
      if (unbindDevice == null) {
        break missingId;
      }

      id = R.id.volumeAdjustment;
      TextView volumeAdjustment = ViewBindings.findChildViewById(rootView, id);
      if (volumeAdjustment == null) {
        break missingId;
      }

      id = R.id.volumeAdjustmentContent;
      TextView volumeAdjustmentContent = ViewBindings.findChildViewById(rootView, id);
      if (volumeAdjustmentContent == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new BlFragmentSettingsBinding((ConstraintLayout) rootView, deviceInfo,
          deviceInfoContent, deviceName, deviceNameContent, firmwareVersion,
          firmwareVersionContent, humanBodySensor, humanBodySensorIcon, humanBodySensorSwitch,
          line1, line10, line2, line3, line5, line6,
          line7, line8, line9, miniProgram, motorRotationTime, space2,
          temporaryCard, temporaryPassword, binding_titleLayout, unbindDevice, volumeAdjustment,
          volumeAdjustmentContent);
    }
    // Runs only after a break. getResourceName turns the saved numeric id into its full resource
    // name, so when space2 is absent the message ends in id/space2.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a fully populated binding or a
    // failure naming the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
