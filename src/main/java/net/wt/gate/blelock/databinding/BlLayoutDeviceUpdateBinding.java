/*
 * Gives typed access to the views of the bl_layout_device_update layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and delegate to bind. bind takes
 * llDeviceUpdateState from the root itself and looks up only the progress text and the
 * CircleProgress. It then returns an instance or throws for a missing id.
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
import net.wt.gate.blelock.ui.widget.CircleProgress;

public final class BlLayoutDeviceUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same view as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout llDeviceUpdateState;

  @NonNull
  public final TextView tvDeviceProgress;

  @NonNull
  public final CircleProgress updateProcess;

  private BlLayoutDeviceUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDeviceUpdateState, @NonNull TextView tvDeviceProgress,
      @NonNull CircleProgress updateProcess) {
    this.rootView = rootView;
    this.llDeviceUpdateState = llDeviceUpdateState;
    this.tvDeviceProgress = tvDeviceProgress;
    this.updateProcess = updateProcess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLayoutDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is not attached and the root layout parameters stay
    // unresolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView does it on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_layout_device_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutDeviceUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root is cast first, so a wrong root class throws ClassCastException before any id is
      // checked. Only the two lookups below can produce the missing-view exception.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.tv_device_progress;
      TextView tvDeviceProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceProgress == null) {
        break missingId;
      }

      id = R.id.updateProcess;
      CircleProgress updateProcess = ViewBindings.findChildViewById(rootView, id);
      if (updateProcess == null) {
        break missingId;
      }

      // Both lookups succeeded, and the root serves as both rootView and llDeviceUpdateState.
      return new BlLayoutDeviceUpdateBinding((LinearLayout) rootView, linearLayout, tvDeviceProgress,
          updateProcess);
    }
    // id is whichever of the two lookups returned null, reported by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
