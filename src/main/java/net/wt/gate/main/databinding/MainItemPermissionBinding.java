/*
 * Wraps one inflated main_item_permission row. inflate builds the view tree and hands it to bind,
 * which looks up the three TextViews by id and keeps them, with the root, in final fields. A
 * caller can also call bind directly on a row view inflated elsewhere, such as a recycled list
 * item. Both paths go through bind, so the required ids are checked before any binding object
 * exists.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

/**
 * Binds title, state and content of main_item_permission, one permission row of the permission management page.
 */
public final class MainItemPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView title;

  private MainItemPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull TextView state, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.state = state;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params apply to the root. Attaching is done by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.main_item_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order content, state, title. The first one not found leaves the block
    // with id still holding it, so a row that lacks state reports the state id.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws.
      return new MainItemPermissionBinding((ConstraintLayout) rootView, content, state, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
