/*
 * Gives typed access to the views of the bl_item_temp_period_list layout, which has a
 * ConstraintLayout root. Both inflate overloads inflate the layout and hand the root to bind. bind
 * finds the six required children in a fixed order and builds the instance only if every one is
 * present. Otherwise it throws, naming the first missing id. The object only holds these
 * references.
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

public final class BlItemTempPeriodListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cycle;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView expired;

  @NonNull
  public final View line;

  @NonNull
  public final TextView passwordName;

  @NonNull
  public final TextView time;

  private BlItemTempPeriodListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cycle,
      @NonNull TextView date, @NonNull TextView expired, @NonNull View line,
      @NonNull TextView passwordName, @NonNull TextView time) {
    this.rootView = rootView;
    this.cycle = cycle;
    this.date = date;
    this.expired = expired;
    this.line = line;
    this.passwordName = passwordName;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemTempPeriodListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemTempPeriodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, even when attaching is requested, and addView runs
    // afterwards instead; a null parent together with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.bl_item_temp_period_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlItemTempPeriodListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cycle;
      // The first id that comes back null ends the block. For example, with cycle present but date
      // and time absent, id is R.id.date when the break happens.
      TextView cycle = ViewBindings.findChildViewById(rootView, id);
      if (cycle == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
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

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // All lookups succeeded; a root that is not a ConstraintLayout throws ClassCastException
      // here rather than the missing-view exception.
      return new BlItemTempPeriodListBinding((ConstraintLayout) rootView, cycle, date, expired,
          line, passwordName, time);
    }
    // Only reached through a break, so id is the failed lookup and the message reports its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
