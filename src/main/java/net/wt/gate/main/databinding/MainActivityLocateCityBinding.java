/*
 * Wraps the main_activity_locate_city layout, whose ConstraintLayout root holds a RecyclerView for
 * the city list, a SideBarView and an included title layout. Inflation always funnels into bind,
 * which checks the three ids in a fixed order. It stops at the first view it cannot find and
 * reports it by resource name in a NullPointerException. Otherwise it returns a holder whose
 * fields never change after construction.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;
import net.wt.gate.main.ui.widget.SideBarView;

public final class MainActivityLocateCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView allCityList;

  @NonNull
  public final SideBarView sideBarView;

  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainActivityLocateCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView allCityList, @NonNull SideBarView sideBarView,
      @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.allCityList = allCityList;
    this.sideBarView = sideBarView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityLocateCityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to create layout params from, so the
    // returned root carries none until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityLocateCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_locate_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityLocateCityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.all_city_list;
      RecyclerView allCityList = ViewBindings.findChildViewById(rootView, id);
      if (allCityList == null) {
        break missingId;
      }

      id = R.id.side_bar_view;
      // findChildViewById is generic, so its result is assigned as SideBarView without an explicit
      // cast. A view with this id but of another class would throw ClassCastException at the
      // assignment rather than reach the null branch.
      SideBarView sideBarView = ViewBindings.findChildViewById(rootView, id);
      if (sideBarView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      return new MainActivityLocateCityBinding((ConstraintLayout) rootView, allCityList,
          sideBarView, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
