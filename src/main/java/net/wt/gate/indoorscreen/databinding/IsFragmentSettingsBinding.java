/*
 * Holds typed references to the views of the is_fragment_settings layout, so fragment code can
 * reach them without repeated lookups. Either inflate method builds the view tree and hands its
 * root to bind. bind looks up each required child by ID and wraps the included title bar in its
 * own IsTitleLayoutBinding. If any view is absent, it fails with that view's resource name. The
 * root must be a ConstraintLayout; it is exposed both through getRoot and as the main field, and
 * no reference changes once the binding is built.
 */
package net.wt.gate.indoorscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.indoorscreen.R;

public final class IsFragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView categoryContent;

  @NonNull
  public final ConstraintLayout categoryGroup;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceNameContent;

  @NonNull
  public final ConstraintLayout deviceNameGroup;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView modelContent;

  @NonNull
  public final ConstraintLayout modelGroup;

  @NonNull
  public final TextView series;

  @NonNull
  public final TextView seriesContent;

  @NonNull
  public final ConstraintLayout seriesGroup;

  @NonNull
  public final TextView sn;

  @NonNull
  public final TextView snContent;

  @NonNull
  public final ConstraintLayout snGroup;

  @NonNull
  public final Space space;

  /**
   * This is a nested binding rather than a raw view, so the title bar's back button and title text
   * are reached through it.
   */
  @NonNull
  public final IsTitleLayoutBinding titleLayout;

  @NonNull
  public final Button untieDevice;

  /**
   * Only bind calls this, after checking every lookup for null, so all public fields are non-null
   * for the binding's whole lifetime.
   */
  private IsFragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull TextView category,
      @NonNull TextView categoryContent, @NonNull ConstraintLayout categoryGroup,
      @NonNull TextView deviceName, @NonNull TextView deviceNameContent,
      @NonNull ConstraintLayout deviceNameGroup, @NonNull ConstraintLayout main,
      @NonNull TextView model, @NonNull TextView modelContent,
      @NonNull ConstraintLayout modelGroup, @NonNull TextView series,
      @NonNull TextView seriesContent, @NonNull ConstraintLayout seriesGroup, @NonNull TextView sn,
      @NonNull TextView snContent, @NonNull ConstraintLayout snGroup, @NonNull Space space,
      @NonNull IsTitleLayoutBinding titleLayout, @NonNull Button untieDevice) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.category = category;
    this.categoryContent = categoryContent;
    this.categoryGroup = categoryGroup;
    this.deviceName = deviceName;
    this.deviceNameContent = deviceNameContent;
    this.deviceNameGroup = deviceNameGroup;
    this.main = main;
    this.model = model;
    this.modelContent = modelContent;
    this.modelGroup = modelGroup;
    this.series = series;
    this.seriesContent = seriesContent;
    this.seriesGroup = seriesGroup;
    this.sn = sn;
    this.snContent = snContent;
    this.snGroup = snGroup;
    this.space = space;
    this.titleLayout = titleLayout;
    this.untieDevice = untieDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IsFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IsFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to that container.
    // attachToRoot stays false because inflating with true would return the parent instead of the
    // layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.is_fragment_settings, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent, addView here throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsFragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching. Breaking out on the first null therefore
    // leaves id naming exactly that view, and the views are checked in the order written, so only
    // the first absent one is reported.
    missingId: {
      id = R.id.arrowIcon;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the ID.
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.categoryContent;
      TextView categoryContent = ViewBindings.findChildViewById(rootView, id);
      if (categoryContent == null) {
        break missingId;
      }

      id = R.id.categoryGroup;
      ConstraintLayout categoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (categoryGroup == null) {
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

      id = R.id.deviceNameGroup;
      ConstraintLayout deviceNameGroup = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameGroup == null) {
        break missingId;
      }

      // The root itself fills the main slot and needs no lookup; the cast throws a
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.modelContent;
      TextView modelContent = ViewBindings.findChildViewById(rootView, id);
      if (modelContent == null) {
        break missingId;
      }

      id = R.id.modelGroup;
      ConstraintLayout modelGroup = ViewBindings.findChildViewById(rootView, id);
      if (modelGroup == null) {
        break missingId;
      }

      id = R.id.series;
      TextView series = ViewBindings.findChildViewById(rootView, id);
      if (series == null) {
        break missingId;
      }

      id = R.id.seriesContent;
      TextView seriesContent = ViewBindings.findChildViewById(rootView, id);
      if (seriesContent == null) {
        break missingId;
      }

      id = R.id.seriesGroup;
      ConstraintLayout seriesGroup = ViewBindings.findChildViewById(rootView, id);
      if (seriesGroup == null) {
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

      id = R.id.snGroup;
      ConstraintLayout snGroup = ViewBindings.findChildViewById(rootView, id);
      if (snGroup == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Binding the included bar here means a bar lacking back or title throws from
      // IsTitleLayoutBinding.bind, naming that child, before untieDevice is ever checked.
      IsTitleLayoutBinding binding_titleLayout = IsTitleLayoutBinding.bind(titleLayout);

      id = R.id.untieDevice;
      Button untieDevice = ViewBindings.findChildViewById(rootView, id);
      if (untieDevice == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new IsFragmentSettingsBinding((ConstraintLayout) rootView, arrowIcon, category,
          categoryContent, categoryGroup, deviceName, deviceNameContent, deviceNameGroup, main,
          model, modelContent, modelGroup, series, seriesContent, seriesGroup, sn, snContent,
          snGroup, space, binding_titleLayout, untieDevice);
    }
    // Converts the numeric ID into its package:type/entry resource name for the exception message,
    // so the error says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
