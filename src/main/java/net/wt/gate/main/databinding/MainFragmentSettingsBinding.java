/*
 * Binds the settings screen: texts for account security and for fingerprint and gesture unlock,
 * each unlock text paired with a content text, a divider image and an included title bar. The
 * inflate overloads create the layout and pass its root to bind. bind looks up seven child ids in
 * order and throws a NullPointerException naming the first one missing. When all seven are found,
 * it casts the root and builds the instance.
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

public final class MainFragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountSecurity;

  @NonNull
  public final TextView fingerprintUnlock;

  @NonNull
  public final TextView fingerprintUnlockContent;

  @NonNull
  public final TextView gestureUnlock;

  @NonNull
  public final TextView gestureUnlockContent;

  /**
   * line3 is bound as an ImageView, so the layout's view with that id must be an ImageView or a
   * subclass of it.
   */
  @NonNull
  public final ImageView line3;

  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainFragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountSecurity, @NonNull TextView fingerprintUnlock,
      @NonNull TextView fingerprintUnlockContent, @NonNull TextView gestureUnlock,
      @NonNull TextView gestureUnlockContent, @NonNull ImageView line3,
      @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.accountSecurity = accountSecurity;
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
  public static MainFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not the parent, is what gets bound. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentSettingsBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // The ids here use underscores, and each field takes the camel-case form of its id. For
      // example, fingerprint_unlock_content maps to fingerprintUnlockContent.
      id = R.id.account_security;
      TextView accountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (accountSecurity == null) {
        break missingId;
      }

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
      // The included title bar is resolved into its own binding once its root view has been found.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      // The cast runs only after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here and not the missing-view error.
      return new MainFragmentSettingsBinding((ConstraintLayout) rootView, accountSecurity,
          fingerprintUnlock, fingerprintUnlockContent, gestureUnlock, gestureUnlockContent, line3,
          binding_titleLayout);
    }
    // For example, if gesture_unlock is absent, id was last set to R.id.gesture_unlock, so the
    // message ends in :id/gesture_unlock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
