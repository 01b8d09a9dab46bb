/*
 * Binds the main_dialog_applock_fingerprint layout: a ConstraintLayout root with a Button, a
 * TextView, an ImageView and a plain View. Callers either inflate the layout or pass an existing
 * tree straight to bind. bind looks up the four children in the order button, content,
 * fingerprintImage, line. It either returns a complete instance or throws a NullPointerException
 * naming the first id that is absent.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainDialogApplockFingerprintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView fingerprintImage;

  /**
   * Declared as plain View, so any view type under the line id satisfies bind.
   */
  @NonNull
  public final View line;

  private MainDialogApplockFingerprintBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull TextView content, @NonNull ImageView fingerprintImage,
      @NonNull View line) {
    this.rootView = rootView;
    this.button = button;
    this.content = content;
    this.fingerprintImage = fingerprintImage;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogApplockFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogApplockFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_dialog_applock_fingerprint, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogApplockFingerprintBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the message after the block names the view that
    // failed. For example, a missing content view is reported even if line is also missing.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fingerprintImage;
      ImageView fingerprintImage = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintImage == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new MainDialogApplockFingerprintBinding((ConstraintLayout) rootView, button, content,
          fingerprintImage, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
