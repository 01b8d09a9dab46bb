/*
 * Gives typed access to the views of one inflated settings layout: text rows with their content
 * labels, a sensor icon and SwitchCompat, a Button, divider Views, a Space and a nested title bar
 * binding. Callers either call inflate, which inflates R.layout.cateye_fragment_settings and
 * passes the root to bind, or call bind on a view they already hold. bind looks up every required
 * child by id in a fixed order and throws on the first one it cannot find. As a result, a returned
 * instance has every field set and non-null. It holds no state beyond these view references, all
 * fixed when it is built.
 */
package net.wt.gate.cateyelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.cateyelock.R;

public final class CateyeFragmentSettingsBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; bind casts the incoming view to ConstraintLayout, so a
   * layout with any other root type fails with ClassCastException before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView catEyeVersion;

  @NonNull
  public final TextView catEyeVersionContent;

  @NonNull
  public final TextView changeNetwork;

  @NonNull
  public final TextView changeNetworkContent;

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

  /**
   * Typed as SwitchCompat, so the view under R.id.humanBodySensorSwitch must be that class or a
   * subclass; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SwitchCompat humanBodySensorSwitch;

  @NonNull
  public final View line10;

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
  public final View line8;

  @NonNull
  public final View line9;

  @NonNull
  public final TextView motorRotationTime;

  @NonNull
  public final Space space2;

  /**
   * Holds a binding object for the included title bar rather than its raw view; bind builds it
   * from the view found under R.id.titleLayout.
   */
  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  @NonNull
  public final Button unbindDevice;

  @NonNull
  public final TextView volumeAdjustment;

  @NonNull
  public final TextView volumeAdjustmentContent;

  /**
   * Private, so instances come only from bind, which has already checked each of the 27 child
   * arguments for null.
   */
  private CateyeFragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView catEyeVersion, @NonNull TextView catEyeVersionContent,
      @NonNull TextView changeNetwork, @NonNull TextView changeNetworkContent,
      @NonNull TextView deviceInfo, @NonNull TextView deviceInfoContent,
      @NonNull TextView deviceName, @NonNull TextView deviceNameContent,
      @NonNull TextView firmwareVersion, @NonNull TextView firmwareVersionContent,
      @NonNull TextView humanBodySensor, @NonNull ImageView humanBodySensorIcon,
      @NonNull SwitchCompat humanBodySensorSwitch, @NonNull View line10, @NonNull View line3,
      @NonNull View line4, @NonNull View line5, @NonNull View line6, @NonNull View line7,
      @NonNull View line8, @NonNull View line9, @NonNull TextView motorRotationTime,
      @NonNull Space space2, @NonNull CateyeTitleLayoutBinding titleLayout,
      @NonNull Button unbindDevice, @NonNull TextView volumeAdjustment,
      @NonNull TextView volumeAdjustmentContent) {
    this.rootView = rootView;
    this.catEyeVersion = catEyeVersion;
    this.catEyeVersionContent = catEyeVersionContent;
    this.changeNetwork = changeNetwork;
    this.changeNetworkContent = changeNetworkContent;
    this.deviceInfo = deviceInfo;
    this.deviceInfoContent = deviceInfoContent;
    this.deviceName = deviceName;
    this.deviceNameContent = deviceNameContent;
    this.firmwareVersion = firmwareVersion;
    this.firmwareVersionContent = firmwareVersionContent;
    this.humanBodySensor = humanBodySensor;
    this.humanBodySensorIcon = humanBodySensorIcon;
    this.humanBodySensorSwitch = humanBodySensorSwitch;
    this.line10 = line10;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.line9 = line9;
    this.motorRotationTime = motorRotationTime;
    this.space2 = space2;
    this.titleLayout = titleLayout;
    this.unbindDevice = unbindDevice;
    this.volumeAdjustment = volumeAdjustment;
    this.volumeAdjustmentContent = volumeAdjustmentContent;
  }

  /**
   * Returns exactly the view given to bind; after the one-argument inflate it has no parent until
   * the caller adds it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root gets no
   * layout params from a container.
   */
  @NonNull
  public static CateyeFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false so inflate returns the layout root itself, not the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.cateye_fragment_settings, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException; the root is added with the params built above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById under rootView, whose generic return
   * is assigned to the declared widget type. Because id is set before each call, at a break it
   * still names the absent view. Lookups follow field order, so only the first absent view is
   * reported: if deviceName and unbindDevice are both missing, the error names deviceName.
   */
  @NonNull
  public static CateyeFragmentSettingsBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.catEyeVersion;
      TextView catEyeVersion = ViewBindings.findChildViewById(rootView, id);
      if (catEyeVersion == null) {
        break missingId;
      }

      id = R.id.catEyeVersionContent;
      TextView catEyeVersionContent = ViewBindings.findChildViewById(rootView, id);
      if (catEyeVersionContent == null) {
        break missingId;
      }

      id = R.id.changeNetwork;
      TextView changeNetwork = ViewBindings.findChildViewById(rootView, id);
      if (changeNetwork == null) {
        break missingId;
      }

      id = R.id.changeNetworkContent;
      TextView changeNetworkContent = ViewBindings.findChildViewById(rootView, id);
      if (changeNetworkContent == null) {
        break missingId;
      }

      id = R.id.deviceInfo;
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
      SwitchCompat humanBodySensorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (humanBodySensorSwitch == null) {
        break missingId;
      }

      id = R.id.line10;
      View line10 = ViewBindings.findChildViewById(rootView, id);
      if (line10 == null) {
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

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included title bar is bound by its own binding class before the remaining lookups;
      // anything that call throws leaves this method before unbindDevice is checked.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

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

      // Reached only after all 27 lookups succeed. Arguments are positional and most share the
      // TextView type, so swapping two of them still compiles but wires the wrong views; keep this
      // order matched to the constructor.
      return new CateyeFragmentSettingsBinding((ConstraintLayout) rootView, catEyeVersion,
          catEyeVersionContent, changeNetwork, changeNetworkContent, deviceInfo, deviceInfoContent,
          deviceName, deviceNameContent, firmwareVersion, firmwareVersionContent, humanBodySensor,
          humanBodySensorIcon, humanBodySensorSwitch, line10, line3, line4, line5, line6, line7,
          line8, line9, motorRotationTime, space2, binding_titleLayout, unbindDevice,
          volumeAdjustment, volumeAdjustmentContent);
    }
    // Turns the id held at the break into its full resource name in package:type/entry form; a
    // missing volumeAdjustment, for example, gives a message ending in id/volumeAdjustment.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown, never returned, so bind never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
