/*
 * Binds the bl_fragment_temp_type layout: a plain View named line, the oneTime and period text
 * views, and the included title wrapped in a BlTitleLayoutBinding. inflate produces the view tree
 * and delegates to bind. bind checks each id in turn and either returns a fully populated instance
 * or throws a NullPointerException naming the first id it could not find.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentTempTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView oneTime;

  @NonNull
  public final TextView period;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  private BlFragmentTempTypeBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView oneTime, @NonNull TextView period, @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.line = line;
    this.oneTime = oneTime;
    this.period = period;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentTempTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentTempTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind sees this layout's root rather than parent. Passing
    // attachToParent as true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.bl_fragment_temp_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentTempTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A break leaves the labeled block with id still set to the view being looked up, and the
      // code after the block uses that id to build its message.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.oneTime;
      TextView oneTime = ViewBindings.findChildViewById(rootView, id);
      if (oneTime == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // Reached only once all four lookups succeed. rootView must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new BlFragmentTempTypeBinding((ConstraintLayout) rootView, line, oneTime, period,
          binding_titleLayout);
    }
    // If period is absent, for example, id holds R.id.period here and the message ends with that
    // view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
