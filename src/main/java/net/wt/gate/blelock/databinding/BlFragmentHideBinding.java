/*
 * Holds typed references to the views of the layout that bl_fragment_hide names, and offers two
 * inflate entry points that both end in bind. bind checks nine children in order, including three
 * plain divider-like views and the included title. It returns an instance only when none of them
 * is missing. Fields are final and set once in the private constructor, so an instance stays tied
 * to the tree it was bound to.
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

public final class BlFragmentHideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so the lookup accepts any view class under this id and only its presence is
   * checked.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * Declared as TextView, so the view under this id must be a TextView or a subclass, or
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final TextView motorLock;

  @NonNull
  public final TextView motorLockContent;

  @NonNull
  public final TextView motorUnlock;

  @NonNull
  public final TextView motorUnlockContent;

  @NonNull
  public final TextView openDoorDirection;

  /**
   * A nested binding rather than a view; bind builds it from the included title view after the
   * three line views and five text views have been found.
   */
  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  /**
   * Private, so code outside this class gets instances only from bind or inflate.
   */
  private BlFragmentHideBinding(@NonNull ConstraintLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull TextView motorLock,
      @NonNull TextView motorLockContent, @NonNull TextView motorUnlock,
      @NonNull TextView motorUnlockContent, @NonNull TextView openDoorDirection,
      @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.motorLock = motorLock;
    this.motorLockContent = motorLockContent;
    this.motorUnlock = motorUnlock;
    this.motorUnlockContent = motorUnlockContent;
    this.openDoorDirection = openDoorDirection;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentHideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent because the root is added through
   * parent.addView after inflation.
   */
  @NonNull
  public static BlFragmentHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_fragment_hide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first id in the order line1 to titleLayout that finds no view; for example, if
   * motorUnlock and openDoorDirection are both absent, only motorUnlock is reported.
   */
  @NonNull
  public static BlFragmentHideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break skips the constructor call, and control goes on to build the
    // exception from the last id tried.
    missingId: {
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

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.motorLock;
      TextView motorLock = ViewBindings.findChildViewById(rootView, id);
      if (motorLock == null) {
        break missingId;
      }

      id = R.id.motorLockContent;
      TextView motorLockContent = ViewBindings.findChildViewById(rootView, id);
      if (motorLockContent == null) {
        break missingId;
      }

      id = R.id.motorUnlock;
      TextView motorUnlock = ViewBindings.findChildViewById(rootView, id);
      if (motorUnlock == null) {
        break missingId;
      }

      id = R.id.motorUnlockContent;
      TextView motorUnlockContent = ViewBindings.findChildViewById(rootView, id);
      if (motorUnlockContent == null) {
        break missingId;
      }

      id = R.id.openDoorDirection;
      TextView openDoorDirection = ViewBindings.findChildViewById(rootView, id);
      if (openDoorDirection == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      return new BlFragmentHideBinding((ConstraintLayout) rootView, line1, line2, line3, motorLock,
          motorLockContent, motorUnlock, motorUnlockContent, openDoorDirection,
          binding_titleLayout);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
