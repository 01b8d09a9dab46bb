/*
 * Binds the bl_fragment_temp_list layout to four typed fields: an add image, a RecyclerView named
 * list, a noData text view and the included title held as a BlTitleLayoutBinding. inflate creates
 * the layout and hands its root to bind. bind finds each child by id in a fixed order and builds
 * the object only when none is missing; otherwise it throws a NullPointerException naming the
 * first absent id.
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

public final class BlFragmentTempListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView noData;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  private BlFragmentTempListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView add,
      @NonNull RecyclerView list, @NonNull TextView noData,
      @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.add = add;
    this.list = list;
    this.noData = noData;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentTempListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentTempListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is a separate step so bind always
    // gets the inflated root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.bl_fragment_temp_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentTempListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it holding the id that failed.
      // With add and noData both absent, add is the one reported.
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.noData;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included title is found as a plain View, and its BlTitleLayoutBinding is kept instead
      // of the raw view.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      return new BlFragmentTempListBinding((ConstraintLayout) rootView, add, list, noData,
          binding_titleLayout);
    }
    // Reached only through a break. It converts the numeric id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
