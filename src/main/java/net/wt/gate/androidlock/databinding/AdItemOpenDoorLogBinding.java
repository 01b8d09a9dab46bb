/*
 * Holds typed references to the views of one ad_item_open_door_log row: content, day, month and
 * time text plus an icon. bind walks the five ids in order under the given root. It stops at the
 * first absent one with a NullPointerException that carries its resource name. The inflate
 * overloads just create the row and feed it to bind.
 */
package net.wt.gate.androidlock.databinding;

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

import net.wt.gate.androidlock.R;

public final class AdItemOpenDoorLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView day;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView time;

  /**
   * Only bind calls this, so every field is set to a view that was found.
   */
  private AdItemOpenDoorLogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull TextView day, @NonNull ImageView icon, @NonNull TextView month,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.day = day;
    this.icon = icon;
    this.month = month;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdItemOpenDoorLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdItemOpenDoorLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate unattached so the returned view is the row itself. The parent, when given, still
    // supplies layout params, and attaching needs it to be non-null.
    View root = inflater.inflate(R.layout.ad_item_open_door_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdItemOpenDoorLogBinding bind(@NonNull View rootView) {
    int id;
    // Example: a layout with content and day but no icon breaks at the icon check with id holding
    // the icon id, and month and time are not checked.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Throws ClassCastException instead if the root is not a ConstraintLayout.
      return new AdItemOpenDoorLogBinding((ConstraintLayout) rootView, content, day, icon, month,
          time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
