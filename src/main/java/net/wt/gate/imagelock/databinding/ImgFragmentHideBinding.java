/*
 * Binds the layout img_fragment_hide: inflate creates the view tree and passes it to bind, or a
 * caller hands bind a root that already exists. bind looks up three plain View children, five
 * TextViews and the title bar in a fixed order. Only when every one is present does it build an
 * instance that holds them in final fields. A missing id ends bind with a NullPointerException
 * that names it, so no partly filled object exists. The title bar is wrapped in an
 * ImgTitleLayoutBinding.
 */
package net.wt.gate.imagelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.imagelock.R;

/**
 * An immutable holder of view references; inflate or bind are the only ways to obtain one.
 */
public final class ImgFragmentHideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever view class carries id line1 is accepted without a cast
   * failure; the same holds for line2 and line3.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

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
   * Nested binding over the view with id titleLayout, giving typed access to the title bar's
   * children.
   */
  @NonNull
  public final ImgTitleLayoutBinding titleLayout;

  /**
   * Private; every argument reaching it has passed a null check in bind.
   */
  private ImgFragmentHideBinding(@NonNull ConstraintLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull TextView motorLock,
      @NonNull TextView motorLockContent, @NonNull TextView motorUnlock,
      @NonNull TextView motorUnlockContent, @NonNull TextView openDoorDirection,
      @NonNull ImgTitleLayoutBinding titleLayout) {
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

  /**
   * Returns the root given to bind, already narrowed to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not turned into LayoutParams and
   * the view is not attached anywhere.
   */
  @NonNull
  public static ImgFragmentHideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the returned view is this layout's root itself, not the parent, which
    // bind needs; attaching happens by hand below.
    View root = inflater.inflate(R.layout.img_fragment_hide, parent, false);
    // A null parent combined with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in a fixed order, and the first absent id stops the search, so later missing views
   * go unreported until that one is present.
   */
  @NonNull
  public static ImgFragmentHideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The block finishes with a return, so the code after it runs only when a break has left id
    // set.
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
      // Runs after every earlier lookup has succeeded, as titleLayout is the last required view
      // here.
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

      // Throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new ImgFragmentHideBinding((ConstraintLayout) rootView, line1, line2, line3, motorLock,
          motorLockContent, motorUnlock, motorUnlockContent, openDoorDirection,
          binding_titleLayout);
    }
    // For example, if line2 and motorLock are both absent, the break at line2 fires first, and the
    // message names a resource of the form package:id/line2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
