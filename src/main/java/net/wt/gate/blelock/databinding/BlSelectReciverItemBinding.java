/*
 * Binds a list item layout whose root is a RelativeLayout to a TextView and a CheckBox. inflate
 * creates the root and bind looks up reciver_name, then reciver_select, returning a binding only
 * if both exist and otherwise throwing NullPointerException naming the missing id. getRoot is
 * narrowed to RelativeLayout to match the root's actual type.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlSelectReciverItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView reciverName;

  @NonNull
  public final CheckBox reciverSelect;

  /**
   * Only bind calls this, once both children have been found.
   */
  private BlSelectReciverItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView reciverName, @NonNull CheckBox reciverSelect) {
    this.rootView = rootView;
    this.reciverName = reciverName;
    this.reciverSelect = reciverSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlSelectReciverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlSelectReciverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the item the parent's layout params without adding
    // it; when attachToParent is true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.bl_select_reciver_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlSelectReciverItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.reciver_name;
      TextView reciverName = ViewBindings.findChildViewById(rootView, id);
      if (reciverName == null) {
        break missingId;
      }

      id = R.id.reciver_select;
      CheckBox reciverSelect = ViewBindings.findChildViewById(rootView, id);
      if (reciverSelect == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a layout with any other top element throws
      // ClassCastException.
      return new BlSelectReciverItemBinding((RelativeLayout) rootView, reciverName,
          reciverSelect);
    }
    // If both children are missing, reciver_name is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
