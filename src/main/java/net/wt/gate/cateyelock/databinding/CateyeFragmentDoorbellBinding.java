/*
 * Holds typed references to the six required children of a call screen layout, four image views
 * and two text views. Unlike the other bindings in this package, it has no title area and
 * therefore no nested binding. inflate builds the layout and passes its root to bind. bind checks
 * each id in order, and it either returns a filled instance or throws with the first missing id's
 * resource name.
 */
package net.wt.gate.cateyelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.cateyelock.R;

/**
 * 猫眼呼叫
 */
public final class CateyeFragmentDoorbellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 接听按钮
   */
  @NonNull
  public final ImageView accept;

  /**
   * 设备的图片
   */
  @NonNull
  public final ImageView deviceImage;

  /**
   * 门铃动画
   */
  @NonNull
  public final ImageView doorbellAnimation;

  /**
   * 挂电话
   */
  @NonNull
  public final ImageView hangUp;

  /**
   * tips and userName are plain TextView fields, and nothing in this class sets their text.
   */
  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView userName;

  /**
   * The constructor is private, so bind is the only path to an instance, and it passes only views
   * that are not null.
   */
  private CateyeFragmentDoorbellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accept, @NonNull ImageView deviceImage,
      @NonNull ImageView doorbellAnimation, @NonNull ImageView hangUp, @NonNull TextView tips,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.accept = accept;
    this.deviceImage = deviceImage;
    this.doorbellAnimation = doorbellAnimation;
    this.hangUp = hangUp;
    this.tips = tips;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CateyeFragmentDoorbellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching and is added to parent by hand when attachToParent is
   * true. A null parent in that case makes addView throw NullPointerException.
   */
  @NonNull
  public static CateyeFragmentDoorbellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cateye_fragment_doorbell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentDoorbellBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The four image views are checked before the two text views, and any null breaks out to the
    // throw after this block. If accept and userName are both missing, accept is reported.
    missingId: {
      id = R.id.accept;
      ImageView accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.deviceImage;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.doorbellAnimation;
      ImageView doorbellAnimation = ViewBindings.findChildViewById(rootView, id);
      if (doorbellAnimation == null) {
        break missingId;
      }

      id = R.id.hangUp;
      ImageView hangUp = ViewBindings.findChildViewById(rootView, id);
      if (hangUp == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new CateyeFragmentDoorbellBinding((ConstraintLayout) rootView, accept, deviceImage,
          doorbellAnimation, hangUp, tips, userName);
    }
    // The id set just before the failing lookup is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
