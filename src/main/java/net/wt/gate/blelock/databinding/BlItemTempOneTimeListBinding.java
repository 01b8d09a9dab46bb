/*
 * Gives typed access to the views of the bl_item_temp_one_time_list layout, whose root must be a
 * ConstraintLayout. Both inflate overloads end in bind, which can also be called on a view
 * inflated elsewhere. bind resolves each child view once, so later code reads the public fields
 * instead of searching the view tree. An instance holds only the references it was built with and
 * keeps no other state.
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

public final class BlItemTempOneTimeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView expired;

  @NonNull
  public final View line;

  @NonNull
  public final TextView passwordName;

  @NonNull
  public final TextView useTimes;

  private BlItemTempOneTimeListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull TextView duration, @NonNull TextView expired, @NonNull View line,
      @NonNull TextView passwordName, @NonNull TextView useTimes) {
    this.rootView = rootView;
    this.date = date;
    this.duration = duration;
    this.expired = expired;
    this.line = line;
    this.passwordName = passwordName;
    this.useTimes = useTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemTempOneTimeListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemTempOneTimeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. parent is passed only so layout parameters fit it, and the
    // addView below does the attaching; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.bl_item_temp_one_time_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlItemTempOneTimeListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.date;
      // findChildViewById searches below rootView, not rootView itself. Ids are checked in this
      // fixed order, so if both duration and useTimes are missing, the message names duration.
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.expired;
      TextView expired = ViewBindings.findChildViewById(rootView, id);
      if (expired == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.passwordName;
      TextView passwordName = ViewBindings.findChildViewById(rootView, id);
      if (passwordName == null) {
        break missingId;
      }

      id = R.id.useTimes;
      TextView useTimes = ViewBindings.findChildViewById(rootView, id);
      if (useTimes == null) {
        break missingId;
      }

      // Reached only after all six lookups found a view; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new BlItemTempOneTimeListBinding((ConstraintLayout) rootView, date, duration, expired,
          line, passwordName, useTimes);
    }
    // id still holds the lookup that returned null, and getResourceName turns it into a readable
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
