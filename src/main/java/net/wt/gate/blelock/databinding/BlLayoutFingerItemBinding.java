/*
 * Wraps the bl_layout_finger_item layout, a LinearLayout with five text views, as an object whose
 * public fields point at those views. The inflate methods create the view tree and pass it to
 * bind, which can also wrap a tree built elsewhere. bind checks tv_finger1 through tv_finger5 in
 * that order and either returns a complete binding or throws.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlLayoutFingerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFinger1;

  @NonNull
  public final TextView tvFinger2;

  @NonNull
  public final TextView tvFinger3;

  @NonNull
  public final TextView tvFinger4;

  @NonNull
  public final TextView tvFinger5;

  private BlLayoutFingerItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFinger1,
      @NonNull TextView tvFinger2, @NonNull TextView tvFinger3, @NonNull TextView tvFinger4,
      @NonNull TextView tvFinger5) {
    this.rootView = rootView;
    this.tvFinger1 = tvFinger1;
    this.tvFinger2 = tvFinger2;
    this.tvFinger3 = tvFinger3;
    this.tvFinger4 = tvFinger4;
    this.tvFinger5 = tvFinger5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLayoutFingerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutFingerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_layout_finger_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutFingerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, then breaks out on null. With tv_finger1 and tv_finger2
    // present but tv_finger3 missing, the block stops there, tv_finger4 and tv_finger5 are never
    // searched, and the error names tv_finger3.
    missingId: {
      id = R.id.tv_finger1;
      TextView tvFinger1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFinger1 == null) {
        break missingId;
      }

      id = R.id.tv_finger2;
      TextView tvFinger2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFinger2 == null) {
        break missingId;
      }

      id = R.id.tv_finger3;
      TextView tvFinger3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFinger3 == null) {
        break missingId;
      }

      id = R.id.tv_finger4;
      TextView tvFinger4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFinger4 == null) {
        break missingId;
      }

      id = R.id.tv_finger5;
      TextView tvFinger5 = ViewBindings.findChildViewById(rootView, id);
      if (tvFinger5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout,
      // even when all five children exist.
      return new BlLayoutFingerItemBinding((LinearLayout) rootView, tvFinger1, tvFinger2, tvFinger3,
          tvFinger4, tvFinger5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
