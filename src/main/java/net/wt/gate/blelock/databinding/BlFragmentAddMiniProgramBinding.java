/*
 * Binds the bl_fragment_add_mini_program layout to typed fields: fourteen text views, an EditText,
 * a CardView, a submit button, the root ConstraintLayout a second time as rootLayout, and the
 * included title as a nested BlTitleLayoutBinding. inflate builds the tree and always ends in
 * bind, and bind can also wrap a root inflated elsewhere. bind looks up the children one by one in
 * a fixed order and returns only when all are found; otherwise it throws with the first missing
 * id. The root's type is checked by casts inside bind, so a layout whose root is not a
 * ConstraintLayout fails there.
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

public final class BlFragmentAddMiniProgramBinding implements ViewBinding {
  /**
   * The root given to bind; rootLayout below refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView continuedTime;

  @NonNull
  public final TextView continuedTimeContent;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView countContent;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final CardView passwordCardView;

  @NonNull
  public final TextView passwordName;

  @NonNull
  public final TextView passwordNameContent;

  @NonNull
  public final TextView randomlyGenerated;

  /**
   * Same object as rootView and getRoot(). bind fills it by casting the root instead of searching,
   * so it can never be reported missing.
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
  public final Button submit;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final TextView tips3;

  /**
   * Nested binding for the included title, created in bind from the view found under
   * R.id.titleLayout.
   */
  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  private BlFragmentAddMiniProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView continuedTime, @NonNull TextView continuedTimeContent,
      @NonNull TextView count, @NonNull TextView countContent, @NonNull EditText editPassword,
      @NonNull CardView passwordCardView, @NonNull TextView passwordName,
      @NonNull TextView passwordNameContent, @NonNull TextView randomlyGenerated,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView startDate,
      @NonNull TextView startDateContent, @NonNull TextView startTime,
      @NonNull TextView startTimeContent, @NonNull Button submit, @NonNull TextView tips1,
      @NonNull TextView tips2, @NonNull TextView tips3, @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.continuedTime = continuedTime;
    this.continuedTimeContent = continuedTimeContent;
    this.count = count;
    this.countContent = countContent;
    this.editPassword = editPassword;
    this.passwordCardView = passwordCardView;
    this.passwordName = passwordName;
    this.passwordNameContent = passwordNameContent;
    this.randomlyGenerated = randomlyGenerated;
    this.rootLayout = rootLayout;
    this.startDate = startDate;
    this.startDateContent = startDateContent;
    this.startTime = startTime;
    this.startTimeContent = startTimeContent;
    this.submit = submit;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.tips3 = tips3;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentAddMiniProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: nothing is attached and no container layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentAddMiniProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, and parent only contributes layout parameters. When
    // attachToParent is true the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bl_fragment_add_mini_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentAddMiniProgramBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as an early exit: each lookup first stores its id, so after a break id
    // names the first view not found. Example: if startTime is missing, the nine earlier lookups
    // and the root cast succeed, and id becomes R.id.startTime. The break then skips
    // startTimeContent through titleLayout, and the message below names startTime.
    missingId: {
      id = R.id.continuedTime;
      TextView continuedTime = ViewBindings.findChildViewById(rootView, id);
      if (continuedTime == null) {
        break missingId;
      }

      id = R.id.continuedTimeContent;
      TextView continuedTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (continuedTimeContent == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.countContent;
      TextView countContent = ViewBindings.findChildViewById(rootView, id);
      if (countContent == null) {
        break missingId;
      }

      id = R.id.editPassword;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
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

      // No lookup and no id change happen here, because rootLayout is the root itself, so this
      // step cannot break. The cast does throw ClassCastException if the root is not a
      // ConstraintLayout, before startDate is searched.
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

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tips1;
      TextView tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      TextView tips2 = ViewBindings.findChildViewById(rootView, id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.tips3;
      TextView tips3 = ViewBindings.findChildViewById(rootView, id);
      if (tips3 == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // The title is an included layout, so it is found as a plain View and wrapped by
      // BlTitleLayoutBinding.bind rather than cast.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // rootView is cast again for the rootView field, so rootView and rootLayout hold the same
      // reference.
      return new BlFragmentAddMiniProgramBinding((ConstraintLayout) rootView, continuedTime,
          continuedTimeContent, count, countContent, editPassword, passwordCardView, passwordName,
          passwordNameContent, randomlyGenerated, rootLayout, startDate, startDateContent,
          startTime, startTimeContent, submit, tips1, tips2, tips3, binding_titleLayout);
    }
    // Failure path: getResourceName converts the numeric id into its full resource name for the
    // message. The exception type is NullPointerException, not a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
