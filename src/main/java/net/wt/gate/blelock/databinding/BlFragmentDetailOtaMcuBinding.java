/*
 * Gives typed references to the views of the bl_fragment_detail_ota_mcu layout: an info card, a
 * progress bar with its icon and value text, a submit button, two tip texts, update info and
 * version texts, and a nested title binding. Callers inflate through either overload or bind an
 * existing tree. bind checks each of the ten ids under the root and builds the binding only when
 * all are present; otherwise it throws with the first missing id's name. The fields are final and
 * public, so callers read and update the views directly.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

/**
 * Instances exist only through bind, since the constructor is private, and every field is non-null
 * once constructed.
 */
public final class BlFragmentDetailOtaMcuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView infoCv;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView progressIcon;

  @NonNull
  public final TextView progressValue;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView updateInfo;

  @NonNull
  public final TextView version;

  private BlFragmentDetailOtaMcuBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView infoCv, @NonNull ProgressBar progress, @NonNull ImageView progressIcon,
      @NonNull TextView progressValue, @NonNull Button submit, @NonNull TextView tip1,
      @NonNull TextView tip2, @NonNull BlTitleLayoutBinding titleLayout,
      @NonNull TextView updateInfo, @NonNull TextView version) {
    this.rootView = rootView;
    this.infoCv = infoCv;
    this.progress = progress;
    this.progressIcon = progressIcon;
    this.progressValue = progressValue;
    this.submit = submit;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.titleLayout = titleLayout;
    this.updateInfo = updateInfo;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentDetailOtaMcuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no container layout params until
    // a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentDetailOtaMcuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false returns the layout's own root, with layout params
    // fitted to that parent, rather than the parent itself.
    View root = inflater.inflate(R.layout.bl_fragment_detail_ota_mcu, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentDetailOtaMcuBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before every lookup, so the error path after the block can name whichever
      // view was not found.
      id = R.id.info_cv;
      CardView infoCv = ViewBindings.findChildViewById(rootView, id);
      if (infoCv == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_icon;
      ImageView progressIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressIcon == null) {
        break missingId;
      }

      id = R.id.progress_value;
      TextView progressValue = ViewBindings.findChildViewById(rootView, id);
      if (progressValue == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Fetched as a plain View; only the binding that BlTitleLayoutBinding.bind makes from it is
      // stored.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      id = R.id.update_info;
      TextView updateInfo = ViewBindings.findChildViewById(rootView, id);
      if (updateInfo == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only when all ten views were found; a root of any type other than ConstraintLayout
      // makes this cast throw ClassCastException.
      return new BlFragmentDetailOtaMcuBinding((ConstraintLayout) rootView, infoCv, progress,
          progressIcon, progressValue, submit, tip1, tip2, binding_titleLayout, updateInfo,
          version);
    }
    // Example: if info_cv through tip2 are present but title_layout is absent, id holds
    // R.id.title_layout, no nested binding is built, and the thrown message ends with
    // package:id/title_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
