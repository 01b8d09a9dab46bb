/*
 * Binds the main_activity_guide layout and exposes its GridView and ViewPager as fields. inflate
 * builds the layout and calls bind. bind looks up position_grid_view and then view_pager below the
 * root, and returns a binding only when both exist. Otherwise it throws a NullPointerException
 * naming the first view that is missing.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.wt.gate.main.R;

public final class MainActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridView positionGridView;

  @NonNull
  public final ViewPager viewPager;

  private MainActivityGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridView positionGridView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.positionGridView = positionGridView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent given only for layout params. The addView below
    // does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityGuideBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, naming its id.
    int id;
    missingId: {
      // position_grid_view is checked first, so it is the id reported when it is missing, whatever
      // happens with view_pager.
      id = R.id.position_grid_view;
      GridView positionGridView = ViewBindings.findChildViewById(rootView, id);
      if (positionGridView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
      // throws ClassCastException here.
      return new MainActivityGuideBinding((ConstraintLayout) rootView, positionGridView, viewPager);
    }
    // If both views are absent, id still holds position_grid_view, because the first failed lookup
    // breaks out before the second runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
