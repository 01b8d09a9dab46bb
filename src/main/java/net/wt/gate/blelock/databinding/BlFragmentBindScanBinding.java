/*
 * Gives typed access to the views of R.layout.bl_fragment_bind_scan: a RecyclerView, two
 * TextViews, an ImageView and an included title bar held as a nested binding. The inflate
 * overloads create the tree and pass its root to bind. bind resolves each id in turn and
 * constructs the object only once all five lookups succeed; otherwise it throws with the missing
 * id's name.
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

public final class BlFragmentBindScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only referenced here: this class attaches no adapter or layout manager to the list.
   */
  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final TextView scanTitle;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView tips;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  private BlFragmentBindScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deviceList, @NonNull TextView scanTitle, @NonNull ImageView searchIcon,
      @NonNull TextView tips, @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.deviceList = deviceList;
    this.scanTitle = scanTitle;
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
  public static BlFragmentBindScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentBindScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams suited to the parent,
    // while bind still receives the layout's own root. attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.bl_fragment_bind_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentBindScanBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The lookup order is device_list, scan_title, search_icon, tips, then title_layout. If both
    // tips and title_layout were missing, the exception would name tips, because the block is left
    // at the first failure.
    missingId: {
      id = R.id.device_list;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.scan_title;
      TextView scanTitle = ViewBindings.findChildViewById(rootView, id);
      if (scanTitle == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // title_layout is fetched as a plain View because the field stores the BlTitleLayoutBinding
      // built from it, not the view itself.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with
      // ClassCastException, after every lookup has passed.
      return new BlFragmentBindScanBinding((ConstraintLayout) rootView, deviceList, scanTitle,
          searchIcon, tips, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
