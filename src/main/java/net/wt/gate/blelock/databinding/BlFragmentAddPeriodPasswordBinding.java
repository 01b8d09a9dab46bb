/*
 * Wraps the add-period-password form layout. inflate builds the view tree from
 * R.layout.bl_fragment_add_period_password, and bind looks up each required child under the root
 * and stores it in a final field in one pass. bind either returns a binding with every field
 * filled or throws, so an instance never holds a null view. The title bar is held as its own
 * BlTitleLayoutBinding rather than a raw View. rootLayout is the same object as the root, and
 * callers read the public fields after binding and use getRoot to place the tree.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentAddPeriodPasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed ConstraintLayout because both the
   * constructor call and the rootLayout step cast the inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView endDateContent;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView endTimeContent;

  @NonNull
  public final CardView passwordCardView;

  @NonNull
  public final TextView passwordName;

  @NonNull
  public final TextView passwordNameContent;

  @NonNull
  public final TextView randomlyGenerated;

  @NonNull
  public final TextView repeat;

  @NonNull
  public final TextView repeatContent;

  /**
   * Not searched among the children: bind casts the root view itself into this field, so it is
   * always the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startDateContent;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView startTimeContent;

  @NonNull
  public final Button submitBtn;

  /**
   * A nested binding already built against the title bar view found by ID, so the title bar's own
   * children are reached through this object.
   */
  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. The constructor stores them without further checks.
   */
  private BlFragmentAddPeriodPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editPassword, @NonNull TextView endDate,
      @NonNull TextView endDateContent, @NonNull TextView endTime,
      @NonNull TextView endTimeContent, @NonNull CardView passwordCardView,
      @NonNull TextView passwordName, @NonNull TextView passwordNameContent,
      @NonNull TextView randomlyGenerated, @NonNull TextView repeat,
      @NonNull TextView repeatContent, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView startDate, @NonNull TextView startDateContent, @NonNull TextView startTime,
      @NonNull TextView startTimeContent, @NonNull Button submitBtn,
      @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.editPassword = editPassword;
    this.endDate = endDate;
    this.endDateContent = endDateContent;
    this.endTime = endTime;
    this.endTimeContent = endTimeContent;
    this.passwordCardView = passwordCardView;
    this.passwordName = passwordName;
    this.passwordNameContent = passwordNameContent;
    this.randomlyGenerated = randomlyGenerated;
    this.repeat = repeat;
    this.repeatContent = repeatContent;
    this.rootLayout = rootLayout;
    this.startDate = startDate;
    this.startDateContent = startDateContent;
    this.startTime = startTime;
    this.startTimeContent = startTimeContent;
    this.submitBtn = submitBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top of the inflated tree, the view a caller attaches to a container or hands
    // back as the screen's content.
    return rootView;
  }

  @NonNull
  public static BlFragmentAddPeriodPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params generated by a
    // container and its layout_ attributes are not resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentAddPeriodPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply matching layout
    // params while attachment is left to the next step. If attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.bl_fragment_add_period_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups happen in bind, so inflate fails in the same way bind does when the layout lacks
    // a required ID.
    return bind(root);
  }

  @NonNull
  public static BlFragmentAddPeriodPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: any lookup that returns null breaks to the code after the block with id still
    // holding the ID that failed, so one error path serves every view. For example, if endDate is
    // absent, id is R.id.endDate at the break and the message names it; editPassword was already
    // found and nothing after endDate is searched.
    missingId: {
      // id is assigned before each lookup so that the error path after the block can report which
      // view was missing.
      id = R.id.editPassword;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endDateContent;
      TextView endDateContent = ViewBindings.findChildViewById(rootView, id);
      if (endDateContent == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.endTimeContent;
      TextView endTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (endTimeContent == null) {
        break missingId;
      }

      id = R.id.passwordCardView;
      CardView passwordCardView = ViewBindings.findChildViewById(rootView, id);
      if (passwordCardView == null) {
        break missingId;
      }

      id = R.id.passwordName;
      TextView passwordName = ViewBindings.findChildViewById(rootView, id);
      if (passwordName == null) {
        break missingId;
      }

      id = R.id.passwordNameContent;
      TextView passwordNameContent = ViewBindings.findChildViewById(rootView, id);
      if (passwordNameContent == null) {
        break missingId;
      }

      id = R.id.randomlyGenerated;
      TextView randomlyGenerated = ViewBindings.findChildViewById(rootView, id);
      if (randomlyGenerated == null) {
        break missingId;
      }

      id = R.id.repeat;
      TextView repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.repeatContent;
      TextView repeatContent = ViewBindings.findChildViewById(rootView, id);
      if (repeatContent == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast. A root that is not a ConstraintLayout therefore
      // fails with a ClassCastException, not with the missing-ID message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startDateContent;
      TextView startDateContent = ViewBindings.findChildViewById(rootView, id);
      if (startDateContent == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.startTimeContent;
      TextView startTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (startTimeContent == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Taken as a plain View because the next step builds its binding with
      // BlTitleLayoutBinding.bind, which resolves the title bar's own children.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // Reached only when every lookup succeeded. rootView is cast again for the root field, so
      // the root and rootLayout end up as the same object.
      return new BlFragmentAddPeriodPasswordBinding((ConstraintLayout) rootView, editPassword,
          endDate, endDateContent, endTime, endTimeContent, passwordCardView, passwordName,
          passwordNameContent, randomlyGenerated, repeat, repeatContent, rootLayout, startDate,
          startDateContent, startTime, startTimeContent, submitBtn, binding_titleLayout);
    }
    // Turns the failed numeric ID into its resource name, which takes a package-qualified form
    // ending in id/submitBtn if submitBtn was the one missing, giving a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null so callers never get a partly filled binding. The exception
    // is unchecked, so callers need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
