/*
 * View binding for a settings row showing a title, a value and an explanation line. The inflate
 * overloads create the root from the layout, and bind resolves content, introduce and title by id
 * under that root and wraps them. A child that is not found makes bind throw a
 * NullPointerException with its resource name.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

/**
 * Binds bl_item_settings_3, a settings row with a value and a line of explanation under the title.
 */
public final class BlItemSettings3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView introduce;

  @NonNull
  public final TextView title;

  private BlItemSettings3Binding(@NonNull ConstraintLayout rootView, @NonNull TextView content, @NonNull TextView introduce, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.introduce = introduce;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemSettings3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemSettings3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching happens below, so bind always gets
    // the row's root, not the parent.
    View root = inflater.inflate(R.layout.bl_item_settings_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlItemSettings3Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the missing child, which the
    // exception then names.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.introduce;
      TextView introduce = ViewBindings.findChildViewById(rootView, id);
      if (introduce == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three children were found; the root must be a ConstraintLayout for
      // the cast.
      return new BlItemSettings3Binding((ConstraintLayout) rootView, content, introduce, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
