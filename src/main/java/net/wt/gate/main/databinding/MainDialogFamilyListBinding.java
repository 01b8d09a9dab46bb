/*
 * Binds the family list dialog, whose root is a ConstraintLayout. It holds a RecyclerView,
 * TextViews named familyManager and notFamily, two ImageViews named line1 and line2, and a View
 * named translucentBg. inflate creates the tree and delegates to bind. bind resolves the six
 * children one after another by id and builds the object only when all are present. A missing
 * child stops bind with a NullPointerException carrying that child's resource name. The ImageView
 * and RecyclerView fields are typed, so the matching layout elements must be those classes or
 * subclasses for the assignments to hold.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainDialogFamilyListBinding implements ViewBinding {
  /**
   * Root view handed back by getRoot; all other fields live beneath it in the tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView familyListRecyclerview;

  @NonNull
  public final TextView familyManager;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final TextView notFamily;

  @NonNull
  public final View translucentBg;

  private MainDialogFamilyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView familyListRecyclerview, @NonNull TextView familyManager,
      @NonNull ImageView line1, @NonNull ImageView line2, @NonNull TextView notFamily,
      @NonNull View translucentBg) {
    this.rootView = rootView;
    this.familyListRecyclerview = familyListRecyclerview;
    this.familyManager = familyManager;
    this.line1 = line1;
    this.line2 = line2;
    this.notFamily = notFamily;
    this.translucentBg = translucentBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogFamilyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the inflated root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogFamilyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false, so the inflater may use it for layout params without adding the
    // view. Adding happens only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.main_dialog_family_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogFamilyListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. Because id is set
    // just before each search, it always names the first view that was not found. For example, if
    // the RecyclerView and familyManager resolve but line1 does not, the message names line1.
    missingId: {
      id = R.id.family_list_recyclerview;
      RecyclerView familyListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (familyListRecyclerview == null) {
        break missingId;
      }

      id = R.id.family_manager;
      TextView familyManager = ViewBindings.findChildViewById(rootView, id);
      if (familyManager == null) {
        break missingId;
      }

      id = R.id.line1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      ImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.not_family;
      TextView notFamily = ViewBindings.findChildViewById(rootView, id);
      if (notFamily == null) {
        break missingId;
      }

      id = R.id.translucent_bg;
      View translucentBg = ViewBindings.findChildViewById(rootView, id);
      if (translucentBg == null) {
        break missingId;
      }

      // All six views were found, so the constructor gets only non-null values. The cast requires
      // the root to be a ConstraintLayout.
      return new MainDialogFamilyListBinding((ConstraintLayout) rootView, familyListRecyclerview,
          familyManager, line1, line2, notFamily, translucentBg);
    }
    // Builds a readable package:type/entry name for the id, so the failure points at the layout
    // element rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
