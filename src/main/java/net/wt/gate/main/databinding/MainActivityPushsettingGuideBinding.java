/*
 * Binds main_activity_pushsetting_guide, which holds only the included title bar and a WebView.
 * bind looks both up by id after either inflate method creates the layout, and a missing one stops
 * it with a NullPointerException that names its resource id.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainActivityPushsettingGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  /**
   * The WebView is stored exactly as found; this class does no loading or setup on it.
   */
  @NonNull
  public final WebView webHtml;

  private MainActivityPushsettingGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainTitleLayoutBinding titleLayout, @NonNull WebView webHtml) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.webHtml = webHtml;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityPushsettingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityPushsettingGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and it throws a NullPointerException if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.main_activity_pushsetting_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityPushsettingGuideBinding bind(@NonNull View rootView) {
    int id;
    // The title bar is checked first, so if both views are missing the message names title_layout.
    missingId: {
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      id = R.id.web_html;
      WebView webHtml = ViewBindings.findChildViewById(rootView, id);
      if (webHtml == null) {
        break missingId;
      }

      return new MainActivityPushsettingGuideBinding((ConstraintLayout) rootView,
          binding_titleLayout, webHtml);
    }
    // Resolves the failing integer id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
