/*
 * Binds the main_activity_help_video_title layout: a play icon, a Fresco SimpleDraweeView image, a
 * title text view, an included title layout wrapped in MainTitleLayoutBinding, and the root itself
 * as main. inflate creates the layout and passes its root to bind. bind casts the root, then
 * checks playIcon, title_layout, videoImage and videoTitle in that order. The binding is built
 * only when all four are found; otherwise a NullPointerException names the first missing id.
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

import com.facebook.drawee.view.SimpleDraweeView;

import net.wt.gate.main.R;

public final class MainActivityHelpVideoTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled by casting the root in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  /**
   * The lookup result is cast to SimpleDraweeView, so a view of another class under the videoImage
   * id throws ClassCastException in bind.
   */
  @NonNull
  public final SimpleDraweeView videoImage;

  @NonNull
  public final TextView videoTitle;

  private MainActivityHelpVideoTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull ImageView playIcon,
      @NonNull MainTitleLayoutBinding titleLayout, @NonNull SimpleDraweeView videoImage,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.main = main;
    this.playIcon = playIcon;
    this.titleLayout = titleLayout;
    this.videoImage = videoImage;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityHelpVideoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityHelpVideoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_activity_help_video_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityHelpVideoTitleBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, naming its id.
    int id;
    missingId: {
      // This is the first step, before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error below.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The include is found as a plain View and wrapped by MainTitleLayoutBinding.bind before the
      // remaining children are checked.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      id = R.id.videoImage;
      SimpleDraweeView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      return new MainActivityHelpVideoTitleBinding((ConstraintLayout) rootView, main, playIcon,
          binding_titleLayout, videoImage, videoTitle);
    }
    // For example, if videoImage is absent, playIcon and title_layout pass and the title binding
    // is built, then id = videoImage is reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
