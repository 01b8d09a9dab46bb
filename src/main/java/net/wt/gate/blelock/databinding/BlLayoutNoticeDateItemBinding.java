/*
 * Binds the bl_layout_notice_date_item layout, a LinearLayout with the text views notice_day and
 * notice_month, to typed fields. Each inflate method ends in bind, which requires both children
 * and throws a NullPointerException naming the first id it fails to find.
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

public final class BlLayoutNoticeDateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticeDay;

  @NonNull
  public final TextView noticeMonth;

  private BlLayoutNoticeDateItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noticeDay, @NonNull TextView noticeMonth) {
    this.rootView = rootView;
    this.noticeDay = noticeDay;
    this.noticeMonth = noticeMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLayoutNoticeDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutNoticeDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_layout_notice_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutNoticeDateItemBinding bind(@NonNull View rootView) {
    int id;
    // notice_day is searched first, so when both children are missing the message names
    // notice_day. notice_month is only searched after notice_day has been found.
    missingId: {
      id = R.id.notice_day;
      TextView noticeDay = ViewBindings.findChildViewById(rootView, id);
      if (noticeDay == null) {
        break missingId;
      }

      id = R.id.notice_month;
      TextView noticeMonth = ViewBindings.findChildViewById(rootView, id);
      if (noticeMonth == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new BlLayoutNoticeDateItemBinding((LinearLayout) rootView, noticeDay, noticeMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
