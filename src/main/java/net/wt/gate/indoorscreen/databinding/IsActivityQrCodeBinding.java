/*
 * Binds the QR code scanning screen: a back button, a title, a camera preview, a frame image drawn
 * over the preview, and a highlight view. Both inflate overloads build the is_activity_qr_code
 * tree and pass its root to bind. bind looks up each child by id and builds the binding only when
 * every lookup succeeds.
 */
package net.wt.gate.indoorscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.indoorscreen.R;

/**
 * Typed access to the views of the is_activity_qr_code layout. Every field is non-null once an
 * instance exists, because bind throws before construction if any lookup fails.
 */
public final class IsActivityQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton back;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View highlight;

  /**
   * CameraX's PreviewView shows the camera feed.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ImageView qrCodeFrame;

  @NonNull
  public final TextView title;

  private IsActivityQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton back,
      @NonNull View highlight, @NonNull PreviewView previewView, @NonNull ImageView qrCodeFrame,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.highlight = highlight;
    this.previewView = previewView;
    this.qrCodeFrame = qrCodeFrame;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IsActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IsActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added only when asked, so the root returned is this
    // layout's own root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.is_activity_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsActivityQrCodeBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Lookups run in the order back, highlight, previewView, qr_code_frame, title, so only the
    // first missing one is reported; for example, if highlight and title are both absent, the
    // message names highlight.
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.highlight;
      View highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // The resource id is qr_code_frame while the field is qrCodeFrame, so a change to the layout
      // id has to be made here as well.
      id = R.id.qr_code_frame;
      ImageView qrCodeFrame = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeFrame == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new IsActivityQrCodeBinding((ConstraintLayout) rootView, back, highlight, previewView,
          qrCodeFrame, title);
    }
    // getResourceName gives the id as "package:type/name" text, which becomes the end of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
