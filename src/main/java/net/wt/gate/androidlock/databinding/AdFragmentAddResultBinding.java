/*
 * Gives typed access to the views of the ad_fragment_add_result layout: a result image, result
 * text, the included title bar and an understand button. Both inflate overloads end in bind, which
 * resolves the four children in order and wraps the title view in its own binding. bind calls the
 * private constructor only when all four children are present.
 */
package net.wt.gate.androidlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.androidlock.R;

public final class AdFragmentAddResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final AdTitleLayoutBinding titleLayout;

  @NonNull
  public final Button understandBtn;

  private AdFragmentAddResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView resultImage, @NonNull TextView resultText,
      @NonNull AdTitleLayoutBinding titleLayout, @NonNull Button understandBtn) {
    this.rootView = rootView;
    this.resultImage = resultImage;
    this.resultText = resultText;
    this.titleLayout = titleLayout;
    this.understandBtn = understandBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFragmentAddResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides only whether addView runs after inflation, because the inflater itself
   * is never told to attach. A true flag with a null parent throws.
   */
  @NonNull
  public static AdFragmentAddResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_fragment_add_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFragmentAddResultBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing child. If
    // understandBtn is absent, the first three children resolve and the message names
    // understandBtn.
    missingId: {
      id = R.id.resultImage;
      ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.resultText;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs before understandBtn is checked, so an exception from binding the title surfaces
      // before a missing-button error.
      AdTitleLayoutBinding binding_titleLayout = AdTitleLayoutBinding.bind(titleLayout);

      id = R.id.understandBtn;
      Button understandBtn = ViewBindings.findChildViewById(rootView, id);
      if (understandBtn == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other type throws ClassCastException.
      return new AdFragmentAddResultBinding((ConstraintLayout) rootView, resultImage, resultText,
          binding_titleLayout, understandBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
