/*
 * Binds one row layout for the ownership list, whose root is a ConstraintLayout. It holds two
 * TextViews named content and name. inflate creates the row and passes it to bind. bind requires
 * both children and throws a NullPointerException naming the first one that is missing.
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

public final class MainDialogFamilyOwnershipItemBinding implements ViewBinding {
  /**
   * Row root returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  private MainDialogFamilyOwnershipItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull TextView name) {
    this.rootView = rootView;
    this.content = content;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogFamilyOwnershipItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogFamilyOwnershipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing over a RecyclerView or other parent with false gives the row that parent's layout
    // params without attaching it. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.main_dialog_family_ownership_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogFamilyOwnershipItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // content is searched before name. A break leaves id on whichever was missing first, for
    // example content when neither exists.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when both TextViews were found. The cast fails if the row root is not a
      // ConstraintLayout.
      return new MainDialogFamilyOwnershipItemBinding((ConstraintLayout) rootView, content, name);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
