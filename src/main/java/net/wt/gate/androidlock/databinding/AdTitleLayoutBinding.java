/*
 * Holds typed references to the back button and title text of the ad_title_layout bar. bind
 * requires both ids under the root and treats the root itself as the title layout.
 * AdFragmentAddTipsBinding calls this bind on its included title view, so that view must pass the
 * same checks.
 */
package net.wt.gate.androidlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.androidlock.R;

public final class AdTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final TextView title;

  /**
   * Same object as rootView; it is kept as a separate field, set from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  private AdTitleLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton back,
      @NonNull TextView title, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the bar root itself; attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing back view stops the search here and is named in the message; title is searched
    // only once back is found.
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root view itself is the title layout.
      ConstraintLayout titleLayout = (ConstraintLayout) rootView;

      return new AdTitleLayoutBinding((ConstraintLayout) rootView, back, title, titleLayout);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
