/*
 * Binds the door-direction screen: an icon, a tips text, a RadioGroup with left-open and
 * right-open RadioButtons, a sure button and the shared title bar. Callers inflate through either
 * inflate method or bind an existing tree. bind stops on the first missing id, so every field of
 * an instance refers to a real view.
 */
package net.wt.gate.imagelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.imagelock.R;

public final class ImgFragmentDoorDirectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RadioButton leftOpenDoor;

  @NonNull
  public final RadioGroup leftRightGroup;

  @NonNull
  public final RadioButton rightOpenDoor;

  @NonNull
  public final Button sure;

  @NonNull
  public final TextView tips;

  @NonNull
  public final ImgTitleLayoutBinding titleLayout;

  private ImgFragmentDoorDirectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull RadioButton leftOpenDoor,
      @NonNull RadioGroup leftRightGroup, @NonNull RadioButton rightOpenDoor,
      @NonNull Button sure, @NonNull TextView tips, @NonNull ImgTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.icon = icon;
    this.leftOpenDoor = leftOpenDoor;
    this.leftRightGroup = leftRightGroup;
    this.rightOpenDoor = rightOpenDoor;
    this.sure = sure;
    this.tips = tips;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgFragmentDoorDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, which gives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentDoorDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated layout itself instead of the parent.
    // The manual addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.img_fragment_door_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgFragmentDoorDirectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.leftOpenDoor;
      // Both radio buttons and the group are found separately from rootView by id; bind does not
      // check that the buttons are children of leftRightGroup.
      RadioButton leftOpenDoor = ViewBindings.findChildViewById(rootView, id);
      if (leftOpenDoor == null) {
        break missingId;
      }

      id = R.id.leftRightGroup;
      RadioGroup leftRightGroup = ViewBindings.findChildViewById(rootView, id);
      if (leftRightGroup == null) {
        break missingId;
      }

      id = R.id.rightOpenDoor;
      RadioButton rightOpenDoor = ViewBindings.findChildViewById(rootView, id);
      if (rightOpenDoor == null) {
        break missingId;
      }

      id = R.id.sure;
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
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
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

      // The cast throws ClassCastException when the bound root is not a ConstraintLayout.
      return new ImgFragmentDoorDirectionBinding((ConstraintLayout) rootView, icon, leftOpenDoor,
          leftRightGroup, rightOpenDoor, sure, tips, binding_titleLayout);
    }
    // id holds the failed lookup, for example sure when that button is absent, and the message is
    // built from it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
