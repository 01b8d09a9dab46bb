/*
 * Turns the device list screen into an object that holds its add-device image, the alarm button,
 * layout and tips, a banner layout, the device RecyclerView and two more text views. It also holds
 * a SmartRefreshLayout, a MaterialHeader, a NetWorkErrorView and the included no-device layout.
 * Either inflate overload inflates the layout unattached, adds it to a parent only on request and
 * hands the root to bind. bind resolves all twelve children in a fixed order, stops at the first
 * absent one and throws with its name, so a returned binding has every field set.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.wt.gate.common.view.NetWorkErrorView;
import net.wt.gate.main.R;

public final class MainFragmentDeviceBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts it to ConstraintLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addDevice;

  @NonNull
  public final TextView alarmBtn;

  @NonNull
  public final ConstraintLayout alarmLayout;

  @NonNull
  public final TextView alarmTips;

  @NonNull
  public final ConstraintLayout bannerLy;

  @NonNull
  public final RecyclerView deviceRecycler;

  @NonNull
  public final TextView devicesTitle;

  @NonNull
  public final TextView familyManagement;

  /**
   * A MaterialHeader from the SmartRefresh library, found by the materraial_header id.
   */
  @NonNull
  public final MaterialHeader materraialHeader;

  @NonNull
  public final NetWorkErrorView networkErrorView;

  /**
   * Holds the MainItemNoDeviceBinding made from the no_device_layout child, not the raw view.
   */
  @NonNull
  public final MainItemNoDeviceBinding noDeviceLayout;

  @NonNull
  public final SmartRefreshLayout refresh;

  private MainFragmentDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addDevice, @NonNull TextView alarmBtn,
      @NonNull ConstraintLayout alarmLayout, @NonNull TextView alarmTips,
      @NonNull ConstraintLayout bannerLy, @NonNull RecyclerView deviceRecycler,
      @NonNull TextView devicesTitle, @NonNull TextView familyManagement,
      @NonNull MaterialHeader materraialHeader, @NonNull NetWorkErrorView networkErrorView,
      @NonNull MainItemNoDeviceBinding noDeviceLayout, @NonNull SmartRefreshLayout refresh) {
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.alarmBtn = alarmBtn;
    this.alarmLayout = alarmLayout;
    this.alarmTips = alarmTips;
    this.bannerLy = bannerLy;
    this.deviceRecycler = deviceRecycler;
    this.devicesTitle = devicesTitle;
    this.familyManagement = familyManagement;
    this.materraialHeader = materraialHeader;
    this.networkErrorView = networkErrorView;
    this.noDeviceLayout = noDeviceLayout;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false yield a detached root whose layout params come only from the layout
    // file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. addView below does the attaching, so the
    // layout's root is returned, and true with a null parent throws there.
    View root = inflater.inflate(R.layout.main_fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.add_device;
      ImageView addDevice = ViewBindings.findChildViewById(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.alarm_btn;
      TextView alarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (alarmBtn == null) {
        break missingId;
      }

      id = R.id.alarm_layout;
      ConstraintLayout alarmLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmLayout == null) {
        break missingId;
      }

      id = R.id.alarm_tips;
      TextView alarmTips = ViewBindings.findChildViewById(rootView, id);
      if (alarmTips == null) {
        break missingId;
      }

      id = R.id.banner_ly;
      ConstraintLayout bannerLy = ViewBindings.findChildViewById(rootView, id);
      if (bannerLy == null) {
        break missingId;
      }

      id = R.id.device_recycler;
      RecyclerView deviceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecycler == null) {
        break missingId;
      }

      id = R.id.devices_title;
      TextView devicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (devicesTitle == null) {
        break missingId;
      }

      id = R.id.family_management;
      TextView familyManagement = ViewBindings.findChildViewById(rootView, id);
      if (familyManagement == null) {
        break missingId;
      }

      id = R.id.materraial_header;
      MaterialHeader materraialHeader = ViewBindings.findChildViewById(rootView, id);
      if (materraialHeader == null) {
        break missingId;
      }

      id = R.id.network_error_view;
      NetWorkErrorView networkErrorView = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorView == null) {
        break missingId;
      }

      id = R.id.no_device_layout;
      View noDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceLayout == null) {
        break missingId;
      }
      MainItemNoDeviceBinding binding_noDeviceLayout = MainItemNoDeviceBinding.bind(noDeviceLayout);

      // refresh is looked up after the no-device binding is built. If it is missing, that binding
      // is dropped and the message names refresh.
      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all twelve lookups succeed, so a missing view
      // is reported before a wrong root type.
      return new MainFragmentDeviceBinding((ConstraintLayout) rootView, addDevice, alarmBtn,
          alarmLayout, alarmTips, bannerLy, deviceRecycler, devicesTitle, familyManagement,
          materraialHeader, networkErrorView, binding_noDeviceLayout, refresh);
    }
    // Example: with network_error_view absent, the first nine lookups pass, id is left at
    // R.id.network_error_view and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
