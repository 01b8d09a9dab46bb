/*
 * Binds bl_activity_video, a ConstraintLayout screen holding a TextureView preview, image views
 * named back, talk, unlock and hangup, a title, a countdown panel with tip, yes and no texts, a
 * videoLayout container and an included doorbell layout. bind resolves twelve children by ID. The
 * included doorbell view is passed to BlActivityDoorbellBinding.bind, so this binding exposes a
 * nested binding rather than a raw view. A missing view at either level stops binding with a
 * NullPointerException.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlActivityVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout countdownLy;

  @NonNull
  public final TextView countdownNo;

  @NonNull
  public final TextView countdownTip;

  @NonNull
  public final TextView countdownYes;

  /**
   * Nested binding for the included doorbell layout. Its views are reached as
   * doorbellLayout.accept and so on, and its getRoot returns the included root view.
   */
  @NonNull
  public final BlActivityDoorbellBinding doorbellLayout;

  @NonNull
  public final ImageView hangup;

  @NonNull
  public final TextureView preview;

  @NonNull
  public final ImageView talk;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView unlock;

  @NonNull
  public final ConstraintLayout videoLayout;

  private BlActivityVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout countdownLy, @NonNull TextView countdownNo,
      @NonNull TextView countdownTip, @NonNull TextView countdownYes,
      @NonNull BlActivityDoorbellBinding doorbellLayout, @NonNull ImageView hangup,
      @NonNull TextureView preview, @NonNull ImageView talk, @NonNull TextView title,
      @NonNull ImageView unlock, @NonNull ConstraintLayout videoLayout) {
    this.rootView = rootView;
    this.back = back;
    this.countdownLy = countdownLy;
    this.countdownNo = countdownNo;
    this.countdownTip = countdownTip;
    this.countdownYes = countdownYes;
    this.doorbellLayout = doorbellLayout;
    this.hangup = hangup;
    this.preview = preview;
    this.talk = talk;
    this.title = title;
    this.unlock = unlock;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. When attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.bl_activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlActivityVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a break leaves it at the first ID not found, for example
    // R.id.preview if the TextureView is absent. Lookups after that one are skipped.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.countdown_ly;
      ConstraintLayout countdownLy = ViewBindings.findChildViewById(rootView, id);
      if (countdownLy == null) {
        break missingId;
      }

      id = R.id.countdown_no;
      TextView countdownNo = ViewBindings.findChildViewById(rootView, id);
      if (countdownNo == null) {
        break missingId;
      }

      id = R.id.countdown_tip;
      TextView countdownTip = ViewBindings.findChildViewById(rootView, id);
      if (countdownTip == null) {
        break missingId;
      }

      id = R.id.countdown_yes;
      TextView countdownYes = ViewBindings.findChildViewById(rootView, id);
      if (countdownYes == null) {
        break missingId;
      }

      id = R.id.doorbellLayout;
      // Fetched as a plain View because its root type is handled by the doorbell binding's own
      // bind.
      View doorbellLayout = ViewBindings.findChildViewById(rootView, id);
      if (doorbellLayout == null) {
        break missingId;
      }
      // Delegates to the doorbell binding, which checks its own six children. If one of those is
      // missing, the exception comes from inside that bind and names the child, such as ring_icon,
      // rather than R.id.doorbellLayout. It does not pass through the break below.
      BlActivityDoorbellBinding binding_doorbellLayout = BlActivityDoorbellBinding.bind(doorbellLayout);

      id = R.id.hangup;
      ImageView hangup = ViewBindings.findChildViewById(rootView, id);
      if (hangup == null) {
        break missingId;
      }

      id = R.id.preview;
      TextureView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.talk;
      ImageView talk = ViewBindings.findChildViewById(rootView, id);
      if (talk == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unlock;
      ImageView unlock = ViewBindings.findChildViewById(rootView, id);
      if (unlock == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      ConstraintLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // Reached only when every outer lookup and the nested bind succeed. The nested binding, not
      // the raw included view, fills the doorbellLayout field.
      return new BlActivityVideoBinding((ConstraintLayout) rootView, back, countdownLy, countdownNo,
          countdownTip, countdownYes, binding_doorbellLayout, hangup, preview, talk, title, unlock,
          videoLayout);
    }
    // Only a failed lookup in this method reaches here. Its ID is resolved to a resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
