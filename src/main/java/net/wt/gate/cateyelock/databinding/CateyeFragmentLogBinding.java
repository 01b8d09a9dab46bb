/*
 * Binds the cateye_fragment_log layout: a RecyclerView list, a notData text, a SwipeRefreshLayout
 * and the included title bar. inflate creates the view tree and passes it to bind. bind finds each
 * child by id, wraps the title bar in CateyeTitleLayoutBinding and throws, naming the first absent
 * id, if any child is missing.
 */
package net.wt.gate.cateyelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.cateyelock.R;

public final class CateyeFragmentLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView logList;

  @NonNull
  public final TextView notData;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  private CateyeFragmentLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView logList, @NonNull TextView notData,
      @NonNull SwipeRefreshLayout refresh, @NonNull CateyeTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.logList = logList;
    this.notData = notData;
    this.refresh = refresh;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CateyeFragmentLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is neither attached nor given parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeFragmentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attachToRoot false means the inflater returns
    // the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.cateye_fragment_log, parent, false);
    // Attaching happens by hand via parent.addView, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentLogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Checked in the order logList, notData, refresh, titleLayout; the first null result ends the
    // block and decides which id the error names.
    missingId: {
      id = R.id.logList;
      // The generic lookup is cast to RecyclerView at the assignment, so a view of another class
      // at this id throws ClassCastException rather than returning null.
      RecyclerView logList = ViewBindings.findChildViewById(rootView, id);
      if (logList == null) {
        break missingId;
      }

      id = R.id.notData;
      TextView notData = ViewBindings.findChildViewById(rootView, id);
      if (notData == null) {
        break missingId;
      }

      id = R.id.refresh;
      // refresh is found by its own id, separately from logList; the lookup does not depend on how
      // the two are nested in the layout.
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other root
      // class fails here after all lookups have passed.
      return new CateyeFragmentLogBinding((ConstraintLayout) rootView, logList, notData, refresh,
          binding_titleLayout);
    }
    // Reached only by a break; id still names the failed lookup, and getResourceName turns it into
    // a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
