/*
 * Binds img_activity_zoomable_image, a ConstraintLayout root with two required children: an image
 * view and a ZoomableDraweeView from this module's libs.zoomable package. inflate creates the root
 * detached and passes it to bind, which looks up both children and throws, naming the first
 * missing one, if either is absent.
 */
package net.wt.gate.imagelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.imagelock.R;
import net.wt.gate.imagelock.libs.zoomable.ZoomableDraweeView;

public final class ImgActivityZoomableImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Found with the same typed findChildViewById as the platform widgets. If the view with this id
   * has another type, the assignment throws ClassCastException.
   */
  @NonNull
  public final ZoomableDraweeView zoomableImage;

  private ImgActivityZoomableImageBinding(@NonNull ConstraintLayout rootView,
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
  public static ImgActivityZoomableImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgActivityZoomableImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root. Attaching is then done by hand, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.img_activity_zoomable_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgActivityZoomableImageBinding bind(@NonNull View rootView) {
    int id;
    // With only two lookups, id is either R.id.back or R.id.zoomableImage when a break happens.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.zoomableImage;
      ZoomableDraweeView zoomableImage = ViewBindings.findChildViewById(rootView, id);
      if (zoomableImage == null) {
        break missingId;
      }

      return new ImgActivityZoomableImageBinding((ConstraintLayout) rootView, back, zoomableImage);
    }
    // Example: if back exists but zoomableImage does not, id is R.id.zoomableImage and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
