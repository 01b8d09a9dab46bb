/*
 * Typed view holder for the cateye_activity_video layout, a ConstraintLayout root with seven image
 * views and two text views. Both inflate overloads create the layout from resources and defer to
 * bind, which searches for each child by id in the order written; it returns a binding only when
 * all nine are found and otherwise throws a NullPointerException carrying the name of the first
 * missing id.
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

public final class CateyeActivityVideoBinding implements ViewBinding {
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

  private CateyeActivityVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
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
  public static CateyeActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps parent only for layout params; the addView below does
    // the attaching and so requires parent to be non-null.
    View root = inflater.inflate(R.layout.cateye_activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeActivityVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first stores its target in id; a null result breaks out of the labeled block,
    // and the code after it reports that id. With back, hangUp and imageView present but load
    // absent, id ends as R.id.load and the five later views are not searched.
    missingId: {
      id = R.id.back;
      // findChildViewById returns null when rootView is not a ViewGroup and searches only its
      // descendants, so the root itself never matches these ids.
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
      // The lookup result is cast to the declared type on assignment, so a non-TextView under
      // titleContent throws ClassCastException instead of breaking out.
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

      // All nine views exist here; the root cast needs the layout root to be a ConstraintLayout.
      return new CateyeActivityVideoBinding((ConstraintLayout) rootView, back, hangUp, imageView,
          load, loadTips, openLock, titleContent, voice, voiceAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
