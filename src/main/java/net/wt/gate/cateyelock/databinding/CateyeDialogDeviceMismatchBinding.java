/*
 * Binds the cateye_dialog_device_mismatch layout: a ConstraintLayout root with three text views,
 * an image view and two plain views. inflate builds the layout and passes it to bind, which finds
 * every child by id and returns a binding holding all six, or throws a NullPointerException
 * carrying the resource name of the first id not found.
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

public final class CateyeDialogDeviceMismatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final TextView title;

  private CateyeDialogDeviceMismatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull ImageView imageView, @NonNull View line1,
      @NonNull View line2, @NonNull TextView okBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.imageView = imageView;
    this.line1 = line1;
    this.line2 = line2;
    this.okBtn = okBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CateyeDialogDeviceMismatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeDialogDeviceMismatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does, so a null parent is allowed only with
    // attachToParent false.
    View root = inflater.inflate(R.layout.cateye_dialog_device_mismatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeDialogDeviceMismatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before the lookup and breaks on null, so id marks the failing view.
    // If content, imageView and line1 are found but line2 is not, id is R.id.line2 and okBtn and
    // title are never searched.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.line1;
      // line1 and line2 are typed as plain View and accept any view class; the other fields need a
      // matching class or the assignment throws ClassCastException.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.okBtn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CateyeDialogDeviceMismatchBinding((ConstraintLayout) rootView, content, imageView,
          line1, line2, okBtn, title);
    }
    // Only a break reaches here; getResourceName converts the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
