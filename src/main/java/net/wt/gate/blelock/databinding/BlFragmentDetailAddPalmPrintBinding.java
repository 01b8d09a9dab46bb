/*
 * Binds the bl_fragment_detail_add_palm_print layout, which uses the same three view ids as the
 * NFC add screen: a bind button, a guide icon and a title bar. inflate produces the view tree, and
 * bind resolves the three children, returning a binding only when all of them exist.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentDetailAddPalmPrintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final, so callers use this reference directly, for example to attach a click
   * listener, but cannot swap it for another view.
   */
  @NonNull
  public final Button bindBtn;

  @NonNull
  public final ImageView guideIcon;

  /**
   * A nested binding for the title bar rather than a raw View, giving typed access to its
   * children.
   */
  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  private BlFragmentDetailAddPalmPrintBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bindBtn, @NonNull ImageView guideIcon,
      @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.bindBtn = bindBtn;
    this.guideIcon = guideIcon;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentDetailAddPalmPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentDetailAddPalmPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the result is a detached root that carries parent's layout params
    // if a parent was given.
    View root = inflater.inflate(R.layout.bl_fragment_detail_add_palm_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentDetailAddPalmPrintBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // For example, if bind_btn and guide_icon exist but title_layout does not, the block exits
    // with id equal to R.id.title_layout.
    missingId: {
      id = R.id.bind_btn;
      Button bindBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindBtn == null) {
        break missingId;
      }

      id = R.id.guide_icon;
      ImageView guideIcon = ViewBindings.findChildViewById(rootView, id);
      if (guideIcon == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // The cast fails with a ClassCastException if the layout's root is not a ConstraintLayout.
      return new BlFragmentDetailAddPalmPrintBinding((ConstraintLayout) rootView, bindBtn, guideIcon,
          binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
