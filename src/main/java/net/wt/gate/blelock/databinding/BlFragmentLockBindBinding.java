/*
 * Maps the views of the lock binding layout to typed fields and checks that each is present.
 * inflate builds the view tree and passes it to bind, which looks up seven required children in
 * field order. If all seven are found, it wraps the title view in its own binding and builds the
 * object, and otherwise it throws with the missing id's name. The list view is only located here,
 * and its contents are left to the caller.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentLockBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button again;

  /**
   * bind only finds this RecyclerView, and this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView bindStatusList;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView pair;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  /**
   * Holds the binding that BlTitleLayoutBinding.bind returns for the included title view.
   */
  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  /**
   * Private, with one argument per field plus the root, in the same order that bind resolves them.
   */
  private BlFragmentLockBindBinding(@NonNull ConstraintLayout rootView, @NonNull Button again,
      @NonNull RecyclerView bindStatusList, @NonNull ImageView imageView, @NonNull TextView pair,
      @NonNull TextView tips1, @NonNull TextView tips2, @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.again = again;
    this.bindStatusList = bindStatusList;
    this.imageView = imageView;
    this.pair = pair;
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
  public static BlFragmentLockBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters to the inflater, and attaching happens separately when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static BlFragmentLockBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_fragment_lock_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentLockBindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup so that a break leaves id pointing at the view that was
    // not found.
    missingId: {
      id = R.id.again;
      Button again = ViewBindings.findChildViewById(rootView, id);
      if (again == null) {
        break missingId;
      }

      id = R.id.bindStatusList;
      RecyclerView bindStatusList = ViewBindings.findChildViewById(rootView, id);
      if (bindStatusList == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.pair;
      TextView pair = ViewBindings.findChildViewById(rootView, id);
      if (pair == null) {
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

      id = R.id.titleLayout;
      // Read as a plain View because it is wrapped in its own binding on the next step.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // The cast needs the layout's root to be a ConstraintLayout; with another root type it
      // throws a ClassCastException instead of the missing-view exception.
      return new BlFragmentLockBindBinding((ConstraintLayout) rootView, again, bindStatusList,
          imageView, pair, tips1, tips2, binding_titleLayout);
    }
    // Reached only by a break, so id holds the first id in the order again to titleLayout that had
    // no view; if pair is absent, the message ends with the resource name for pair.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
