/*
 * Binds the layout img_fragment_firmware_up to typed fields: either inflate overload creates the
 * view tree and passes its root to bind, or a caller hands bind an existing root. bind looks up
 * each required child by id in a fixed order and calls the private constructor only when all of
 * them are present, so no instance with a missing view is ever built. The progress bar, result
 * views, submit button and texts become final fields. The title bar is wrapped in its own
 * ImgTitleLayoutBinding instead of being kept as a bare view.
 */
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

/**
 * Holds direct references to the views of one inflated layout; the private constructor sets every
 * field exactly once, and only bind calls it.
 */
public final class ImgFragmentFirmwareUpBinding implements ViewBinding {
  /**
   * The root that bind received, cast to ConstraintLayout; it is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressValue;

  @NonNull
  public final TextView rebootTips;

  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  /**
   * A nested binding built from the view with id titleLayout, so the title bar's own children are
   * reached through this object.
   */
  @NonNull
  public final ImgTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView version;

  /**
   * Private, so every instance comes from bind, which has already rejected a null for each
   * argument.
   */
  private ImgFragmentFirmwareUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull TextView progressValue, @NonNull TextView rebootTips,
      @NonNull ImageView resultIcon, @NonNull TextView resultText, @NonNull Button submit,
      @NonNull TextView tips1, @NonNull TextView tips2, @NonNull ImgTitleLayoutBinding titleLayout,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressValue = progressValue;
    this.rebootTips = rebootTips;
    this.resultIcon = resultIcon;
    this.resultText = resultText;
    this.submit = submit;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.titleLayout = titleLayout;
    this.version = version;
  }

  /**
   * Returns the same ConstraintLayout bind was given, with a narrower return type than
   * ViewBinding's View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has nothing to build LayoutParams from, so the root's
   * layout_ attributes in the XML are dropped and the view stays unattached.
   */
  @NonNull
  public static ImgFragmentFirmwareUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentFirmwareUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not the
    // parent; when a parent is given it still turns the root's layout_ attributes into
    // LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.img_fragment_firmware_up, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup's generic result is cast to the declared local type, so a view of another class
   * under a required id ends in ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ImgFragmentFirmwareUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressValue;
      TextView progressValue = ViewBindings.findChildViewById(rootView, id);
      if (progressValue == null) {
        break missingId;
      }

      id = R.id.rebootTips;
      TextView rebootTips = ViewBindings.findChildViewById(rootView, id);
      if (rebootTips == null) {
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
      // Built before version is checked, so a missing version is found only after the title bar
      // has already been bound.
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ImgFragmentFirmwareUpBinding((ConstraintLayout) rootView, progress, progressValue,
          rebootTips, resultIcon, resultText, submit, tips1, tips2, binding_titleLayout, version);
    }
    // Runs only after a break. For example, if both tips1 and version are absent, the break at
    // tips1 fires first, id still holds R.id.tips1, and the message ends with a name of the form
    // package:id/tips1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
