/*
 * Binds the bl_layout_logmsg_date_item layout, a LinearLayout containing the single text view
 * tv_log_time, to a typed object. Inflation goes through bind, which looks that view up among the
 * root's children and either returns a binding or throws a NullPointerException naming the absent
 * id.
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

public final class BlLayoutLogmsgDateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLogTime;

  private BlLayoutLogmsgDateItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLogTime) {
    this.rootView = rootView;
    this.tvLogTime = tvLogTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLayoutLogmsgDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutLogmsgDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent shape the root's layout params
    // without adding it. The addView below attaches the root only when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_layout_logmsg_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutLogmsgDateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_log_time;
      TextView tvLogTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLogTime == null) {
        break missingId;
      }

      return new BlLayoutLogmsgDateItemBinding((LinearLayout) rootView, tvLogTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
