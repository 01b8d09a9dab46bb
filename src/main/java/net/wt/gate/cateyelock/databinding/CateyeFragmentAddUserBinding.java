/*
 * Wraps a user-entry layout so its seven required children can be used as typed final fields.
 * Callers either inflate the layout, which then goes through bind, or call bind on an existing
 * root. bind checks the children one at a time. If any is missing, it stops at that child and
 * throws with its resource name, so a caller never gets an instance with some fields unset. The
 * title area is itself bound as a nested CateyeTitleLayoutBinding.
 */
package net.wt.gate.cateyelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.cateyelock.R;

public final class CateyeFragmentAddUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editName;

  @NonNull
  public final Button finishBtn;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView pleaseEnterUserName;

  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  /**
   * Only the list view is stored, and no adapter or layout manager is attached to it here.
   */
  @NonNull
  public final RecyclerView userNameList;

  @NonNull
  public final TextView userType;

  /**
   * The constructor is private, so every instance comes from bind after all seven lookups have
   * succeeded.
   */
  private CateyeFragmentAddUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editName, @NonNull Button finishBtn, @NonNull ImageView icon,
      @NonNull TextView pleaseEnterUserName, @NonNull CateyeTitleLayoutBinding titleLayout,
      @NonNull RecyclerView userNameList, @NonNull TextView userType) {
    this.rootView = rootView;
    this.editName = editName;
    this.finishBtn = finishBtn;
    this.icon = icon;
    this.pleaseEnterUserName = pleaseEnterUserName;
    this.titleLayout = titleLayout;
    this.userNameList = userNameList;
    this.userType = userType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CateyeFragmentAddUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated without attaching and is added to parent only afterwards, when
   * attachToParent is set. In that case a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static CateyeFragmentAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cateye_fragment_add_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentAddUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any null result jumps out of this block to the throw at its end, and a normal exit is
    // possible only through the return. If both icon and userType are absent, only icon is
    // reported, because it is checked earlier.
    missingId: {
      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.finishBtn;
      Button finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.pleaseEnterUserName;
      TextView pleaseEnterUserName = ViewBindings.findChildViewById(rootView, id);
      if (pleaseEnterUserName == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title area gets its own binding, built right after its null check, so the wrapper is
      // only made from a view that was found.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      id = R.id.userNameList;
      RecyclerView userNameList = ViewBindings.findChildViewById(rootView, id);
      if (userNameList == null) {
        break missingId;
      }

      id = R.id.userType;
      TextView userType = ViewBindings.findChildViewById(rootView, id);
      if (userType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all the
      // lookups have passed.
      return new CateyeFragmentAddUserBinding((ConstraintLayout) rootView, editName, finishBtn,
          icon, pleaseEnterUserName, binding_titleLayout, userNameList, userType);
    }
    // The failing id is turned into its resource name so the exception message says which layout
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
