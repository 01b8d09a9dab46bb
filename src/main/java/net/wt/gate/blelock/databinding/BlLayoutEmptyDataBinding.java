/*
 * Gives typed access to the views of the bl_layout_empty_data layout, which has a RelativeLayout
 * root. Both inflate overloads inflate the layout and pass it to bind. bind looks up two TextViews
 * and an ImageView in a fixed order and returns an instance or throws for the first one absent.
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

public final class BlLayoutEmptyDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyContent;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView text2;

  private BlLayoutEmptyDataBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyContent, @NonNull ImageView emptyIcon, @NonNull TextView text2) {
    this.rootView = rootView;
    this.emptyContent = emptyContent;
    this.emptyIcon = emptyIcon;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLayoutEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Not attached to any container, and the root layout parameters are not resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true, parent must not be null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.bl_layout_empty_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutEmptyDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.empty_content;
      // The first null ends the lookups; if both empty_icon and text2 are missing, the exception
      // names empty_icon.
      TextView emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // All three children were found; the root must be a RelativeLayout or this cast throws.
      return new BlLayoutEmptyDataBinding((RelativeLayout) rootView, emptyContent, emptyIcon,
          text2);
    }
    // id is the failed lookup, reported by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
