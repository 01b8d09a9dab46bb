/*
 * Binds the bl_fragment_detail_device_info layout, the largest here, with eighteen child views
 * plus a nested title bar. Twelve TextViews come in name pairs such as category and categoryValue,
 * mac and macValue, or sn and snValue, alongside six plain View fields, line1 through line6.
 * inflate creates the tree and delegates to bind. bind looks up nineteen ids alphabetically and
 * either returns a binding with every field non-null or throws, naming the first missing id.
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

/**
 * Holds only references and sets no text, so the ...Value fields show whatever the layout or a
 * caller puts in them.
 */
public final class BlFragmentDetailDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the six TextView names here has a matching ...Value field declared right after it.
   * Both are required, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final TextView category;

  @NonNull
  public final TextView categoryValue;

  @NonNull
  public final TextView hardwareVersion;

  @NonNull
  public final TextView hardwareVersionValue;

  /**
   * Typed as View rather than a widget class, so any view type with this id satisfies the lookup,
   * and only generic View methods are available without a cast.
   */
  @NonNull
  public final View line1;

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
  public final TextView mac;

  @NonNull
  public final TextView macValue;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView modelValue;

  @NonNull
  public final TextView series;

  @NonNull
  public final TextView seriesValue;

  @NonNull
  public final TextView sn;

  @NonNull
  public final TextView snValue;

  /**
   * The only field that is itself a ViewBinding; the title bar's children are reached through it.
   */
  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  /**
   * Twenty parameters, one per field, assigned in declaration order; the constructor is private,
   * so only bind supplies them.
   */
  private BlFragmentDetailDeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView category, @NonNull TextView categoryValue,
      @NonNull TextView hardwareVersion, @NonNull TextView hardwareVersionValue, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull View line6, @NonNull TextView mac, @NonNull TextView macValue,
      @NonNull TextView model, @NonNull TextView modelValue, @NonNull TextView series,
      @NonNull TextView seriesValue, @NonNull TextView sn, @NonNull TextView snValue,
      @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.category = category;
    this.categoryValue = categoryValue;
    this.hardwareVersion = hardwareVersion;
    this.hardwareVersionValue = hardwareVersionValue;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.mac = mac;
    this.macValue = macValue;
    this.model = model;
    this.modelValue = modelValue;
    this.series = series;
    this.seriesValue = seriesValue;
    this.sn = sn;
    this.snValue = snValue;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no layout params for the root, so the root's layout_width
   * and layout_height are not applied.
   */
  @NonNull
  public static BlFragmentDetailDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentDetailDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root rather than parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.bl_fragment_detail_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentDetailDeviceInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run category, category_value, hardware_version, hardware_version_value, line1 to
    // line6, mac, mac_value, model, model_value, series, series_value, sn, sn_value, title_layout.
    // For example, if line4 and sn_value are both missing, only line4 is reported.
    missingId: {
      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.category_value;
      TextView categoryValue = ViewBindings.findChildViewById(rootView, id);
      if (categoryValue == null) {
        break missingId;
      }

      id = R.id.hardware_version;
      TextView hardwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (hardwareVersion == null) {
        break missingId;
      }

      id = R.id.hardware_version_value;
      TextView hardwareVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (hardwareVersionValue == null) {
        break missingId;
      }

      // The line views are located like the others even though they are kept as View, and a
      // missing one still aborts the bind.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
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

      id = R.id.mac;
      TextView mac = ViewBindings.findChildViewById(rootView, id);
      if (mac == null) {
        break missingId;
      }

      id = R.id.mac_value;
      TextView macValue = ViewBindings.findChildViewById(rootView, id);
      if (macValue == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.model_value;
      TextView modelValue = ViewBindings.findChildViewById(rootView, id);
      if (modelValue == null) {
        break missingId;
      }

      id = R.id.series;
      TextView series = ViewBindings.findChildViewById(rootView, id);
      if (series == null) {
        break missingId;
      }

      id = R.id.series_value;
      TextView seriesValue = ViewBindings.findChildViewById(rootView, id);
      if (seriesValue == null) {
        break missingId;
      }

      id = R.id.sn;
      TextView sn = ViewBindings.findChildViewById(rootView, id);
      if (sn == null) {
        break missingId;
      }

      id = R.id.sn_value;
      TextView snValue = ViewBindings.findChildViewById(rootView, id);
      if (snValue == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Built only after title_layout is found, so BlTitleLayoutBinding.bind never receives null
      // from here.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // All nineteen lookups succeeded; the cast requires the root to be a ConstraintLayout.
      return new BlFragmentDetailDeviceInfoBinding((ConstraintLayout) rootView, category,
          categoryValue, hardwareVersion, hardwareVersionValue, line1, line2, line3, line4, line5,
          line6, mac, macValue, model, modelValue, series, seriesValue, sn, snValue,
          binding_titleLayout);
    }
    // The resource name makes the id readable in the message, for example a name ending in
    // id/mac_value when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
