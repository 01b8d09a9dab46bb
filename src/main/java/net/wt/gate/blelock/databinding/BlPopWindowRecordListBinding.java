/*
 * Binds the record list popup layout, rooted in a LinearLayout, to two TextViews, two ImageViews
 * and a SeekBar. inflate creates the root and bind resolves current_time, delete_content,
 * record_animation, time_content and video_seekbar in that order. bind returns a binding only when
 * all five are present and otherwise throws naming the first missing id. Some of these ids also
 * appear in the record popup binding; lookups only search inside the given root, so the two
 * layouts do not clash.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlPopWindowRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final ImageView deleteContent;

  @NonNull
  public final ImageView recordAnimation;

  @NonNull
  public final TextView timeContent;

  /**
   * Declared as a SeekBar, so the view with id video_seekbar must be a SeekBar or subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SeekBar videoSeekbar;

  /**
   * Reached only from bind, with all five views already confirmed non-null.
   */
  private BlPopWindowRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentTime, @NonNull ImageView deleteContent,
      @NonNull ImageView recordAnimation, @NonNull TextView timeContent,
      @NonNull SeekBar videoSeekbar) {
    this.rootView = rootView;
    this.currentTime = currentTime;
    this.deleteContent = deleteContent;
    this.recordAnimation = recordAnimation;
    this.timeContent = timeContent;
    this.videoSeekbar = videoSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlPopWindowRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the full overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlPopWindowRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the new root rather than parent; a true attachToParent
    // with a null parent fails in addView with NullPointerException.
    View root = inflater.inflate(R.layout.bl_pop_window_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlPopWindowRecordListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each lookup searches only inside rootView, and the first null stops the block, so later
      // ids are never looked up.
      id = R.id.current_time;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.delete_content;
      ImageView deleteContent = ViewBindings.findChildViewById(rootView, id);
      if (deleteContent == null) {
        break missingId;
      }

      id = R.id.record_animation;
      ImageView recordAnimation = ViewBindings.findChildViewById(rootView, id);
      if (recordAnimation == null) {
        break missingId;
      }

      id = R.id.time_content;
      TextView timeContent = ViewBindings.findChildViewById(rootView, id);
      if (timeContent == null) {
        break missingId;
      }

      id = R.id.video_seekbar;
      SeekBar videoSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout, even after
      // all children are found.
      return new BlPopWindowRecordListBinding((LinearLayout) rootView, currentTime, deleteContent,
          recordAnimation, timeContent, videoSeekbar);
    }
    // Only a break reaches here, so id is the id that failed, turned into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
