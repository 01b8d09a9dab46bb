/*
 * Binds the views of the cateye_fragment_lock_set_name layout along the same inflate-then-bind
 * path. inflate builds the tree from that layout, and bind finds five required children below the
 * root before it calls the private constructor. Ids are checked in the order deviceName, editName,
 * finishBtn, tips, titleLayout. When several views are absent, only the earliest in that order is
 * reported.
 */
package net.wt.gate.cateyelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.cateyelock.R;

public final class CateyeFragmentLockSetNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final EditText editName;

  @NonNull
  public final Button finishBtn;

  /**
   * Here the view with id tips is a CardView, not a TextView as in the search-list binding. A view
   * of another type under that id makes the assignment from the generic lookup throw
   * ClassCastException.
   */
  @NonNull
  public final CardView tips;

  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  private CateyeFragmentLockSetNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceName, @NonNull EditText editName, @NonNull Button finishBtn,
      @NonNull CardView tips, @NonNull CateyeTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.editName = editName;
    this.finishBtn = finishBtn;
    this.tips = tips;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CateyeFragmentLockSetNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeFragmentLockSetNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. The root is added to it below only if
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.cateye_fragment_lock_set_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentLockSetNameBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.finishBtn;
      Button finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.tips;
      CardView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs after the four direct lookups, so a failure inside the title binding is reached only
      // when those views exist.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      return new CateyeFragmentLockSetNameBinding((ConstraintLayout) rootView, deviceName, editName,
          finishBtn, tips, binding_titleLayout);
    }
    // For a missing finishBtn this gives a name of the form package:id/finishBtn, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
