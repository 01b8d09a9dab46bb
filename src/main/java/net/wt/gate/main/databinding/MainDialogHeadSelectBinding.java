/*
 * Binds the head select dialog, whose root is a ConstraintLayout. It holds a RecyclerView named
 * headList and a title TextView. inflate creates the view tree and passes it to bind. bind
 * resolves both children by id and throws a NullPointerException naming the first one it cannot
 * find.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainDialogHeadSelectBinding implements ViewBinding {
  /**
   * View returned by getRoot and the one to place in a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView headList;

  @NonNull
  public final TextView title;

  private MainDialogHeadSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView headList, @NonNull TextView title) {
    this.rootView = rootView;
    this.headList = headList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogHeadSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogHeadSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params here. The addView below runs when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.main_dialog_head_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogHeadSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // headList is searched first, then title. id keeps the last id tried, so a break reports
    // headList if the list is absent even when title is also gone.
    missingId: {
      id = R.id.headList;
      RecyclerView headList = ViewBindings.findChildViewById(rootView, id);
      if (headList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached with both views present. The cast fails if the root is some other layout
      // class.
      return new MainDialogHeadSelectBinding((ConstraintLayout) rootView, headList, title);
    }
    // Converts the missing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
