/*
 * Holds typed references to the views of the img_activity_doorbell layout, so callers need no
 * findViewById lookups or casts. Both inflate overloads create the layout and pass its root to
 * bind. bind looks up each required child by id in a fixed order and builds the instance through
 * the private constructor, so bind is the only way to get an instance. The title area is held as a
 * nested binding made by ImgTitleLayoutBinding.bind rather than as a plain view. If any child is
 * missing, bind throws a NullPointerException that names that view's resource.
 */
package net.wt.gate.imagelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import net.wt.gate.imagelock.R;

public final class ImgActivityDoorbellBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns the same ConstraintLayout that bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final TextView device;

  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final CardView openDoorCardView;

  @NonNull
  public final SeekBar openDoorSlide;

  @NonNull
  public final TextView remoteUnlock;

  @NonNull
  public final TextView slideRightToUnlock;

  /**
   * Nested binding over the included title view, not the view itself, so the title's children are
   * reached through this object.
   */
  @NonNull
  public final ImgTitleLayoutBinding titleLayout;

  private ImgActivityDoorbellBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countdown,
      @NonNull TextView device, @NonNull SimpleDraweeView imageView,
      @NonNull CardView openDoorCardView, @NonNull SeekBar openDoorSlide,
      @NonNull TextView remoteUnlock, @NonNull TextView slideRightToUnlock,
      @NonNull ImgTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.countdown = countdown;
    this.device = device;
    this.imageView = imageView;
    this.openDoorCardView = openDoorCardView;
    this.openDoorSlide = openDoorSlide;
    this.remoteUnlock = remoteUnlock;
    this.slideRightToUnlock = slideRightToUnlock;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgActivityDoorbellBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent: no parent layout params are produced, and
    // the caller must attach getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgActivityDoorbellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and bind can cast it. Attaching is done by hand afterwards, so attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.img_activity_doorbell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgActivityDoorbellBinding bind(@NonNull View rootView) {
    // id always holds the id being searched for, so a break out of the labeled block leaves it
    // naming the first missing view, and the lookups after it are skipped.
    int id;
    missingId: {
      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.device;
      TextView device = ViewBindings.findChildViewById(rootView, id);
      if (device == null) {
        break missingId;
      }

      id = R.id.imageView;
      SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      id = R.id.remoteUnlock;
      TextView remoteUnlock = ViewBindings.findChildViewById(rootView, id);
      if (remoteUnlock == null) {
        break missingId;
      }

      id = R.id.slideRightToUnlock;
      TextView slideRightToUnlock = ViewBindings.findChildViewById(rootView, id);
      if (slideRightToUnlock == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Found as a plain View because the included layout is bound separately. If the include
      // lacks this id, bind fails here before ImgTitleLayoutBinding.bind runs.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

      // The cast assumes the layout root is a ConstraintLayout; binding a root of any other type
      // throws ClassCastException.
      return new ImgActivityDoorbellBinding((ConstraintLayout) rootView, countdown, device,
          imageView, openDoorCardView, openDoorSlide, remoteUnlock, slideRightToUnlock,
          binding_titleLayout);
    }
    // Reached only through a break. For example, if the layout had no device view, id is
    // R.id.device here and the message ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
