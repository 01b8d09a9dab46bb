/*
 * Holds typed references to the views of the main_fragment_applock_record_gesture layout,
 * including this app's ExpandLockView and IndicatorLockView, two constraint Group helpers, several
 * text labels, a logo and the title bar. inflate turns the layout into views and passes the root
 * to bind. bind resolves ten children by id and nests a MainTitleLayoutBinding for the title bar,
 * and it constructs the binding only when every lookup succeeds. As a result each public field is
 * non-null. Binding stops with a NullPointerException naming the first id that has no matching
 * child.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;
import net.wt.gate.main.ui.activity.applock.widget.gestruelock.ExpandLockView;
import net.wt.gate.main.ui.activity.applock.widget.gestruelock.IndicatorLockView;

public final class MainFragmentApplockRecordGestureBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot; it is typed as ConstraintLayout because of the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView enterPassword;

  /**
   * Custom view class from this app's gestruelock package, looked up by the expandLockView id.
   */
  @NonNull
  public final ExpandLockView expandLockView;

  @NonNull
  public final TextView forgotGesturePassword;

  /**
   * Custom view class from the same gestruelock package, looked up by the indicatorLockView id.
   */
  @NonNull
  public final IndicatorLockView indicatorLockView;

  @NonNull
  public final ImageView logo;

  /**
   * A ConstraintLayout Group: setting its visibility applies that visibility to every view the
   * Group references in the layout.
   */
  @NonNull
  public final Group newPasswordGroup;

  /**
   * A second Group, found separately from newPasswordGroup; each one controls its own set of
   * referenced views.
   */
  @NonNull
  public final Group resetPasswordGroup;

  @NonNull
  public final TextView tips;

  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView unlockPattern;

  private MainFragmentApplockRecordGestureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView enterPassword, @NonNull ExpandLockView expandLockView,
      @NonNull TextView forgotGesturePassword, @NonNull IndicatorLockView indicatorLockView,
      @NonNull ImageView logo, @NonNull Group newPasswordGroup, @NonNull Group resetPasswordGroup,
      @NonNull TextView tips, @NonNull MainTitleLayoutBinding titleLayout,
      @NonNull TextView unlockPattern) {
    this.rootView = rootView;
    this.enterPassword = enterPassword;
    this.expandLockView = expandLockView;
    this.forgotGesturePassword = forgotGesturePassword;
    this.indicatorLockView = indicatorLockView;
    this.logo = logo;
    this.newPasswordGroup = newPasswordGroup;
    this.resetPasswordGroup = resetPasswordGroup;
    this.tips = tips;
    this.titleLayout = titleLayout;
    this.unlockPattern = unlockPattern;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentApplockRecordGestureBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root is returned without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentApplockRecordGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and parent is used only for layout params. attachToParent
    // triggers the addView below, so it must come with a non-null parent.
    View root = inflater.inflate(R.layout.main_fragment_applock_record_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentApplockRecordGestureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // These lookups use the camelCase ids declared by this layout, such as enterPassword and
    // expandLockView. Any null result breaks out to the throw. id is updated before each lookup,
    // so it names the view that failed. For example, if unlockPattern is missing, the title
    // binding and the nine views before it are built first, and id is then R.id.unlockPattern when
    // the break happens.
    missingId: {
      id = R.id.enterPassword;
      TextView enterPassword = ViewBindings.findChildViewById(rootView, id);
      if (enterPassword == null) {
        break missingId;
      }

      id = R.id.expandLockView;
      ExpandLockView expandLockView = ViewBindings.findChildViewById(rootView, id);
      if (expandLockView == null) {
        break missingId;
      }

      id = R.id.forgotGesturePassword;
      TextView forgotGesturePassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotGesturePassword == null) {
        break missingId;
      }

      id = R.id.indicatorLockView;
      IndicatorLockView indicatorLockView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLockView == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.newPasswordGroup;
      Group newPasswordGroup = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordGroup == null) {
        break missingId;
      }

      id = R.id.resetPasswordGroup;
      Group resetPasswordGroup = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordGroup == null) {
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
      // Wraps the title bar only once its view has been found. The remaining unlockPattern check
      // can still discard this binding.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      id = R.id.unlockPattern;
      TextView unlockPattern = ViewBindings.findChildViewById(rootView, id);
      if (unlockPattern == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; any other root type throws
      // ClassCastException.
      return new MainFragmentApplockRecordGestureBinding((ConstraintLayout) rootView, enterPassword,
          expandLockView, forgotGesturePassword, indicatorLockView, logo, newPasswordGroup,
          resetPasswordGroup, tips, binding_titleLayout, unlockPattern);
    }
    // Only reached after a break; the message appends the resource name of the missing id to a
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
