/*
 * Binds main_activity_secure_settings, which has a title and a content text view for fingerprint
 * unlock, the same pair for gesture unlock, an ImageView named line3 and the included title bar.
 * inflate creates the layout and passes it to bind. bind resolves the six ids in order and throws
 * a NullPointerException naming the first one it cannot find.
 */
package net.wt.gate.main.databinding;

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

import net.wt.gate.main.R;

public final class MainActivitySecureSettingsBinding implements ViewBinding {
  /**
   * Held as a ConstraintLayout because bind casts the root; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fingerprintUnlock;

  @NonNull
  public final TextView fingerprintUnlockContent;

  @NonNull
  public final TextView gestureUnlock;

  @NonNull
  public final TextView gestureUnlockContent;

  /**
   * Typed ImageView, so the view with this id must be an ImageView or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView line3;

  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainActivitySecureSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fingerprintUnlock, @NonNull TextView fingerprintUnlockContent,
      @NonNull TextView gestureUnlock, @NonNull TextView gestureUnlockContent,
      @NonNull ImageView line3, @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.fingerprintUnlock = fingerprintUnlock;
    this.fingerprintUnlockContent = fingerprintUnlockContent;
    this.gestureUnlock = gestureUnlock;
    this.gestureUnlockContent = gestureUnlockContent;
    this.line3 = line3;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivitySecureSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivitySecureSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and a true attachToParent with a null
    // parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.main_activity_secure_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivitySecureSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so a break leaves it at the first failure; if
    // fingerprint_unlock is found but fingerprint_unlock_content is not, the message names
    // fingerprint_unlock_content.
    missingId: {
      id = R.id.fingerprint_unlock;
      TextView fingerprintUnlock = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintUnlock == null) {
        break missingId;
      }

      id = R.id.fingerprint_unlock_content;
      TextView fingerprintUnlockContent = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintUnlockContent == null) {
        break missingId;
      }

      id = R.id.gesture_unlock;
      TextView gestureUnlock = ViewBindings.findChildViewById(rootView, id);
      if (gestureUnlock == null) {
        break missingId;
      }

      id = R.id.gesture_unlock_content;
      TextView gestureUnlockContent = ViewBindings.findChildViewById(rootView, id);
      if (gestureUnlockContent == null) {
        break missingId;
      }

      id = R.id.line3;
      ImageView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar is bound last, only after the five plain views were all found.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      // The root cast comes after every lookup; a root of another type throws ClassCastException
      // here.
      return new MainActivitySecureSettingsBinding((ConstraintLayout) rootView, fingerprintUnlock,
          fingerprintUnlockContent, gestureUnlock, gestureUnlockContent, line3,
          binding_titleLayout);
    }
    // Turns the failing id into its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
