/*
 * Gives typed access to one inflated user-list layout: a RecyclerView, a failure ImageView and
 * TextView, a refresh TextView and a nested title bar binding. inflate forwards the new root to
 * bind, which checks all five children in field order and throws on the first one absent.
 */
package net.wt.gate.cateyelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.cateyelock.R;

public final class CateyeFragmentUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView failImage;

  @NonNull
  public final TextView failText;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  /**
   * The list view itself; bind sets no adapter or layout manager here.
   */
  @NonNull
  public final RecyclerView userList;

  private CateyeFragmentUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView failImage, @NonNull TextView failText, @NonNull TextView refresh,
      @NonNull CateyeTitleLayoutBinding titleLayout, @NonNull RecyclerView userList) {
    this.rootView = rootView;
    this.failImage = failImage;
    this.failText = failText;
    this.refresh = refresh;
    this.titleLayout = titleLayout;
    this.userList = userList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CateyeFragmentUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout root is returned because attachToRoot is false; with attachToParent true, parent
   * must be non-null.
   */
  @NonNull
  public static CateyeFragmentUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cateye_fragment_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Field order drives the checks: if failText and userList are both missing, only failText
   * appears in the error.
   */
  @NonNull
  public static CateyeFragmentUserListBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.failImage;
      ImageView failImage = ViewBindings.findChildViewById(rootView, id);
      if (failImage == null) {
        break missingId;
      }

      id = R.id.failText;
      TextView failText = ViewBindings.findChildViewById(rootView, id);
      if (failText == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar gets its own binding here, before userList is checked.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      id = R.id.userList;
      RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new CateyeFragmentUserListBinding((ConstraintLayout) rootView, failImage, failText,
          refresh, binding_titleLayout, userList);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
