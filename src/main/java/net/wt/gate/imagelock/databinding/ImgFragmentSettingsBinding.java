/*
 * Holds typed references to the views of the img_fragment_settings layout, so callers reach each
 * widget without repeated id lookups. A caller either inflates the layout through one of the
 * inflate overloads, which both end in bind, or passes an already inflated root straight to bind.
 * bind finds every required child by id and wraps the title area in its own ImgTitleLayoutBinding.
 * Only then does it call the private constructor, so an instance exists only when every field is
 * filled. If any child is absent, bind throws rather than returning a partial binding.
 */
package net.wt.gate.imagelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.imagelock.R;

/**
 * All fields are final and set once in the constructor, so a binding stays tied to the one view
 * tree it was bound to; a new tree needs a new call to bind.
 */
public final class ImgFragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the ViewBinding contract hands back the same
   * ConstraintLayout that bind cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * Typed as SwitchCompat: the generic lookup in bind casts on assignment, so a layout that puts
   * another widget type under this id fails with ClassCastException during bind, not later.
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
  public final TextView motorRotationTime;

  @NonNull
  public final Space space2;

  /**
   * A nested binding rather than a plain View; the included title area's own children are reached
   * through this object.
   */
  @NonNull
  public final ImgTitleLayoutBinding titleLayout;

  @NonNull
  public final Button unbindDevice;

  @NonNull
  public final TextView volumeAdjustment;

  @NonNull
  public final TextView volumeAdjustmentContent;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ImgFragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeNetwork, @NonNull TextView changeNetworkContent,
      @NonNull TextView deviceInfo, @NonNull TextView deviceInfoContent,
      @NonNull TextView deviceName, @NonNull TextView deviceNameContent,
      @NonNull TextView firmwareVersion, @NonNull TextView firmwareVersionContent,
      @NonNull TextView humanBodySensor, @NonNull ImageView humanBodySensorIcon,
      @NonNull SwitchCompat humanBodySensorSwitch, @NonNull View line10, @NonNull View line3,
      @NonNull View line4, @NonNull View line5, @NonNull View line6, @NonNull View line7,
      @NonNull View line8, @NonNull TextView motorRotationTime, @NonNull Space space2,
      @NonNull ImgTitleLayoutBinding titleLayout, @NonNull Button unbindDevice,
      @NonNull TextView volumeAdjustment, @NonNull TextView volumeAdjustmentContent) {
    this.rootView = rootView;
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
    this.motorRotationTime = motorRotationTime;
    this.space2 = space2;
    this.titleLayout = titleLayout;
    this.unbindDevice = unbindDevice;
    this.volumeAdjustment = volumeAdjustment;
    this.volumeAdjustmentContent = volumeAdjustmentContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's root, the view to place in a hierarchy or hand back to whatever hosts
    // this layout.
    return rootView;
  }

  @NonNull
  public static ImgFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument overload when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so the inflated root itself comes back, not the parent;
    // parent is still given so the inflater can build layout params suited to it.
    View root = inflater.inflate(R.layout.img_fragment_settings, parent, false);
    // Attaching is done here by hand instead of by the inflater; attachToParent true with a null
    // parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child is reported only after the root has already
    // joined the parent.
    return bind(root);
  }

  @NonNull
  public static ImgFragmentSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, leaves the block with its id.
    int id;
    // The block ends in a return, so the code after it runs only when a break has left it because
    // a lookup came back null.
    missingId: {
      // id is set before each lookup, so after a break it holds the very id that failed; for
      // example, if deviceName is absent, id equals R.id.deviceName and the message names that
      // resource.
      id = R.id.changeNetwork;
      // Each lookup's result is cast to the declared local type, here TextView, so a wrong widget
      // type under this id surfaces as ClassCastException rather than a missing-view error.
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

      // The title area is first found as a plain View, so that a null result is reported under
      // R.id.titleLayout like any other child.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, handing the found view to ImgTitleLayoutBinding.bind
      // for its own children.
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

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

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after every child lookup has passed. Arguments must stay in the
      // same order as the constructor's parameters.
      return new ImgFragmentSettingsBinding((ConstraintLayout) rootView, changeNetwork,
          changeNetworkContent, deviceInfo, deviceInfoContent, deviceName, deviceNameContent,
          firmwareVersion, firmwareVersionContent, humanBodySensor, humanBodySensorIcon,
          humanBodySensorSwitch, line10, line3, line4, line5, line6, line7, line8, motorRotationTime,
          space2, binding_titleLayout, unbindDevice, volumeAdjustment, volumeAdjustmentContent);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, for a
    // readable message; an id unknown to the resources makes this throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
