/*
 * Binds the password list screen from bl_fragment_pwd_list to an add image, a RecyclerView for the
 * list and the included title layout. inflate builds the tree and calls bind. bind resolves the
 * three children and fails with a NullPointerException naming the first id it cannot find. The
 * private constructor means every instance passes through bind with all fields set.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentPwdListBinding implements ViewBinding {
  /**
   * Root view as given to bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final RecyclerView pwdList;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  private BlFragmentPwdListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView add,
      @NonNull RecyclerView pwdList, @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.add = add;
    this.pwdList = pwdList;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentPwdListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentPwdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, addView on parent attaches it, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.bl_fragment_pwd_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentPwdListBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Lookups run in the order add, pwdList, titleLayout; only the first missing one is reported.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.pwdList;
      RecyclerView pwdList = ViewBindings.findChildViewById(rootView, id);
      if (pwdList == null) {
        break missingId;
      }

      // The title id in this layout is titleLayout, in camel case, unlike title_layout in the
      // other network screens, so the two names are not interchangeable.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      return new BlFragmentPwdListBinding((ConstraintLayout) rootView, add, pwdList,
          binding_titleLayout);
    }
    // Example: if add is found but pwdList is not, id is R.id.pwdList, and getResourceName
    // supplies its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
