/*
 * Binds the main_activity_hide_push_info layout: a ConstraintLayout root holding a copy_pad
 * button, a push_id text view and an included title layout. inflate parses the layout, optionally
 * attaches it to a parent, and hands the root to bind. bind resolves the three children in order
 * and returns a holder with final references, or throws a NullPointerException carrying the
 * resource name of the first missing id.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainActivityHidePushInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button copyPad;

  @NonNull
  public final TextView pushId;

  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainActivityHidePushInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button copyPad, @NonNull TextView pushId,
      @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.copyPad = copyPad;
    this.pushId = pushId;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityHidePushInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityHidePushInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_hide_push_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityHidePushInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.copy_pad;
      Button copyPad = ViewBindings.findChildViewById(rootView, id);
      if (copyPad == null) {
        break missingId;
      }

      id = R.id.push_id;
      TextView pushId = ViewBindings.findChildViewById(rootView, id);
      if (pushId == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included layout is found as a plain View and then wrapped by
      // MainTitleLayoutBinding.bind, so titleLayout holds a binding object rather than the raw
      // view.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      // The cast assumes the layout's root is a ConstraintLayout. A root of another type makes
      // this line throw ClassCastException even after every lookup succeeded.
      return new MainActivityHidePushInfoBinding((ConstraintLayout) rootView, copyPad, pushId,
          binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
