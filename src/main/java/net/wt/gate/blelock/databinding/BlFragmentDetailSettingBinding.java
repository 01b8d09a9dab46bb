/*
 * Maps a settings layout whose rows are themselves bound by smaller item bindings. `inflate`
 * creates the view tree and hands its root to `bind`. `bind` finds each row by id, wraps it in the
 * matching item binding, and only builds an instance once every row exists. Three item binding
 * types appear, so a field's type tells which row layout that setting uses. `unbind` is the one
 * child stored as a raw view. A missing row stops binding at the first gap and throws an exception
 * naming it.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentDetailSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlItemSettings4Binding bodySensing;

  @NonNull
  public final BlItemSettings1Binding deviceInfo;

  @NonNull
  public final BlItemSettings1Binding deviceName;

  @NonNull
  public final BlItemSettings3Binding diurnalPattern;

  @NonNull
  public final BlItemSettings1Binding language;

  @NonNull
  public final BlItemSettings1Binding ota;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  /**
   * The only child kept as a plain widget, so callers attach listeners straight to this `Button`.
   */
  @NonNull
  public final Button unbind;

  @NonNull
  public final BlItemSettings1Binding volumeSetting;

  @NonNull
  public final BlItemSettings4Binding wifiKeepAlive;

  @NonNull
  public final BlItemSettings1Binding wifiSetting;

  /**
   * Private, so instances come only from `bind`, which has already found every argument; the
   * constructor itself does no checks.
   */
  private BlFragmentDetailSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlItemSettings4Binding bodySensing, @NonNull BlItemSettings1Binding deviceInfo,
      @NonNull BlItemSettings1Binding deviceName, @NonNull BlItemSettings3Binding diurnalPattern,
      @NonNull BlItemSettings1Binding language, @NonNull BlItemSettings1Binding ota,
      @NonNull BlTitleLayoutBinding titleLayout, @NonNull Button unbind,
      @NonNull BlItemSettings1Binding volumeSetting,
      @NonNull BlItemSettings4Binding wifiKeepAlive,
      @NonNull BlItemSettings1Binding wifiSetting) {
    this.rootView = rootView;
    this.bodySensing = bodySensing;
    this.deviceInfo = deviceInfo;
    this.deviceName = deviceName;
    this.diurnalPattern = diurnalPattern;
    this.language = language;
    this.ota = ota;
    this.titleLayout = titleLayout;
    this.unbind = unbind;
    this.volumeSetting = volumeSetting;
    this.wifiKeepAlive = wifiKeepAlive;
    this.wifiSetting = wifiSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentDetailSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentDetailSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false and done by hand below, because inflating with attach true would
    // return the parent and `bind` would then search the wrong root. `parent` must be non-null
    // when `attachToParent` is true.
    View root = inflater.inflate(R.layout.bl_fragment_detail_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentDetailSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and the block exits at the first null, so that lookup decides the
    // reported id. For example, if both `ota` and `wifiSetting` are missing, the message names
    // `ota`, and nothing after it is searched.
    missingId: {
      id = R.id.bodySensing;
      View bodySensing = ViewBindings.findChildViewById(rootView, id);
      if (bodySensing == null) {
        break missingId;
      }
      // Each row binding is built right after its own lookup. Rows found before a later failure
      // are wrapped anyway and then dropped when the exception is thrown.
      BlItemSettings4Binding binding_bodySensing = BlItemSettings4Binding.bind(bodySensing);

      id = R.id.deviceInfo;
      View deviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfo == null) {
        break missingId;
      }
      BlItemSettings1Binding binding_deviceInfo = BlItemSettings1Binding.bind(deviceInfo);

      id = R.id.deviceName;
      View deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }
      BlItemSettings1Binding binding_deviceName = BlItemSettings1Binding.bind(deviceName);

      id = R.id.diurnalPattern;
      View diurnalPattern = ViewBindings.findChildViewById(rootView, id);
      if (diurnalPattern == null) {
        break missingId;
      }
      BlItemSettings3Binding binding_diurnalPattern = BlItemSettings3Binding.bind(diurnalPattern);

      id = R.id.language;
      View language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }
      BlItemSettings1Binding binding_language = BlItemSettings1Binding.bind(language);

      id = R.id.ota;
      View ota = ViewBindings.findChildViewById(rootView, id);
      if (ota == null) {
        break missingId;
      }
      BlItemSettings1Binding binding_ota = BlItemSettings1Binding.bind(ota);

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // The result is assigned straight to `Button`, so a view of another class under this id
      // throws `ClassCastException` here rather than reaching the null check.
      id = R.id.unbind;
      Button unbind = ViewBindings.findChildViewById(rootView, id);
      if (unbind == null) {
        break missingId;
      }

      id = R.id.volumeSetting;
      View volumeSetting = ViewBindings.findChildViewById(rootView, id);
      if (volumeSetting == null) {
        break missingId;
      }
      BlItemSettings1Binding binding_volumeSetting = BlItemSettings1Binding.bind(volumeSetting);

      id = R.id.wifiKeepAlive;
      View wifiKeepAlive = ViewBindings.findChildViewById(rootView, id);
      if (wifiKeepAlive == null) {
        break missingId;
      }
      BlItemSettings4Binding binding_wifiKeepAlive = BlItemSettings4Binding.bind(wifiKeepAlive);

      id = R.id.wifiSetting;
      View wifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (wifiSetting == null) {
        break missingId;
      }
      BlItemSettings1Binding binding_wifiSetting = BlItemSettings1Binding.bind(wifiSetting);

      // Arguments must follow the constructor's parameter order. Several share the type
      // `BlItemSettings1Binding`, so swapping two of them would still compile but wire the wrong
      // rows to the wrong fields.
      return new BlFragmentDetailSettingBinding((ConstraintLayout) rootView, binding_bodySensing,
          binding_deviceInfo, binding_deviceName, binding_diurnalPattern, binding_language,
          binding_ota, binding_titleLayout, unbind, binding_volumeSetting, binding_wifiKeepAlive,
          binding_wifiSetting);
    }
    // Runs only after a break, with `id` still holding the row that was not found;
    // `getResourceName` renders it as `package:id/entry` for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
