/*
 * Holds typed references to the network add layout: description and tips texts, a guide image
 * CardView, a next Button, a no-Wi-Fi tip text, a tip icon, Wi-Fi name and password EditTexts, a
 * name switch ImageView, a Wi-Fi title and the nested title bar binding. inflate builds
 * bl_fragment_network_add and passes the root to bind. bind requires eleven ids and creates the
 * instance only when all are present.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentNetworkAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Field names are camel case while the layout ids are snake case. For example, guideImageCv
   * comes from R.id.guide_image_cv, so the bind lookups must use the snake case ids.
   */
  @NonNull
  public final CardView guideImageCv;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView noWifiTip;

  @NonNull
  public final ImageView tipIcon;

  @NonNull
  public final TextView tips;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  @NonNull
  public final EditText wifiName;

  @NonNull
  public final ImageView wifiNameSwitch;

  @NonNull
  public final EditText wifiPassword;

  @NonNull
  public final TextView wifiTitle;

  /**
   * Parameters follow alphabetical field order, with titleLayout between tips and wifiName,
   * matching the argument order that bind passes.
   */
  private BlFragmentNetworkAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull CardView guideImageCv, @NonNull Button nextBtn,
      @NonNull TextView noWifiTip, @NonNull ImageView tipIcon, @NonNull TextView tips,
      @NonNull BlTitleLayoutBinding titleLayout, @NonNull EditText wifiName,
      @NonNull ImageView wifiNameSwitch, @NonNull EditText wifiPassword,
      @NonNull TextView wifiTitle) {
    this.rootView = rootView;
    this.description = description;
    this.guideImageCv = guideImageCv;
    this.nextBtn = nextBtn;
    this.noWifiTip = noWifiTip;
    this.tipIcon = tipIcon;
    this.tips = tips;
    this.titleLayout = titleLayout;
    this.wifiName = wifiName;
    this.wifiNameSwitch = wifiNameSwitch;
    this.wifiPassword = wifiPassword;
    this.wifiTitle = wifiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentNetworkAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentNetworkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation leaves control with the addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bl_fragment_network_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentNetworkAddBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before every lookup, so a break leaves the failing id for the
    // message below.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.guide_image_cv;
      CardView guideImageCv = ViewBindings.findChildViewById(rootView, id);
      if (guideImageCv == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.no_wifi_tip;
      TextView noWifiTip = ViewBindings.findChildViewById(rootView, id);
      if (noWifiTip == null) {
        break missingId;
      }

      id = R.id.tip_icon;
      ImageView tipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipIcon == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The id here is title_layout, while the field is named titleLayout.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested title binding is built before the four Wi-Fi lookups. If the title bar's own
      // bind throws, that happens before any Wi-Fi view is checked.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      id = R.id.wifi_name;
      EditText wifiName = ViewBindings.findChildViewById(rootView, id);
      if (wifiName == null) {
        break missingId;
      }

      id = R.id.wifi_name_switch;
      ImageView wifiNameSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wifiNameSwitch == null) {
        break missingId;
      }

      id = R.id.wifi_password;
      // If both wifi_name and wifi_password are absent, wifi_name is reported because it is looked
      // up first.
      EditText wifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (wifiPassword == null) {
        break missingId;
      }

      id = R.id.wifi_title;
      TextView wifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (wifiTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and all eleven child references passed here are
      // non-null at this point.
      return new BlFragmentNetworkAddBinding((ConstraintLayout) rootView, description,
          guideImageCv, nextBtn, noWifiTip, tipIcon, tips, binding_titleLayout, wifiName,
          wifiNameSwitch, wifiPassword, wifiTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, for example package:id/wifi_title when the
    // last lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
