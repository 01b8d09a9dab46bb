/*
 * Binds the img_activity_rtc_update_dialog layout, whose root is a ConstraintLayout holding four
 * text views and three plain divider-style views. inflate produces the root detached and passes it
 * to bind. bind looks up the seven children by id in a fixed order and stops at the first one that
 * is absent.
 */
package net.wt.gate.imagelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.imagelock.R;

public final class ImgActivityRtcUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView goToUpgrade;

  /**
   * Typed only as View, so widget-specific methods need a cast. Like the text views, these are
   * required, and their absence also makes bind fail.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView newVersionFound;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; no field is ever
   * null.
   */
  private ImgActivityRtcUpdateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull TextView content, @NonNull TextView goToUpgrade,
      @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull TextView newVersionFound) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.goToUpgrade = goToUpgrade;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.newVersionFound = newVersionFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgActivityRtcUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgActivityRtcUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating detached, so the view handed to bind is
    // always the layout root and never the parent.
    View root = inflater.inflate(R.layout.img_activity_rtc_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgActivityRtcUpdateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just
    // searched, so the code after the block knows which view was missing.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.goToUpgrade;
      TextView goToUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (goToUpgrade == null) {
        break missingId;
      }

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

      id = R.id.newVersionFound;
      TextView newVersionFound = ViewBindings.findChildViewById(rootView, id);
      if (newVersionFound == null) {
        break missingId;
      }

      // The cast relies on the layout root being a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ImgActivityRtcUpdateDialogBinding((ConstraintLayout) rootView, cancel, content,
          goToUpgrade, line1, line2, line3, newVersionFound);
    }
    // Example: if line2 is missing, line3 and newVersionFound are never searched for, and the
    // message names line2's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
