/*
 * Holds references into the main_activity_media_preview_video layout. Its RelativeLayout root
 * contains a SurfaceView, start and stop image views, a seek bar, current and total time texts, an
 * error text and several RelativeLayout containers. inflate parses the layout and hands the root
 * to bind, which looks up ten children by id in a fixed order. bind throws a NullPointerException
 * naming the first one that is absent. The root itself is exposed twice, through getRoot and
 * through the rootLayout field.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainActivityMediaPreviewVideoBinding implements ViewBinding {
  /**
   * This root is a RelativeLayout, and getRoot returns that narrower type rather than a plain
   * View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentError;

  @NonNull
  public final TextView currentTime;

  /**
   * imgBack is typed as a RelativeLayout, not an ImageView, so only container methods are
   * available on it without a cast.
   */
  @NonNull
  public final RelativeLayout imgBack;

  /**
   * rootLayout refers to the same object as rootView, so code holding either one is working on the
   * outer layout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView startVideo;

  @NonNull
  public final ImageView stopVideo;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final RelativeLayout topToolbar;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final SeekBar videoSeekbar;

  @NonNull
  public final SurfaceView videoStart;

  private MainActivityMediaPreviewVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentError, @NonNull TextView currentTime, @NonNull RelativeLayout imgBack,
      @NonNull RelativeLayout rootLayout, @NonNull ImageView startVideo,
      @NonNull ImageView stopVideo, @NonNull RelativeLayout toolbar,
      @NonNull RelativeLayout topToolbar, @NonNull TextView totalTime, @NonNull SeekBar videoSeekbar,
      @NonNull SurfaceView videoStart) {
    this.rootView = rootView;
    this.contentError = contentError;
    this.currentTime = currentTime;
    this.imgBack = imgBack;
    this.rootLayout = rootLayout;
    this.startVideo = startVideo;
    this.stopVideo = stopVideo;
    this.toolbar = toolbar;
    this.topToolbar = topToolbar;
    this.totalTime = totalTime;
    this.videoSeekbar = videoSeekbar;
    this.videoStart = videoStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityMediaPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityMediaPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_media_preview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityMediaPreviewVideoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.content_error;
      TextView contentError = ViewBindings.findChildViewById(rootView, id);
      if (contentError == null) {
        break missingId;
      }

      id = R.id.current_time;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.img_back;
      RelativeLayout imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // rootLayout is the root itself, cast rather than searched, so id is left unchanged and this
      // step cannot break out of the block. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.start_video;
      ImageView startVideo = ViewBindings.findChildViewById(rootView, id);
      if (startVideo == null) {
        break missingId;
      }

      id = R.id.stop_video;
      ImageView stopVideo = ViewBindings.findChildViewById(rootView, id);
      if (stopVideo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      RelativeLayout topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.video_seekbar;
      SeekBar videoSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekbar == null) {
        break missingId;
      }

      id = R.id.video_start;
      // video_start is the last lookup. If it alone is missing, every other child has already been
      // found, yet nothing is returned and the exception names video_start.
      SurfaceView videoStart = ViewBindings.findChildViewById(rootView, id);
      if (videoStart == null) {
        break missingId;
      }

      // The root is cast a second time here, so the rootView and rootLayout arguments point to the
      // same RelativeLayout.
      return new MainActivityMediaPreviewVideoBinding((RelativeLayout) rootView, contentError,
          currentTime, imgBack, rootLayout, startVideo, stopVideo, toolbar, topToolbar, totalTime,
          videoSeekbar, videoStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
