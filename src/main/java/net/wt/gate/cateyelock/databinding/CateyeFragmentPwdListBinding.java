/*
 * Binds the cateye_fragment_pwd_list layout: an add image, a RecyclerView list and the included
 * title bar. Either inflate overload builds the tree and calls bind. bind resolves the three
 * children by id and wraps the title bar in CateyeTitleLayoutBinding, so all fields are non-null
 * once an instance exists.
 */
package net.wt.gate.cateyelock.databinding;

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

import net.wt.gate.cateyelock.R;

public final class CateyeFragmentPwdListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final RecyclerView pwdList;

  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  private CateyeFragmentPwdListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView add,
      @NonNull RecyclerView pwdList, @NonNull CateyeTitleLayoutBinding titleLayout) {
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
  public static CateyeFragmentPwdListBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root is not attached and gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeFragmentPwdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive LayoutParams; with attachToRoot false the returned view is the
    // layout root.
    View root = inflater.inflate(R.layout.cateye_fragment_pwd_list, parent, false);
    // addView is called on parent directly, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentPwdListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups go add, pwdList, titleLayout; if more than one is missing, the error reports add
    // before the others.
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

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included title bar is wrapped in its own binding so its children are reachable through
      // titleLayout.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      // The cast to ConstraintLayout requires the layout's root to be that class; otherwise
      // ClassCastException is thrown here.
      return new CateyeFragmentPwdListBinding((ConstraintLayout) rootView, add, pwdList,
          binding_titleLayout);
    }
    // id holds the lookup that failed, so the message names the missing view by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
