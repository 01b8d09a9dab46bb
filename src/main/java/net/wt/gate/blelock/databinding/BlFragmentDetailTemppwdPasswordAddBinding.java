/*
 * Builds a typed holder for the temporary-password add screen by inflating its layout, or taking
 * an already inflated root, and looking up each required child by id. Both inflate overloads end
 * in bind, and bind is the only caller of the private constructor, so every instance has all of
 * its fields found. bind checks the ids in a fixed order and stops at the first child it cannot
 * find, throwing with that id's resource name. The root itself must be a ConstraintLayout: it is
 * cast rather than looked up, and it also fills the rootLayout field.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

/**
 * All view fields are final and set once in the constructor, so a binding keeps pointing at the
 * views of the one hierarchy it was bound to.
 */
public final class BlFragmentDetailTemppwdPasswordAddBinding implements ViewBinding {
  /**
   * Holds the exact view handed to bind, cast to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allday;

  @NonNull
  public final TextView friday;

  @NonNull
  public final TextView monday;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameValue;

  @NonNull
  public final TextView nfcTips;

  @NonNull
  public final TextView pwdBtn;

  @NonNull
  public final EditText pwdEdit;

  @NonNull
  public final TextView pwdTips;

  @NonNull
  public final TextView repeat;

  @NonNull
  public final ConstraintLayout repeatDayLy;

  @NonNull
  public final TextView repeatDisableTime;

  @NonNull
  public final TextView repeatDisableTimeValue;

  @NonNull
  public final TextView repeatDisableTips;

  @NonNull
  public final TextView repeatEnableTips;

  @NonNull
  public final ConstraintLayout repeatLy;

  @NonNull
  public final Switch repeatSwitch;

  /**
   * Holds the same object as rootView, because bind casts the root instead of searching for a
   * child, so changes made through either field reach the same view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView saturday;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView startTimeValue;

  @NonNull
  public final TextView stopTime;

  @NonNull
  public final TextView stopTimeValue;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView sunday;

  @NonNull
  public final TextView thursday;

  /**
   * Holds a nested binding built from the included title view, not the view itself, so the title's
   * own children are reached through it.
   */
  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  @NonNull
  public final ConstraintLayout topLy;

  @NonNull
  public final TextView tuesday;

  @NonNull
  public final TextView wednesday;

