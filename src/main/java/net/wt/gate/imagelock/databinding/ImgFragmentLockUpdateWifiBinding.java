/*
 * Holds typed references to the Wi-Fi update screen, which has name and password fields, a next
 * button and a nested title area. It matches the Wi-Fi entry screen's set minus the first-step
 * text and the skip button. inflate builds the layout and passes its root to bind. bind resolves
 * eight children in a fixed order and throws at the first one missing, so a returned instance has
 * every field set. Like the entry screen, it looks up the title child by the id title_layout.
 */
package net.wt.gate.imagelock.databinding;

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

import net.wt.gate.imagelock.R;

public final class ImgFragmentLockUpdateWifiBinding implements ViewBinding {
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

  @NonNull
  public final ImgTitleLayoutBinding titleLayout;

  private ImgFragmentLockUpdateWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull EditText editWifiName,
      @NonNull EditText editWifiPassword, @NonNull ImageView hideOrShowPassword,
      @NonNull Button nextStepBtn, @NonNull ImageView switchWifi, @NonNull TextView tips,
      @NonNull ImgTitleLayoutBinding titleLayout) {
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
  public static ImgFragmentLockUpdateWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentLockUpdateWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, while the view is added to it below only
    // if requested.
    View root = inflater.inflate(R.layout.img_fragment_lock_update_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgFragmentLockUpdateWifiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.description;
      // Checked in declaration order, and the earliest missing child is reported; if
      // editWifiPassword and tips are both absent, the message names editWifiPassword.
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

      // Uses the id title_layout, so a layout whose title child is named titleLayout falls through
      // to the exception.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind runs its own checks on the title subtree and may throw.
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

      // Reached only after all eight lookups pass; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ImgFragmentLockUpdateWifiBinding((ConstraintLayout) rootView, description,
          editWifiName, editWifiPassword, hideOrShowPassword, nextStepBtn, switchWifi, tips,
          binding_titleLayout);
    }
    // Only a break leads here, with id holding the failed lookup; its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
