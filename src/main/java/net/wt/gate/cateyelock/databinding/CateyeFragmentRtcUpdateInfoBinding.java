/*
 * Binds the cateye_fragment_rtc_update_info layout: currentVersion and newVersion texts, a
 * firmware icon, an update button and the included title bar. inflate builds the tree and hands it
 * to bind. bind resolves the five children in order, wraps the title bar in
 * CateyeTitleLayoutBinding, and throws with the first missing id.
 */
package net.wt.gate.cateyelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.cateyelock.R;

public final class CateyeFragmentRtcUpdateInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentVersion;

  @NonNull
  public final ImageView firmwareIcon;

  @NonNull
  public final TextView newVersion;

  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  @NonNull
  public final Button updateBtn;

  /**
   * Private, so every instance comes from bind with all five views already checked for null.
   */
  private CateyeFragmentRtcUpdateInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentVersion, @NonNull ImageView firmwareIcon,
      @NonNull TextView newVersion, @NonNull CateyeTitleLayoutBinding titleLayout,
      @NonNull Button updateBtn) {
    this.rootView = rootView;
    this.currentVersion = currentVersion;
    this.firmwareIcon = firmwareIcon;
    this.newVersion = newVersion;
    this.titleLayout = titleLayout;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CateyeFragmentRtcUpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is passed, so the root is left unattached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeFragmentRtcUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the inflater a source for LayoutParams; attachToRoot false keeps the
    // layout root as the return value.
    View root = inflater.inflate(R.layout.cateye_fragment_rtc_update_info, parent, false);
    // Attaching uses parent.addView directly, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentRtcUpdateInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Checked in the order currentVersion, firmwareIcon, newVersion, titleLayout, updateBtn; the
    // first null result fixes the reported id.
    missingId: {
      id = R.id.currentVersion;
      // The lookup result is cast to the declared type, so a view of another class at this id
      // throws ClassCastException instead of breaking out.
      TextView currentVersion = ViewBindings.findChildViewById(rootView, id);
      if (currentVersion == null) {
        break missingId;
      }

      id = R.id.firmwareIcon;
      ImageView firmwareIcon = ViewBindings.findChildViewById(rootView, id);
      if (firmwareIcon == null) {
        break missingId;
      }

      id = R.id.newVersion;
      TextView newVersion = ViewBindings.findChildViewById(rootView, id);
      if (newVersion == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar is wrapped before updateBtn is looked up, so a missing updateBtn still
      // throws after this nested binding has been built.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      id = R.id.updateBtn;
      Button updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once every lookup has succeeded; any other root
      // class fails here.
      return new CateyeFragmentRtcUpdateInfoBinding((ConstraintLayout) rootView, currentVersion,
          firmwareIcon, newVersion, binding_titleLayout, updateBtn);
    }
    // Reached only by a break; getResourceName turns the failed int id into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
