/*
 * Gives typed access to the views of the bl_layout_all_title layout, whose root is a
 * HeadRelativeLayout. Both inflate overloads inflate that layout and pass the root to bind. bind
 * finds the four child views by id and takes headView from the root itself rather than from a
 * lookup. The instance only stores the references it was built with.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.ui.widget.HeadRelativeLayout;

public final class BlLayoutAllTitleBinding implements ViewBinding {
  @NonNull
  private final HeadRelativeLayout rootView;

  @NonNull
  public final TextView centerTitleTv;

  /**
   * Not searched for by id: bind assigns the root itself, because findChildViewById looks only
   * below the root.
   */
  @NonNull
  public final HeadRelativeLayout headView;

  @NonNull
  public final RelativeLayout imgBack;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView rightTitleTv;

  private BlLayoutAllTitleBinding(@NonNull HeadRelativeLayout rootView,
      @NonNull TextView centerTitleTv, @NonNull HeadRelativeLayout headView,
      @NonNull RelativeLayout imgBack, @NonNull ImageView rightImage,
      @NonNull TextView rightTitleTv) {
    this.rootView = rootView;
    this.centerTitleTv = centerTitleTv;
    this.headView = headView;
    this.imgBack = imgBack;
    this.rightImage = rightImage;
    this.rightTitleTv = rightTitleTv;
  }

  @Override
  @NonNull
  public HeadRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLayoutAllTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Attaches to nothing and resolves the root layout parameters without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutAllTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only shapes the layout parameters, and addView attaches
    // when asked. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bl_layout_all_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutAllTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.center_title_tv;
      TextView centerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (centerTitleTv == null) {
        break missingId;
      }

      // The root is cast here, after the first lookup and before the rest. A wrong root class
      // therefore throws ClassCastException even if img_back, right_image or right_title_tv would
      // also be missing.
      HeadRelativeLayout headView = (HeadRelativeLayout) rootView;

      id = R.id.img_back;
      RelativeLayout imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.right_title_tv;
      TextView rightTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTitleTv == null) {
        break missingId;
      }

      // All four lookups succeeded; headView and the first constructor argument refer to the same
      // view.
      return new BlLayoutAllTitleBinding((HeadRelativeLayout) rootView, centerTitleTv, headView,
          imgBack, rightImage, rightTitleTv);
    }
    // id is the lookup that returned null, reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
