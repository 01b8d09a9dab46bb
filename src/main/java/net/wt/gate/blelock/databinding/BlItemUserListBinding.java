/*
 * Gives typed access to the views of the bl_item_user_list layout, rooted in a ConstraintLayout.
 * The inflate overloads inflate that layout and delegate to bind. bind looks up the six children
 * in a fixed order and either returns a fully populated instance or throws for the first absent
 * id. The class keeps only the view references and offers no behaviour beyond getRoot.
 */
package net.wt.gate.blelock.databinding;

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

import net.wt.gate.blelock.R;

public final class BlItemUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final TextView content;

  /**
   * A nested ConstraintLayout found by id under the root, so it is a different object from
   * rootView even though both share a type.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView name;

  private BlItemUserListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView add,
      @NonNull TextView content, @NonNull ConstraintLayout contentLayout, @NonNull ImageView icon,
      @NonNull TextView itemTitle, @NonNull TextView name) {
    this.rootView = rootView;
    this.add = add;
    this.content = content;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.itemTitle = itemTitle;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the XML root layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate with attaching off, then add manually, so that bind always receives the inflated
    // layout root. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.bl_item_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlItemUserListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.add;
      // Lookups run in this order and stop at the first null; with both icon and name missing, the
      // exception names icon.
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // findChildViewById returns the declared type, so a view with this id that is not a
      // ConstraintLayout fails with ClassCastException instead of a missing-view message.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Every child was found; the root cast still requires the inflated root to be a
      // ConstraintLayout.
      return new BlItemUserListBinding((ConstraintLayout) rootView, add, content, contentLayout,
          icon, itemTitle, name);
    }
    // id is left at the lookup that failed, and it is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
