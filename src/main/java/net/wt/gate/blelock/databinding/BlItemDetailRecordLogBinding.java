/*
 * View binding for one operation-record row. inflate builds the row from its layout, and bind
 * finds content, day, icon, month and time by id in that order and wraps them with the root in an
 * immutable holder. The first child that cannot be found stops the lookup and is named in a
 * NullPointerException, so a returned binding never has a null field.
 */
package net.wt.gate.blelock.databinding;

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

import net.wt.gate.blelock.R;

/**
 * Binds bl_item_detail_record_log, one operation record: its date (day and month, shown on the first record of a day), the icon of its unlock type, time and text.
 */
public final class BlItemDetailRecordLogBinding implements ViewBinding {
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

  private BlItemDetailRecordLogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content, @NonNull TextView day, @NonNull ImageView icon, @NonNull TextView month, @NonNull TextView time) {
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
  public static BlItemDetailRecordLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached and the root's layout_ attributes have no
    // parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemDetailRecordLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it without
    // attaching; the addView below then attaches only on request.
    View root = inflater.inflate(R.layout.bl_item_detail_record_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlItemDetailRecordLogBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any break skips the constructor call and falls to the error below, with id
    // still holding the failing lookup.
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

      return new BlItemDetailRecordLogBinding((ConstraintLayout) rootView, content, day, icon, month, time);
    }
    // getResourceName gives the full "package:id/name" form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
