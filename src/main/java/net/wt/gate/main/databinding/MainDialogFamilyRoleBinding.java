/*
 * Binds the family role dialog, whose root is a ConstraintLayout. It has two matching groups,
 * manager and normal, and each group holds a label TextView, a check ImageView and a value
 * TextView. A shared title completes the set of seven views. inflate creates the tree and hands it
 * to bind. bind looks up all seven children in order and builds the object only when none is
 * missing. A missing child makes bind throw a NullPointerException naming the first id that could
 * not be found. Because the fields are final and checked non-null, callers can use them directly
 * once the binding exists.
 */
package net.wt.gate.main.databinding;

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

import net.wt.gate.main.R;

public final class MainDialogFamilyRoleBinding implements ViewBinding {
  /**
   * Root container returned from getRoot; every role view is a descendant of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView managerRole;

  @NonNull
  public final ImageView managerRoleCheck;

  @NonNull
  public final TextView managerRoleValue;

  @NonNull
  public final TextView normalRole;

  @NonNull
  public final ImageView normalRoleCheck;

  @NonNull
  public final TextView normalRoleValue;

  @NonNull
  public final TextView title;

  private MainDialogFamilyRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView managerRole, @NonNull ImageView managerRoleCheck,
      @NonNull TextView managerRoleValue, @NonNull TextView normalRole,
      @NonNull ImageView normalRoleCheck, @NonNull TextView normalRoleValue,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.managerRole = managerRole;
    this.managerRoleCheck = managerRoleCheck;
    this.managerRoleValue = managerRoleValue;
    this.normalRole = normalRole;
    this.normalRoleCheck = normalRoleCheck;
    this.normalRoleValue = normalRoleValue;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogFamilyRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogFamilyRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false, so it shapes the root's layout params but does not receive the
    // view. Attaching is done explicitly only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.main_dialog_family_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogFamilyRoleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The manager group is checked before the normal group, and title comes last. id is updated
    // before each search, so the error reports the earliest gap. For example, if
    // manager_role_value is missing, the message names it, and none of the normal views or title
    // are searched.
    missingId: {
      id = R.id.manager_role;
      TextView managerRole = ViewBindings.findChildViewById(rootView, id);
      if (managerRole == null) {
        break missingId;
      }

      id = R.id.manager_role_check;
      ImageView managerRoleCheck = ViewBindings.findChildViewById(rootView, id);
      if (managerRoleCheck == null) {
        break missingId;
      }

      id = R.id.manager_role_value;
      TextView managerRoleValue = ViewBindings.findChildViewById(rootView, id);
      if (managerRoleValue == null) {
        break missingId;
      }

      id = R.id.normal_role;
      TextView normalRole = ViewBindings.findChildViewById(rootView, id);
      if (normalRole == null) {
        break missingId;
      }

      id = R.id.normal_role_check;
      ImageView normalRoleCheck = ViewBindings.findChildViewById(rootView, id);
      if (normalRoleCheck == null) {
        break missingId;
      }

      id = R.id.normal_role_value;
      TextView normalRoleValue = ViewBindings.findChildViewById(rootView, id);
      if (normalRoleValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // At this point all seven lookups succeeded. The root must also be a ConstraintLayout for
      // the cast to pass.
      return new MainDialogFamilyRoleBinding((ConstraintLayout) rootView, managerRole,
          managerRoleCheck, managerRoleValue, normalRole, normalRoleCheck, normalRoleValue, title);
    }
    // getResourceName gives the package:type/entry string for the id, making the message point at
    // the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
