/*
 * Gives typed access to one inflated row layout with four TextViews, named for content, day, month
 * and time, and an ImageView. inflate builds the row from R.layout.cateye_item_log and forwards it
 * to bind. bind checks the five children in field order and throws on the first absent one.
 */
package net.wt.gate.cateyelock.databinding;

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

import net.wt.gate.cateyelock.R;

public final class CateyeItemLogBinding implements ViewBinding {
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

  private CateyeItemLogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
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
  public static CateyeItemLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater returns the row itself because attachToRoot is false; parent is used only for
   * layout params unless attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static CateyeItemLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cateye_item_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run content, day, icon, month, time; with day and time both absent, only day is named
   * in the error.
   */
  @NonNull
  public static CateyeItemLogBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id for the error message.
    int id;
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

      // Every argument here has passed its null check, and the cast needs a ConstraintLayout root.
      return new CateyeItemLogBinding((ConstraintLayout) rootView, content, day, icon, month, time);
    }
    // Resolves the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
