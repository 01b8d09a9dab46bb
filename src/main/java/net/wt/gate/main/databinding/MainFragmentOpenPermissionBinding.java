/*
 * Wraps the inflated permission screen, exposing its text views, a divider image and a nested
 * MainTitleLayoutBinding for the title bar as typed fields. The two inflate overloads inflate the
 * layout, attach it to a parent only when asked, and finish in bind; bind can also take a view the
 * caller inflated. bind looks up ids in a fixed order and throws at the first absent one, so every
 * field of a returned instance is non-null. The title view is bound last by its own binding class.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentOpenPermissionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allowSelfStart;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final TextView openAllowNotice;

  @NonNull
  public final TextView tips;

  /**
   * Nested binding for the included title bar; its views are accessed through this field.
   */
  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainFragmentOpenPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allowSelfStart, @NonNull TextView explanation, @NonNull ImageView line1,
      @NonNull TextView openAllowNotice, @NonNull TextView tips,
      @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.allowSelfStart = allowSelfStart;
    this.explanation = explanation;
    this.line1 = line1;
    this.openAllowNotice = openAllowNotice;
    this.tips = tips;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentOpenPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentOpenPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the root is added below only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.main_fragment_open_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentOpenPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return, and id names the lookup that failed.
    missingId: {
      id = R.id.allow_self_start;
      TextView allowSelfStart = ViewBindings.findChildViewById(rootView, id);
      if (allowSelfStart == null) {
        break missingId;
      }

      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.line1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.open_allow_notice;
      TextView openAllowNotice = ViewBindings.findChildViewById(rootView, id);
      if (openAllowNotice == null) {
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
      // The nested bind can throw its own missing-view exception for an id inside the title
      // layout.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException.
      return new MainFragmentOpenPermissionBinding((ConstraintLayout) rootView, allowSelfStart,
          explanation, line1, openAllowNotice, tips, binding_titleLayout);
    }
    // For example, if open_allow_notice is absent, id holds R.id.open_allow_notice and the message
    // names that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
