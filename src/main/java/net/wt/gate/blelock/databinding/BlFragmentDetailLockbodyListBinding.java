/*
 * Holds typed references to the lock-body list layout: an info text, a RecyclerView, a no-data
 * text and the title bar. The inflate overloads create the tree and pass it to bind. bind requires
 * all four children and throws at the first one that is missing. On success, the instance keeps
 * the views in final fields and wraps the title bar in its own binding.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentDetailLockbodyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView info;

  /**
   * Only the RecyclerView is bound here; its adapter and layout manager are set by whoever uses
   * this binding.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView noData;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  /**
   * Private; bind is the only caller, and it supplies a found view for each parameter.
   */
  private BlFragmentDetailLockbodyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView info, @NonNull RecyclerView list, @NonNull TextView noData,
      @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.info = info;
    this.list = list;
    this.noData = noData;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentDetailLockbodyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentDetailLockbodyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root for that container without attaching it; the
    // addView below runs only on request and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.bl_fragment_detail_lockbody_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentDetailLockbodyListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order info, list, no_data, title_layout, and id is set before each
    // one, so the first absent view is the one reported even when several are missing.
    missingId: {
      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // title_layout is located as a View and converted to BlTitleLayoutBinding before the outer
      // binding is created.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // The cast assumes the layout's root element is a ConstraintLayout.
      return new BlFragmentDetailLockbodyListBinding((ConstraintLayout) rootView, info, list,
          noData, binding_titleLayout);
    }
    // The id left over from the failed step becomes a package:type/name string, so a missing
    // no_data view is reported with a name ending in id/no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
