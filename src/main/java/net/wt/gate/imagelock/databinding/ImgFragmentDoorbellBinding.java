/*
 * Binds the doorbell screen: accept and hang-up images, a device image, an animation image, a tips
 * text and a user name. It has no title bar, unlike the other bindings in this package, so bind
 * does six plain lookups and throws a NullPointerException naming the first id it cannot find.
 */
package net.wt.gate.imagelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.imagelock.R;

public final class ImgFragmentDoorbellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accept;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final ImageView doorbellAnimation;

  @NonNull
  public final ImageView hangUp;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView userName;

  private ImgFragmentDoorbellBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView accept,
      @NonNull ImageView deviceImage, @NonNull ImageView doorbellAnimation,
      @NonNull ImageView hangUp, @NonNull TextView tips, @NonNull TextView userName) {
    this.rootView = rootView;
    this.accept = accept;
    this.deviceImage = deviceImage;
    this.doorbellAnimation = doorbellAnimation;
    this.hangUp = hangUp;
    this.tips = tips;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, narrowing the View type declared by ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static ImgFragmentDoorbellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentDoorbellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps root as the inflated layout rather than the parent. Attaching is done by hand
    // next, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.img_fragment_doorbell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgFragmentDoorbellBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so on a break the code after the block knows which of the six
    // views was missing, for example hangUp if only that view is absent.
    missingId: {
      id = R.id.accept;
      ImageView accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.deviceImage;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.doorbellAnimation;
      ImageView doorbellAnimation = ViewBindings.findChildViewById(rootView, id);
      if (doorbellAnimation == null) {
        break missingId;
      }

      id = R.id.hangUp;
      ImageView hangUp = ViewBindings.findChildViewById(rootView, id);
      if (hangUp == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all six lookups have succeeded.
      return new ImgFragmentDoorbellBinding((ConstraintLayout) rootView, accept, deviceImage,
          doorbellAnimation, hangUp, tips, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
