/*
 * Gives typed access to the views of the firmware information layout so callers read fields
 * instead of repeating id lookups. Both inflate overloads build the view tree from the layout
 * resource and pass it to bind, and bind can also be called alone on a tree built elsewhere. bind
 * resolves each required child by id and then either returns an instance or throws, so each view
 * it hands to the constructor is non-null. An instance keeps no state beyond references into the
 * one tree it was bound to.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentFirmwareInfoBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind casts the root to ConstraintLayout, so a layout with
   * another root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentVersion;

  @NonNull
  public final ImageView firmwareIcon;

  /**
   * Stored as the nested binding that bind builds from the included title view, not as a plain
   * View.
   */
  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView update;

  @NonNull
  public final Button updateBtn;

  @NonNull
  public final TextView updateContent;

  @NonNull
  public final NestedScrollView updateContentScrollView;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references as one unit; it does
   * not hold them as children.
   */
  @NonNull
  public final Group updateGroup;

  /**
   * Private, so instances come only through bind, after each view lookup has succeeded.
   */
  private BlFragmentFirmwareInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentVersion, @NonNull ImageView firmwareIcon,
      @NonNull BlTitleLayoutBinding titleLayout, @NonNull TextView update,
      @NonNull Button updateBtn, @NonNull TextView updateContent,
      @NonNull NestedScrollView updateContentScrollView, @NonNull Group updateGroup) {
    this.rootView = rootView;
    this.currentVersion = currentVersion;
    this.firmwareIcon = firmwareIcon;
    this.titleLayout = titleLayout;
    this.update = update;
    this.updateBtn = updateBtn;
    this.updateContent = updateContent;
    this.updateContentScrollView = updateContentScrollView;
    this.updateGroup = updateGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentFirmwareInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent with attach set to false, so parent only supplies layout parameters
   * and addView does the attaching; attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static BlFragmentFirmwareInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_fragment_firmware_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in field order and the first miss ends the search, so with both updateBtn and
   * updateGroup absent the exception names only updateBtn.
   */
  @NonNull
  public static BlFragmentFirmwareInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break skips the return and reaches the throw below while id still holds the id that found
    // no view.
    missingId: {
      id = R.id.currentVersion;
      TextView currentVersion = ViewBindings.findChildViewById(rootView, id);
      if (currentVersion == null) {
        break missingId;
      }

      id = R.id.firmwareIcon;
      ImageView firmwareIcon = ViewBindings.findChildViewById(rootView, id);
      if (firmwareIcon == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      id = R.id.update;
      TextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      Button updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.updateContent;
      TextView updateContent = ViewBindings.findChildViewById(rootView, id);
      if (updateContent == null) {
        break missingId;
      }

      id = R.id.updateContentScrollView;
      NestedScrollView updateContentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (updateContentScrollView == null) {
        break missingId;
      }

      id = R.id.updateGroup;
      Group updateGroup = ViewBindings.findChildViewById(rootView, id);
      if (updateGroup == null) {
        break missingId;
      }

      return new BlFragmentFirmwareInfoBinding((ConstraintLayout) rootView, currentVersion,
          firmwareIcon, binding_titleLayout, update, updateBtn, updateContent,
          updateContentScrollView, updateGroup);
    }
    // Turns the numeric id into its resource name so the message shows a readable layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
