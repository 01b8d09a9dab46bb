/*
 * Binds bl_activity_zoomable_image: a ConstraintLayout root holding a back ImageView and a
 * ZoomableDraweeView. inflate builds the views and passes them to bind. bind looks up back first,
 * then zoomable_image, and builds the binding only if both exist.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;
import net.wt.gate.common.libs.zoomable.ZoomableDraweeView;

public final class BlActivityZoomableImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ZoomableDraweeView zoomableImage;

  private BlActivityZoomableImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull ZoomableDraweeView zoomableImage) {
    this.rootView = rootView;
    this.back = back;
    this.zoomableImage = zoomableImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlActivityZoomableImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityZoomableImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true. A null
    // parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.bl_activity_zoomable_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlActivityZoomableImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress. If zoomable_image is absent, the break leaves id at
    // R.id.zoomable_image and the message names that view, even though back was found.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.zoomable_image;
      ZoomableDraweeView zoomableImage = ViewBindings.findChildViewById(rootView, id);
      if (zoomableImage == null) {
        break missingId;
      }

      // Built only when both lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new BlActivityZoomableImageBinding((ConstraintLayout) rootView, back, zoomableImage);
    }
    // Resolves the failing ID to its resource name so the exception says which view the layout is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
