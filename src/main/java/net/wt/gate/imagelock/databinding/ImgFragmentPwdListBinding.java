package net.wt.gate.imagelock.databinding;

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

import net.wt.gate.imagelock.R;

/** Auto-generated layout binding class. */
public final class ImgFragmentPwdListBinding implements ViewBinding {

  /** The root view of this layout. */
  @NonNull private final ConstraintLayout rootView;

  /** The binding class for the {@code add} view. */
  @NonNull public final ImageView add;

  /** The binding class for the {@code pwdList} view. */
  @NonNull public final RecyclerView pwdList;

  /**
   * The binding class used for partial access and manipulation of the views included in {@code
   * titleLayout}, which is itself another layout binding class.
   */
  @NonNull public final ImgTitleLayoutBinding titleLayout;

  /**
   * Reached only from bind, after all three views were found, so every field is non-null.
   */
  private ImgFragmentPwdListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView add,
      @NonNull RecyclerView pwdList, @NonNull ImgTitleLayoutBinding titleLayout) {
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
  public static ImgFragmentPwdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentPwdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; the optional attach is done
    // explicitly below.
    View root = inflater.inflate(R.layout.img_fragment_pwd_list, parent, false);
    // With attachToParent true, a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgFragmentPwdListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // add, pwdList and titleLayout are looked up in that order. The first one missing is the one
    // named in the exception.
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
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ImgFragmentPwdListBinding((ConstraintLayout) rootView, add, pwdList,
          binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
