/*
 * Wraps the view tree of the main_fragment_family_list layout with typed references to four views:
 * an ImageView, a RecyclerView, a NetWorkErrorView and the title subtree as a
 * MainTitleLayoutBinding. inflate produces the tree and passes its root to bind. bind resolves
 * each ID in turn and returns an instance only when all four are found, otherwise throwing a
 * NullPointerException that names the first missing ID.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;
import net.wt.gate.main.ui.widget.NetWorkErrorView;

public final class MainFragmentFamilyListBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addFamilyBtn;

  @NonNull
  public final RecyclerView familyListRecyclerview;

  @NonNull
  public final NetWorkErrorView networkErrorView;

  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainFragmentFamilyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addFamilyBtn, @NonNull RecyclerView familyListRecyclerview,
      @NonNull NetWorkErrorView networkErrorView, @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.addFamilyBtn = addFamilyBtn;
    this.familyListRecyclerview = familyListRecyclerview;
    this.networkErrorView = networkErrorView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentFamilyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentFamilyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root; a non-null parent still provides the
    // layout parameters.
    View root = inflater.inflate(R.layout.main_fragment_family_list, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentFamilyListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // The IDs are snake_case and the fields are their camelCase forms, for example
      // add_family_btn maps to addFamilyBtn.
      id = R.id.add_family_btn;
      ImageView addFamilyBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFamilyBtn == null) {
        break missingId;
      }

      id = R.id.family_list_recyclerview;
      RecyclerView familyListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (familyListRecyclerview == null) {
        break missingId;
      }

      id = R.id.network_error_view;
      // The generic lookup casts to the assigned type, so a view with this ID that is not a
      // NetWorkErrorView throws ClassCastException instead of a missing-view error.
      NetWorkErrorView networkErrorView = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      // The cast requires a ConstraintLayout root, and no instance is built unless all four
      // lookups succeeded.
      return new MainFragmentFamilyListBinding((ConstraintLayout) rootView, addFamilyBtn,
          familyListRecyclerview, networkErrorView, binding_titleLayout);
    }
    // id holds the ID whose lookup broke out of the block, for example family_list_recyclerview
    // when the add button exists but the list does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
