/*
 * Binds the views of the bl_fragment_detail_add_fail layout to typed fields, so callers can reach
 * its icon, retry button, tips text and nested title bar without their own lookups. inflate builds
 * the view tree and hands it to bind, or a caller passes an already inflated tree straight to
 * bind. bind resolves every required child and throws if one is absent, so a returned object
 * always has every field set.
 */
package net.wt.gate.blelock.databinding;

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

import net.wt.gate.blelock.R;

public final class BlFragmentDetailAddFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button retry;

  @NonNull
  public final TextView tips;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  /**
   * Private, so instances come only from bind, after each child has been found.
   */
  private BlFragmentDetailAddFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull Button retry, @NonNull TextView tips,
      @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.icon = icon;
    this.retry = retry;
    this.tips = tips;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentDetailAddFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; the one-argument form passes no parent and never attaches.
   */
  @NonNull
  public static BlFragmentDetailAddFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent's layout params while leaving attaching to
    // addView below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.bl_fragment_detail_add_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentDetailAddFailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title view is wrapped in its own binding rather than stored as a bare View.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // The root is cast, so a layout whose root is not a ConstraintLayout fails here with a
      // ClassCastException.
      return new BlFragmentDetailAddFailBinding((ConstraintLayout) rootView, icon, retry, tips,
          binding_titleLayout);
    }
    // For example, if icon is found but retry is not, id still holds R.id.retry and its resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
