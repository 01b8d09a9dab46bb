/*
 * Gives typed access to the eleven TextViews of the bl_dialog_week layout, whose root must be a
 * ConstraintLayout. inflate creates the tree from the layout resource and passes it to bind, and
 * bind can also be called on a root inflated elsewhere. bind looks up every child in a fixed order
 * and builds the binding only once all eleven are found, so every public field is non-null for the
 * life of the object. The binding holds only final view references.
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

public final class BlDialogWeekBinding implements ViewBinding {
  /**
   * The root passed to bind and returned by getRoot; every field below was found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView friday;

  @NonNull
  public final TextView monday;

  @NonNull
  public final TextView repeatDate;

  @NonNull
  public final TextView saturday;

  @NonNull
  public final TextView sunday;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView thursday;

  @NonNull
  public final TextView tuesday;

  @NonNull
  public final TextView wednesday;

  private BlDialogWeekBinding(@NonNull ConstraintLayout rootView, @NonNull TextView all,
      @NonNull TextView cancel, @NonNull TextView friday, @NonNull TextView monday,
      @NonNull TextView repeatDate, @NonNull TextView saturday, @NonNull TextView sunday,
      @NonNull TextView sure, @NonNull TextView thursday, @NonNull TextView tuesday,
      @NonNull TextView wednesday) {
    this.rootView = rootView;
    this.all = all;
    this.cancel = cancel;
    this.friday = friday;
    this.monday = monday;
    this.repeatDate = repeatDate;
    this.saturday = saturday;
    this.sunday = sunday;
    this.sure = sure;
    this.thursday = thursday;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlDialogWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone form: with no parent, no container layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDialogWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root. When attachToParent is true, the root is added
    // afterwards with addView, which needs parent to be non-null. Either way, bind then runs on
    // the same root.
    View root = inflater.inflate(R.layout.bl_dialog_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlDialogWeekBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as an early exit. Any null lookup breaks out to the code below with id
    // still set to the view that was not found, so only the first missing view is reported even if
    // several are absent.
    missingId: {
      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.friday;
      TextView friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.monday;
      TextView monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.repeatDate;
      TextView repeatDate = ViewBindings.findChildViewById(rootView, id);
      if (repeatDate == null) {
        break missingId;
      }

      id = R.id.saturday;
      TextView saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.sunday;
      TextView sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.thursday;
      TextView thursday = ViewBindings.findChildViewById(rootView, id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.tuesday;
      TextView tuesday = ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.wednesday;
      TextView wednesday = ViewBindings.findChildViewById(rootView, id);
      if (wednesday == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new BlDialogWeekBinding((ConstraintLayout) rootView, all, cancel, friday, monday,
          repeatDate, saturday, sunday, sure, thursday, tuesday, wednesday);
    }
    // getResourceName turns the numeric id into its package:type/entry name. A missing sunday
    // view, for example, produces a message ending in that name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
