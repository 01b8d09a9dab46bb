/*
 * Wraps the add-user layout. inflate builds the tree from R.layout.bl_fragment_add_user, and bind
 * resolves each required child into a final field, including the name list as a RecyclerView and
 * the title bar as a nested BlTitleLayoutBinding. bind returns a binding with no null fields or
 * throws with the name of the first ID it could not find. getRoot exposes the top view for
 * attaching.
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

public final class BlFragmentAddUserBinding implements ViewBinding {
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
  public final BlTitleLayoutBinding titleLayout;

  @NonNull
  public final RecyclerView userNameList;

  @NonNull
  public final TextView userType;

  private BlFragmentAddUserBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editName,
      @NonNull Button finishBtn, @NonNull ImageView icon, @NonNull TextView pleaseEnterUserName,
      @NonNull BlTitleLayoutBinding titleLayout, @NonNull RecyclerView userNameList,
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
  public static BlFragmentAddUserBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach means the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachment waits for the next step. Passing
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.bl_fragment_add_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the lookups, so inflate surfaces the same missing-ID failure.
    return bind(root);
  }

  @NonNull
  public static BlFragmentAddUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks here with id still set to that view's ID. Lookup order decides
    // which one is reported; if both icon and userType are absent, icon is named.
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
      // The title bar's binding is built before userNameList and userType are searched, so a
      // failure inside it surfaces first.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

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

      // Only reached when all views were found. The cast makes a root of another class fail with a
      // ClassCastException instead of the missing-ID message.
      return new BlFragmentAddUserBinding((ConstraintLayout) rootView, editName, finishBtn, icon,
          pleaseEnterUserName, binding_titleLayout, userNameList, userType);
    }
    // Converts the numeric ID into its resource name for the message, for example one ending in
    // id/icon, then throws an unchecked exception instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
