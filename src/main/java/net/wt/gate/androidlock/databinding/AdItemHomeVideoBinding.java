/*
 * Holds typed references to the views of one ad_item_home_video row: two text views, two icons and
 * a SimpleDraweeView from the Fresco library for the video image. The inflate overloads create the
 * row and call bind. bind finds the five ids under the root in order and throws on the first
 * missing one, naming it.
 */
package net.wt.gate.androidlock.databinding;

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

import com.facebook.drawee.view.SimpleDraweeView;

import net.wt.gate.androidlock.R;

public final class AdItemHomeVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView time;

  /**
   * Fresco image view; this holder only exposes it and sets no image.
   */
  @NonNull
  public final SimpleDraweeView videoImage;

  private AdItemHomeVideoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull ImageView icon, @NonNull ImageView playIcon, @NonNull TextView time,
      @NonNull SimpleDraweeView videoImage) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.playIcon = playIcon;
    this.time = time;
    this.videoImage = videoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdItemHomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row's root has no container to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdItemHomeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value the row root; attaching by hand afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ad_item_home_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdItemHomeVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is content, icon, playIcon, time, videoImage. A break after time is found but
    // videoImage is not leaves id as the videoImage id.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.videoImage;
      SimpleDraweeView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      return new AdItemHomeVideoBinding((ConstraintLayout) rootView, content, icon, playIcon, time,
          videoImage);
    }
    // Turns the int id into its package-qualified resource name, so the message reads as a layout
    // reference rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
