/*
 * Holds typed references to the views of the bl_fragment_door_direction layout: an ImageView, a
 * RadioGroup and two RadioButtons, a Button, a TextView and an included title bar wrapped in its
 * own binding. Both inflate overloads end in bind, which finds the seven children by id in a fixed
 * order and either returns the binding or throws, naming the first id it could not find.
 */
package net.wt.gate.blelock.databinding;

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

import net.wt.gate.blelock.R;

public final class BlFragmentDoorDirectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * The two RadioButtons and their RadioGroup are separate fields; bind only checks that each id
   * exists under the root, not that the buttons sit inside the group.
   */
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
  public final BlTitleLayoutBinding titleLayout;

  /**
   * Private, so a binding always comes from bind with all seven lookups already done.
   */
  private BlFragmentDoorDirectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull RadioButton leftOpenDoor,
      @NonNull RadioGroup leftRightGroup, @NonNull RadioButton rightOpenDoor,
      @NonNull Button sure, @NonNull TextView tips, @NonNull BlTitleLayoutBinding titleLayout) {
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
  public static BlFragmentDoorDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentDoorDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout root rather than the parent; the
    // parent still supplies layout params, and attaching is done below with addView.
    View root = inflater.inflate(R.layout.bl_fragment_door_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentDoorDirectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in place.
    int id;
    // The order of lookups decides which id is reported: with both tips and sure missing, the
    // block breaks at R.id.sure, the earlier lookup, and tips is never searched.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.leftOpenDoor;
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
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // A root that is not a ConstraintLayout throws ClassCastException here, after every child
      // has been found.
      return new BlFragmentDoorDirectionBinding((ConstraintLayout) rootView, icon, leftOpenDoor,
          leftRightGroup, rightOpenDoor, sure, tips, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
