/*
 * Binds main_activity_permission_manage, which has four included permission rows, a tips text and
 * an included title bar; each row is wrapped in its own MainItemPermissionBinding. Both inflate
 * methods end in bind. bind finds each child by id in order and stops at the first missing one
 * with a NullPointerException that names it. The root is exposed twice, through getRoot and
 * through the main field, and both refer to one ConstraintLayout.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainActivityPermissionManageBinding implements ViewBinding {
  /**
   * Held as a ConstraintLayout because bind casts the root view; this is the same object stored in
   * main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of four row fields (camera, locating, nearbyPosition, notification) that share the
   * MainItemPermissionBinding type, so each row's inner views are reached through the same member
   * names.
   */
  @NonNull
  public final MainItemPermissionBinding camera;

  @NonNull
  public final MainItemPermissionBinding locating;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MainItemPermissionBinding nearbyPosition;

  @NonNull
  public final MainItemPermissionBinding notification;

  @NonNull
  public final TextView tips;

  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainActivityPermissionManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainItemPermissionBinding camera, @NonNull MainItemPermissionBinding locating,
      @NonNull ConstraintLayout main, @NonNull MainItemPermissionBinding nearbyPosition,
      @NonNull MainItemPermissionBinding notification, @NonNull TextView tips,
      @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.camera = camera;
    this.locating = locating;
    this.main = main;
    this.nearbyPosition = nearbyPosition;
    this.notification = notification;
    this.tips = tips;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityPermissionManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityPermissionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below instead of by the inflater; a true attachToParent with a
    // null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.main_activity_permission_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityPermissionManageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it holds the id that was not found,
    // which the message below turns into a name.
    missingId: {
      id = R.id.camera;
      View camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }
      // Each row is wrapped as soon as it is found, so a view missing later still throws after
      // earlier rows were wrapped, and those wrappers are dropped.
      MainItemPermissionBinding binding_camera = MainItemPermissionBinding.bind(camera);

      id = R.id.locating;
      View locating = ViewBindings.findChildViewById(rootView, id);
      if (locating == null) {
        break missingId;
      }
      MainItemPermissionBinding binding_locating = MainItemPermissionBinding.bind(locating);

      // The root layout itself is exposed as "main".
      ConstraintLayout main = (ConstraintLayout) rootView;

      // By this point the root has already been cast for main, so a root of another type fails
      // with ClassCastException before the remaining rows are looked up.
      id = R.id.nearbyPosition;
      View nearbyPosition = ViewBindings.findChildViewById(rootView, id);
      if (nearbyPosition == null) {
        break missingId;
      }
      MainItemPermissionBinding binding_nearbyPosition = MainItemPermissionBinding.bind(nearbyPosition);

      id = R.id.notification;
      View notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }
      MainItemPermissionBinding binding_notification = MainItemPermissionBinding.bind(notification);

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
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      // The same root object is passed both as rootView and as main.
      return new MainActivityPermissionManageBinding((ConstraintLayout) rootView, binding_camera,
          binding_locating, main, binding_nearbyPosition, binding_notification, tips,
          binding_titleLayout);
    }
    // Resolves the failing integer id to its full resource name; for example, a missing tips view
    // reports the name of the tips id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
