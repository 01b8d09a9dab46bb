/*
 * Gives typed access to the sixteen views of R.layout.ad_fragment_ad_leave_detail plus its
 * ConstraintLayout root. Callers create it through either inflate overload or by passing an
 * inflated tree to bind. bind checks the required IDs one by one, in the order of the field list.
 * The first absent ID ends the lookups and is reported in a NullPointerException. Once every view
 * is found, the title container is wrapped in an AdTitleLayoutBinding and all references are fixed
 * in final fields for the instance's lifetime.
 */
package net.wt.gate.androidlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.androidlock.R;

public final class AdFragmentAdLeaveDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind casts the root to ConstraintLayout only after every lookup
   * succeeds, so a root of another type fails at that final step.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView content;

  @NonNull
  public final TextView creator;

  @NonNull
  public final ImageButton deleteBtn;

  @NonNull
  public final TextView expirationDate;

  @NonNull
  public final ImageView expiredIcon;

  @NonNull
  public final CardView info;

  @NonNull
  public final TextView leaveMessage;

  @NonNull
  public final TextView noOpeningRecord;

  @NonNull
  public final TextView receiver;

  /**
   * A ListView, so any rows it shows come from an adapter that the caller sets on this field.
   */
  @NonNull
  public final ListView recordingList;

  @NonNull
  public final TextView recordingText;

  @NonNull
  public final TextView remindCount;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView timeText;

  /**
   * Nested binding for the view with ID title_layout. The title's own children are reached through
   * it.
   */
  @NonNull
  public final AdTitleLayoutBinding titleLayout;

  @NonNull
  public final Button voiceBtn;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private AdFragmentAdLeaveDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView content, @NonNull TextView creator, @NonNull ImageButton deleteBtn,
      @NonNull TextView expirationDate, @NonNull ImageView expiredIcon, @NonNull CardView info,
      @NonNull TextView leaveMessage, @NonNull TextView noOpeningRecord, @NonNull TextView receiver,
      @NonNull ListView recordingList, @NonNull TextView recordingText,
      @NonNull TextView remindCount, @NonNull TextView textContent, @NonNull TextView timeText,
      @NonNull AdTitleLayoutBinding titleLayout, @NonNull Button voiceBtn) {
    this.rootView = rootView;
    this.content = content;
    this.creator = creator;
    this.deleteBtn = deleteBtn;
    this.expirationDate = expirationDate;
    this.expiredIcon = expiredIcon;
    this.info = info;
    this.leaveMessage = leaveMessage;
    this.noOpeningRecord = noOpeningRecord;
    this.receiver = receiver;
    this.recordingList = recordingList;
    this.recordingText = recordingText;
    this.remindCount = remindCount;
    this.textContent = textContent;
    this.timeText = timeText;
    this.titleLayout = titleLayout;
    this.voiceBtn = voiceBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFragmentAdLeaveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied as layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdFragmentAdLeaveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes the root's layout params. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.ad_fragment_ad_leave_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFragmentAdLeaveDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the first missing view can be reported.
    int id;
    // Each break leaves this labelled block for the throw below, and the only way out without
    // throwing is the return at its end. Example: if expired_icon is the first absent view, the
    // four lookups before it succeed and the exception names R.id.expired_icon.
    missingId: {
      id = R.id.content;
      // The generic lookup casts on assignment. A view with this ID whose class is not a CardView
      // throws ClassCastException instead of taking the missing-ID path.
      CardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.creator;
      TextView creator = ViewBindings.findChildViewById(rootView, id);
      if (creator == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ImageButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.expiration_date;
      TextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.expired_icon;
      ImageView expiredIcon = ViewBindings.findChildViewById(rootView, id);
      if (expiredIcon == null) {
        break missingId;
      }

      id = R.id.info;
      CardView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.leave_message;
      TextView leaveMessage = ViewBindings.findChildViewById(rootView, id);
      if (leaveMessage == null) {
        break missingId;
      }

      // This reference must match the ID exactly as it is spelled in the layout. Renaming it there
      // without updating this line breaks the build.
      id = R.id.noOpeningRecord;
      TextView noOpeningRecord = ViewBindings.findChildViewById(rootView, id);
      if (noOpeningRecord == null) {
        break missingId;
      }

      id = R.id.receiver;
      TextView receiver = ViewBindings.findChildViewById(rootView, id);
      if (receiver == null) {
        break missingId;
      }

      id = R.id.recording_list;
      ListView recordingList = ViewBindings.findChildViewById(rootView, id);
      if (recordingList == null) {
        break missingId;
      }

      id = R.id.recording_text;
      TextView recordingText = ViewBindings.findChildViewById(rootView, id);
      if (recordingText == null) {
        break missingId;
      }

      id = R.id.remind_count;
      TextView remindCount = ViewBindings.findChildViewById(rootView, id);
      if (remindCount == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Created before voice_btn is checked, so when voice_btn is absent this nested binding is
      // built and then discarded by the throw.
      AdTitleLayoutBinding binding_titleLayout = AdTitleLayoutBinding.bind(titleLayout);

      id = R.id.voice_btn;
      Button voiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (voiceBtn == null) {
        break missingId;
      }

      // The root cast happens only here, after every child lookup has passed.
      return new AdFragmentAdLeaveDetailBinding((ConstraintLayout) rootView, content, creator,
          deleteBtn, expirationDate, expiredIcon, info, leaveMessage, noOpeningRecord, receiver,
          recordingList, recordingText, remindCount, textContent, timeText, binding_titleLayout,
          voiceBtn);
    }
    // Turns the numeric ID into its package:id/entry name, so the message identifies the view, for
    // example one ending in id/voice_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning keeps every public field non-null for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
