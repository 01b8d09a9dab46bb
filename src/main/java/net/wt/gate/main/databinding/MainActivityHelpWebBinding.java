/*
 * Binds the main_activity_help_web layout to a title text view, a WebView and the included title
 * layout wrapped in MainTitleLayoutBinding. inflate creates the views and calls bind. bind checks
 * helpTitle, title_layout and webView in that order and returns a binding only if all three exist.
 * Otherwise it throws a NullPointerException with the name of the first missing id.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainActivityHelpWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView helpTitle;

  /**
   * Holds the nested binding for the include, not the included View, so its children are reached
   * through titleLayout's own fields.
   */
  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  @NonNull
  public final WebView webView;

  private MainActivityHelpWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView helpTitle, @NonNull MainTitleLayoutBinding titleLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.helpTitle = helpTitle;
    this.titleLayout = titleLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityHelpWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityHelpWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached by the inflater; the addView below does that only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.main_activity_help_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityHelpWebBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, naming its id.
    int id;
    missingId: {
      id = R.id.helpTitle;
      TextView helpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // This binding is built before webView is checked. If webView is then missing, it is dropped
      // and the error names webView.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a non-ConstraintLayout root throws
      // ClassCastException here.
      return new MainActivityHelpWebBinding((ConstraintLayout) rootView, helpTitle,
          binding_titleLayout, webView);
    }
    // id holds whichever of helpTitle, title_layout or webView failed first, and getResourceName
    // gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
