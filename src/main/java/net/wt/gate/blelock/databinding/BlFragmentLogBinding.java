/*
 * Holds typed references to the log layout: the log RecyclerView, a no-data TextView, a
 * SwipeRefreshLayout and the nested title bar binding. bind resolves them in the order logList,
 * notData, refresh, titleLayout and builds the instance only if all four are found. inflate
 * produces the root from bl_fragment_log and hands it to bind.
 */
package net.wt.gate.blelock.databinding;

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

import net.wt.gate.blelock.R;

public final class BlFragmentLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView logList;

  @NonNull
  public final TextView notData;

  /**
   * Typed as SwipeRefreshLayout, so callers can drive the pull-to-refresh indicator without
   * casting.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  private BlFragmentLogBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView logList,
      @NonNull TextView notData, @NonNull SwipeRefreshLayout refresh,
      @NonNull BlTitleLayoutBinding titleLayout) {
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
  public static BlFragmentLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root's layout params be built for that parent type
    // before the optional addView.
    View root = inflater.inflate(R.layout.bl_fragment_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logList;
      RecyclerView logList = ViewBindings.findChildViewById(rootView, id);
      if (logList == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: if both notData and refresh are absent, the
      // error names notData.
      id = R.id.notData;
      TextView notData = ViewBindings.findChildViewById(rootView, id);
      if (notData == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included title view is wrapped in its own binding, and that call can throw if views
      // inside the title bar are missing.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      return new BlFragmentLogBinding((ConstraintLayout) rootView, logList, notData, refresh,
          binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type and message prefix is used for every missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
