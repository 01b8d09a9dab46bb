/*
 * Binds the user-info layout: a ConstraintLayout root with a SimpleDraweeView, three TextViews, a
 * plain View and a title bar sub-layout. inflate passes the inflated tree to bind. bind finds six
 * children in order and wraps the title_layout view in MainTitleLayoutBinding. It then returns an
 * instance holding them all, or throws a NullPointerException naming the first id it could not
 * find.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import net.wt.gate.main.R;

public final class MainActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * SimpleDraweeView comes from the Fresco library. The generic lookup in bind casts the found
   * view to this type, so the view under headImage must be of that type or a ClassCastException
   * follows.
   */
  @NonNull
  public final SimpleDraweeView headImage;

  @NonNull
  public final TextView headPortrait;

  /**
   * Typed as plain View, so any view type under the line1 id satisfies bind, and callers get only
   * View methods on it.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameContent;

  /**
   * Built from the view found under title_layout; the settings and webview bindings use the same
   * MainTitleLayoutBinding type.
   */
  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainActivityUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView headImage, @NonNull TextView headPortrait, @NonNull View line1,
      @NonNull TextView name, @NonNull TextView nameContent,
      @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.headPortrait = headPortrait;
    this.line1 = line1;
    this.name = name;
    this.nameContent = nameContent;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching happens separately below.
    View root = inflater.inflate(R.layout.main_activity_user_info, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityUserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headImage;
      SimpleDraweeView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.headPortrait;
      TextView headPortrait = ViewBindings.findChildViewById(rootView, id);
      if (headPortrait == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameContent;
      TextView nameContent = ViewBindings.findChildViewById(rootView, id);
      if (nameContent == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title binding is created only after the five earlier lookups have all succeeded.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      // The root must be a ConstraintLayout for this cast to succeed.
      return new MainActivityUserInfoBinding((ConstraintLayout) rootView, headImage, headPortrait,
          line1, name, nameContent, binding_titleLayout);
    }
    // Reached only through a break; id then holds the first of the six ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
