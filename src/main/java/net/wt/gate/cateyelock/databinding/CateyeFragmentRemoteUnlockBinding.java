/*
 * Binds the cateye_fragment_remote_unlock layout, exposing only the root and the included title
 * bar, wrapped as a CateyeTitleLayoutBinding. inflate builds the tree and calls bind, which needs
 * that one child to exist.
 */
package net.wt.gate.cateyelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.cateyelock.R;

public final class CateyeFragmentRemoteUnlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  private CateyeFragmentRemoteUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull CateyeTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CateyeFragmentRemoteUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeFragmentRemoteUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attachToRoot false keeps the returned view as the layout
    // root.
    View root = inflater.inflate(R.layout.cateye_fragment_remote_unlock, parent, false);
    // Attaching is done by hand on parent, so this branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentRemoteUnlockBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // With a single lookup, titleLayout is the only id this error can ever report.
    missingId: {
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      // The root must be a ConstraintLayout for this cast; any other root class throws
      // ClassCastException.
      return new CateyeFragmentRemoteUnlockBinding((ConstraintLayout) rootView, binding_titleLayout);
    }
    // Reached only when titleLayout was not found; getResourceName turns its int id into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
