/*
 * Holds typed references to the views of the main_fragment_home layout, so callers do not repeat
 * findViewById lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks up nineteen child ids in a fixed order, hands them to the private constructor and
 * returns the holder. Because bind is the only caller of that constructor and checks each view for
 * null first, every field of a returned binding is non-null. If any id is absent under the root,
 * bind throws instead of returning a partly filled object.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.common.view.UpLoadingRecyclerView;
import net.wt.gate.main.R;

/**
 * All fields are final and set once, so a binding keeps pointing at the views it was built from
 * even if the tree is changed later.
 */
public final class MainFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addDevice;

  @NonNull
  public final TextView airHumidity;

  @NonNull
  public final TextView airHumidityValue;

  @NonNull
  public final TextView airQuality;

  @NonNull
  public final TextView airQualityValue;

  @NonNull
  public final TextView allDevices;

  @NonNull
  public final TextView date;

  /**
   * Typed as UpLoadingRecyclerView, so the view at device_recycler must be of that class; bind
   * casts the looked-up view to this type.
   */
  @NonNull
  public final UpLoadingRecyclerView deviceRecycler;

  @NonNull
  public final TextView familyManagement;

  @NonNull
  public final TextView goOpenPermission;

  @NonNull
  public final TextView locationCity;

  @NonNull
  public final TextView permissionTips;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView temperatureValue;

  /**
   * A ConstraintLayout found below the root, distinct from rootView even though both have the same
   * class.
   */
  @NonNull
  public final ConstraintLayout weatherBg;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final ImageView weatherLandscape;

  @NonNull
  public final TextView weatherText;

  /**
   * Private, so instances come only from bind, which calls this only after checking every argument
   * against null.
   */
  private MainFragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addDevice, @NonNull TextView airHumidity,
      @NonNull TextView airHumidityValue, @NonNull TextView airQuality,
      @NonNull TextView airQualityValue, @NonNull TextView allDevices, @NonNull TextView date,
      @NonNull UpLoadingRecyclerView deviceRecycler, @NonNull TextView familyManagement,
      @NonNull TextView goOpenPermission, @NonNull TextView locationCity,
      @NonNull TextView permissionTips, @NonNull SwipeRefreshLayout refresh,
      @NonNull TextView temperature, @NonNull TextView temperatureValue,
      @NonNull ConstraintLayout weatherBg, @NonNull ImageView weatherIcon,
      @NonNull ImageView weatherLandscape, @NonNull TextView weatherText) {
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.airHumidity = airHumidity;
    this.airHumidityValue = airHumidityValue;
    this.airQuality = airQuality;
    this.airQualityValue = airQualityValue;
    this.allDevices = allDevices;
    this.date = date;
    this.deviceRecycler = deviceRecycler;
    this.familyManagement = familyManagement;
    this.goOpenPermission = goOpenPermission;
    this.locationCity = locationCity;
    this.permissionTips = permissionTips;
    this.refresh = refresh;
    this.temperature = temperature;
    this.temperatureValue = temperatureValue;
    this.weatherBg = weatherBg;
    this.weatherIcon = weatherIcon;
    this.weatherLandscape = weatherLandscape;
    this.weatherText = weatherText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater.inflate returns the parent itself
    // when it attaches, while bind needs the layout's own root; parent is still passed so layout
    // params for the root are built from it.
    View root = inflater.inflate(R.layout.main_fragment_home, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing view breaks out to report that id.
    int id;
    // Each failed lookup breaks past the return, so the lines after this block run only on
    // failure, with id set to the first missing id in lookup order. Example: add_device found and
    // air_humidity absent leaves id equal to R.id.air_humidity, and no later lookups run.
    missingId: {
      id = R.id.add_device;
      // The generic result is cast to the variable's type on assignment, so a view of the wrong
      // class at this id throws ClassCastException here instead of yielding null.
      ImageView addDevice = ViewBindings.findChildViewById(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.air_humidity;
      TextView airHumidity = ViewBindings.findChildViewById(rootView, id);
      if (airHumidity == null) {
        break missingId;
      }

      id = R.id.air_humidity_value;
      TextView airHumidityValue = ViewBindings.findChildViewById(rootView, id);
      if (airHumidityValue == null) {
        break missingId;
      }

      id = R.id.air_quality;
      TextView airQuality = ViewBindings.findChildViewById(rootView, id);
      if (airQuality == null) {
        break missingId;
      }

      id = R.id.air_quality_value;
      TextView airQualityValue = ViewBindings.findChildViewById(rootView, id);
      if (airQualityValue == null) {
        break missingId;
      }

      id = R.id.all_devices;
      TextView allDevices = ViewBindings.findChildViewById(rootView, id);
      if (allDevices == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.device_recycler;
      UpLoadingRecyclerView deviceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecycler == null) {
        break missingId;
      }

      id = R.id.family_management;
      TextView familyManagement = ViewBindings.findChildViewById(rootView, id);
      if (familyManagement == null) {
        break missingId;
      }

      id = R.id.go_open_permission;
      TextView goOpenPermission = ViewBindings.findChildViewById(rootView, id);
      if (goOpenPermission == null) {
        break missingId;
      }

      id = R.id.location_city;
      TextView locationCity = ViewBindings.findChildViewById(rootView, id);
      if (locationCity == null) {
        break missingId;
      }

      id = R.id.permission_tips;
      TextView permissionTips = ViewBindings.findChildViewById(rootView, id);
      if (permissionTips == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.temperature_value;
      TextView temperatureValue = ViewBindings.findChildViewById(rootView, id);
      if (temperatureValue == null) {
        break missingId;
      }

      id = R.id.weather_bg;
      ConstraintLayout weatherBg = ViewBindings.findChildViewById(rootView, id);
      if (weatherBg == null) {
        break missingId;
      }

      id = R.id.weather_icon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.weather_landscape;
      ImageView weatherLandscape = ViewBindings.findChildViewById(rootView, id);
      if (weatherLandscape == null) {
        break missingId;
      }

      id = R.id.weather_text;
      TextView weatherText = ViewBindings.findChildViewById(rootView, id);
      if (weatherText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root class throws
      // ClassCastException even after all nineteen lookups succeed.
      return new MainFragmentHomeBinding((ConstraintLayout) rootView, addDevice, airHumidity,
          airHumidityValue, airQuality, airQualityValue, allDevices, date, deviceRecycler,
          familyManagement, goOpenPermission, locationCity, permissionTips, refresh, temperature,
          temperatureValue, weatherBg, weatherIcon, weatherLandscape, weatherText);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message names
    // the view; it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: it either returns a complete binding or throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
