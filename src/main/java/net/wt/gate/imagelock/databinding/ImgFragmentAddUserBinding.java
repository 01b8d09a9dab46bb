/*
 * Holds typed references to the seven required child views of the add-user layout, including a
 * nested title-bar binding. Both inflate methods end in bind, which can also be called on an
 * existing view tree. bind looks each view up by id and throws on the first one it cannot find, so
 * every field of a built instance is set.
 */
package net.wt.gate.imagelock.databinding;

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

import net.wt.gate.imagelock.R;

public final class ImgFragmentAddUserBinding implements ViewBinding {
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
  public final ImgTitleLayoutBinding titleLayout;

  @NonNull
  public final RecyclerView userNameList;

  @NonNull
  public final TextView userType;

  private ImgFragmentAddUserBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editName,
      @NonNull Button finishBtn, @NonNull ImageView icon, @NonNull TextView pleaseEnterUserName,
      @NonNull ImgTitleLayoutBinding titleLayout, @NonNull RecyclerView userNameList,
      @NonNull TextView userType) {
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
  public static ImgFragmentAddUserBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no layout params, and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the inflated layout rather than
    // the parent. A non-null parent still supplies layout params. The view is added by hand below,
    // so when attachToParent is true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.img_fragment_add_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgFragmentAddUserBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that was not
    // found. Lookups run in alphabetical order, so with icon and userType both missing the message
    // names icon.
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
      // Found as a plain View and passed to ImgTitleLayoutBinding.bind, which builds the nested
      // binding kept in titleLayout.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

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

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ImgFragmentAddUserBinding((ConstraintLayout) rootView, editName, finishBtn, icon,
          pleaseEnterUserName, binding_titleLayout, userNameList, userType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