  /**
   * Stores each argument as given with no checks of its own; non-null holds only because bind
   * returns before this call whenever a lookup fails.
   */
  private BlFragmentDetailTemppwdPasswordAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allday, @NonNull TextView friday, @NonNull TextView monday,
      @NonNull TextView name, @NonNull TextView nameValue, @NonNull TextView nfcTips,
      @NonNull TextView pwdBtn, @NonNull EditText pwdEdit, @NonNull TextView pwdTips,
      @NonNull TextView repeat, @NonNull ConstraintLayout repeatDayLy,
      @NonNull TextView repeatDisableTime, @NonNull TextView repeatDisableTimeValue,
      @NonNull TextView repeatDisableTips, @NonNull TextView repeatEnableTips,
      @NonNull ConstraintLayout repeatLy, @NonNull Switch repeatSwitch,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView saturday, @NonNull TextView startTime,
      @NonNull TextView startTimeValue, @NonNull TextView stopTime, @NonNull TextView stopTimeValue,
      @NonNull Button submit, @NonNull TextView sunday, @NonNull TextView thursday,
      @NonNull BlTitleLayoutBinding titleLayout, @NonNull ConstraintLayout topLy,
      @NonNull TextView tuesday, @NonNull TextView wednesday) {
    this.rootView = rootView;
    this.allday = allday;
    this.friday = friday;
    this.monday = monday;
    this.name = name;
    this.nameValue = nameValue;
    this.nfcTips = nfcTips;
    this.pwdBtn = pwdBtn;
    this.pwdEdit = pwdEdit;
    this.pwdTips = pwdTips;
    this.repeat = repeat;
    this.repeatDayLy = repeatDayLy;
    this.repeatDisableTime = repeatDisableTime;
    this.repeatDisableTimeValue = repeatDisableTimeValue;
    this.repeatDisableTips = repeatDisableTips;
    this.repeatEnableTips = repeatEnableTips;
    this.repeatLy = repeatLy;
    this.repeatSwitch = repeatSwitch;
    this.rootLayout = rootLayout;
    this.saturday = saturday;
    this.startTime = startTime;
    this.startTimeValue = startTimeValue;
    this.stopTime = stopTime;
    this.stopTimeValue = stopTimeValue;
    this.submit = submit;
    this.sunday = sunday;
    this.thursday = thursday;
    this.titleLayout = titleLayout;
    this.topLy = topLy;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, which is the view the fragment shows and the one added to a parent
    // when attachToParent is true.
    return rootView;
  }

  @NonNull
  public static BlFragmentDetailTemppwdPasswordAddBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a container and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentDetailTemppwdPasswordAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent still
    // supplies layout params while adding the view stays under this method's control.
    View root = inflater.inflate(R.layout.bl_fragment_detail_temppwd_password_add, parent, false);
    // A true attachToParent requires a non-null parent, since parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing child throws only once the root is already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static BlFragmentDetailTemppwdPasswordAddBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // Each failed lookup breaks out of this labelled block; the code after it runs only on
    // failure, and the successful path returns from inside the block.
    missingId: {
      // The id is set before each lookup so a break leaves it naming the view that was not found.
      // For example, if allday is found but friday is not, id still holds R.id.friday when control
      // leaves the block.
      id = R.id.allday;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id, which is the only case that ends binding early.
      TextView allday = ViewBindings.findChildViewById(rootView, id);
      if (allday == null) {
        break missingId;
      }

      id = R.id.friday;
      TextView friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.monday;
      TextView monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_value;
      TextView nameValue = ViewBindings.findChildViewById(rootView, id);
      if (nameValue == null) {
        break missingId;
      }

      id = R.id.nfc_tips;
      TextView nfcTips = ViewBindings.findChildViewById(rootView, id);
      if (nfcTips == null) {
        break missingId;
      }

      id = R.id.pwd_btn;
      TextView pwdBtn = ViewBindings.findChildViewById(rootView, id);
      if (pwdBtn == null) {
        break missingId;
      }

      id = R.id.pwd_edit;
      EditText pwdEdit = ViewBindings.findChildViewById(rootView, id);
      if (pwdEdit == null) {
        break missingId;
      }

      id = R.id.pwd_tips;
      TextView pwdTips = ViewBindings.findChildViewById(rootView, id);
      if (pwdTips == null) {
        break missingId;
      }

      id = R.id.repeat;
      TextView repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.repeat_day_ly;
      ConstraintLayout repeatDayLy = ViewBindings.findChildViewById(rootView, id);
      if (repeatDayLy == null) {
        break missingId;
      }

      id = R.id.repeat_disable_time;
      TextView repeatDisableTime = ViewBindings.findChildViewById(rootView, id);
      if (repeatDisableTime == null) {
        break missingId;
      }

      id = R.id.repeat_disable_time_value;
      TextView repeatDisableTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (repeatDisableTimeValue == null) {
        break missingId;
      }

      id = R.id.repeat_disable_tips;
      TextView repeatDisableTips = ViewBindings.findChildViewById(rootView, id);
      if (repeatDisableTips == null) {
        break missingId;
      }

      id = R.id.repeat_enable_tips;
      TextView repeatEnableTips = ViewBindings.findChildViewById(rootView, id);
      if (repeatEnableTips == null) {
        break missingId;
      }

      id = R.id.repeat_ly;
      ConstraintLayout repeatLy = ViewBindings.findChildViewById(rootView, id);
      if (repeatLy == null) {
        break missingId;
      }

      id = R.id.repeat_switch;
      Switch repeatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (repeatSwitch == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so id keeps its last value here; a root that is not
      // a ConstraintLayout throws ClassCastException at this cast, not the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.saturday;
      TextView saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.start_time_value;
      TextView startTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (startTimeValue == null) {
        break missingId;
      }

      id = R.id.stop_time;
      TextView stopTime = ViewBindings.findChildViewById(rootView, id);
      if (stopTime == null) {
        break missingId;
      }

      id = R.id.stop_time_value;
      TextView stopTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (stopTimeValue == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.sunday;
      TextView sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.thursday;
      TextView thursday = ViewBindings.findChildViewById(rootView, id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Found as a plain View because the include is wrapped in its own binding next instead of
      // being stored directly.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Any failure to find the title layout's own children comes from this nested bind call, not
      // from the missingId path of this method.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      id = R.id.top_ly;
      ConstraintLayout topLy = ViewBindings.findChildViewById(rootView, id);
      if (topLy == null) {
        break missingId;
      }

      id = R.id.tuesday;
      TextView tuesday = ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.wednesday;
      TextView wednesday = ViewBindings.findChildViewById(rootView, id);
      if (wednesday == null) {
        break missingId;
      }

      // Reached only when every lookup in the block succeeded, so the constructor never receives
      // null.
      return new BlFragmentDetailTemppwdPasswordAddBinding((ConstraintLayout) rootView, allday,
          friday, monday, name, nameValue, nfcTips, pwdBtn, pwdEdit, pwdTips, repeat, repeatDayLy,
          repeatDisableTime, repeatDisableTimeValue, repeatDisableTips, repeatEnableTips, repeatLy,
          repeatSwitch, rootLayout, saturday, startTime, startTimeValue, stopTime, stopTimeValue,
          submit, sunday, thursday, binding_titleLayout, topLy, tuesday, wednesday);
    }
    // Turns the numeric id left from the failed step into its full resource name, so the message
    // names the missing view, for example the friday id in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding does not return null or a partial object; a layout that lacks any listed id fails
    // here with NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
