/*
 * Wraps the inflated permission guide screen, exposing its WebView and a nested
 * MainTitleLayoutBinding for the title bar. The inflate overloads inflate the layout, attach it to
 * a parent only on request, and pass it to bind. Unlike the other screens' bindings, bind looks up
 * and binds the title view first and only then looks for the WebView. If both are absent, the
 * exception therefore names title_layout.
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

public final class MainFragmentOpenPermissionGuideBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  @NonNull
  public final WebView webHtml;

  private MainFragmentOpenPermissionGuideBinding(@NonNull ConstraintLayout rootView,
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
  public static MainFragmentOpenPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentOpenPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the root is added below only when asked, and a null parent there
    // throws.
    View root = inflater.inflate(R.layout.main_fragment_open_permission_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentOpenPermissionGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind runs before the web_html lookup, so an id absent from the title layout is
      // reported even when the WebView is also absent.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      id = R.id.web_html;
      WebView webHtml = ViewBindings.findChildViewById(rootView, id);
      if (webHtml == null) {
        break missingId;
      }

      return new MainFragmentOpenPermissionGuideBinding((ConstraintLayout) rootView,
          binding_titleLayout, webHtml);
    }
    // For example, with only web_html absent, the title binds, id holds R.id.web_html, and the
    // message names that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
