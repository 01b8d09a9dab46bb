/*
 * Binds four required views of the cateye_fragment_lock_set_wifi_result layout: a Button, two
 * TextViews and the included title view, which is wrapped in a CateyeTitleLayoutBinding. Both
 * inflate overloads build the tree and delegate to bind. bind checks each id in order and throws a
 * NullPointerException naming the first one not found below the root, so a returned instance has
 * every field set.
 */
package net.wt.gate.cateyelock.databinding;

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

import net.wt.gate.cateyelock.R;

public final class CateyeFragmentLockSetWifiResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  /**
   * Private, so instances come only from bind, after every lookup has passed.
   */
  private CateyeFragmentLockSetWifiResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button retryBtn, @NonNull TextView tips1, @NonNull TextView tips2,
      @NonNull CateyeTitleLayoutBinding titleLayout) {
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
  public static CateyeFragmentLockSetWifiResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeFragmentLockSetWifiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws when addView runs below. With false, the
    // caller is responsible for adding the root.
    View root = inflater.inflate(R.layout.cateye_fragment_lock_set_wifi_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentLockSetWifiResultBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.retryBtn;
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
      // Any exception from the title binding propagates before the constructor runs.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      return new CateyeFragmentLockSetWifiResultBinding((ConstraintLayout) rootView, retryBtn,
          tips1, tips2, binding_titleLayout);
    }
    // A missing tips2, for instance, gives package:id/tips2 here. Because retryBtn and tips1 are
    // checked first, their absence would be reported instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
