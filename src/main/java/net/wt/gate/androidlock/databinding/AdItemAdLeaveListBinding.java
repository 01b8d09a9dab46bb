/*
 * Holds typed references to the views of one row in the ad_item_ad_leave_list layout: an icon and
 * six text views. inflate creates the row, optionally adding it to a parent. bind checks the ids
 * one by one and returns the holder only when all seven are present under the root. A missing id
 * ends the checks at once and is reported through its resource name.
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

public final class AdItemAdLeaveListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView expiredIcon;

  @NonNull
  public final TextView initiator;

  @NonNull
  public final TextView receiver;

  @NonNull
  public final TextView remindCount;

  @NonNull
  public final TextView textLeaveMsg;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView voiceLeaveMsg;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private AdItemAdLeaveListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView expiredIcon, @NonNull TextView initiator, @NonNull TextView receiver,
      @NonNull TextView remindCount, @NonNull TextView textLeaveMsg, @NonNull TextView timeText,
      @NonNull TextView voiceLeaveMsg) {
    this.rootView = rootView;
    this.expiredIcon = expiredIcon;
    this.initiator = initiator;
    this.receiver = receiver;
    this.remindCount = remindCount;
    this.textLeaveMsg = textLeaveMsg;
    this.timeText = timeText;
    this.voiceLeaveMsg = voiceLeaveMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdItemAdLeaveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdItemAdLeaveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the row root layout params from the parent
    // without adding it, and the returned view is the row itself rather than the parent.
    View root = inflater.inflate(R.layout.ad_item_ad_leave_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdItemAdLeaveListBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in declaration order. For example, if expired_icon is absent, the exception names
    // it and initiator through voice_leave_msg are never searched.
    missingId: {
      id = R.id.expired_icon;
      ImageView expiredIcon = ViewBindings.findChildViewById(rootView, id);
      if (expiredIcon == null) {
        break missingId;
      }

      id = R.id.initiator;
      TextView initiator = ViewBindings.findChildViewById(rootView, id);
      if (initiator == null) {
        break missingId;
      }

      id = R.id.receiver;
      TextView receiver = ViewBindings.findChildViewById(rootView, id);
      if (receiver == null) {
        break missingId;
      }

      id = R.id.remind_count;
      TextView remindCount = ViewBindings.findChildViewById(rootView, id);
      if (remindCount == null) {
        break missingId;
      }

      id = R.id.text_leave_msg;
      TextView textLeaveMsg = ViewBindings.findChildViewById(rootView, id);
      if (textLeaveMsg == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.voice_leave_msg;
      TextView voiceLeaveMsg = ViewBindings.findChildViewById(rootView, id);
      if (voiceLeaveMsg == null) {
        break missingId;
      }

      // The root is the ConstraintLayout at the top of the row; a different root class makes this
      // cast throw.
      return new AdItemAdLeaveListBinding((ConstraintLayout) rootView, expiredIcon, initiator,
          receiver, remindCount, textLeaveMsg, timeText, voiceLeaveMsg);
    }
    // Here id always names the lookup that returned null, since the block only exits this way
    // through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
