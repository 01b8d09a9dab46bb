/*
 * Gives typed access to main_activity_change_pwd: a FragmentContainerView named changePwdFragment
 * and the root ConstraintLayout, which is exposed both as rootView and as main. Both inflate
 * overloads build the tree and pass the root to bind. bind locates the container by ID and throws,
 * naming the resource, when it is missing.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainActivityChangePwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView changePwdFragment;

  /**
   * Refers to the same object as rootView; bind sets it by casting the root.
   */
  @NonNull
  public final ConstraintLayout main;

  private MainActivityChangePwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView changePwdFragment, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.changePwdFragment = changePwdFragment;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the view is attached separately when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.main_activity_change_pwd, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityChangePwdBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    // The lookup stores its ID in id first, so a failure can report the name of the missing view.
    missingId: {
      id = R.id.changePwdFragment;
      FragmentContainerView changePwdFragment = ViewBindings.findChildViewById(rootView, id);
      if (changePwdFragment == null) {
        break missingId;
      }

      // No lookup here: the root is cast, and a root of another type throws a ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new MainActivityChangePwdBinding((ConstraintLayout) rootView, changePwdFragment, main);
    }
    // getResourceName turns the numeric ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
