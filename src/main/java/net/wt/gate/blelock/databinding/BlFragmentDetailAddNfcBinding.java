/*
 * Maps the bl_fragment_detail_add_nfc layout to a binding with a bind button, a guide icon and a
 * nested title bar. Callers either inflate it or pass an existing root to bind, which checks the
 * three children and fails fast when any is absent.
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

public final class BlFragmentDetailAddNfcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bindBtn;

  @NonNull
  public final ImageView guideIcon;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  /**
   * Private constructor; bind is the only path that creates an instance.
   */
  private BlFragmentDetailAddNfcBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root gets no
   * parent layout params.
   */
  @NonNull
  public static BlFragmentDetailAddNfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentDetailAddNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that bind always receives the layout's own root, whether
    // or not it is then added to parent.
    View root = inflater.inflate(R.layout.bl_fragment_detail_add_nfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentDetailAddNfcBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Three lookups run in order: bind_btn, guide_icon, then title_layout. The first null stops
    // the search, and the remaining ids are not checked.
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

      return new BlFragmentDetailAddNfcBinding((ConstraintLayout) rootView, bindBtn, guideIcon,
          binding_titleLayout);
    }
    // Reporting a missing view as a NullPointerException matches the non-null promise of the
    // fields: a binding with a null field is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
