/*
 * Binds the main_activity_login layout: account and password fields, their icons, the login
 * button, several text views, two guidelines, a divider view, a nested ConstraintLayout group and
 * an included account title layout. inflate parses the layout and delegates to bind, which looks
 * up all thirteen children in a fixed order. The first one not found ends the search and its
 * resource name goes into a NullPointerException, so no partly filled holder is ever returned.
 * When every lookup succeeds, the fields stay fixed for the life of the object and getRoot returns
 * the outer ConstraintLayout.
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

public final class MainActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final EditText editAccount;

  /**
   * editGroup is a second ConstraintLayout nested under the root. It is separate from rootView,
   * which stays private and is reached only through getRoot.
   */
  @NonNull
  public final ConstraintLayout editGroup;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView getBackPassword;

  /**
   * line is typed as a plain View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final Button logIn;

  @NonNull
  public final TextView nation;

  @NonNull
  public final TextView protocolAndPrivacy;

  @NonNull
  public final ImageView pwdStateIcon;

  @NonNull
  public final Guideline startGuideline;

  /**
   * This binding wraps its title_layout with MainAccountTitleLayoutBinding rather than
   * MainTitleLayoutBinding.
   */
  @NonNull
  public final MainAccountTitleLayoutBinding titleLayout;

  private MainActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkIcon, @NonNull EditText editAccount,
      @NonNull ConstraintLayout editGroup, @NonNull EditText editPwd,
      @NonNull Guideline endGuideline, @NonNull TextView getBackPassword, @NonNull View line,
      @NonNull Button logIn, @NonNull TextView nation, @NonNull TextView protocolAndPrivacy,
      @NonNull ImageView pwdStateIcon, @NonNull Guideline startGuideline,
      @NonNull MainAccountTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.editAccount = editAccount;
    this.editGroup = editGroup;
    this.editPwd = editPwd;
    this.endGuideline = endGuideline;
    this.getBackPassword = getBackPassword;
    this.line = line;
    this.logIn = logIn;
    this.nation = nation;
    this.protocolAndPrivacy = protocolAndPrivacy;
    this.pwdStateIcon = pwdStateIcon;
    this.startGuideline = startGuideline;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout params suited to that parent.
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.main_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityLoginBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // The order of lookups decides which id is reported. With editPwd and logIn both absent, the
    // block is left at editPwd and logIn is never searched.
    missingId: {
      id = R.id.checkIcon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.editAccount;
      EditText editAccount = ViewBindings.findChildViewById(rootView, id);
      if (editAccount == null) {
        break missingId;
      }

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

      // The resource id is getBackPassword_ while the field is getBackPassword; the lookup uses
      // the id name exactly as it stands in R.
      id = R.id.getBackPassword_;
      TextView getBackPassword = ViewBindings.findChildViewById(rootView, id);
      if (getBackPassword == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.logIn;
      Button logIn = ViewBindings.findChildViewById(rootView, id);
      if (logIn == null) {
        break missingId;
      }

      id = R.id.nation;
      TextView nation = ViewBindings.findChildViewById(rootView, id);
      if (nation == null) {
        break missingId;
      }

      id = R.id.protocolAndPrivacy;
      TextView protocolAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (protocolAndPrivacy == null) {
        break missingId;
      }

      id = R.id.pwdStateIcon;
      ImageView pwdStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (pwdStateIcon == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      MainAccountTitleLayoutBinding binding_titleLayout = MainAccountTitleLayoutBinding.bind(titleLayout);

      return new MainActivityLoginBinding((ConstraintLayout) rootView, checkIcon, editAccount,
          editGroup, editPwd, endGuideline, getBackPassword, line, logIn, nation, protocolAndPrivacy,
          pwdStateIcon, startGuideline, binding_titleLayout);
    }
    // getResourceName turns the numeric id back into its full resource name for the message. It
    // would itself throw Resources.NotFoundException if the id were unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
