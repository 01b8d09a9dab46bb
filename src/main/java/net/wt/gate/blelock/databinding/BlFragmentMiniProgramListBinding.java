/*
 * Holds typed references to the mini program list layout: an add-password ImageView, a no-data
 * text, image and ConstraintLayout, an UpLoadingRecyclerView for passwords, a SwipeRefreshLayout,
 * a tips text and the nested title bar binding. inflate builds the view tree from
 * bl_fragment_mini_program_list and passes it to bind. bind requires all eight ids and throws,
 * naming the first one that is absent.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;
import net.wt.gate.common.view.UpLoadingRecyclerView;

public final class BlFragmentMiniProgramListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addPassword;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final ImageView notDataImage;

  /**
   * A nested ConstraintLayout, distinct from the private rootView, which is also a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout notDataLayout;

  /**
   * Uses UpLoadingRecyclerView from the common view package, so this binding needs that class at
   * runtime.
   */
  @NonNull
  public final UpLoadingRecyclerView passwordList;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView tips;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  private BlFragmentMiniProgramListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addPassword, @NonNull TextView noDataText,
      @NonNull ImageView notDataImage, @NonNull ConstraintLayout notDataLayout,
      @NonNull UpLoadingRecyclerView passwordList, @NonNull SwipeRefreshLayout refresh,
      @NonNull TextView tips, @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.addPassword = addPassword;
    this.noDataText = noDataText;
    this.notDataImage = notDataImage;
    this.notDataLayout = notDataLayout;
    this.passwordList = passwordList;
    this.refresh = refresh;
    this.tips = tips;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentMiniProgramListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentMiniProgramListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here. Attaching is decided by
    // attachToParent alone.
    View root = inflater.inflate(R.layout.bl_fragment_mini_program_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentMiniProgramListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the id variable tracks the current one so the error can name
    // it.
    missingId: {
      id = R.id.addPassword;
      ImageView addPassword = ViewBindings.findChildViewById(rootView, id);
      if (addPassword == null) {
        break missingId;
      }

      id = R.id.noDataText;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.notDataImage;
      ImageView notDataImage = ViewBindings.findChildViewById(rootView, id);
      if (notDataImage == null) {
        break missingId;
      }

      id = R.id.notDataLayout;
      // Declared as ConstraintLayout, so a view with id notDataLayout of another ViewGroup type
      // fails the cast at this assignment.
      ConstraintLayout notDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (notDataLayout == null) {
        break missingId;
      }

      id = R.id.passwordList;
      // The lookup casts to UpLoadingRecyclerView, so a plain RecyclerView with this id would
      // throw ClassCastException rather than break out.
      UpLoadingRecyclerView passwordList = ViewBindings.findChildViewById(rootView, id);
      if (passwordList == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new BlFragmentMiniProgramListBinding((ConstraintLayout) rootView, addPassword,
          noDataText, notDataImage, notDataLayout, passwordList, refresh, tips,
          binding_titleLayout);
    }
    // Reached only through a break, never by falling through, since the block above ends in a
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
