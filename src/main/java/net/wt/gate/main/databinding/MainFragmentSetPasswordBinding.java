/*
 * Binds the set-password form, which has a single password field inside a group, plus a state
 * icon, a finish button, a tips text, two guidelines and an included account title bar. The
 * inflate overloads build the layout and hand the root to bind. bind checks eight child ids in
 * order and throws a NullPointerException naming the first one missing; otherwise it returns a
 * fully populated instance through the private constructor.
 */
package net.wt.gate.main.databinding;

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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentSetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This group wraps the only input. Unlike the new-password form, this screen has no confirm
   * field or second state icon.
   */
  @NonNull
  public final ConstraintLayout editGroup;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Button finish;

  @NonNull
  public final ImageView pwdStateIcon;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView tips;

  @NonNull
  public final MainAccountTitleLayoutBinding titleLayout;

  private MainFragmentSetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout editGroup, @NonNull EditText editPwd,
      @NonNull Guideline endGuideline, @NonNull Button finish, @NonNull ImageView pwdStateIcon,
      @NonNull Guideline startGuideline, @NonNull TextView tips,
      @NonNull MainAccountTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.editGroup = editGroup;
    this.editPwd = editPwd;
    this.endGuideline = endGuideline;
    this.finish = finish;
    this.pwdStateIcon = pwdStateIcon;
    this.startGuideline = startGuideline;
    this.tips = tips;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root. When attachToParent is true, it
    // is then added to the parent, which must not be null.
    View root = inflater.inflate(R.layout.main_fragment_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentSetPasswordBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.editGroup;
      ConstraintLayout editGroup = ViewBindings.findChildViewById(rootView, id);
      if (editGroup == null) {
        break missingId;
      }

      id = R.id.editPwd;
      EditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.finish;
      Button finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.pwdStateIcon;
      ImageView pwdStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (pwdStateIcon == null) {
        break missingId;
      }

      // Guidelines are required views here. A layout without startGuideline fails bind even if
      // every visible widget is present.
      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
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
      // This is the same account title binding the new-password form uses. Its children are
      // resolved only once title_layout has been found.
      MainAccountTitleLayoutBinding binding_titleLayout = MainAccountTitleLayoutBinding.bind(titleLayout);

      // The cast to ConstraintLayout happens last, so a wrong root type surfaces as
      // ClassCastException only when every child exists.
      return new MainFragmentSetPasswordBinding((ConstraintLayout) rootView, editGroup, editPwd,
          endGuideline, finish, pwdStateIcon, startGuideline, tips, binding_titleLayout);
    }
    // For example, a missing finish button produces a message ending in :id/finish. The lookups
    // for pwdStateIcon and the later ids are never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
