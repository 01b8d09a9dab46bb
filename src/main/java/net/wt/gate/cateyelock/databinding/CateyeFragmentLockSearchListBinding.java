/*
 * Binds the views of the cateye_fragment_lock_search_list layout. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up six required children below the root and
 * returns a holder of final references to them. Every lookup must succeed before the private
 * constructor runs, so a returned instance has no null fields. The first failed lookup ends bind
 * with a NullPointerException naming that id. The included title view gets its own
 * CateyeTitleLayoutBinding, built from the view found here.
 */
package net.wt.gate.cateyelock.databinding;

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

import net.wt.gate.cateyelock.R;

public final class CateyeFragmentLockSearchListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so a layout with another root
   * type throws ClassCastException there, after all lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bindTips;

  @NonNull
  public final TextView bluetoothSearch;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView tips;

  /**
   * Built by handing the view with id titleLayout to CateyeTitleLayoutBinding.bind, so that
   * binding's own lookups run inside this class's bind.
   */
  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  private CateyeFragmentLockSearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bindTips, @NonNull TextView bluetoothSearch,
      @NonNull RecyclerView deviceList, @NonNull ImageView searchIcon, @NonNull TextView tips,
      @NonNull CateyeTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.bindTips = bindTips;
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
  public static CateyeFragmentLockSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeFragmentLockSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent, while a
    // non-null parent still supplies layout params. Attaching is done by hand below, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.cateye_fragment_lock_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentLockSearchListBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.bindTips;
      TextView bindTips = ViewBindings.findChildViewById(rootView, id);
      if (bindTips == null) {
        break missingId;
      }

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
      // Any exception from the nested bind propagates, so no instance exists with a partly bound
      // title.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      return new CateyeFragmentLockSearchListBinding((ConstraintLayout) rootView, bindTips,
          bluetoothSearch, deviceList, searchIcon, tips, binding_titleLayout);
    }
    // This yields a name of the form package:id/deviceList when the RecyclerView lookup fails, and
    // that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
