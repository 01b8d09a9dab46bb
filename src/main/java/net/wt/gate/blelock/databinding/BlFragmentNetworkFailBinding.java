/*
 * Binds the network-failure screen's layout to typed fields. inflate builds the view tree from
 * bl_fragment_network_fail and passes it to bind, which finds the retry button, three text views
 * and the included title layout by id. The constructor is private, so instances come only from
 * bind. Because bind throws rather than returning a partial result, every field of a returned
 * binding is set.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentNetworkFailBinding implements ViewBinding {
  /**
   * The root view that bind received, cast to ConstraintLayout; getRoot returns it so a caller can
   * install the whole screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView tipTitle;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  private BlFragmentNetworkFailBinding(@NonNull ConstraintLayout rootView, @NonNull Button retryBtn,
      @NonNull TextView tipTitle, @NonNull TextView tips1, @NonNull TextView tips2,
      @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.retryBtn = retryBtn;
    this.tipTitle = tipTitle;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentNetworkFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentNetworkFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach here; passing parent only lets it build matching layout
    // params. attachToParent true therefore needs a non-null parent, because addView is then
    // called on it directly.
    View root = inflater.inflate(R.layout.bl_fragment_network_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentNetworkFailBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.retry_btn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.tip_title;
      TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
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

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new BlFragmentNetworkFailBinding((ConstraintLayout) rootView, retryBtn, tipTitle,
          tips1, tips2, binding_titleLayout);
    }
    // id still holds the failed lookup's id. For example, if retry_btn and tip_title were found,
    // it is R.id.tips1, and getResourceName turns that into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
