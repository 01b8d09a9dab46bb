/*
 * Holds typed references to the Wi-Fi update result screen: a retry button, two text views and the
 * nested title area, with the same children and ids as the set-Wi-Fi result screen. inflate builds
 * the layout and passes its root to bind. bind checks the four children in order, wraps the title
 * child in ImgTitleLayoutBinding, and throws on the first one missing, so a returned object has no
 * null field.
 */
package net.wt.gate.imagelock.databinding;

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

import net.wt.gate.imagelock.R;

public final class ImgFragmentLockUpdateWifiResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final ImgTitleLayoutBinding titleLayout;

  private ImgFragmentLockUpdateWifiResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button retryBtn, @NonNull TextView tips1, @NonNull TextView tips2,
      @NonNull ImgTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.retryBtn = retryBtn;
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
  public static ImgFragmentLockUpdateWifiResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentLockUpdateWifiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off lets layout params come from it; the add happens below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.img_fragment_lock_update_wifi_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgFragmentLockUpdateWifiResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.retryBtn;
      // Lookups run as retryBtn, tips1, tips2, titleLayout; if tips1 and tips2 are both missing,
      // tips1 is the one reported.
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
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
      // The nested bind checks the title subtree's own required children and can throw.
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ImgFragmentLockUpdateWifiResultBinding((ConstraintLayout) rootView, retryBtn,
          tips1, tips2, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; id holds the failed lookup, whose resource name ends the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
