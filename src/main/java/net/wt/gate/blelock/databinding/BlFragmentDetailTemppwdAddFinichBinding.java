/*
 * Maps a layout with text fields, a card, a divider view, copy and share buttons and a nested
 * title binding onto final fields. `inflate` produces the view tree and `bind` resolves each
 * required child by id before creating an instance. Unlike the other bindings here, it also
 * exposes the root itself as a public field. As a result, `getRoot` and `rootLayout` return the
 * same object.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentDetailTemppwdAddFinichBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button copyBtn;

  @NonNull
  public final TextView info;

  /**
   * Typed as plain `View`, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView password;

  @NonNull
  public final CardView pwdCv;

  /**
   * Not a separate child: `bind` fills it with the root itself, the same object that `getRoot`
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button share;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  private BlFragmentDetailTemppwdAddFinichBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button copyBtn, @NonNull TextView info, @NonNull View line, @NonNull TextView name,
      @NonNull TextView password, @NonNull CardView pwdCv, @NonNull ConstraintLayout rootLayout,
      @NonNull Button share, @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.copyBtn = copyBtn;
    this.info = info;
    this.line = line;
    this.name = name;
    this.password = password;
    this.pwdCv = pwdCv;
    this.rootLayout = rootLayout;
    this.share = share;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentDetailTemppwdAddFinichBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentDetailTemppwdAddFinichBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's root, which `bind`
    // needs. The manual `addView` then requires a non-null `parent` whenever `attachToParent` is
    // true.
    View root = inflater.inflate(R.layout.bl_fragment_detail_temppwd_add_finich, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentDetailTemppwdAddFinichBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // `id` is set before every search, so when a lookup returns null the break leaves `id` on that
    // view. For example, a missing `share` exits with `id` equal to `R.id.share`.
    missingId: {
      id = R.id.copy_btn;
      Button copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.password;
      TextView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.pwd_cv;
      CardView pwdCv = ViewBindings.findChildViewById(rootView, id);
      if (pwdCv == null) {
        break missingId;
      }

      // No lookup or null check is needed, because this is the root itself. The cast throws
      // `ClassCastException` if the root is not a `ConstraintLayout`. `id` still holds the card's
      // id here, but it is overwritten before any later failure.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.share;
      Button share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // Passes the same cast root twice, once for the private root field and once for
      // `rootLayout`.
      return new BlFragmentDetailTemppwdAddFinichBinding((ConstraintLayout) rootView, copyBtn, info,
          line, name, password, pwdCv, rootLayout, share, binding_titleLayout);
    }
    // Reached only via a break; the resource name, of the form `package:id/entry`, identifies the
    // first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
