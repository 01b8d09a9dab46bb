/*
 * View binding for one alarm-record row. inflate turns the layout into views, and bind looks up
 * each required child by id and returns a holder whose fields give direct access to them. A child
 * missing from the layout makes bind throw a NullPointerException naming its id, so every field is
 * non-null once constructed.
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
import com.facebook.drawee.view.SimpleDraweeView;

import net.wt.gate.blelock.R;

/**
 * Binds bl_item_detail_record_alarm, one cloud alarm record: its date (day and month, shown on the first record of a day), time, text and photo.
 */
public final class BlItemDetailRecordAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView day;

  /**
   * A Fresco view, so the photo is given as an image URI rather than a bitmap.
   */
  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView time;

  private BlItemDetailRecordAlarmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content, @NonNull TextView day, @NonNull SimpleDraweeView image, @NonNull TextView month, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.day = day;
    this.image = image;
    this.month = month;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemDetailRecordAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped, since there is no container to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemDetailRecordAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added by hand below, so bind receives the row's own root and
    // never the parent; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.bl_item_detail_record_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlItemDetailRecordAlarmBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break the error names the first child that was not
    // found.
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

      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout.
      return new BlItemDetailRecordAlarmBinding((ConstraintLayout) rootView, content, day, image, month, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
