/*
 * Binds the ad_activity_full_screen_video layout. Its ConstraintLayout root holds a VideoView, a
 * SeekBar, two time labels, a ProgressBar, two image views, an ImageButton and a nested
 * ConstraintLayout. bind finds nine children by ID in a fixed order and throws on the first absent
 * one, naming it. The tenth field, videoPlayLayout, is the root itself. inflate creates the tree
 * and passes it to bind, so both entry points run the same checks.
 */
package net.wt.gate.androidlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.androidlock.R;

public final class AdActivityFullScreenVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final ImageButton downVideoFile;

  @NonNull
  public final ProgressBar loadingIcon;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final ImageView startVideo;

  @NonNull
  public final TextView totalTime;

  /**
   * Same object as rootView, not a separate child. bind assigns it by casting the root.
   */
  @NonNull
  public final ConstraintLayout videoPlayLayout;

  @NonNull
  public final SeekBar videoSeekbar;

  @NonNull
  public final VideoView videoView;

  private AdActivityFullScreenVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull TextView currentTime,
      @NonNull ImageButton downVideoFile, @NonNull ProgressBar loadingIcon,
      @NonNull ConstraintLayout progressLayout, @NonNull ImageView startVideo,
      @NonNull TextView totalTime, @NonNull ConstraintLayout videoPlayLayout,
      @NonNull SeekBar videoSeekbar, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.back = back;
    this.currentTime = currentTime;
    this.downVideoFile = downVideoFile;
    this.loadingIcon = loadingIcon;
    this.progressLayout = progressLayout;
    this.startVideo = startVideo;
    this.totalTime = totalTime;
    this.videoPlayLayout = videoPlayLayout;
    this.videoSeekbar = videoSeekbar;
    this.videoView = videoView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdActivityFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdActivityFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, with attachToRoot false. The addView below
    // performs any attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ad_activity_full_screen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdActivityFullScreenVideoBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so a break leaves it at the view that was absent. For example,
    // if back, currentTime and downVideoFile resolve but loadingIcon does not, id holds
    // R.id.loadingIcon and the message names that resource.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.current_time;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.down_video_file;
      ImageButton downVideoFile = ViewBindings.findChildViewById(rootView, id);
      if (downVideoFile == null) {
        break missingId;
      }

      id = R.id.loadingIcon;
      ProgressBar loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.startVideo;
      ImageView startVideo = ViewBindings.findChildViewById(rootView, id);
      if (startVideo == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a lookup, so it can never trigger the missing-ID
      // error. No assignment to id precedes it, which leaves id at R.id.totalTime until the seek
      // bar step.
      ConstraintLayout videoPlayLayout = (ConstraintLayout) rootView;

      id = R.id.videoSeekbar;
      SeekBar videoSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekbar == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. rootView and videoPlayLayout are the same
      // ConstraintLayout passed twice.
      return new AdActivityFullScreenVideoBinding((ConstraintLayout) rootView, back, currentTime,
          downVideoFile, loadingIcon, progressLayout, startVideo, totalTime, videoPlayLayout,
          videoSeekbar, videoView);
    }
    // Only a break lands here. The numeric ID is turned into its resource name so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
