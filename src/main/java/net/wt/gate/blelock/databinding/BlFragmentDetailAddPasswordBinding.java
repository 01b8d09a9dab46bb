/*
 * Exposes the views of the bl_fragment_detail_add_password layout: an add button, a password
 * EditText, a tips text and a nested title bar. Instances come from inflate, which builds and
 * optionally attaches the tree, or from bind on an existing tree. bind checks four ids in order
 * and throws a NullPointerException naming the first one that is absent.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentDetailAddPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addBtn;

  /**
   * Typed as EditText, so callers read its current text through getText; this class itself reads
   * and writes no content.
   */
  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView tips;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  /**
   * Stores the views without checks, because bind has already ensured none is null.
   */
  private BlFragmentDetailAddPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addBtn, @NonNull EditText passwordEdit, @NonNull TextView tips,
      @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.passwordEdit = passwordEdit;
    this.tips = tips;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentDetailAddPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, which receives the root after inflation.
   */
  @NonNull
  public static BlFragmentDetailAddPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_fragment_detail_add_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentDetailAddPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The order is add_btn, password_edit, tips, title_layout; if both password_edit and tips are
    // missing, the message names password_edit.
    missingId: {
      id = R.id.add_btn;
      Button addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      return new BlFragmentDetailAddPasswordBinding((ConstraintLayout) rootView, addBtn,
          passwordEdit, tips, binding_titleLayout);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
