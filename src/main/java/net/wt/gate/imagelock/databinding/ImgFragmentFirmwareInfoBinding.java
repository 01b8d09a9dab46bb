/*
 * Binds the firmware-info screen: the current version text, a firmware icon, the shared title bar,
 * and the update views (a label, a button, a content text, its NestedScrollView and a
 * ConstraintLayout Group). Both inflate methods feed bind, which resolves all eight children by id
 * before building the instance and throws on the first one that is missing.
 */
package net.wt.gate.imagelock.databinding;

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

import net.wt.gate.imagelock.R;

public final class ImgFragmentFirmwareInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentVersion;

  @NonNull
  public final ImageView firmwareIcon;

  @NonNull
  public final ImgTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView update;

  @NonNull
  public final Button updateBtn;

  @NonNull
  public final TextView updateContent;

  @NonNull
  public final NestedScrollView updateContentScrollView;

  /**
   * A ConstraintLayout Group: setting its visibility also applies to the views it references in
   * the layout, so this one field can show or hide all of them together.
   */
  @NonNull
  public final Group updateGroup;

  private ImgFragmentFirmwareInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentVersion, @NonNull ImageView firmwareIcon,
      @NonNull ImgTitleLayoutBinding titleLayout, @NonNull TextView update,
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
  public static ImgFragmentFirmwareInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentFirmwareInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the return value is the layout and not the parent. It is
    // attached by hand afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.img_fragment_firmware_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgFragmentFirmwareInfoBinding bind(@NonNull View rootView) {
    int id;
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
      // Built right after the title view is found; the update lookups below still run afterwards
      // and can still abort the bind.
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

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
      // Found from rootView directly, like updateContent, so the binding does not require
      // updateContent to sit inside this scroll view.
      NestedScrollView updateContentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (updateContentScrollView == null) {
        break missingId;
      }

      id = R.id.updateGroup;
      Group updateGroup = ViewBindings.findChildViewById(rootView, id);
      if (updateGroup == null) {
        break missingId;
      }

      return new ImgFragmentFirmwareInfoBinding((ConstraintLayout) rootView, currentVersion,
          firmwareIcon, binding_titleLayout, update, updateBtn, updateContent,
          updateContentScrollView, updateGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With update and updateGroup both absent, update is reached first and named in the message,
    // since lookups run alphabetically.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
