/*
 * Binds the img_activity_video layout: a ConstraintLayout root with seven image views and two text
 * views, all required. inflate creates the root detached and passes it to bind. bind looks up each
 * child by id in a fixed order and constructs the binding only when every one was found; otherwise
 * it throws a NullPointerException that names the first id it could not find.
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

public final class ImgActivityVideoBinding implements ViewBinding {
  /**
   * Private, exposed only through getRoot, which returns the same ConstraintLayout that bind cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView hangUp;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView load;

  @NonNull
  public final TextView loadTips;

  @NonNull
  public final ImageView openLock;

  @NonNull
  public final TextView titleContent;

  @NonNull
  public final ImageView voice;

  @NonNull
  public final ImageView voiceAnim;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned non-null.
   */
  private ImgActivityVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView hangUp, @NonNull ImageView imageView, @NonNull ImageView load,
      @NonNull TextView loadTips, @NonNull ImageView openLock, @NonNull TextView titleContent,
      @NonNull ImageView voice, @NonNull ImageView voiceAnim) {
    this.rootView = rootView;
    this.back = back;
    this.hangUp = hangUp;
    this.imageView = imageView;
    this.load = load;
    this.loadTips = loadTips;
    this.openLock = openLock;
    this.titleContent = titleContent;
    this.voice = voice;
    this.voiceAnim = voiceAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form with a null parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so that the returned view is the layout root that bind
    // expects. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.img_activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgActivityVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it identifies the view that was not
    // found. The labeled block lets all nine checks share one error path.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.hangUp;
      ImageView hangUp = ViewBindings.findChildViewById(rootView, id);
      if (hangUp == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.load;
      ImageView load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.loadTips;
      TextView loadTips = ViewBindings.findChildViewById(rootView, id);
      if (loadTips == null) {
        break missingId;
      }

      id = R.id.openLock;
      ImageView openLock = ViewBindings.findChildViewById(rootView, id);
      if (openLock == null) {
        break missingId;
      }

      id = R.id.titleContent;
      TextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.voice;
      ImageView voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      id = R.id.voiceAnim;
      ImageView voiceAnim = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnim == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a different root type throws ClassCastException
      // here rather than a missing-view error.
      return new ImgActivityVideoBinding((ConstraintLayout) rootView, back, hangUp, imageView, load,
          loadTips, openLock, titleContent, voice, voiceAnim);
    }
    // Only the first gap is reported. For example, if both load and voice are absent, the lookup
    // stops at load, so the message names load's resource and voice is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
