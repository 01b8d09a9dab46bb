/*
 * Turns the current-account layout into an object that holds its change-email button, email icon
 * and text, a tips text and the included title bar. inflate adds the root to a parent only on
 * request and then calls bind. bind resolves the five children in order and throws, naming the
 * first missing one, before the constructor runs.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentCurrentAccountBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts it, so only a ConstraintLayout root can be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button changeEmail;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView tips;

  /**
   * Binding produced from the title_layout child by MainTitleLayoutBinding.bind.
   */
  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainFragmentCurrentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button changeEmail, @NonNull ImageView emailIcon, @NonNull TextView emailText,
      @NonNull TextView tips, @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.changeEmail = changeEmail;
    this.emailIcon = emailIcon;
    this.emailText = emailText;
    this.tips = tips;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentCurrentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentCurrentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so the returned root is this layout's
    // root either way. True with a null parent throws at addView.
    View root = inflater.inflate(R.layout.main_fragment_current_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentCurrentAccountBinding bind(@NonNull View rootView) {
    int id;
    // The order is changeEmail, emailIcon, emailText, tips, title_layout. For example, with
    // emailText and tips both missing, id stops at emailText and only it is reported.
    missingId: {
      id = R.id.changeEmail;
      Button changeEmail = ViewBindings.findChildViewById(rootView, id);
      if (changeEmail == null) {
        break missingId;
      }

      id = R.id.emailIcon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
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
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      return new MainFragmentCurrentAccountBinding((ConstraintLayout) rootView, changeEmail,
          emailIcon, emailText, tips, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
