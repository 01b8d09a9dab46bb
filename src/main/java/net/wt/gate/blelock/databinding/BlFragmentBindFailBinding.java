/*
 * Wraps the bind-failure layout, which has a retry button, a tip title, two tip texts and a title
 * bar. inflate builds the tree from R.layout.bl_fragment_bind_fail, and bind resolves each child
 * into a final field or throws naming the first missing ID. Resource IDs here are snake_case while
 * the fields are camelCase, so the field name and the ID to search in the layout differ.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentBindFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView tipTitle;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  private BlFragmentBindFailBinding(@NonNull ConstraintLayout rootView, @NonNull Button retryBtn,
      @NonNull TextView tipTitle, @NonNull TextView tips1, @NonNull TextView tips2,
      @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.retryBtn = retryBtn;
    this.tipTitle = tipTitle;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentBindFailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentBindFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params; attachment happens below. attachToParent true with a null
    // parent throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.bl_fragment_bind_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentBindFailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out with id holding the failed ID. Only the first absent view in
    // this order is reported.
    missingId: {
      // The ID is retry_btn while the field is retryBtn, so an error message for this view shows
      // the snake_case name.
      id = R.id.retry_btn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.tip_title;
      TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      id = R.id.tips1;
      TextView tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      TextView tips2 = ViewBindings.findChildViewById(rootView, id);
      if (tips2 == null) {
        break missingId;
      }

      // Found by title_layout but stored as the titleLayout field. The raw View is passed to
      // BlTitleLayoutBinding.bind on the next step to resolve the title bar's children.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // Reached only after all checks pass. The root cast fails with a ClassCastException for a
      // non-ConstraintLayout root.
      return new BlFragmentBindFailBinding((ConstraintLayout) rootView, retryBtn, tipTitle, tips1,
          tips2, binding_titleLayout);
    }
    // Resolves the failed ID to its resource name, for example one ending in id/tips2, and throws
    // an unchecked exception rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
