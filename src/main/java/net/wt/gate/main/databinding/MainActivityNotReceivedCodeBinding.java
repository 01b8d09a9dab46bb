/*
 * Wraps an inflated main_activity_not_received_code layout and holds typed references to its four
 * content text views, a tips title, two guidelines and the included title bar. Callers either use
 * one of the two inflate methods, which both end in bind, or call bind directly on a root that is
 * already inflated. bind looks up each child by resource id in a fixed order. If any one is
 * absent, it throws before a binding object is created, so a returned instance has every field
 * set.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainActivityNotReceivedCodeBinding implements ViewBinding {
  /**
   * The layout root, held as a ConstraintLayout because bind casts the passed view to that type;
   * getRoot hands back this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  @NonNull
  public final TextView content3;

  @NonNull
  public final TextView content4;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView tipsTitle;

  /**
   * The included title bar is exposed as its own binding rather than as a raw view, so its inner
   * views are reached through that object.
   */
  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainActivityNotReceivedCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content1, @NonNull TextView content2, @NonNull TextView content3,
      @NonNull TextView content4, @NonNull Guideline endGuideline,
      @NonNull Guideline startGuideline, @NonNull TextView tipsTitle,
      @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.content1 = content1;
    this.content2 = content2;
    this.content3 = content3;
    this.content4 = content4;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.tipsTitle = tipsTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityNotReceivedCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root gets no layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityNotReceivedCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so layout params can come from parent while the
    // view is added by hand below; if attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.main_activity_not_received_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityNotReceivedCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the resource id in id before its lookup, so breaking out of this block
    // leaves id naming the first missing view. For example, if content1 through content4 are found
    // but endGuideline is not, the exception reports endGuideline's resource name.
    missingId: {
      id = R.id.content1;
      TextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.content3;
      TextView content3 = ViewBindings.findChildViewById(rootView, id);
      if (content3 == null) {
        break missingId;
      }

      id = R.id.content4;
      TextView content4 = ViewBindings.findChildViewById(rootView, id);
      if (content4 == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.tipsTitle;
      TextView tipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipsTitle == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding only after it has been found.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and this happens
      // only after every lookup has already succeeded.
      return new MainActivityNotReceivedCodeBinding((ConstraintLayout) rootView, content1, content2,
          content3, content4, endGuideline, startGuideline, tipsTitle, binding_titleLayout);
    }
    // getResourceName turns the integer id into a package:type/name string for the message; the
    // exception is a NullPointerException even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
