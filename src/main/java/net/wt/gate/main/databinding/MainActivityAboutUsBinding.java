/*
 * Holds typed references to the views of main_activity_about_us: twelve children, among them two
 * guidelines, a plain divider view and an included title bar wrapped in its own
 * MainTitleLayoutBinding. inflate builds the layout and passes its root to bind. bind looks up
 * every child by ID in a fixed order and stops at the first one that is missing, reporting it by
 * resource name. The private constructor sets every field once, so a binding object exists only
 * when all twelve views were found.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView beian;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final View line;

  @NonNull
  public final TextView newVersionUpdate;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView softwareVersion;

  /**
   * A nested binding rather than a raw View; the title bar's own children are reached through it.
   */
  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView userAgreement;

  private MainActivityAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView beian,
      @NonNull TextView content, @NonNull ImageView iconImg, @NonNull Guideline leftGuideline,
      @NonNull View line, @NonNull TextView newVersionUpdate, @NonNull TextView privacyPolicy,
      @NonNull Guideline rightGuideline, @NonNull TextView score,
      @NonNull TextView softwareVersion, @NonNull MainTitleLayoutBinding titleLayout,
      @NonNull TextView userAgreement) {
    this.rootView = rootView;
    this.beian = beian;
    this.content = content;
    this.iconImg = iconImg;
    this.leftGuideline = leftGuideline;
    this.line = line;
    this.newVersionUpdate = newVersionUpdate;
    this.privacyPolicy = privacyPolicy;
    this.rightGuideline = rightGuideline;
    this.score = score;
    this.softwareVersion = softwareVersion;
    this.titleLayout = titleLayout;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout parameters; attaching, if
    // asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.main_activity_about_us, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityAboutUsBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.beian;
      TextView beian = ViewBindings.findChildViewById(rootView, id);
      if (beian == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon_img;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.line;
      // Declared as a plain View, so a view of any type carrying this ID satisfies the lookup.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.newVersionUpdate;
      TextView newVersionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (newVersionUpdate == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.softwareVersion;
      TextView softwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (softwareVersion == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // The included title bar is first found as a plain View and then handed to
      // MainTitleLayoutBinding.bind. That nested binding is built before userAgreement is looked
      // up.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      id = R.id.user_agreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      // The root is cast directly; a root that is not a ConstraintLayout throws a
      // ClassCastException here instead of the missing-view error.
      return new MainActivityAboutUsBinding((ConstraintLayout) rootView, beian, content, iconImg,
          leftGuideline, line, newVersionUpdate, privacyPolicy, rightGuideline, score,
          softwareVersion, binding_titleLayout, userAgreement);
    }
    // Converts the stored numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
