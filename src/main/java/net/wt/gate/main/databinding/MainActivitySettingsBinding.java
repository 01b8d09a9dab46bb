/*
 * Holds typed references to the views of the settings layout, so that callers look each view up by
 * id only once. Both inflate overloads pass the inflated tree to bind. bind looks up thirteen
 * children in a fixed order, wraps the five MainItemSettings1Binding sub-layouts and the title bar
 * in their own binding objects, and passes everything to the private constructor. After that the
 * instance only stores references, and getRoot returns the ConstraintLayout root. If the layout
 * lacks any of these ids, bind throws rather than return a partly filled object.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainItemSettings1Binding fingerprintUnlock;

  @NonNull
  public final MainItemSettings1Binding gestureUnlock;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button logout;

  @NonNull
  public final MainItemSettings1Binding permissionManage;

  @NonNull
  public final MainItemSettings1Binding secureKey;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  @NonNull
  public final MainItemSettings1Binding userInfo;

  private MainActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainItemSettings1Binding fingerprintUnlock,
      @NonNull MainItemSettings1Binding gestureUnlock, @NonNull ImageView line1,
      @NonNull ImageView line2, @NonNull LinearLayout linearLayout, @NonNull Button logout,
      @NonNull MainItemSettings1Binding permissionManage,
      @NonNull MainItemSettings1Binding secureKey, @NonNull Space space1, @NonNull Space space2,
      @NonNull Space space3, @NonNull MainTitleLayoutBinding titleLayout,
      @NonNull MainItemSettings1Binding userInfo) {
    this.rootView = rootView;
    this.fingerprintUnlock = fingerprintUnlock;
    this.gestureUnlock = gestureUnlock;
    this.line1 = line1;
    this.line2 = line2;
    this.linearLayout = linearLayout;
    this.logout = logout;
    this.permissionManage = permissionManage;
    this.secureKey = secureKey;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.titleLayout = titleLayout;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but a non-null parent still supplies layout
    // params for the root. Attaching is done by hand below, so bind receives the same root either
    // way.
    View root = inflater.inflate(R.layout.main_activity_settings, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivitySettingsBinding bind(@NonNull View rootView) {
    // id always holds the latest lookup, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each lookup that returns null breaks out of this block, and only when all thirteen are found
    // does the return inside it run. Lookups follow the order of the constructor parameters, so if
    // two views are missing, the earlier one in this order is the one reported.
    missingId: {
      id = R.id.fingerprintUnlock;
      View fingerprintUnlock = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintUnlock == null) {
        break missingId;
      }
      // Each sub-layout binding is built right after its view is found, before any later id is
      // checked.
      MainItemSettings1Binding binding_fingerprintUnlock = MainItemSettings1Binding.bind(fingerprintUnlock);

      id = R.id.gestureUnlock;
      View gestureUnlock = ViewBindings.findChildViewById(rootView, id);
      if (gestureUnlock == null) {
        break missingId;
      }
      MainItemSettings1Binding binding_gestureUnlock = MainItemSettings1Binding.bind(gestureUnlock);

      id = R.id.line1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      ImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.permissionManage;
      View permissionManage = ViewBindings.findChildViewById(rootView, id);
      if (permissionManage == null) {
        break missingId;
      }
      MainItemSettings1Binding binding_permissionManage = MainItemSettings1Binding.bind(permissionManage);

      id = R.id.secureKey;
      View secureKey = ViewBindings.findChildViewById(rootView, id);
      if (secureKey == null) {
        break missingId;
      }
      MainItemSettings1Binding binding_secureKey = MainItemSettings1Binding.bind(secureKey);

      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      id = R.id.userInfo;
      View userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      MainItemSettings1Binding binding_userInfo = MainItemSettings1Binding.bind(userInfo);

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new MainActivitySettingsBinding((ConstraintLayout) rootView, binding_fingerprintUnlock,
          binding_gestureUnlock, line1, line2, linearLayout, logout, binding_permissionManage,
          binding_secureKey, space1, space2, space3, binding_titleLayout, binding_userInfo);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message; for example, a missing logout button gives a name ending in id/logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
