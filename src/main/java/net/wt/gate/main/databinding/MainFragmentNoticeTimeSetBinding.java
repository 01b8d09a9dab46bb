/*
 * Wraps the inflated do-not-disturb time screen, giving typed access to its start and end time
 * text, a save Button, a divider image and a nested MainTitleLayoutBinding for the title bar. Both
 * inflate overloads inflate the layout and pass it to bind, which callers may also use directly on
 * an inflated view. bind checks ids in a fixed order, starting with end_time_content, and throws a
 * NullPointerException naming the first one it cannot find. The title view is bound last by its
 * own binding class.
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

public final class MainFragmentNoticeTimeSetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endTimeContent;

  @NonNull
  public final ImageView line;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView startTimeContent;

  /**
   * Nested binding for the included title bar; its child views are reached through this object.
   */
  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainFragmentNoticeTimeSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView endTimeContent, @NonNull ImageView line, @NonNull Button saveBtn,
      @NonNull TextView startTime, @NonNull TextView startTimeContent,
      @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.endTimeContent = endTimeContent;
    this.line = line;
    this.saveBtn = saveBtn;
    this.startTime = startTime;
    this.startTimeContent = startTimeContent;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentNoticeTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentNoticeTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the manual addView below is the only attachment; with
    // attachToParent true, a null parent throws there.
    View root = inflater.inflate(R.layout.main_fragment_notice_time_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentNoticeTimeSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block and reaches the throw, with id still set to the failed lookup.
    missingId: {
      id = R.id.end_time_content;
      TextView endTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (endTimeContent == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.start_time_content;
      TextView startTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (startTimeContent == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind runs only once every other view here has been found, and it can throw its
      // own missing-view exception.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException.
      return new MainFragmentNoticeTimeSetBinding((ConstraintLayout) rootView, endTimeContent, line,
          saveBtn, startTime, startTimeContent, binding_titleLayout);
    }
    // For example, if save_btn is absent, the first two lookups pass, id holds R.id.save_btn, and
    // the message names it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
