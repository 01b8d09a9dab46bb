/*
 * Binds the cateye_fragment_hide layout: three plain divider-style views, four text views and the
 * shared title view. inflate creates the tree and passes its root to bind. bind looks up each
 * required child in order and bails out at the first null, reporting that id by name. Otherwise it
 * wraps everything in a final holder rooted at a ConstraintLayout.
 */
package net.wt.gate.cateyelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.cateyelock.R;

public final class CateyeFragmentHideBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind's cast requires the layout's root element to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup; no narrower type is
   * required.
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
   * Binding for the included title view, created from the raw view found under titleLayout.
   */
  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  private CateyeFragmentHideBinding(@NonNull ConstraintLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull TextView motorLock,
      @NonNull TextView motorLockContent, @NonNull TextView motorUnlock,
      @NonNull TextView motorUnlockContent, @NonNull TextView openDoorDirection,
      @NonNull CateyeTitleLayoutBinding titleLayout) {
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
  public static CateyeFragmentHideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeFragmentHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens solely through the addView
    // branch. If attachToParent is true with a null parent, that call throws NullPointerException.
    View root = inflater.inflate(R.layout.cateye_fragment_hide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentHideBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id left in "id".
    int id;
    missingId: {
      id = R.id.line1;
      // Unlike the text views below, this lookup involves no narrowing type, so only absence can
      // make it fail.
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
      // If the view under motorLock is not a TextView, the generic result's assignment throws
      // ClassCastException rather than taking the missing-id path.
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
      // titleLayout is the last lookup here, so this nested bind is the final step before
      // construction and runs only when every other child was found.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      // Built only after all nine children resolved.
      return new CateyeFragmentHideBinding((ConstraintLayout) rootView, line1, line2, line3,
          motorLock, motorLockContent, motorUnlock, motorUnlockContent, openDoorDirection,
          binding_titleLayout);
    }
    // Reports the first missing id in lookup order. For example, with line2 and motorLock both
    // absent, the message names line2, since the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
