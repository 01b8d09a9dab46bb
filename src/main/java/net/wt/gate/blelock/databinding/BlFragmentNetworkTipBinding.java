/*
 * Binds the network tip screen from bl_fragment_network_tip to a password text view, the root
 * layout and the included title layout. inflate creates the tree and calls bind. bind looks up the
 * two child views and throws a NullPointerException naming the first one it cannot find.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentNetworkTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView password;

  /**
   * The same object as rootView, but public, whereas rootView is reached only through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  private BlFragmentNetworkTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView password, @NonNull ConstraintLayout rootLayout,
      @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.password = password;
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentNetworkTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentNetworkTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView does it afterwards, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.bl_fragment_network_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentNetworkTipBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.password;
      TextView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // rootLayout is the root itself, taken by cast rather than by a lookup, so it can never be
      // the missing view.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      return new BlFragmentNetworkTipBinding((ConstraintLayout) rootView, password, rootLayout,
          binding_titleLayout);
    }
    // Only password or title_layout can be named here, since those are the only ids looked up. For
    // example, a missing password view leaves id as R.id.password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
