/*
 * Connects the bl_fragment_detail_add_sucess layout to typed fields: two RecyclerViews, a finish
 * button, an icon, a name EditText, a tips text and a nested title bar. inflate builds the tree
 * and passes its root to bind. bind resolves seven ids in alphabetical order and returns a fully
 * populated binding, or throws on the first id it cannot find.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentDetailAddSucessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RecyclerView shows no items until it has an adapter and a layout manager, and this class
   * sets neither.
   */
  @NonNull
  public final RecyclerView fingerList;

  @NonNull
  public final Button finishBtn;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText nameEdit;

  /**
   * A second RecyclerView, independent of fingerList, with the same adapter requirement.
   */
  @NonNull
  public final RecyclerView nameList;

  @NonNull
  public final TextView tips;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  /**
   * Private; bind passes the found views in the same order as the fields are declared.
   */
  private BlFragmentDetailAddSucessBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fingerList, @NonNull Button finishBtn, @NonNull ImageView icon,
      @NonNull EditText nameEdit, @NonNull RecyclerView nameList, @NonNull TextView tips,
      @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.fingerList = fingerList;
    this.finishBtn = finishBtn;
    this.icon = icon;
    this.nameEdit = nameEdit;
    this.nameList = nameList;
    this.tips = tips;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentDetailAddSucessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflated root is what bind receives, even when it is later added to parent.
   */
  @NonNull
  public static BlFragmentDetailAddSucessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_fragment_detail_add_sucess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentDetailAddSucessBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // For example, with finger_list and finish_btn present but icon absent, the block exits after
    // three lookups and the message names icon.
    missingId: {
      id = R.id.finger_list;
      RecyclerView fingerList = ViewBindings.findChildViewById(rootView, id);
      if (fingerList == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      Button finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name_edit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.name_list;
      RecyclerView nameList = ViewBindings.findChildViewById(rootView, id);
      if (nameList == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar's own views are resolved by BlTitleLayoutBinding.bind on the found
      // title_layout view.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      return new BlFragmentDetailAddSucessBinding((ConstraintLayout) rootView, fingerList,
          finishBtn, icon, nameEdit, nameList, tips, binding_titleLayout);
    }
    // getResources comes from the root view, so the name is looked up in that view's context
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
