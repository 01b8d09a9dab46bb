/*
 * Gives typed access to the twenty-two views of R.layout.ad_fragment_ad_leave_add that callers
 * use, plus the root. The inflate overloads create the tree and hand it to bind. bind resolves
 * each required ID in turn and wraps the title container in an AdTitleLayoutBinding. It builds the
 * instance only when every lookup has succeeded; otherwise it throws with the first absent ID. The
 * root can be reached in two ways, through getRoot() and through the public rootLayout field, and
 * both refer to the same ConstraintLayout object.
 */
package net.wt.gate.androidlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.androidlock.R;

public final class AdFragmentAdLeaveAddBinding implements ViewBinding {
  /**
   * Same object as rootLayout. Both come from the one root view passed to bind, so a change made
   * through either one shows through the other.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView configMessage;

  @NonNull
  public final ImageView deleteVoice;

  @NonNull
  public final EditText editTextLeaveMessage;

  @NonNull
  public final TextView expirationDate;

  @NonNull
  public final TextView expirationDateContent;

  /**
   * Typed only as View, like line, receiverLine and remindCountLine, so callers get only the base
   * View API unless they cast.
   */
  @NonNull
  public final View expirationDateLine;

  @NonNull
  public final View line;

  @NonNull
  public final Button pressAndHoldRecordBtn;

  @NonNull
  public final TextView receiver;

  @NonNull
  public final TextView receiverContent;

  @NonNull
  public final View receiverLine;

  @NonNull
  public final TextView remindCount;

  @NonNull
  public final TextView remindCountContent;

  @NonNull
  public final View remindCountLine;

  /**
   * Not looked up by ID. bind fills it with the root view itself, so it is exactly what getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView switchLeaveContent;

  @NonNull
  public final TextView textCurrentCount;

  /**
   * A ConstraintLayout Group. Changing its visibility applies to every view it references in the
   * layout, so those views are shown or hidden together.
   */
  @NonNull
  public final Group textLeaveMessageGroup;

  @NonNull
  public final TextView textTotalCount;

  /**
   * Nested binding for the view with ID title_layout. The title's children are reached through it,
   * not through fields of this class.
   */
  @NonNull
  public final AdTitleLayoutBinding titleLayout;

  @NonNull
  public final Button voiceBtn;

