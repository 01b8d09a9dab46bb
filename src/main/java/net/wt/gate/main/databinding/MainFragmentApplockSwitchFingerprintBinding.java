/*
 * Gives typed access to the main_fragment_applock_switch_fingerprint layout: a Switch, three text
 * labels and the title bar. inflate builds the view tree and passes its root to bind, and bind can
 * also be called directly on a root that is already inflated. bind checks the five children in
 * order and creates the instance only when all of them are found, so no field is ever null. A
 * missing child ends binding with a NullPointerException that reports its resource name.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentApplockSwitchFingerprintBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fingerprintPassword;

  /**
   * An android.widget.Switch found under the switchPassword id.
   */
  @NonNull
  public final Switch switchPassword;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tipsTitle;

  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainFragmentApplockSwitchFingerprintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fingerprintPassword, @NonNull Switch switchPassword,
      @NonNull TextView tips, @NonNull TextView tipsTitle,
      @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.fingerprintPassword = fingerprintPassword;
    this.switchPassword = switchPassword;
    this.tips = tips;
    this.tipsTitle = tipsTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentApplockSwitchFingerprintBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentApplockSwitchFingerprintBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent only supplies layout params. Passing true
    // for attachToParent with a null parent fails at the addView call below.
    View root = inflater.inflate(R.layout.main_fragment_applock_switch_fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentApplockSwitchFingerprintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks to the throw, and id then holds that view's id. For example,
    // with tips_title absent, fingerprintPassword, switchPassword and tips are found first, and
    // the message names R.id.tips_title.
    missingId: {
      id = R.id.fingerprintPassword;
      TextView fingerprintPassword = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintPassword == null) {
        break missingId;
      }

      id = R.id.switchPassword;
      Switch switchPassword = ViewBindings.findChildViewById(rootView, id);
      if (switchPassword == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tips_title;
      TextView tipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipsTitle == null) {
        break missingId;
      }

      // The title bar is looked up under R.id.titleLayout, so the layout's title view must carry
      // that exact id.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      // The cast requires a ConstraintLayout root; other root types throw ClassCastException.
      return new MainFragmentApplockSwitchFingerprintBinding((ConstraintLayout) rootView,
          fingerprintPassword, switchPassword, tips, tipsTitle, binding_titleLayout);
    }
    // Reached only after a break; the message ends with the package:id/name form of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
