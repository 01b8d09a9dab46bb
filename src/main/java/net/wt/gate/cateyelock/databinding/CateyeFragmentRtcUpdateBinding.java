/*
 * Binds the cateye_fragment_rtc_update layout: a ProgressBar with a progressValue text, a
 * resultIcon and resultText pair, a submit button, two tip texts, a version text and the included
 * title bar. inflate produces the tree and calls bind. bind resolves the nine children in a fixed
 * order, wrapping the title bar in CateyeTitleLayoutBinding on the way, and throws on the first
 * one that is absent.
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

public final class CateyeFragmentRtcUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ProgressBar here, unlike the TextView named progress in the wifiing binding, so this one is
   * driven by a numeric progress value.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressValue;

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

  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView version;

  /**
   * Private, so instances only come from bind after every view has been found.
   */
  private CateyeFragmentRtcUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull TextView progressValue,
      @NonNull ImageView resultIcon, @NonNull TextView resultText, @NonNull Button submit,
      @NonNull TextView tips1, @NonNull TextView tips2,
      @NonNull CateyeTitleLayoutBinding titleLayout, @NonNull TextView version) {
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
  public static CateyeFragmentRtcUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is unattached and has no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeFragmentRtcUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; attachToRoot false makes the inflater return the
    // layout root itself.
    View root = inflater.inflate(R.layout.cateye_fragment_rtc_update, parent, false);
    // parent.addView is called directly, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentRtcUpdateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The lookup order, from progress through titleLayout to version, decides which id the error
    // names when several views are missing.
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
      // The title bar is wrapped before version is looked up, so if version is missing, this
      // nested binding has already been built and is dropped when the exception is thrown.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups pass and requires the layout's root to be a
      // ConstraintLayout.
      return new CateyeFragmentRtcUpdateBinding((ConstraintLayout) rootView, progress,
          progressValue, resultIcon, resultText, submit, tips1, tips2, binding_titleLayout,
          version);
    }
    // id still holds the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
