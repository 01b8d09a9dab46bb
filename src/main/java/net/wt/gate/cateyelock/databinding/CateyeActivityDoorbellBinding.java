/*
 * Gives typed access to the views of the cateye_activity_doorbell layout: a ConstraintLayout root
 * holding four image views and two text views. The inflate overloads create the layout and pass it
 * to bind, which looks up every child by id and either builds the binding with all six or throws
 * naming the first that is missing.
 */
package net.wt.gate.cateyelock.databinding;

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

import net.wt.gate.cateyelock.R;

public final class CateyeActivityDoorbellBinding implements ViewBinding {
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

  private CateyeActivityDoorbellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accept, @NonNull ImageView deviceImage,
      @NonNull ImageView doorbellAnimation, @NonNull ImageView hangUp, @NonNull TextView tips,
      @NonNull TextView userName) {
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
    return rootView;
  }

  @NonNull
  public static CateyeActivityDoorbellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeActivityDoorbellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added with addView afterwards, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.cateye_activity_doorbell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeActivityDoorbellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching, and the first null result breaks out of this
    // labeled block with id still set. For example, if accept and deviceImage are found but
    // doorbellAnimation is not, id holds R.id.doorbellAnimation, the remaining lookups are skipped
    // and the exception names that resource.
    missingId: {
      id = R.id.accept;
      // findChildViewById searches only below rootView and returns null if rootView is not a
      // ViewGroup; a view of another class under this id fails with ClassCastException on
      // assignment rather than being reported missing.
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

      // Reached only when all six views exist; the cast requires the layout root to be a
      // ConstraintLayout.
      return new CateyeActivityDoorbellBinding((ConstraintLayout) rootView, accept, deviceImage,
          doorbellAnimation, hangUp, tips, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
