/*
 * Binds the views of the cateye_fragment_lock_set_wifi layout: three TextViews, two EditTexts, two
 * ImageViews, two Buttons and the included title view. inflate creates the tree and hands its root
 * to bind. bind looks up these ten children in a fixed order and wraps the title view in a
 * CateyeTitleLayoutBinding. It then passes them all to the private constructor. No field is set
 * until every lookup succeeds, so instances never hold null views, and a failed lookup ends in a
 * NullPointerException naming the id.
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

public final class CateyeFragmentLockSetWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText editWifiName;

  @NonNull
  public final EditText editWifiPassword;

  /**
   * Filled from the view with id first_step_txt. The field name is the camel-case form of that id.
   */
  @NonNull
  public final TextView firstStepTxt;

  @NonNull
  public final ImageView hideOrShowPassword;

  @NonNull
  public final Button jumpOverBtn;

  @NonNull
  public final Button nextStepBtn;

  @NonNull
  public final ImageView switchWifi;

  @NonNull
  public final TextView tips;

  /**
   * Found under id title_layout, not titleLayout as in the search-list, set-name and result
   * bindings, so the layout must use this spelling for bind to succeed.
   */
  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  private CateyeFragmentLockSetWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull EditText editWifiName,
      @NonNull EditText editWifiPassword, @NonNull TextView firstStepTxt,
      @NonNull ImageView hideOrShowPassword, @NonNull Button jumpOverBtn,
      @NonNull Button nextStepBtn, @NonNull ImageView switchWifi, @NonNull TextView tips,
      @NonNull CateyeTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.description = description;
    this.editWifiName = editWifiName;
    this.editWifiPassword = editWifiPassword;
    this.firstStepTxt = firstStepTxt;
    this.hideOrShowPassword = hideOrShowPassword;
    this.jumpOverBtn = jumpOverBtn;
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
  public static CateyeFragmentLockSetWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeFragmentLockSetWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root. Attaching happens below, and
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.cateye_fragment_lock_set_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentLockSetWifiBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.editWifiName;
      // Each typed lookup also fails with ClassCastException, not the missing-view exception, if
      // the layout puts a view of another type under that id.
      EditText editWifiName = ViewBindings.findChildViewById(rootView, id);
      if (editWifiName == null) {
        break missingId;
      }

      id = R.id.editWifiPassword;
      EditText editWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (editWifiPassword == null) {
        break missingId;
      }

      id = R.id.first_step_txt;
      TextView firstStepTxt = ViewBindings.findChildViewById(rootView, id);
      if (firstStepTxt == null) {
        break missingId;
      }

      id = R.id.hideOrShowPassword;
      ImageView hideOrShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (hideOrShowPassword == null) {
        break missingId;
      }

      id = R.id.jumpOverBtn;
      Button jumpOverBtn = ViewBindings.findChildViewById(rootView, id);
      if (jumpOverBtn == null) {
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

      // If this lookup fails, the exception names title_layout, giving a message ending in
      // package:id/title_layout.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      // The cast assumes a ConstraintLayout root. Any other root type throws ClassCastException
      // here, after all ten lookups have already passed.
      return new CateyeFragmentLockSetWifiBinding((ConstraintLayout) rootView, description,
          editWifiName, editWifiPassword, firstStepTxt, hideOrShowPassword, jumpOverBtn,
          nextStepBtn, switchWifi, tips, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
