/*
 * Gives typed references to the views of the bl_fragment_detail_ota_list layout: two label and
 * value text pairs (mcu, wifi), two plain views, and a nested title binding. Both inflate
 * overloads inflate that layout and hand the root to bind. bind looks up each id and either
 * returns a binding whose fields are all set or throws, naming the first absent view.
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

public final class BlFragmentDetailOtaListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView mcu;

  @NonNull
  public final TextView mcuValue;

  @NonNull
  public final View space1;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView wifi;

  @NonNull
  public final TextView wifiValue;

  private BlFragmentDetailOtaListBinding(@NonNull ConstraintLayout rootView, @NonNull View line1,
      @NonNull TextView mcu, @NonNull TextView mcuValue, @NonNull View space1,
      @NonNull BlTitleLayoutBinding titleLayout, @NonNull TextView wifi,
      @NonNull TextView wifiValue) {
    this.rootView = rootView;
    this.line1 = line1;
    this.mcu = mcu;
    this.mcuValue = mcuValue;
    this.space1 = space1;
    this.titleLayout = titleLayout;
    this.wifi = wifi;
    this.wifiValue = wifiValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentDetailOtaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentDetailOtaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only shapes the root's layout params; attaching happens just below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bl_fragment_detail_ota_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentDetailOtaListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order line1, mcu, mcu_value, space1, title_layout, wifi, wifi_value, so
    // if both mcu and wifi were absent the message would name mcu.
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.mcu;
      TextView mcu = ViewBindings.findChildViewById(rootView, id);
      if (mcu == null) {
        break missingId;
      }

      id = R.id.mcu_value;
      TextView mcuValue = ViewBindings.findChildViewById(rootView, id);
      if (mcuValue == null) {
        break missingId;
      }

      id = R.id.space1;
      View space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested title binding is built here, before wifi and wifi_value are checked, so it is
      // created even on a call that later throws for one of those two.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      id = R.id.wifi;
      TextView wifi = ViewBindings.findChildViewById(rootView, id);
      if (wifi == null) {
        break missingId;
      }

      id = R.id.wifi_value;
      TextView wifiValue = ViewBindings.findChildViewById(rootView, id);
      if (wifiValue == null) {
        break missingId;
      }

      // Reached only after all seven ids resolved; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new BlFragmentDetailOtaListBinding((ConstraintLayout) rootView, line1, mcu, mcuValue,
          space1, binding_titleLayout, wifi, wifiValue);
    }
    // getResourceName gives the full name, of the form package:id/entry, of whichever id was
    // stored last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
