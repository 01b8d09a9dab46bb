/*
 * Holds typed references to the views of the door-direction layout so callers can reach them
 * without looking each one up. Both inflate overloads build the view tree and pass it to bind.
 * bind finds each required child by id, stops at the first one that is absent, and otherwise hands
 * all of them to the private constructor. The nested title bar is wrapped in its own
 * BlTitleLayoutBinding. Every field is final and set once, and getRoot returns the same root the
 * children were found under.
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

public final class BlFragmentDetailDoorDirectionBinding implements ViewBinding {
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

  /**
   * A binding object for the included title layout rather than a raw View, so callers reach the
   * title's children through it.
   */
  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  /**
   * Private, so instances come only from bind, which passes a view for every argument after all
   * lookups have succeeded.
   */
  private BlFragmentDetailDoorDirectionBinding(@NonNull ConstraintLayout rootView,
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
  public static BlFragmentDetailDoorDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentDetailDoorDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // happens separately below, so passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_fragment_detail_door_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentDetailDoorDirectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before the lookup, so when a lookup returns null and the block is
    // left, id still names the view that was missing. For example, if icon is found and
    // leftOpenDoor is not, the block exits with id equal to R.id.leftOpenDoor.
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

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // title_layout is found as a plain View and then wrapped by BlTitleLayoutBinding.bind before
      // the outer binding is built.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // Reached only when all seven lookups succeeded; the cast assumes the layout's root element
      // is a ConstraintLayout.
      return new BlFragmentDetailDoorDirectionBinding((ConstraintLayout) rootView, icon,
          leftOpenDoor, leftRightGroup, rightOpenDoor, sure, tips, binding_titleLayout);
    }
    // getResourceName turns the stored id into its package:type/name form, ending in something
    // like id/leftOpenDoor, so the message names the layout entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
