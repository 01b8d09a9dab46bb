/*
 * Binds the pull-up footer layout of the image lock module. The inflate methods build the view
 * tree from the layout and hand its root to bind, which looks up the progress bar and the text by
 * id and returns them with the root. If a required child is not found, bind throws with that id's
 * resource name.
 */
package net.wt.gate.imagelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.imagelock.R;

@SuppressWarnings(value = "unused")
public final class ImgLayoutPullUpRefreshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar footerProgress;

  @NonNull
  public final TextView footerText;

  private ImgLayoutPullUpRefreshBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar footerProgress, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.footerProgress = footerProgress;
    this.footerText = footerText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgLayoutPullUpRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgLayoutPullUpRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still applies the parent's layout params; the root is
    // then added by hand only when asked.
    View root = inflater.inflate(R.layout.img_layout_pull_up_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgLayoutPullUpRefreshBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break out of the labelled block the message names
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.footer_progress;
      ProgressBar footerProgress = ViewBindings.findChildViewById(rootView, id);
      if (footerProgress == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast expects the root of this layout, a ConstraintLayout.
      return new ImgLayoutPullUpRefreshBinding((ConstraintLayout) rootView, footerProgress,
          footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
