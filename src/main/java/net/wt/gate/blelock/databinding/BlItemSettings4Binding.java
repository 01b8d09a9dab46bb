/*
 * View binding for a settings row with a title, an explanation text and an on/off switch. inflate
 * builds the row from its layout, and bind looks up each child by id. The result is either a
 * holder of non-null views or a NullPointerException naming the first one missing.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

/**
 * Binds bl_item_settings_4, a settings row with an on/off switch and a line of explanation.
 */
public final class BlItemSettings4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * A framework android.widget.Switch; a child of another class under this id would fail the cast
   * on lookup.
   */
  @NonNull
  public final Switch isOpen;

  @NonNull
  public final TextView title;

  private BlItemSettings4Binding(@NonNull ConstraintLayout rootView, @NonNull TextView content, @NonNull Switch isOpen, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.isOpen = isOpen;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemSettings4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemSettings4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when a parent is given, so the parent only shapes the layout
    // params. Attaching, which needs a non-null parent, happens on request below.
    View root = inflater.inflate(R.layout.bl_item_settings_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlItemSettings4Binding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the failure message can name it after a break.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.isOpen;
      Switch isOpen = ViewBindings.findChildViewById(rootView, id);
      if (isOpen == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BlItemSettings4Binding((ConstraintLayout) rootView, content, isOpen, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
