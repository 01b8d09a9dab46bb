/*
 * Holds typed references to the views of the img_fragment_user_list layout: a RecyclerView for the
 * list, a failure image and text, a refresh text, and the nested title area. Both inflate
 * overloads inflate the layout and finish in bind, which finds each child and throws on the first
 * one absent.
 */
package net.wt.gate.imagelock.databinding;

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

import net.wt.gate.imagelock.R;

public final class ImgFragmentUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView failImage;

  @NonNull
  public final TextView failText;

  @NonNull
  public final TextView refresh;

  /**
   * A nested binding for the included title area rather than a plain View.
   */
  @NonNull
  public final ImgTitleLayoutBinding titleLayout;

  /**
   * Only the RecyclerView widget is held here; its adapter and layout manager are not set by this
   * class.
   */
  @NonNull
  public final RecyclerView userList;

  private ImgFragmentUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView failImage, @NonNull TextView failText, @NonNull TextView refresh,
      @NonNull ImgTitleLayoutBinding titleLayout, @NonNull RecyclerView userList) {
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
  public static ImgFragmentUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the root itself is returned; attaching, if requested, is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.img_fragment_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgFragmentUserListBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, leaves the block with its id.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it identifies the missing child for
      // the message below.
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

      // Found as a plain View so that a missing include is reported under R.id.titleLayout; only
      // then is it wrapped in ImgTitleLayoutBinding.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

      id = R.id.userList;
      RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException if the layout's root
      // is another type.
      return new ImgFragmentUserListBinding((ConstraintLayout) rootView, failImage, failText,
          refresh, binding_titleLayout, userList);
    }
    // Converts the failed id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
