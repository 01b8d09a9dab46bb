/*
 * Wraps the bl_layout_small_program_item view tree and exposes its two text views as fields. The
 * inflate overloads create the tree and delegate to bind. bind looks up tv_log_content and then
 * tv_log_time under the root and throws, naming the first one not found, so a returned binding
 * never holds a null field.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlLayoutSmallProgramItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLogContent;

  @NonNull
  public final TextView tvLogTime;

  private BlLayoutSmallProgramItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvLogContent, @NonNull TextView tvLogTime) {
    this.rootView = rootView;
    this.tvLogContent = tvLogContent;
    this.tvLogTime = tvLogTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLayoutSmallProgramItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutSmallProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the parent only lends layout params. Attaching is done
    // through addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.bl_layout_small_program_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutSmallProgramItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_log_content;
      TextView tvLogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLogContent == null) {
        break missingId;
      }

      id = R.id.tv_log_time;
      TextView tvLogTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLogTime == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout fails with
      // ClassCastException even after both lookups succeed.
      return new BlLayoutSmallProgramItemBinding((RelativeLayout) rootView, tvLogContent, tvLogTime);
    }
    // This is reached only by a break, when id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
