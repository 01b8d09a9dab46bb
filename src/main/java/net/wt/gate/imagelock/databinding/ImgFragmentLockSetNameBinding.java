/*
 * Holds typed references to the views of the name-setting screen, so callers can skip repeated id
 * lookups. Callers get an instance from one of the inflate methods, which build the layout and
 * pass its root to bind. They can also call bind directly on a view tree already inflated from the
 * same layout. bind resolves each required child in a fixed order and wraps the title area in its
 * own ImgTitleLayoutBinding. It throws if any child is missing, so a returned object has all its
 * fields set.
 */
package net.wt.gate.imagelock.databinding;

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

import net.wt.gate.imagelock.R;

public final class ImgFragmentLockSetNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final EditText editName;

  @NonNull
  public final Button finishBtn;

  @NonNull
  public final CardView tips;

  /**
   * Nested binding built from the child with id titleLayout, giving typed access to the title
   * area's own views.
   */
  @NonNull
  public final ImgTitleLayoutBinding titleLayout;

  private ImgFragmentLockSetNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceName, @NonNull EditText editName, @NonNull Button finishBtn,
      @NonNull CardView tips, @NonNull ImgTitleLayoutBinding titleLayout) {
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
  public static ImgFragmentLockSetNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentLockSetNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater read layout params from the
    // parent without adding the view; the add is done just below, and only when asked for.
    View root = inflater.inflate(R.layout.img_fragment_lock_set_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgFragmentLockSetNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.deviceName;
      // Children are looked up in this order and the first one absent sets the reported id; if
      // both editName and tips are missing, for example, the message names editName.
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
      // The nested bind runs its own required-view checks on the title subtree and can throw on
      // its own.
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ImgFragmentLockSetNameBinding((ConstraintLayout) rootView, deviceName, editName,
          finishBtn, tips, binding_titleLayout);
    }
    // Reached only through a break, with id still holding the lookup that failed; the id is turned
    // into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
