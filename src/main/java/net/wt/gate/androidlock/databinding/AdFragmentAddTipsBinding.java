/*
 * Holds typed references to the views of the ad_fragment_add_tips layout so callers avoid repeated
 * id lookups. Either inflate overload builds the view tree and passes its root to bind. bind finds
 * each required child by id in a fixed order, then either returns the holder or throws naming the
 * first id that was absent. The title bar child is bound through AdTitleLayoutBinding, so that
 * layout's checks apply to it too.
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

public final class AdFragmentAddTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final ImageView tipsImage1;

  @NonNull
  public final ImageView tipsImage2;

  @NonNull
  public final ImageView tipsImage3;

  /**
   * Nested holder for the included title bar; its back button and title are reached through it
   * rather than directly.
   */
  @NonNull
  public final AdTitleLayoutBinding titleLayout;

  private AdFragmentAddTipsBinding(@NonNull ConstraintLayout rootView, @NonNull Button okBtn,
      @NonNull TextView tips1, @NonNull TextView tips2, @NonNull ImageView tipsImage1,
      @NonNull ImageView tipsImage2, @NonNull ImageView tipsImage3,
      @NonNull AdTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.okBtn = okBtn;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.tipsImage1 = tipsImage1;
    this.tipsImage2 = tipsImage2;
    this.tipsImage3 = tipsImage3;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFragmentAddTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdFragmentAddTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout's own root, not the parent, while a
    // given parent still supplies layout params. Attaching is then done by hand below, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ad_fragment_add_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFragmentAddTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the missing view. For
    // example, if okBtn and tips1 exist but tips2 does not, the message names tips2 and the later
    // views are never searched.
    missingId: {
      id = R.id.okBtn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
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

      id = R.id.tipsImage1;
      ImageView tipsImage1 = ViewBindings.findChildViewById(rootView, id);
      if (tipsImage1 == null) {
        break missingId;
      }

      id = R.id.tipsImage2;
      ImageView tipsImage2 = ViewBindings.findChildViewById(rootView, id);
      if (tipsImage2 == null) {
        break missingId;
      }

      id = R.id.tipsImage3;
      ImageView tipsImage3 = ViewBindings.findChildViewById(rootView, id);
      if (tipsImage3 == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Throws if the included view is not a ConstraintLayout holding back and title children.
      AdTitleLayoutBinding binding_titleLayout = AdTitleLayoutBinding.bind(titleLayout);

      return new AdFragmentAddTipsBinding((ConstraintLayout) rootView, okBtn, tips1, tips2,
          tipsImage1, tipsImage2, tipsImage3, binding_titleLayout);
    }
    // Resolves the numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
