/*
 * Binds the record popup layout, rooted in a LinearLayout, to two ImageViews, a Button and a
 * TextView. inflate produces the root and passes it to bind, which looks up delete_content,
 * positive_btn, reading and record_animation in that order. If all are found it returns a binding
 * whose final fields hold them; otherwise it throws NullPointerException with the first missing
 * resource name.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlPopWindowRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteContent;

  @NonNull
  public final Button positiveBtn;

  @NonNull
  public final TextView reading;

  @NonNull
  public final ImageView recordAnimation;

  /**
   * Private constructor; bind passes views it has already null-checked, so no field is ever null.
   */
  private BlPopWindowRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteContent, @NonNull Button positiveBtn, @NonNull TextView reading,
      @NonNull ImageView recordAnimation) {
    this.rootView = rootView;
    this.deleteContent = deleteContent;
    this.positiveBtn = positiveBtn;
    this.reading = reading;
    this.recordAnimation = recordAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlPopWindowRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlPopWindowRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself; attaching afterwards needs a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bl_pop_window_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlPopWindowRecordBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.delete_content;
      ImageView deleteContent = ViewBindings.findChildViewById(rootView, id);
      if (deleteContent == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      // The lookup result is cast to Button on assignment, so a view with this id of another type
      // throws ClassCastException.
      Button positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.reading;
      TextView reading = ViewBindings.findChildViewById(rootView, id);
      if (reading == null) {
        break missingId;
      }

      id = R.id.record_animation;
      ImageView recordAnimation = ViewBindings.findChildViewById(rootView, id);
      if (recordAnimation == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout; any other type throws
      // ClassCastException.
      return new BlPopWindowRecordBinding((LinearLayout) rootView, deleteContent, positiveBtn,
          reading, recordAnimation);
    }
    // id is the one whose lookup failed; with positive_btn and reading both missing, positive_btn
    // is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
