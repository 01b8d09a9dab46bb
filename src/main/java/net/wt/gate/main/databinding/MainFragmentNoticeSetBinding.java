/*
 * Wraps the inflated notification settings screen, exposing its text views, its Switch and a
 * nested MainTitleLayoutBinding for the title bar as typed fields. The inflate overloads inflate
 * the layout without attaching it, optionally add it to a parent, and then call bind, which is
 * also usable on its own for an inflated view. bind checks each id in a fixed order and throws at
 * the first absent one, so a returned instance never holds a null field. The title view is found
 * by id and then bound by its own binding class.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentNoticeSetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView line;

  @NonNull
  public final TextView msgNotDisturb;

  /**
   * Typed as the platform Switch, so the layout's view with this id must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final Switch msgNotDisturbSwitch;

  @NonNull
  public final TextView msgNotDisturbTitle;

  @NonNull
  public final TextView msgPermissionSettings;

  @NonNull
  public final TextView notDisturbTime;

  @NonNull
  public final TextView notDisturbTimeContent;

  @NonNull
  public final TextView openPermission;

  /**
   * Nested binding for the included title bar; its views are reached through this field rather
   * than directly.
   */
  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainFragmentNoticeSetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView line,
      @NonNull TextView msgNotDisturb, @NonNull Switch msgNotDisturbSwitch,
      @NonNull TextView msgNotDisturbTitle, @NonNull TextView msgPermissionSettings,
      @NonNull TextView notDisturbTime, @NonNull TextView notDisturbTimeContent,
      @NonNull TextView openPermission, @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.line = line;
    this.msgNotDisturb = msgNotDisturb;
    this.msgNotDisturbSwitch = msgNotDisturbSwitch;
    this.msgNotDisturbTitle = msgNotDisturbTitle;
    this.msgPermissionSettings = msgPermissionSettings;
    this.notDisturbTime = notDisturbTime;
    this.notDisturbTimeContent = notDisturbTimeContent;
    this.openPermission = openPermission;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentNoticeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentNoticeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachment happens below only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.main_fragment_notice_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentNoticeSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return, and id at that point names the lookup that
    // failed.
    missingId: {
      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.msg_not_disturb;
      TextView msgNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (msgNotDisturb == null) {
        break missingId;
      }

      id = R.id.msg_not_disturb_switch;
      Switch msgNotDisturbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (msgNotDisturbSwitch == null) {
        break missingId;
      }

      id = R.id.msg_not_disturb_title;
      TextView msgNotDisturbTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgNotDisturbTitle == null) {
        break missingId;
      }

      id = R.id.msg_permission_settings;
      TextView msgPermissionSettings = ViewBindings.findChildViewById(rootView, id);
      if (msgPermissionSettings == null) {
        break missingId;
      }

      id = R.id.not_disturb_time;
      TextView notDisturbTime = ViewBindings.findChildViewById(rootView, id);
      if (notDisturbTime == null) {
        break missingId;
      }

      id = R.id.not_disturb_time_content;
      TextView notDisturbTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (notDisturbTimeContent == null) {
        break missingId;
      }

      id = R.id.open_permission;
      TextView openPermission = ViewBindings.findChildViewById(rootView, id);
      if (openPermission == null) {
        break missingId;
      }

      // Found as a plain View, since only the nested binding needs its concrete type.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind can throw its own exception if a view inside the title layout is absent,
      // after all other lookups here have already succeeded.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new MainFragmentNoticeSetBinding((ConstraintLayout) rootView, line, msgNotDisturb,
          msgNotDisturbSwitch, msgNotDisturbTitle, msgPermissionSettings, notDisturbTime,
          notDisturbTimeContent, openPermission, binding_titleLayout);
    }
    // For example, if msg_not_disturb_switch is absent, id holds R.id.msg_not_disturb_switch and
    // the message carries its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
