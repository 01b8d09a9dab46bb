/*
 * Holds typed references to the views of the detail-hide layout: three text entries, two separator
 * views and the title bar. Either inflate overload builds the tree and passes it to bind. bind
 * looks up the six required children in a fixed order and throws at the first one that is absent.
 * When all are found, it builds the instance through the private constructor and wraps the title
 * bar in a BlTitleLayoutBinding.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentDetailHideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView doorDirection;

  /**
   * line1 and line2 are typed only as View, so any view class in the layout satisfies the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView motorLock;

  @NonNull
  public final TextView motorUnlock;

  /**
   * Wraps the included title layout, so its children are reached through this nested binding.
   */
  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  /**
   * Only bind calls this, after each argument has been found.
   */
  private BlFragmentDetailHideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView doorDirection, @NonNull View line1, @NonNull View line2,
      @NonNull TextView motorLock, @NonNull TextView motorUnlock,
      @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.doorDirection = doorDirection;
    this.line1 = line1;
    this.line2 = line2;
    this.motorLock = motorLock;
    this.motorUnlock = motorUnlock;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentDetailHideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentDetailHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent set to true adds the root afterwards
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_fragment_detail_hide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentDetailHideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so leaving the block on a null result keeps the id of the
    // missing view. If door_direction and line1 exist but line2 does not, id is R.id.line2 at the
    // throw.
    missingId: {
      id = R.id.door_direction;
      TextView doorDirection = ViewBindings.findChildViewById(rootView, id);
      if (doorDirection == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.motor_lock;
      TextView motorLock = ViewBindings.findChildViewById(rootView, id);
      if (motorLock == null) {
        break missingId;
      }

      id = R.id.motor_unlock;
      TextView motorUnlock = ViewBindings.findChildViewById(rootView, id);
      if (motorUnlock == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included title view is wrapped here; this is its last lookup, so the wrapping happens
      // only once all other children are known to exist.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new BlFragmentDetailHideBinding((ConstraintLayout) rootView, doorDirection, line1,
          line2, motorLock, motorUnlock, binding_titleLayout);
    }
    // Resolves the failing id to its package:type/name string so the exception text names the
    // view, such as id/motor_lock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
