/*
 * Holds typed references to the views of the bl_fragment_detail_user2_list layout: nine children,
 * two of them RecyclerViews and one an included title bar wrapped in its own binding. Both inflate
 * overloads create the layout and hand its root to bind. Bind looks up each child by id in a fixed
 * order, then either builds the object or throws, naming the first absent id. Every field is
 * final, so a binding never changes after bind returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentDetailUser2ListBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; it is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final RecyclerView managerList;

  @NonNull
  public final TextView managerTitle;

  @NonNull
  public final TextView nomatchBtn;

  @NonNull
  public final ConstraintLayout nomatchLayout;

  @NonNull
  public final TextView nomatchTips;

  @NonNull
  public final RecyclerView normalList;

  @NonNull
  public final TextView normalTitle;

  /**
   * Stores the binding made from the included title view, not the view itself.
   */
  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  /**
   * Private, so each instance comes from bind after every argument has been found non-null.
   */
  private BlFragmentDetailUser2ListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView add, @NonNull RecyclerView managerList, @NonNull TextView managerTitle,
      @NonNull TextView nomatchBtn, @NonNull ConstraintLayout nomatchLayout,
      @NonNull TextView nomatchTips, @NonNull RecyclerView normalList, @NonNull TextView normalTitle,
      @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.add = add;
    this.managerList = managerList;
    this.managerTitle = managerTitle;
    this.nomatchBtn = nomatchBtn;
    this.nomatchLayout = nomatchLayout;
    this.nomatchTips = nomatchTips;
    this.normalList = normalList;
    this.normalTitle = normalTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentDetailUser2ListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentDetailUser2ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. attachToRoot stays
    // false because true would make inflate return the parent, while bind needs the layout's own
    // root, which is then added by hand below.
    View root = inflater.inflate(R.layout.bl_fragment_detail_user2_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentDetailUser2ListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in place.
    int id;
    // Lookups stop at the first absent view, so later ids are never searched; if manager_list is
    // missing, id still holds R.id.manager_list at the break and only that name reaches the error.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.manager_list;
      RecyclerView managerList = ViewBindings.findChildViewById(rootView, id);
      if (managerList == null) {
        break missingId;
      }

      id = R.id.manager_title;
      TextView managerTitle = ViewBindings.findChildViewById(rootView, id);
      if (managerTitle == null) {
        break missingId;
      }

      id = R.id.nomatch_btn;
      TextView nomatchBtn = ViewBindings.findChildViewById(rootView, id);
      if (nomatchBtn == null) {
        break missingId;
      }

      id = R.id.nomatch_layout;
      ConstraintLayout nomatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (nomatchLayout == null) {
        break missingId;
      }

      id = R.id.nomatch_tips;
      TextView nomatchTips = ViewBindings.findChildViewById(rootView, id);
      if (nomatchTips == null) {
        break missingId;
      }

      id = R.id.normal_list;
      RecyclerView normalList = ViewBindings.findChildViewById(rootView, id);
      if (normalList == null) {
        break missingId;
      }

      id = R.id.normal_title;
      TextView normalTitle = ViewBindings.findChildViewById(rootView, id);
      if (normalTitle == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout,
      // even when every child was found.
      return new BlFragmentDetailUser2ListBinding((ConstraintLayout) rootView, add, managerList,
          managerTitle, nomatchBtn, nomatchLayout, nomatchTips, normalList, normalTitle,
          binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
