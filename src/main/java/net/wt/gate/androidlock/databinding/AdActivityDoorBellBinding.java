/*
 * Binds the ad_activity_door_bell layout: a ConstraintLayout holding a guideline, two image views,
 * two image buttons and two text views. bind resolves each of the seven children by ID in a fixed
 * order and returns them as public fields. inflate builds the view tree first and then delegates
 * to bind. Every field is required, so one absent ID aborts binding with an exception rather than
 * yielding a partially filled object.
 */
package net.wt.gate.androidlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.androidlock.R;

@SuppressWarnings(value = "unused")
public final class AdActivityDoorBellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guideline is treated as a required view, so the layout must keep an element with the
   * ad_guideline3 ID or bind fails.
   */
  @NonNull
  public final Guideline adGuideline3;

  @NonNull
  public final ImageView animation;

  @NonNull
  public final ImageButton answer;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final ImageButton hangUp;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tips;

  private AdActivityDoorBellBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline adGuideline3, @NonNull ImageView animation, @NonNull ImageButton answer,
      @NonNull ImageView deviceImage, @NonNull ImageButton hangUp, @NonNull TextView name,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.adGuideline3 = adGuideline3;
    this.animation = animation;
    this.answer = answer;
    this.deviceImage = deviceImage;
    this.hangUp = hangUp;
    this.name = name;
    this.tips = tips;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdActivityDoorBellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdActivityDoorBellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and attachToRoot stays false. The explicit
    // addView does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ad_activity_door_bell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdActivityDoorBellBinding bind(@NonNull View rootView) {
    // Tracks the most recently requested ID, assigned before each search, so a break leaves it
    // pointing at the missing view. For example, if every view up to hangUp is found but name is
    // absent, the error reports R.id.name.
    int id;
    missingId: {
      // Lookups run in this order. When several IDs are absent, only the first in this sequence is
      // reported, and fixing it may expose the next one on a later run.
      id = R.id.ad_guideline3;
      Guideline adGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (adGuideline3 == null) {
        break missingId;
      }

      id = R.id.animation;
      ImageView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.answer;
      ImageButton answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.deviceImage;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.hangUp;
      ImageButton hangUp = ViewBindings.findChildViewById(rootView, id);
      if (hangUp == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      return new AdActivityDoorBellBinding((ConstraintLayout) rootView, adGuideline3, animation,
          answer, deviceImage, hangUp, name, tips);
    }
    // Only a break reaches here. Converting the ID to its resource name gives the exception a
    // descriptive message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
