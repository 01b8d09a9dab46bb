/*
 * Wraps the temporary-password list layout: inflate builds the view tree, then bind looks up the
 * add button, the list, the no-data text and the included title and stores them in final fields.
 * Binding stops at the first id it cannot find and throws with that id's resource name, so every
 * returned instance has all four references. The root must be a ConstraintLayout, since bind casts
 * it.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentDetailTemppwdPasswordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView noData;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  private BlFragmentDetailTemppwdPasswordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView add, @NonNull RecyclerView list, @NonNull TextView noData,
      @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.add = add;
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
  public static BlFragmentDetailTemppwdPasswordListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentDetailTemppwdPasswordListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens in the next step
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bl_fragment_detail_temppwd_password_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentDetailTemppwdPasswordListBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // The lookups run in field order, and the first missing id breaks out with id still set to it.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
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

      // The included title view is looked up as a plain View and then wrapped by
      // BlTitleLayoutBinding.bind, which checks that layout's own children.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new BlFragmentDetailTemppwdPasswordListBinding((ConstraintLayout) rootView, add, list,
          noData, binding_titleLayout);
    }
    // Reached only through a break; the numeric id is resolved to its resource name so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
