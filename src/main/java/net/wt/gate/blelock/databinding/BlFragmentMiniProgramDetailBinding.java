/*
 * Holds typed references to the mini program detail layout: copy, delete and share Buttons, a lock
 * icon, password and temporary unlock code texts, a password CardView, an expired text, a door
 * opening record label and RecyclerView, two plain Views named line and line2, two tips texts and
 * the nested title bar binding. bind looks up fifteen ids in field order and creates the instance
 * only when every one is found, so a caller holding an instance can use each field without null
 * checks. inflate first builds the tree from bl_fragment_mini_program_detail.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentMiniProgramDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button copy;

  @NonNull
  public final Button delete;

  @NonNull
  public final TextView doorOpeningRecord;

  @NonNull
  public final RecyclerView doorOpeningRecordList;

  @NonNull
  public final TextView expired;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available without a
   * cast. The same holds for line2.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView password;

  @NonNull
  public final CardView passwordCardView;

  @NonNull
  public final Button share;

  @NonNull
  public final TextView temporaryUnlockCode;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  /**
   * The constructor is private, so instances come only from bind, which guarantees that each
   * argument was found.
   */
  private BlFragmentMiniProgramDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button copy, @NonNull Button delete, @NonNull TextView doorOpeningRecord,
      @NonNull RecyclerView doorOpeningRecordList, @NonNull TextView expired,
      @NonNull View line, @NonNull View line2, @NonNull ImageView lockIcon,
      @NonNull TextView password, @NonNull CardView passwordCardView, @NonNull Button share,
      @NonNull TextView temporaryUnlockCode, @NonNull TextView tips, @NonNull TextView tips1,
      @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.copy = copy;
    this.delete = delete;
    this.doorOpeningRecord = doorOpeningRecord;
    this.doorOpeningRecordList = doorOpeningRecordList;
    this.expired = expired;
    this.line = line;
    this.line2 = line2;
    this.lockIcon = lockIcon;
    this.password = password;
    this.passwordCardView = passwordCardView;
    this.share = share;
    this.temporaryUnlockCode = temporaryUnlockCode;
    this.tips = tips;
    this.tips1 = tips1;
    this.titleLayout = titleLayout;
  }

  /**
   * Returns the same root view that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentMiniProgramDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentMiniProgramDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. Attaching happens only through the addView below, which
    // dereferences parent and so requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bl_fragment_mini_program_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentMiniProgramDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block with id set to the view just tried. For
    // example, if copy is found but delete is not, id is R.id.delete and the message names delete.
    missingId: {
      id = R.id.copy;
      Button copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.delete;
      Button delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.doorOpeningRecord;
      TextView doorOpeningRecord = ViewBindings.findChildViewById(rootView, id);
      if (doorOpeningRecord == null) {
        break missingId;
      }

      id = R.id.doorOpeningRecordList;
      RecyclerView doorOpeningRecordList = ViewBindings.findChildViewById(rootView, id);
      if (doorOpeningRecordList == null) {
        break missingId;
      }

      id = R.id.expired;
      TextView expired = ViewBindings.findChildViewById(rootView, id);
      if (expired == null) {
        break missingId;
      }

      id = R.id.line;
      // Found as a plain View, so any widget type with this id satisfies the lookup.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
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

      id = R.id.share;
      Button share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.temporaryUnlockCode;
      TextView temporaryUnlockCode = ViewBindings.findChildViewById(rootView, id);
      if (temporaryUnlockCode == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tips1;
      TextView tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // titleLayout is the last lookup, so its nested bind runs only after all fourteen other
      // views were found.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // Argument order must match the private constructor's parameter order. Several arguments
      // share the type TextView or Button, so a swap would still compile but bind the wrong views.
      return new BlFragmentMiniProgramDetailBinding((ConstraintLayout) rootView, copy, delete,
          doorOpeningRecord, doorOpeningRecordList, expired, line, line2, lockIcon, password,
          passwordCardView, share, temporaryUnlockCode, tips, tips1, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: " followed by the full resource name, such
    // as package:id/tips1.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
