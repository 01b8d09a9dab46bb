/*
 * Gives typed access to the views of the ad_fragment_ad_leave_receiver layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up the four required
 * children in a fixed order, wraps the title view in its own binding and then calls the private
 * constructor. bind may also be called on a tree that was inflated elsewhere.
 */
package net.wt.gate.androidlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.androidlock.R;

public final class AdFragmentAdLeaveReceiverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final AdTitleLayoutBinding titleLayout;

  private AdFragmentAdLeaveReceiverBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull Button saveBtn, @NonNull TextView selectAll,
      @NonNull AdTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.saveBtn = saveBtn;
    this.selectAll = selectAll;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFragmentAdLeaveReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters during inflation, but the inflater is told not to
   * attach. addView runs only when attachToParent is true, so passing true with a null parent
   * throws there.
   */
  @NonNull
  public static AdFragmentAdLeaveReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_fragment_ad_leave_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFragmentAdLeaveReceiverBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first absent
    // child. If select_all is missing, recyclerview and save_btn resolve, then the block exits
    // with id set to R.id.select_all, and that name goes into the exception.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.select_all;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      AdTitleLayoutBinding binding_titleLayout = AdTitleLayoutBinding.bind(titleLayout);

      // Assumes the layout root is a ConstraintLayout; a different root type throws
      // ClassCastException instead of the missing-view error.
      return new AdFragmentAdLeaveReceiverBinding((ConstraintLayout) rootView, recyclerview,
          saveBtn, selectAll, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
