/*
 * Binds the main_activity_help_video_play layout, exposing its back ImageView and VideoView, plus
 * the root, which is returned by getRoot and also held as main. inflate builds the layout and
 * calls bind. bind searches for back and then videoView, and throws a NullPointerException naming
 * the first absent id.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainActivityHelpVideoPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * The same object as rootView. bind fills it by casting the root, not by searching, so it can
   * never be the missing view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final VideoView videoView;

  private MainActivityHelpVideoPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull ConstraintLayout main, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.back = back;
    this.main = main;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityHelpVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityHelpVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; the addView below attaches it when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_help_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityHelpVideoPlayBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, naming its id.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The cast comes before videoView is looked up, so a root of another type throws
      // ClassCastException before videoView is ever checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new MainActivityHelpVideoPlayBinding((ConstraintLayout) rootView, back, main,
          videoView);
    }
    // For example, with back present and videoView absent, id holds videoView when control reaches
    // here, and that resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
