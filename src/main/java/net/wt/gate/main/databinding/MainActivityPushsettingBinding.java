/*
 * Binds main_activity_pushsetting and exposes three ConstraintLayout sections (battery,
 * notification, reboot), a title and a content text view for each, a guide icon and text, a tip
 * text and the included title bar. Both inflate methods finish in bind. bind looks up the twelve
 * plain ids and then the title bar in a fixed order, and it returns only when all of them are
 * found. The first absent view stops the lookup and raises a NullPointerException carrying that
 * view's resource name, so no binding exists with unset fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainActivityPushsettingBinding implements ViewBinding {
  /**
   * Held as a ConstraintLayout because bind casts the root; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The section containers are typed ConstraintLayout, so the generic lookup result is cast on
   * assignment in bind, and a view of another class with this id throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout battery;

  /**
   * Field names are camelCase forms of the snake_case ids looked up in bind; this one comes from
   * battery_content.
   */
  @NonNull
  public final TextView batteryContent;

  @NonNull
  public final TextView batteryTitle;

  @NonNull
  public final ImageView guideIcon;

  @NonNull
  public final TextView guideTxt;

  @NonNull
  public final ConstraintLayout notification;

  @NonNull
  public final TextView notificationContent;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final ConstraintLayout reboot;

  @NonNull
  public final TextView rebootContent;

  @NonNull
  public final TextView rebootTitle;

  @NonNull
  public final TextView tipContent;

  /**
   * The included title bar, wrapped in its own binding.
   */
  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainActivityPushsettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout battery, @NonNull TextView batteryContent,
      @NonNull TextView batteryTitle, @NonNull ImageView guideIcon, @NonNull TextView guideTxt,
      @NonNull ConstraintLayout notification, @NonNull TextView notificationContent,
      @NonNull TextView notificationTitle, @NonNull ConstraintLayout reboot,
      @NonNull TextView rebootContent, @NonNull TextView rebootTitle, @NonNull TextView tipContent,
      @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.battery = battery;
    this.batteryContent = batteryContent;
    this.batteryTitle = batteryTitle;
    this.guideIcon = guideIcon;
    this.guideTxt = guideTxt;
    this.notification = notification;
    this.notificationContent = notificationContent;
    this.notificationTitle = notificationTitle;
    this.reboot = reboot;
    this.rebootContent = rebootContent;
    this.rebootTitle = rebootTitle;
    this.tipContent = tipContent;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityPushsettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityPushsettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens through addView below, which throws a
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.main_activity_pushsetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityPushsettingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it at the failing id. For example, if
    // battery, battery_content and battery_title are found but guide_icon is missing, id stays
    // R.id.guide_icon and the message names it.
    missingId: {
      id = R.id.battery;
      ConstraintLayout battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.battery_content;
      TextView batteryContent = ViewBindings.findChildViewById(rootView, id);
      if (batteryContent == null) {
        break missingId;
      }

      id = R.id.battery_title;
      TextView batteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (batteryTitle == null) {
        break missingId;
      }

      id = R.id.guide_icon;
      ImageView guideIcon = ViewBindings.findChildViewById(rootView, id);
      if (guideIcon == null) {
        break missingId;
      }

      id = R.id.guide_txt;
      TextView guideTxt = ViewBindings.findChildViewById(rootView, id);
      if (guideTxt == null) {
        break missingId;
      }

      id = R.id.notification;
      ConstraintLayout notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.notification_content;
      TextView notificationContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationContent == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.reboot;
      ConstraintLayout reboot = ViewBindings.findChildViewById(rootView, id);
      if (reboot == null) {
        break missingId;
      }

      id = R.id.reboot_content;
      TextView rebootContent = ViewBindings.findChildViewById(rootView, id);
      if (rebootContent == null) {
        break missingId;
      }

      id = R.id.reboot_title;
      TextView rebootTitle = ViewBindings.findChildViewById(rootView, id);
      if (rebootTitle == null) {
        break missingId;
      }

      id = R.id.tip_content;
      TextView tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar is looked up last, so its absence is reported only when all twelve ids
      // before it were found.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      // The root cast runs only after all thirteen lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new MainActivityPushsettingBinding((ConstraintLayout) rootView, battery,
          batteryContent, batteryTitle, guideIcon, guideTxt, notification, notificationContent,
          notificationTitle, reboot, rebootContent, rebootTitle, tipContent, binding_titleLayout);
    }
    // Converts the failing id into its package:type/name form so the message names the view rather
    // than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
