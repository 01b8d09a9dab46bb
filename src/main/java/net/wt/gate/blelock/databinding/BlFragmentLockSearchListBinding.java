/*
 * Holds typed references to the lock search list layout: a search label, the device RecyclerView,
 * a search icon, a tips text and the nested title bar binding. inflate builds the view tree from
 * bl_fragment_lock_search_list and passes its root to bind. bind looks up each required child and
 * creates the instance only when all are present, so every public field is non-null once an
 * instance exists.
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

public final class BlFragmentLockSearchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bluetoothSearch;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView tips;

  /**
   * This is a nested binding rather than a View, and the title bar's own views are reached through
   * it.
   */
  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  private BlFragmentLockSearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bluetoothSearch, @NonNull RecyclerView deviceList,
      @NonNull ImageView searchIcon, @NonNull TextView tips,
      @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.bluetoothSearch = bluetoothSearch;
    this.deviceList = deviceList;
    this.searchIcon = searchIcon;
    this.tips = tips;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentLockSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentLockSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies layout params. When attachToParent
    // is true, the addView below attaches the root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.bl_fragment_lock_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentLockSearchListBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break out of this block leaves the first missing view's id
    // for the error below.
    missingId: {
      id = R.id.bluetoothSearch;
      TextView bluetoothSearch = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothSearch == null) {
        break missingId;
      }

      id = R.id.deviceList;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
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

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BlFragmentLockSearchListBinding((ConstraintLayout) rootView, bluetoothSearch,
          deviceList, searchIcon, tips, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name, for example package:id/deviceList when the RecyclerView
    // is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
