/*
 * Maps a layout with an icon, a radio group holding two radio buttons, a confirm button, a tips
 * label and a title area onto typed final fields. inflate produces the view and then defers to
 * bind. bind checks each required id in turn, and it throws with the first missing id's name, or
 * it returns a complete instance. The title area is handed on to CateyeTitleLayoutBinding.
 */
package net.wt.gate.cateyelock.databinding;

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

import net.wt.gate.cateyelock.R;

public final class CateyeFragmentDoorDirectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * The two radio buttons are fields of their own, so callers can reach either button directly
   * without going through leftRightGroup.
   */
  @NonNull
  public final RadioButton leftOpenDoor;

  /**
   * The group is found by its own id under the root, and bind does not check that the two buttons
   * are its children.
   */
  @NonNull
  public final RadioGroup leftRightGroup;

  @NonNull
  public final RadioButton rightOpenDoor;

  @NonNull
  public final Button sure;

  @NonNull
  public final TextView tips;

  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  /**
   * The constructor is private, so an instance is created only by bind after every lookup has
   * passed.
   */
  private CateyeFragmentDoorDirectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull RadioButton leftOpenDoor,
      @NonNull RadioGroup leftRightGroup, @NonNull RadioButton rightOpenDoor,
      @NonNull Button sure, @NonNull TextView tips, @NonNull CateyeTitleLayoutBinding titleLayout) {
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
  public static CateyeFragmentDoorDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and is added to parent only when attachToParent is true. That
   * case requires a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static CateyeFragmentDoorDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cateye_fragment_door_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentDoorDirectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every failed lookup breaks out to the throw that follows this block. The order is icon,
    // leftOpenDoor, leftRightGroup, rightOpenDoor, sure, tips and then titleLayout, and the first
    // null in that order is the one reported.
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

      // rightOpenDoor is looked up from the root, just like the group, not from inside
      // leftRightGroup.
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
      // The found title view is given its own binding, which resolves the views inside it.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new CateyeFragmentDoorDirectionBinding((ConstraintLayout) rootView, icon, leftOpenDoor,
          leftRightGroup, rightOpenDoor, sure, tips, binding_titleLayout);
    }
    // The resource name of the failing id is put into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
