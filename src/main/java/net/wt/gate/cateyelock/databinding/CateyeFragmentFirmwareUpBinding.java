/*
 * Binds the cateye_fragment_firmware_up layout, which holds a progress bar, result icon and text,
 * tip texts, a submit button, a version label and the shared title view. inflate creates the tree
 * and passes its root to bind. bind checks ten required children in a fixed order and stops at the
 * first one absent. If all are present, it returns one immutable holder whose getRoot gives back
 * the layout's ConstraintLayout root.
 */
package net.wt.gate.cateyelock.databinding;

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

import net.wt.gate.cateyelock.R;

public final class CateyeFragmentFirmwareUpBinding implements ViewBinding {
  /**
   * Never exposed directly; getRoot returns it, typed as ConstraintLayout, which is why bind casts
   * the root view before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is held here; progress values are set by whoever owns this binding.
   */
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
   * Nested binding for the included title view, resolved by bind ninth of the ten lookups.
   */
  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView version;

  private CateyeFragmentFirmwareUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull TextView progressValue, @NonNull TextView rebootTips,
      @NonNull ImageView resultIcon, @NonNull TextView resultText, @NonNull Button submit,
      @NonNull TextView tips1, @NonNull TextView tips2, @NonNull CateyeTitleLayoutBinding titleLayout,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CateyeFragmentFirmwareUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means the root is returned unattached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeFragmentFirmwareUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the add happens only in the branch below. That branch calls
    // addView on parent, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cateye_fragment_firmware_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentFirmwareUpBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id left in "id".
    int id;
    missingId: {
      id = R.id.progress;
      // findChildViewById is generic, so if a view with this id exists but is not a ProgressBar,
      // the assignment throws ClassCastException instead of breaking out.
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
      // The title is bound before version is checked, so if version is missing, this nested
      // binding has already been built and is then discarded when the exception is thrown.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only if all ten children were found. The constructor receives the nested title
      // binding, not the raw title View.
      return new CateyeFragmentFirmwareUpBinding((ConstraintLayout) rootView, progress,
          progressValue, rebootTips, resultIcon, resultText, submit, tips1, tips2,
          binding_titleLayout, version);
    }
    // getResourceName yields a full name of the form package:id/entry, which makes the failing id
    // readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
