/*
 * Wraps the add-password result layout. inflate builds the tree from
 * R.layout.bl_fragment_add_pwd_result, and bind resolves each required child into a final field,
 * returning a complete binding or throwing with the name of the first absent ID. The title bar is
 * stored as a nested BlTitleLayoutBinding, and the root is exposed through getRoot.
 */
package net.wt.gate.blelock.databinding;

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

import net.wt.gate.blelock.R;

public final class BlFragmentAddPwdResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editName;

  @NonNull
  public final Button finishBtn;

  @NonNull
  public final RecyclerView nameList;

  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView tips;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView userName;

  private BlFragmentAddPwdResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editName, @NonNull Button finishBtn, @NonNull RecyclerView nameList,
      @NonNull ImageView resultIcon, @NonNull Button retryBtn, @NonNull TextView tips,
      @NonNull BlTitleLayoutBinding titleLayout, @NonNull TextView userName) {
    this.rootView = rootView;
    this.editName = editName;
    this.finishBtn = finishBtn;
    this.nameList = nameList;
    this.resultIcon = resultIcon;
    this.retryBtn = retryBtn;
    this.tips = tips;
    this.titleLayout = titleLayout;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentAddPwdResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentAddPwdResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here, but attachment happens only below. attachToParent
    // true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.bl_fragment_add_pwd_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates the lookups to bind, so a missing ID makes inflate throw too.
    return bind(root);
  }

  @NonNull
  public static BlFragmentAddPwdResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out with id holding the failing ID. Lookups run in the order below,
    // so when several views are absent only the first in that order, such as editName before
    // finishBtn, is named in the message.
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

      id = R.id.nameList;
      RecyclerView nameList = ViewBindings.findChildViewById(rootView, id);
      if (nameList == null) {
        break missingId;
      }

      id = R.id.resultIcon;
      ImageView resultIcon = ViewBindings.findChildViewById(rootView, id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested binding is built at this point, before userName is searched, so any failure
      // raised while binding the title bar comes before the userName check.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only after every check passed. The root is cast, so a root that is not a
      // ConstraintLayout fails with a ClassCastException.
      return new BlFragmentAddPwdResultBinding((ConstraintLayout) rootView, editName, finishBtn,
          nameList, resultIcon, retryBtn, tips, binding_titleLayout, userName);
    }
    // Maps the numeric ID left in id to its resource name, for example one ending in id/userName,
    // and throws an unchecked NullPointerException instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
