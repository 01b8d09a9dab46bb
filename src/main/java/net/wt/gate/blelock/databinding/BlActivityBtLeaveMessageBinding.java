/*
 * Gives typed access to the bl_activity_bt_leave_message layout, a ConstraintLayout root holding
 * one UpLoadingRecyclerView. inflate creates the view tree and defers to bind. bind looks the
 * recycler up by ID and fails at once, naming the resource, if the layout lacks it.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;
import net.wt.gate.common.view.UpLoadingRecyclerView;

public final class BlActivityBtLeaveMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UpLoadingRecyclerView leaveMessageRecycler;

  private BlActivityBtLeaveMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull UpLoadingRecyclerView leaveMessageRecycler) {
    this.rootView = rootView;
    this.leaveMessageRecycler = leaveMessageRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlActivityBtLeaveMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityBtLeaveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only on request, so bind always receives
    // the layout root. With attachToParent true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.bl_activity_bt_leave_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlActivityBtLeaveMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID currently being searched. When a lookup returns null and the labeled block
    // is left, the exception below can then report which view was missing, here
    // leave_message_recycler.
    missingId: {
      id = R.id.leave_message_recycler;
      UpLoadingRecyclerView leaveMessageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (leaveMessageRecycler == null) {
        break missingId;
      }

      // Reached only after the recycler is found. The cast requires the layout's top element to be
      // a ConstraintLayout.
      return new BlActivityBtLeaveMessageBinding((ConstraintLayout) rootView,
          leaveMessageRecycler);
    }
    // Reached only through break. getResourceName turns the stored int into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
