/*
 * Binds main_item_head: a SimpleDraweeView with id headImage and an ImageView with id isCheck
 * under a ConstraintLayout root. inflate passes the new root to bind, which checks headImage, then
 * isCheck, and builds the binding only when both are present; otherwise it throws
 * NullPointerException with the missing id's resource name.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import net.wt.gate.main.R;

/**
 * Binding for main_item_head: one avatar choice with its check mark.
 */
public final class MainItemHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Fresco SimpleDraweeView, so bind throws ClassCastException if the layout gives
   * headImage a plain ImageView.
   */
  @NonNull
  public final SimpleDraweeView headImage;

  @NonNull
  public final ImageView isCheck;

  private MainItemHeadBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView headImage, @NonNull ImageView isCheck) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.isCheck = isCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // From the one-argument overload, parent is null, so the root gets no layout params from a
    // container and is not attached.
    View root = inflater.inflate(R.layout.main_item_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headImage;
      SimpleDraweeView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.isCheck;
      ImageView isCheck = ViewBindings.findChildViewById(rootView, id);
      if (isCheck == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a wrong root type surfaces only when every
      // child was found.
      return new MainItemHeadBinding((ConstraintLayout) rootView, headImage, isCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
