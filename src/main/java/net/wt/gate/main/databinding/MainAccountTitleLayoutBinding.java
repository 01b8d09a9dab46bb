/*
 * Holds typed references to the views of main_account_title_layout: a back button, a title text
 * and the root ConstraintLayout, which is also exposed as titleLayout. Callers either inflate the
 * layout, optionally attaching it to a parent, or bind a view that already exists. Both paths end
 * in bind, which looks up each child by ID and fails with the resource name of the first one it
 * cannot find.
 */
package net.wt.gate.main.databinding;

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

import net.wt.gate.main.R;

public final class MainAccountTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final TextView title;

  /**
   * Same object as rootView: bind takes it from the root itself rather than searching the
   * children.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  private MainAccountTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton back, @NonNull TextView title,
      @NonNull ConstraintLayout titleLayout) {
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
  public static MainAccountTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAccountTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that parent only supplies layout parameters; attaching,
    // if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.main_account_title_layout, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAccountTitleLayoutBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    // Each failed lookup leaves id holding the view being searched for, so the code after the
    // block can name it.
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

      // No lookup is done here: the root is cast directly, and a root that is not a
      // ConstraintLayout throws a ClassCastException.
      ConstraintLayout titleLayout = (ConstraintLayout) rootView;

      return new MainAccountTitleLayoutBinding((ConstraintLayout) rootView, back, title,
          titleLayout);
    }
    // getResourceName turns the numeric ID into a readable name in package:type/entry form, for
    // example ending in id/title, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
