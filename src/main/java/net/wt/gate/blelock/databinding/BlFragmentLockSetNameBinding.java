/*
 * Holds typed references to the set-name layout: a device name label, a name EditText, a finish
 * Button, a tips CardView and the nested title bar binding. The one-argument inflate delegates
 * with no parent. The three-argument form inflates bl_fragment_lock_set_name and then calls bind,
 * which checks every required child before creating the instance and otherwise throws, naming the
 * first one not found.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentLockSetNameBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same ConstraintLayout that
   * bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final EditText editName;

  @NonNull
  public final Button finishBtn;

  @NonNull
  public final CardView tips;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  private BlFragmentLockSetNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceName, @NonNull EditText editName, @NonNull Button finishBtn,
      @NonNull CardView tips, @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.editName = editName;
    this.finishBtn = finishBtn;
    this.tips = tips;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentLockSetNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentLockSetNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_fragment_lock_set_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentLockSetNameBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below either stores its view and moves on or breaks out, so the constructor runs
    // only after all five lookups succeed.
    missingId: {
      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.finishBtn;
      Button finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      // tips is a CardView in this layout, so a view with this id of another type would fail at
      // the assignment with ClassCastException.
      id = R.id.tips;
      CardView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      return new BlFragmentLockSetNameBinding((ConstraintLayout) rootView, deviceName, editName,
          finishBtn, tips, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
