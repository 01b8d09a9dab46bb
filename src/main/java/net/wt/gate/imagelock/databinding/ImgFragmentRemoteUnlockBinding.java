package net.wt.gate.imagelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.imagelock.R;

/** Auto-generated layout binding class. */
public final class ImgFragmentRemoteUnlockBinding implements ViewBinding {

  /** The root view of this layout. */
  @NonNull private final ConstraintLayout rootView;

  /**
   * The binding class used for partial access and manipulation of the views included in {@code
   * titleLayout}, which is itself another layout binding class.
   */
  @NonNull public final ImgTitleLayoutBinding titleLayout;

  /**
   * Only bind calls this, once titleLayout has been found.
   */
  private ImgFragmentRemoteUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImgTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgFragmentRemoteUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentRemoteUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, when given, only provides layout params.
    View root = inflater.inflate(R.layout.img_fragment_remote_unlock, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgFragmentRemoteUnlockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // titleLayout is the only required view. A layout without it fails here, and the exception
    // names titleLayout.
    missingId: {
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

      // The layout root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ImgFragmentRemoteUnlockBinding((ConstraintLayout) rootView, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
