/*
 * Binds the bl_layout_logmsg_item layout, a LinearLayout with one text view, tv_log_content, to a
 * typed object. Both inflate methods funnel into bind, which finds tv_log_content below the root
 * and wraps both views, or throws if it is absent.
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

public final class BlLayoutLogmsgItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLogContent;

  private BlLayoutLogmsgItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLogContent) {
    this.rootView = rootView;
    this.tvLogContent = tvLogContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLayoutLogmsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutLogmsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_layout_logmsg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutLogmsgItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_log_content;
      TextView tvLogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLogContent == null) {
        break missingId;
      }

      // Only reached when tv_log_content was found. A root that is not a LinearLayout fails here
      // with a ClassCastException rather than with the missing-view error.
      return new BlLayoutLogmsgItemBinding((LinearLayout) rootView, tvLogContent);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // the id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
