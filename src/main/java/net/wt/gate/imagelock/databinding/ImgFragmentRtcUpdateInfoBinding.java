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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.imagelock.R;

/** Auto-generated layout binding class. */
public final class ImgFragmentRtcUpdateInfoBinding implements ViewBinding {

  /** The root view of this layout. */
  @NonNull private final ConstraintLayout rootView;

  /** The binding class for the {@code currentVersion} view. */
  @NonNull public final TextView currentVersion;

  /** The binding class for the {@code firmwareIcon} view. */
  @NonNull public final ImageView firmwareIcon;

  /** The binding class for the {@code newVersion} view. */
  @NonNull public final TextView newVersion;

  /**
   * The binding class used for partial access and manipulation of the views included in {@code
   * titleLayout}, which is itself another layout binding class.
   */
  @NonNull public final ImgTitleLayoutBinding titleLayout;

  /** The binding class for the {@code updateBtn} view. */
  @NonNull public final Button updateBtn;

  /**
   * Only bind calls this, after all five views were found, so every field is non-null.
   */
  private ImgFragmentRtcUpdateInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentVersion, @NonNull ImageView firmwareIcon,
      @NonNull TextView newVersion, @NonNull ImgTitleLayoutBinding titleLayout,
      @NonNull Button updateBtn) {
    this.rootView = rootView;
    this.currentVersion = currentVersion;
    this.firmwareIcon = firmwareIcon;
    this.newVersion = newVersion;
    this.titleLayout = titleLayout;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgFragmentRtcUpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentRtcUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only lends layout params. Attaching, if asked, is done
    // explicitly below.
    View root = inflater.inflate(R.layout.img_fragment_rtc_update_info, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgFragmentRtcUpdateInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in field order and the block stops at the first null. For example, a
    // layout missing newVersion and updateBtn reports newVersion.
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

      id = R.id.newVersion;
      TextView newVersion = ViewBindings.findChildViewById(rootView, id);
      if (newVersion == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included layout's root is handed to its own binding class before updateBtn is checked.
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

      id = R.id.updateBtn;
      // The view with this id must be a Button. Any other type throws ClassCastException rather
      // than the missing-view error.
      Button updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ImgFragmentRtcUpdateInfoBinding((ConstraintLayout) rootView, currentVersion,
          firmwareIcon, newVersion, binding_titleLayout, updateBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
