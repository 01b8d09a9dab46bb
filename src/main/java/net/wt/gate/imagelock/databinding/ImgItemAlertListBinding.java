/*
 * Holds typed references to the views of the img_item_alert_list layout: a content text, day,
 * month and time texts, and a SimpleDraweeView for an image. The inflate overloads inflate the
 * layout and pass its root to bind, which finds each child by id and throws if any is absent.
 */
package net.wt.gate.imagelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import net.wt.gate.imagelock.R;

public final class ImgItemAlertListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView day;

  /**
   * Declared as SimpleDraweeView, so bind's cast fails with ClassCastException if the layout puts
   * a plain ImageView under this id.
   */
  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView time;

  private ImgItemAlertListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull TextView day, @NonNull SimpleDraweeView imageView, @NonNull TextView month,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.day = day;
    this.imageView = imageView;
    this.month = month;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgItemAlertListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgItemAlertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView below does it and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.img_item_alert_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgItemAlertListBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, leaves the block with its id.
    int id;
    missingId: {
      // The id of each lookup is stored first, so a break leaves the failing id in place for the
      // error message.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.imageView;
      SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a ConstraintLayout for the
      // cast to pass.
      return new ImgItemAlertListBinding((ConstraintLayout) rootView, content, day, imageView,
          month, time);
    }
    // Turns the failed id into its resource name so the thrown message identifies which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
