/*
 * Turns the common router settings layout into an object whose only child reference is the
 * included title bar. inflate and bind follow the same path as the other bindings here, and bind
 * throws if that child is absent.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentCommonRouterSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainFragmentCommonRouterSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentCommonRouterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentCommonRouterSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens below, so the layout's root is returned. True with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.main_fragment_common_router_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentCommonRouterSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This layout uses the id titleLayout, not title_layout as the other screens do, so the
      // include must carry that exact id.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      // The cast requires a ConstraintLayout root; any other root throws ClassCastException.
      return new MainFragmentCommonRouterSettingsBinding((ConstraintLayout) rootView,
          binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
