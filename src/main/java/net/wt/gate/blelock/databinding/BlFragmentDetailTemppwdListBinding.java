/*
 * Maps a layout of three text views and a nested title binding onto final fields. `inflate` builds
 * the tree and passes its root to `bind`. `bind` finds the four children by id, stops at the first
 * one missing, and otherwise returns an instance wrapping the root.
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

public final class BlFragmentDetailTemppwdListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nfcTv;

  @NonNull
  public final TextView passwordTv;

  @NonNull
  public final TextView tips;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  /**
   * Private, so every instance comes from `bind` with all four children already found.
   */
  private BlFragmentDetailTemppwdListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nfcTv, @NonNull TextView passwordTv, @NonNull TextView tips,
      @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.nfcTv = nfcTv;
    this.passwordTv = passwordTv;
    this.tips = tips;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentDetailTemppwdListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentDetailTemppwdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done by hand after inflating so `bind` sees the layout root and not the parent;
    // `parent` must be non-null if `attachToParent` is true.
    View root = inflater.inflate(R.layout.bl_fragment_detail_temppwd_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentDetailTemppwdListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // `id` names each view before its search, so a null result exits the block with that id. For
    // example, if `nfc_tv` is found but `password_tv` is not, the error names `password_tv`.
    missingId: {
      id = R.id.nfc_tv;
      TextView nfcTv = ViewBindings.findChildViewById(rootView, id);
      if (nfcTv == null) {
        break missingId;
      }

      id = R.id.password_tv;
      TextView passwordTv = ViewBindings.findChildViewById(rootView, id);
      if (passwordTv == null) {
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
      // The title child is found as a plain `View` and wrapped by `BlTitleLayoutBinding.bind`, so
      // callers reach the title views through that nested binding.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // The cast requires the layout's root to be a `ConstraintLayout`; any other type throws
      // `ClassCastException` here.
      return new BlFragmentDetailTemppwdListBinding((ConstraintLayout) rootView, nfcTv, passwordTv,
          tips, binding_titleLayout);
    }
    // Runs only after a break and turns the failing id into a readable `package:id/entry` name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
