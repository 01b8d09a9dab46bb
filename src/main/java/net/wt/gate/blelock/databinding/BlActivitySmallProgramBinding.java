/*
 * Binds bl_activity_small_program: a ConstraintLayout root holding an UpLoadingRecyclerView, a
 * floating ImageView and a SwipeRefreshLayout. bind checks the three children by ID in the order
 * device_recycler, iv_float_button, refresh and throws naming the first one absent. Otherwise it
 * returns a binding whose public fields give direct access to them.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;
import net.wt.gate.common.view.UpLoadingRecyclerView;

public final class BlActivitySmallProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UpLoadingRecyclerView deviceRecycler;

  @NonNull
  public final ImageView ivFloatButton;

  @NonNull
  public final SwipeRefreshLayout refresh;

  private BlActivitySmallProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull UpLoadingRecyclerView deviceRecycler, @NonNull ImageView ivFloatButton,
      @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.deviceRecycler = deviceRecycler;
    this.ivFloatButton = ivFloatButton;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlActivitySmallProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivitySmallProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, then optionally added to parent. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.bl_activity_small_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlActivitySmallProgramBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first writes its ID into id. When iv_float_button is missing, for example, the
    // break carries R.id.iv_float_button out of the block and refresh is never searched.
    missingId: {
      id = R.id.device_recycler;
      UpLoadingRecyclerView deviceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecycler == null) {
        break missingId;
      }

      id = R.id.iv_float_button;
      ImageView ivFloatButton = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatButton == null) {
        break missingId;
      }

      id = R.id.refresh;
      // The result is cast to SwipeRefreshLayout. A view of another class under this ID throws
      // ClassCastException, not the missing-view exception.
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Reached only when all three views exist. The root must be a ConstraintLayout.
      return new BlActivitySmallProgramBinding((ConstraintLayout) rootView, deviceRecycler,
          ivFloatButton, refresh);
    }
    // Converts the ID that failed into its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
