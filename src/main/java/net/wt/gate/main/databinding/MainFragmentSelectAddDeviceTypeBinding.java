/*
 * Binds the screen that lists device types to add: a RecyclerView and an included title bar.
 * inflate builds the layout and passes its root to bind. bind finds both children by id and throws
 * a NullPointerException naming whichever is absent first.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentSelectAddDeviceTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView addDeviceTypeRecyclerview;

  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  /**
   * The constructor is private, so instances come only from bind, which checks every view before
   * calling it.
   */
  private MainFragmentSelectAddDeviceTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView addDeviceTypeRecyclerview, @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.addDeviceTypeRecyclerview = addDeviceTypeRecyclerview;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentSelectAddDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentSelectAddDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens afterwards
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_fragment_select_add_device_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentSelectAddDeviceTypeBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.add_device_type_recyclerview;
      RecyclerView addDeviceTypeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceTypeRecyclerview == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar's children are resolved by MainTitleLayoutBinding.bind. This runs only after
      // its root view was found under title_layout.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      return new MainFragmentSelectAddDeviceTypeBinding((ConstraintLayout) rootView,
          addDeviceTypeRecyclerview, binding_titleLayout);
    }
    // The RecyclerView is checked first. If both views are missing, the message names
    // add_device_type_recyclerview, not title_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
