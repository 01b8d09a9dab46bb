/*
 * Binds the family ownership dialog, whose root is a ConstraintLayout. It holds a RecyclerView
 * named memberList and a title TextView. inflate creates the tree and passes it to bind. bind
 * finds both children by id and fails with a NullPointerException naming the first one that is
 * absent.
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

public final class MainDialogFamilyOwnershipBinding implements ViewBinding {
  /**
   * Container exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final TextView title;

  private MainDialogFamilyOwnershipBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView memberList, @NonNull TextView title) {
    this.rootView = rootView;
    this.memberList = memberList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogFamilyOwnershipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogFamilyOwnershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only informs the root's layout params. The explicit addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_dialog_family_ownership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogFamilyOwnershipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // memberList is checked before title. If both are missing, only the member_list id is
    // reported, because the break leaves the block at the first failure.
    missingId: {
      id = R.id.member_list;
      RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws even though both children
      // were found.
      return new MainDialogFamilyOwnershipBinding((ConstraintLayout) rootView, memberList, title);
    }
    // Turns the id held in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
