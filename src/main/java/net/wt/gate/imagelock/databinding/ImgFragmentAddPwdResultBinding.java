/*
 * Binds the img_fragment_add_pwd_result layout: an EditText, two buttons, a RecyclerView, an
 * ImageView, two TextViews, and an included title layout wrapped in ImgTitleLayoutBinding. inflate
 * creates the tree and passes it to bind. bind resolves the ids in a fixed order, building the
 * title binding partway through, and creates the holder only when all eight succeed.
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

public final class ImgFragmentAddPwdResultBinding implements ViewBinding {
  /**
   * Private root handed out by getRoot; cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editName;

  @NonNull
  public final Button finishBtn;

  /**
   * bind only finds the list. No adapter or layout manager is set in this class, so it shows
   * nothing until the caller supplies them.
   */
  @NonNull
  public final RecyclerView nameList;

  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView tips;

  /**
   * A child binding for the include; the included View itself is titleLayout.getRoot().
   */
  @NonNull
  public final ImgTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView userName;

  private ImgFragmentAddPwdResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editName, @NonNull Button finishBtn, @NonNull RecyclerView nameList,
      @NonNull ImageView resultIcon, @NonNull Button retryBtn, @NonNull TextView tips,
      @NonNull ImgTitleLayoutBinding titleLayout, @NonNull TextView userName) {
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
  public static ImgFragmentAddPwdResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentAddPwdResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the layout's own root. With attachToParent true,
    // addView runs on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.img_fragment_add_pwd_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgFragmentAddPwdResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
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

      // The title binding is built before userName is checked. So when userName alone is missing,
      // ImgTitleLayoutBinding.bind has already run before the error is thrown.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed; a root of another type throws
      // ClassCastException here.
      return new ImgFragmentAddPwdResultBinding((ConstraintLayout) rootView, editName, finishBtn,
          nameList, resultIcon, retryBtn, tips, binding_titleLayout, userName);
    }
    // Only a break reaches this point. For example, a missing nameList is reported by name, and
    // resultIcon, retryBtn and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