  /**
   * Private, so instances come only from bind. Parameters follow the field order, and rootView and
   * rootLayout receive the same object.
   */
  private AdFragmentAdLeaveAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView configMessage, @NonNull ImageView deleteVoice,
      @NonNull EditText editTextLeaveMessage, @NonNull TextView expirationDate,
      @NonNull TextView expirationDateContent, @NonNull View expirationDateLine, @NonNull View line,
      @NonNull Button pressAndHoldRecordBtn, @NonNull TextView receiver,
      @NonNull TextView receiverContent, @NonNull View receiverLine, @NonNull TextView remindCount,
      @NonNull TextView remindCountContent, @NonNull View remindCountLine,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView submit,
      @NonNull TextView switchLeaveContent, @NonNull TextView textCurrentCount,
      @NonNull Group textLeaveMessageGroup, @NonNull TextView textTotalCount,
      @NonNull AdTitleLayoutBinding titleLayout, @NonNull Button voiceBtn) {
    this.rootView = rootView;
    this.configMessage = configMessage;
    this.deleteVoice = deleteVoice;
    this.editTextLeaveMessage = editTextLeaveMessage;
    this.expirationDate = expirationDate;
    this.expirationDateContent = expirationDateContent;
    this.expirationDateLine = expirationDateLine;
    this.line = line;
    this.pressAndHoldRecordBtn = pressAndHoldRecordBtn;
    this.receiver = receiver;
    this.receiverContent = receiverContent;
    this.receiverLine = receiverLine;
    this.remindCount = remindCount;
    this.remindCountContent = remindCountContent;
    this.remindCountLine = remindCountLine;
    this.rootLayout = rootLayout;
    this.submit = submit;
    this.switchLeaveContent = switchLeaveContent;
    this.textCurrentCount = textCurrentCount;
    this.textLeaveMessageGroup = textLeaveMessageGroup;
    this.textTotalCount = textTotalCount;
    this.titleLayout = titleLayout;
    this.voiceBtn = voiceBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFragmentAdLeaveAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied as layout params,
    // and the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdFragmentAdLeaveAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only supplies layout params here. When
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.ad_fragment_ad_leave_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFragmentAdLeaveAddBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the first missing view can be reported.
    int id;
    // All successful paths return inside this labelled block. Any break skips to the throw after
    // it, with id holding the failed lookup. Example: if receiver_line is the first absent view in
    // this order, the exception names R.id.receiver_line, even when later views are missing too.
    missingId: {
      id = R.id.config_message;
      // The generic lookup casts on assignment. A view with this ID but a class that is not a
      // CardView throws ClassCastException rather than reaching the missing-ID path.
      CardView configMessage = ViewBindings.findChildViewById(rootView, id);
      if (configMessage == null) {
        break missingId;
      }

      id = R.id.delete_voice;
      ImageView deleteVoice = ViewBindings.findChildViewById(rootView, id);
      if (deleteVoice == null) {
        break missingId;
      }

      id = R.id.edit_text_leave_message;
      EditText editTextLeaveMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextLeaveMessage == null) {
        break missingId;
      }

      id = R.id.expiration_date;
      TextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.expiration_date_content;
      TextView expirationDateContent = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateContent == null) {
        break missingId;
      }

      id = R.id.expiration_date_line;
      View expirationDateLine = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateLine == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.press_and_hold_record_btn;
      Button pressAndHoldRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (pressAndHoldRecordBtn == null) {
        break missingId;
      }

      id = R.id.receiver;
      TextView receiver = ViewBindings.findChildViewById(rootView, id);
      if (receiver == null) {
        break missingId;
      }

      id = R.id.receiver_content;
      TextView receiverContent = ViewBindings.findChildViewById(rootView, id);
      if (receiverContent == null) {
        break missingId;
      }

      id = R.id.receiver_line;
      View receiverLine = ViewBindings.findChildViewById(rootView, id);
      if (receiverLine == null) {
        break missingId;
      }

      id = R.id.remind_count;
      TextView remindCount = ViewBindings.findChildViewById(rootView, id);
      if (remindCount == null) {
        break missingId;
      }

      id = R.id.remind_count_content;
      TextView remindCountContent = ViewBindings.findChildViewById(rootView, id);
      if (remindCountContent == null) {
        break missingId;
      }

      id = R.id.remind_count_line;
      View remindCountLine = ViewBindings.findChildViewById(rootView, id);
      if (remindCountLine == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, which hides any missing-ID report for submit or the views after
      // it.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.switch_leave_content;
      TextView switchLeaveContent = ViewBindings.findChildViewById(rootView, id);
      if (switchLeaveContent == null) {
        break missingId;
      }

      id = R.id.text_current_count;
      TextView textCurrentCount = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentCount == null) {
        break missingId;
      }

      id = R.id.text_leave_message_group;
      Group textLeaveMessageGroup = ViewBindings.findChildViewById(rootView, id);
      if (textLeaveMessageGroup == null) {
        break missingId;
      }

      id = R.id.text_total_count;
      TextView textTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (textTotalCount == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Built before voice_btn is checked. If voice_btn is absent, this nested binding is created
      // and then dropped when the exception is thrown.
      AdTitleLayoutBinding binding_titleLayout = AdTitleLayoutBinding.bind(titleLayout);

      id = R.id.voice_btn;
      Button voiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (voiceBtn == null) {
        break missingId;
      }

      // rootView is cast again here and passed next to rootLayout, which holds the same object.
      return new AdFragmentAdLeaveAddBinding((ConstraintLayout) rootView, configMessage, deleteVoice,
          editTextLeaveMessage, expirationDate, expirationDateContent, expirationDateLine, line,
          pressAndHoldRecordBtn, receiver, receiverContent, receiverLine, remindCount,
          remindCountContent, remindCountLine, rootLayout, submit, switchLeaveContent,
          textCurrentCount, textLeaveMessageGroup, textTotalCount, binding_titleLayout, voiceBtn);
    }
    // getResourceName turns the numeric ID into its package:id/entry form, so the message names
    // the absent view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the rule that every field is non-null; no partly bound instance escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
