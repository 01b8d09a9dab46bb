/*
 * Gives typed access to the views of the bl_layout_bt_leave_date_item layout, which must have a
 * LinearLayout root. The two inflate overloads inflate the layout and finish in bind. bind
 * resolves four TextViews by id in a fixed order. It returns an instance holding them or throws
 * for the first one not found. No state exists beyond these final references.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlLayoutBtLeaveDateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBluetoothVoice;

  @NonNull
  public final TextView tvLeaveItemDate;

  @NonNull
  public final TextView tvLeaveItemReceiver;

  @NonNull
  public final TextView tvLeaveItemSender;

  private BlLayoutBtLeaveDateItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBluetoothVoice, @NonNull TextView tvLeaveItemDate,
      @NonNull TextView tvLeaveItemReceiver, @NonNull TextView tvLeaveItemSender) {
    this.rootView = rootView;
    this.tvBluetoothVoice = tvBluetoothVoice;
    this.tvLeaveItemDate = tvLeaveItemDate;
    this.tvLeaveItemReceiver = tvLeaveItemReceiver;
    this.tvLeaveItemSender = tvLeaveItemSender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLayoutBtLeaveDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutBtLeaveDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, parent must not be null, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.bl_layout_bt_leave_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutBtLeaveDateItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_bluetooth_voice;
      // Lookups stop at the first null. For example, if only tv_leave_item_receiver and
      // tv_leave_item_sender are missing, the exception names tv_leave_item_receiver.
      TextView tvBluetoothVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothVoice == null) {
        break missingId;
      }

      id = R.id.tv_leave_item_date;
      TextView tvLeaveItemDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveItemDate == null) {
        break missingId;
      }

      id = R.id.tv_leave_item_receiver;
      TextView tvLeaveItemReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveItemReceiver == null) {
        break missingId;
      }

      id = R.id.tv_leave_item_sender;
      TextView tvLeaveItemSender = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveItemSender == null) {
        break missingId;
      }

      // Reached only with every view found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new BlLayoutBtLeaveDateItemBinding((LinearLayout) rootView, tvBluetoothVoice,
          tvLeaveItemDate, tvLeaveItemReceiver, tvLeaveItemSender);
    }
    // id holds the failed lookup, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
