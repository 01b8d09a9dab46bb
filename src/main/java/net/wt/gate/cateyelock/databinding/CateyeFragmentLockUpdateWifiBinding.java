/*
 * Binds eight required views of the cateye_fragment_lock_update_wifi layout. These are the
 * set-wifi binding's views without firstStepTxt and jumpOverBtn, and the title view is again found
 * under id title_layout. inflate produces the tree and delegates to bind. bind looks up each child
 * in order, wraps the title view in a CateyeTitleLayoutBinding and passes everything to the
 * private constructor. Nothing is assigned until every lookup succeeds, and the first miss is
 * reported as a NullPointerException carrying the resource name of its id.
 */
package net.wt.gate.cateyelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.cateyelock.R;

public final class CateyeFragmentLockUpdateWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText editWifiName;

  @NonNull
  public final EditText editWifiPassword;

  @NonNull
  public final ImageView hideOrShowPassword;

  @NonNull
  public final Button nextStepBtn;

  @NonNull
  public final ImageView switchWifi;

  @NonNull
  public final TextView tips;

  /**
   * Found under id title_layout, the same spelling the set-wifi binding uses. A layout that names
   * the included title titleLayout fails bind at this lookup.
   */
  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  /**
   * Private and assignment-only, so a built instance always reflects one complete, successful
   * bind.
   */
  private CateyeFragmentLockUpdateWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull EditText editWifiName,
      @NonNull EditText editWifiPassword, @NonNull ImageView hideOrShowPassword,
      @NonNull Button nextStepBtn, @NonNull ImageView switchWifi, @NonNull TextView tips,
      @NonNull CateyeTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.description = description;
    this.editWifiName = editWifiName;
    this.editWifiPassword = editWifiPassword;
    this.hideOrShowPassword = hideOrShowPassword;
    this.nextStepBtn = nextStepBtn;
    this.switchWifi = switchWifi;
    this.tips = tips;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CateyeFragmentLockUpdateWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeFragmentLockUpdateWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value while a given parent still supplies layout
    // params. attachToParent true with a null parent throws at addView below.
    View root = inflater.inflate(R.layout.cateye_fragment_lock_update_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentLockUpdateWifiBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.editWifiName;
      EditText editWifiName = ViewBindings.findChildViewById(rootView, id);
      if (editWifiName == null) {
        break missingId;
      }

      id = R.id.editWifiPassword;
      EditText editWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (editWifiPassword == null) {
        break missingId;
      }

      // If the layout gives hideOrShowPassword a view that is not an ImageView, the assignment
      // throws ClassCastException rather than the missing-view exception below.
      id = R.id.hideOrShowPassword;
      ImageView hideOrShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (hideOrShowPassword == null) {
        break missingId;
      }

      id = R.id.nextStepBtn;
      Button nextStepBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextStepBtn == null) {
        break missingId;
      }

      id = R.id.switchWifi;
      ImageView switchWifi = ViewBindings.findChildViewById(rootView, id);
      if (switchWifi == null) {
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
      // Any exception from the nested bind propagates, so no instance is built with a partly bound
      // title.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise, after
      // all lookups have passed.
      return new CateyeFragmentLockUpdateWifiBinding((ConstraintLayout) rootView, description,
          editWifiName, editWifiPassword, hideOrShowPassword, nextStepBtn, switchWifi, tips,
          binding_titleLayout);
    }
    // With editWifiName absent and description present, id holds R.id.editWifiName and the message
    // ends with package:id/editWifiName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
