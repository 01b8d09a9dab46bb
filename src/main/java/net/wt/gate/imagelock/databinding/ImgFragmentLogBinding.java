package net.wt.gate.imagelock.databinding;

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

import net.wt.gate.imagelock.R;

/** Auto-generated layout binding class. */
public final class ImgFragmentLogBinding implements ViewBinding {

  /** The root view of this layout. */
  @NonNull private final ConstraintLayout rootView;

  /** The binding class for the {@code logList} view. */
  @NonNull public final RecyclerView logList;

  /** The binding class for the {@code notData} view. */
  @NonNull public final TextView notData;

  /** The binding class for the {@code refresh} view. */
  @NonNull public final SwipeRefreshLayout refresh;

  /**
   * The binding class used for partial access and manipulation of the views included in {@code
   * titleLayout}, which is itself another layout binding class.
   */
  @NonNull public final ImgTitleLayoutBinding titleLayout;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private ImgFragmentLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView logList, @NonNull TextView notData,
      @NonNull SwipeRefreshLayout refresh, @NonNull ImgTitleLayoutBinding titleLayout) {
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
  public static ImgFragmentLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. Attaching happens below, so the returned root is
    // always the layout's own root.
    View root = inflater.inflate(R.layout.img_fragment_log, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgFragmentLogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null. id then holds that view's id for the
    // message below.
    missingId: {
      id = R.id.logList;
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
      // The view with this id must be a SwipeRefreshLayout. Any other type fails with
      // ClassCastException instead of the missing-view error.
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

      // The layout root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ImgFragmentLogBinding((ConstraintLayout) rootView, logList, notData, refresh,
          binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
