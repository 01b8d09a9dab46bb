package net.wt.gate.imagelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.imagelock.R;

/** Auto-generated layout binding class. */
public final class ImgFragmentRtcUpdateBinding implements ViewBinding {

  /** The root view of this layout. */
  @NonNull private final ConstraintLayout rootView;

  /** The binding class for the {@code progress} view. */
  @NonNull public final ProgressBar progress;

  /** The binding class for the {@code progressValue} view. */
  @NonNull public final TextView progressValue;

  /** The binding class for the {@code resultIcon} view. */
  @NonNull public final ImageView resultIcon;

  /** The binding class for the {@code resultText} view. */
  @NonNull public final TextView resultText;

  /** The binding class for the {@code submit} view. */
  @NonNull public final Button submit;

  /** The binding class for the {@code tips1} view. */
  @NonNull public final TextView tips1;

  /** The binding class for the {@code tips2} view. */
  @NonNull public final TextView tips2;

  /**
   * The binding class used for partial access and manipulation of the views included in {@code
   * titleLayout}, which is itself another layout binding class.
   */
  @NonNull public final ImgTitleLayoutBinding titleLayout;

  /** The binding class for the {@code version} view. */
  @NonNull public final TextView version;

  /**
   * Only bind calls this, after every view was found, so none of the public fields is null.
   */
  private ImgFragmentRtcUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull TextView progressValue,
      @NonNull ImageView resultIcon, @NonNull TextView resultText, @NonNull Button submit,
      @NonNull TextView tips1, @NonNull TextView tips2, @NonNull ImgTitleLayoutBinding titleLayout,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressValue = progressValue;
    this.resultIcon = resultIcon;
    this.resultText = resultText;
    this.submit = submit;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.titleLayout = titleLayout;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgFragmentRtcUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentRtcUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned root is the layout's own root. parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.img_fragment_rtc_update, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgFragmentRtcUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order and stop at the first null. id keeps that view's id for the
    // exception message.
    missingId: {
      id = R.id.progress;
      // The view with this id must be a ProgressBar. Any other type throws ClassCastException
      // instead of the missing-view error.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressValue;
      TextView progressValue = ViewBindings.findChildViewById(rootView, id);
      if (progressValue == null) {
        break missingId;
      }

      id = R.id.resultIcon;
      ImageView resultIcon = ViewBindings.findChildViewById(rootView, id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.id.resultText;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tips1;
      TextView tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      TextView tips2 = ViewBindings.findChildViewById(rootView, id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // titleLayout is bound before version is looked up, so the nested binding is created even
      // when version then turns out to be missing.
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ImgFragmentRtcUpdateBinding((ConstraintLayout) rootView, progress, progressValue,
          resultIcon, resultText, submit, tips1, tips2, binding_titleLayout, version);
    }
    // Resolves id to its resource name so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
