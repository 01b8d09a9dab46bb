/*
 * Holds typed references to the views of the main_activity_first_nation_select layout, so callers
 * read fields instead of searching by id. The inflate methods build the layout and pass its root
 * to bind. bind looks up each required child in a fixed order, wraps the title_layout child in a
 * MainAccountTitleLayoutBinding and hands everything to the private constructor. A binding can
 * only come from bind, so its public fields are set once and are non-null. The first child that is
 * not found ends in a NullPointerException naming its id.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainActivityFirstNationSelectBinding implements ViewBinding {
  /**
   * Refers to the same object as main; it is kept private and returned through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View line;

  /**
   * bind fills this by casting the root, not by a lookup, so it is never the missing view and is
   * the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView nation;

  @NonNull
  public final ConstraintLayout nationGroup;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  /**
   * A nested binding for the included title_layout, not the view itself; the title's children are
   * reached through this object's own fields.
   */
  @NonNull
  public final MainAccountTitleLayoutBinding titleLayout;

  private MainActivityFirstNationSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancel, @NonNull ImageView icon, @NonNull View line,
      @NonNull ConstraintLayout main, @NonNull TextView nation,
      @NonNull ConstraintLayout nationGroup, @NonNull Button submit, @NonNull TextView tips1,
      @NonNull TextView tips2, @NonNull MainAccountTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.icon = icon;
    this.line = line;
    this.main = main;
    this.nation = nation;
    this.nationGroup = nationGroup;
    this.submit = submit;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityFirstNationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityFirstNationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; the attaching is
    // done separately below, so the root is added once.
    View root = inflater.inflate(R.layout.main_activity_first_nation_select, parent, false);
    // If attachToParent is true, parent must be non-null, or parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityFirstNationSelectBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, naming its id.
    int id;
    missingId: {
      // id is reassigned before each lookup, so on a break it still holds the view that failed.
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is cast, not searched for; a layout whose root is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nation;
      TextView nation = ViewBindings.findChildViewById(rootView, id);
      if (nation == null) {
        break missingId;
      }

      id = R.id.nationGroup;
      ConstraintLayout nationGroup = ViewBindings.findChildViewById(rootView, id);
      if (nationGroup == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tips1;
      TextView tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      TextView tips2 = ViewBindings.findChildViewById(rootView, id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The include is found as a plain View and then wrapped by
      // MainAccountTitleLayoutBinding.bind.
      MainAccountTitleLayoutBinding binding_titleLayout = MainAccountTitleLayoutBinding.bind(titleLayout);

      return new MainActivityFirstNationSelectBinding((ConstraintLayout) rootView, cancel, icon,
          line, main, nation, nationGroup, submit, tips1, tips2, binding_titleLayout);
    }
    // This is reached only through a break. Checks run in field order, so if tips1 and tips2 are
    // both absent the message names tips1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
