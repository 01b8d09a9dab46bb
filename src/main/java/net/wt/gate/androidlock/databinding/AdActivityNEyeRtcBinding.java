/*
 * Binds the ad_activity_n_eye_rtc layout. Its ConstraintLayout root holds four ImageButtons, four
 * ImageViews, two TextViews, two nested ConstraintLayouts, a FrameLayout and a plain View. bind
 * resolves all fourteen children by ID in a fixed order and throws a NullPointerException naming
 * the first one absent, so a returned instance has every field set. inflate builds the tree and
 * defers to bind, giving both entry points identical checks.
 */
package net.wt.gate.androidlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.androidlock.R;

@SuppressWarnings(value = "unused")
public final class AdActivityNEyeRtcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ConstraintLayout btnLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageButton hangUp;

  @NonNull
  public final ImageView knock;

  @NonNull
  public final ImageView loadingAnim;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final TextView loadingTips;

  /**
   * Typed as a plain View, so any view class under the mask ID satisfies the lookup.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final ImageButton speak;

  @NonNull
  public final ImageView speakAnim;

  /**
   * Looked up under R.id.swichCamera, so the layout must use this exact spelling for the ID or
   * bind fails.
   */
  @NonNull
  public final ImageView swichCamera;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton unlock;

  private AdActivityNEyeRtcBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton back,
      @NonNull ConstraintLayout btnLayout, @NonNull FrameLayout frameLayout,
      @NonNull ImageButton hangUp, @NonNull ImageView knock, @NonNull ImageView loadingAnim,
      @NonNull ConstraintLayout loadingLayout, @NonNull TextView loadingTips, @NonNull View mask,
      @NonNull ImageButton speak, @NonNull ImageView speakAnim, @NonNull ImageView swichCamera,
      @NonNull TextView title, @NonNull ImageButton unlock) {
    this.rootView = rootView;
    this.back = back;
    this.btnLayout = btnLayout;
    this.frameLayout = frameLayout;
    this.hangUp = hangUp;
    this.knock = knock;
    this.loadingAnim = loadingAnim;
    this.loadingLayout = loadingLayout;
    this.loadingTips = loadingTips;
    this.mask = mask;
    this.speak = speak;
    this.speakAnim = speakAnim;
    this.swichCamera = swichCamera;
    this.title = title;
    this.unlock = unlock;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdActivityNEyeRtcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdActivityNEyeRtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attachToRoot is false. Attaching is the
    // explicit addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ad_activity_n_eye_rtc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdActivityNEyeRtcBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the break leaves it at the failing view. For example, if every
    // view through mask is found but speak is absent, id stays at R.id.speak and the message names
    // that resource.
    int id;
    missingId: {
      // Fourteen lookups follow in this order. When several IDs are absent, only the first
      // encountered is reported.
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      ConstraintLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.hangUp;
      ImageButton hangUp = ViewBindings.findChildViewById(rootView, id);
      if (hangUp == null) {
        break missingId;
      }

      id = R.id.knock;
      ImageView knock = ViewBindings.findChildViewById(rootView, id);
      if (knock == null) {
        break missingId;
      }

      id = R.id.loadingAnim;
      ImageView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loadingTips;
      TextView loadingTips = ViewBindings.findChildViewById(rootView, id);
      if (loadingTips == null) {
        break missingId;
      }

      id = R.id.mask;
      // Because this variable is a plain View, any view type passes here. The typed lookups around
      // it instead throw ClassCastException at assignment when their ID exists on a view of
      // another class.
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.speak;
      ImageButton speak = ViewBindings.findChildViewById(rootView, id);
      if (speak == null) {
        break missingId;
      }

      id = R.id.speakAnim;
      ImageView speakAnim = ViewBindings.findChildViewById(rootView, id);
      if (speakAnim == null) {
        break missingId;
      }

      id = R.id.swichCamera;
      ImageView swichCamera = ViewBindings.findChildViewById(rootView, id);
      if (swichCamera == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unlock;
      ImageButton unlock = ViewBindings.findChildViewById(rootView, id);
      if (unlock == null) {
        break missingId;
      }

      // Reached only when none of the fourteen lookups broke out, so every argument is non-null.
      return new AdActivityNEyeRtcBinding((ConstraintLayout) rootView, back, btnLayout, frameLayout,
          hangUp, knock, loadingAnim, loadingLayout, loadingTips, mask, speak, speakAnim,
          swichCamera, title, unlock);
    }
    // Only a break reaches here. Turning the ID into its resource name makes the exception message
    // identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
