/*
 * Gives typed references to the views of the bl_fragment_share_temp_password layout: text views,
 * two buttons, a Barrier, a CardView, a nested ConstraintLayout and the included title. inflate
 * creates the view tree and passes its root to bind. bind looks up each child by id, wraps the
 * title in a BlTitleLayoutBinding, and only then builds the object through the private
 * constructor. The first absent id aborts the lookups and is named in a NullPointerException.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentShareTempPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button copy;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView expired;

  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView oneTimePasswordInfo;

  @NonNull
  public final TextView password;

  @NonNull
  public final CardView passwordCardView;

  @NonNull
  public final ConstraintLayout periodPasswordInfo;

  @NonNull
  public final TextView repeat;

  /**
   * Refers to the same object as rootView. bind fills it by casting the root, not by a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button screenshot;

  @NonNull
  public final TextView time;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  private BlFragmentShareTempPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Button copy, @NonNull TextView date,
      @NonNull TextView expired, @NonNull View line, @NonNull TextView name,
      @NonNull TextView oneTimePasswordInfo, @NonNull TextView password,
      @NonNull CardView passwordCardView, @NonNull ConstraintLayout periodPasswordInfo,
      @NonNull TextView repeat, @NonNull ConstraintLayout rootLayout, @NonNull Button screenshot,
      @NonNull TextView time, @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.copy = copy;
    this.date = date;
    this.expired = expired;
    this.line = line;
    this.name = name;
    this.oneTimePasswordInfo = oneTimePasswordInfo;
    this.password = password;
    this.passwordCardView = passwordCardView;
    this.periodPasswordInfo = periodPasswordInfo;
    this.repeat = repeat;
    this.rootLayout = rootLayout;
    this.screenshot = screenshot;
    this.time = time;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentShareTempPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentShareTempPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the value bind receives is this layout's own root, then attaches only
    // on request. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.bl_fragment_share_temp_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout, which must be a ConstraintLayout because it is cast twice:
   * once for rootLayout and once for the constructor's first argument.
   */
  @NonNull
  public static BlFragmentShareTempPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before every lookup, so a break leaves it holding the id that failed.
      // Earlier ids in this order win when several are missing.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.copy;
      Button copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.expired;
      TextView expired = ViewBindings.findChildViewById(rootView, id);
      if (expired == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.oneTimePasswordInfo;
      TextView oneTimePasswordInfo = ViewBindings.findChildViewById(rootView, id);
      if (oneTimePasswordInfo == null) {
        break missingId;
      }

      id = R.id.password;
      TextView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordCardView;
      CardView passwordCardView = ViewBindings.findChildViewById(rootView, id);
      if (passwordCardView == null) {
        break missingId;
      }

      id = R.id.periodPasswordInfo;
      ConstraintLayout periodPasswordInfo = ViewBindings.findChildViewById(rootView, id);
      if (periodPasswordInfo == null) {
        break missingId;
      }

      id = R.id.repeat;
      TextView repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      // No null check is needed because the root itself is used. findChildViewById searches only
      // below rootView, so the root could not be found that way. A root that is not a
      // ConstraintLayout fails here with ClassCastException before the remaining lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.screenshot;
      Button screenshot = ViewBindings.findChildViewById(rootView, id);
      if (screenshot == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title include is looked up as a plain View, and the binding built from it is what gets
      // stored.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      return new BlFragmentShareTempPasswordBinding((ConstraintLayout) rootView, barrier, copy,
          date, expired, line, name, oneTimePasswordInfo,
          password, passwordCardView, periodPasswordInfo, repeat,
          rootLayout, screenshot, time, binding_titleLayout);
    }
    // Reached only through a break. For example, if screenshot is absent while every earlier view
    // exists, id holds R.id.screenshot and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
