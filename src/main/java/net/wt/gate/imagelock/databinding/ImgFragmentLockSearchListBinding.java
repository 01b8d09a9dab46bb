/*
 * Binds the layout img_fragment_lock_search_list to typed fields: inflate creates the view tree
 * and forwards it to bind, or bind takes a root that already exists. bind looks up two texts, a
 * RecyclerView, an icon, another text and the title bar in a fixed order. Only when all are
 * present does it build an instance with final fields. The first absent id ends bind with a
 * NullPointerException that names it. The title bar is wrapped in an ImgTitleLayoutBinding.
 */
package net.wt.gate.imagelock.databinding;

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

import net.wt.gate.imagelock.R;

/**
 * An immutable holder of view references; instances come only from inflate or bind.
 */
public final class ImgFragmentLockSearchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bindTips;

  @NonNull
  public final TextView bluetoothSearch;

  /**
   * Only the view reference is held; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView tips;

  /**
   * Nested binding over the view with id titleLayout.
   */
  @NonNull
  public final ImgTitleLayoutBinding titleLayout;

  /**
   * Private; bind has null-checked every argument before calling it.
   */
  private ImgFragmentLockSearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bindTips, @NonNull TextView bluetoothSearch,
      @NonNull RecyclerView deviceList, @NonNull ImageView searchIcon, @NonNull TextView tips,
      @NonNull ImgTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.bindTips = bindTips;
    this.bluetoothSearch = bluetoothSearch;
    this.deviceList = deviceList;
    this.searchIcon = searchIcon;
    this.tips = tips;
    this.titleLayout = titleLayout;
  }

  /**
   * Returns the root bind was given, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes are dropped and the view is left unattached.
   */
  @NonNull
  public static ImgFragmentLockSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentLockSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the layout's own root comes back for bind; any attaching is done
    // below.
    View root = inflater.inflate(R.layout.img_fragment_lock_search_list, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup's result is cast to the declared local type, so a view of an unexpected class
   * under a required id throws ClassCastException.
   */
  @NonNull
  public static ImgFragmentLockSearchListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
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
      // Runs only after the five earlier lookups and the titleLayout null check have all
      // succeeded.
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

      // The cast throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new ImgFragmentLockSearchListBinding((ConstraintLayout) rootView, bindTips,
          bluetoothSearch, deviceList, searchIcon, tips, binding_titleLayout);
    }
    // Reached only via a break. For example, if deviceList is absent, id holds R.id.deviceList and
    // the message names package:id/deviceList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
