/*
 * Binds bl_activity_image_lock_doorbell, a ConstraintLayout screen with a back ImageButton,
 * countdown and title texts, a Fresco SimpleDraweeView, an open-door CardView, a SeekBar, a
 * reshoot image, and inPhoto and slideRightToUnlock texts. inflate creates the tree and hands it
 * to bind. bind requires all nine children to be present before it builds the binding. Callers
 * then reach each view through a public final field and the root through getRoot.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import net.wt.gate.blelock.R;

public final class BlActivityImageLockDoorbellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final TextView inPhoto;

  @NonNull
  public final CardView openDoorCardView;

  @NonNull
  public final SeekBar openDoorSlide;

  @NonNull
  public final ImageView reshoot;

  @NonNull
  public final TextView slideRightToUnlock;

  @NonNull
  public final TextView title;

  private BlActivityImageLockDoorbellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton back, @NonNull TextView countdown, @NonNull SimpleDraweeView imageView,
      @NonNull TextView inPhoto, @NonNull CardView openDoorCardView, @NonNull SeekBar openDoorSlide,
      @NonNull ImageView reshoot, @NonNull TextView slideRightToUnlock, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.countdown = countdown;
    this.imageView = imageView;
    this.inPhoto = inPhoto;
    this.openDoorCardView = openDoorCardView;
    this.openDoorSlide = openDoorSlide;
    this.reshoot = reshoot;
    this.slideRightToUnlock = slideRightToUnlock;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlActivityImageLockDoorbellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityImageLockDoorbellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The optional addView keeps the returned root the layout's
    // own view, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_activity_image_lock_doorbell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlActivityImageLockDoorbellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are nine lookups in a row, and each stores its ID in id first. A break out of the
    // labeled block therefore carries the ID of the first view not found, for example
    // R.id.openDoorSlide if the SeekBar is missing, and no later lookup runs.
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The declared type is applied as an unchecked cast, so a view with this ID that is not a
      // SimpleDraweeView throws ClassCastException here rather than reaching the missing-view
      // message.
      SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.inPhoto;
      TextView inPhoto = ViewBindings.findChildViewById(rootView, id);
      if (inPhoto == null) {
        break missingId;
      }

      id = R.id.openDoorCardView;
      CardView openDoorCardView = ViewBindings.findChildViewById(rootView, id);
      if (openDoorCardView == null) {
        break missingId;
      }

      id = R.id.openDoorSlide;
      SeekBar openDoorSlide = ViewBindings.findChildViewById(rootView, id);
      if (openDoorSlide == null) {
        break missingId;
      }

      id = R.id.reshoot;
      ImageView reshoot = ViewBindings.findChildViewById(rootView, id);
      if (reshoot == null) {
        break missingId;
      }

      id = R.id.slideRightToUnlock;
      TextView slideRightToUnlock = ViewBindings.findChildViewById(rootView, id);
      if (slideRightToUnlock == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All nine views were found. The cast assumes the layout's top element is a
      // ConstraintLayout.
      return new BlActivityImageLockDoorbellBinding((ConstraintLayout) rootView, back, countdown,
          imageView, inPhoto, openDoorCardView, openDoorSlide, reshoot, slideRightToUnlock, title);
    }
    // Only the break path gets here. The resource name of the last ID tried identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
