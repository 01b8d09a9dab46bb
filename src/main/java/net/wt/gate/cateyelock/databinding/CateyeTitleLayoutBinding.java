/*
 * Connects the cateye_title_layout views to typed fields: a ConstraintLayout root holding a back
 * ImageButton and a title TextView. Both inflate methods end in bind, which looks up each child by
 * its id and fails with the first id it cannot find.
 */
package net.wt.gate.cateyelock.databinding;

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

import net.wt.gate.cateyelock.R;

public final class CateyeTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  private CateyeTitleLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton back,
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
  public static CateyeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that the returned root is this layout, not the parent; it is
    // added to the parent afterwards only when asked.
    View root = inflater.inflate(R.layout.cateye_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeTitleLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception after the block can name the view that was
    // missing.
    int id;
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

      // The title layout is the root view itself, the same object getRoot returns.
      ConstraintLayout titleLayout = (ConstraintLayout) rootView;

      return new CateyeTitleLayoutBinding((ConstraintLayout) rootView, back, title, titleLayout);
    }
    // Reached only through a break. For example, a missing back button gives a message naming
    // R.id.back's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
