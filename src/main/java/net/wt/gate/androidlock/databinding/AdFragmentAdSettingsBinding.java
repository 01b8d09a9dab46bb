/*
 * Gives typed access to the views of the ad_fragment_ad_settings layout. It holds label and value
 * text view pairs for deviceModel, deviceSn, faceVersion, firmwareModel, firmwareVersion,
 * platformVersion and softwareVersion, plus six divider image views, the included title bar and an
 * unbind button. Inflating passes the root to bind, which resolves all twenty-two children one by
 * one and throws on the first one not found. A returned instance therefore has every field set.
 * The private constructor is reached only from bind.
 */
package net.wt.gate.androidlock.databinding;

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

import net.wt.gate.androidlock.R;

public final class AdFragmentAdSettingsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as ConstraintLayout, so callers get the concrete
   * root without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceModel;

  /**
   * Each field without the Content suffix pairs with a matching Content field. The ids that back
   * them mix camel case and snake case, for example R.id.deviceModelContent but
   * R.id.face_version_content, so a field name does not predict its id's spelling.
   */
  @NonNull
  public final TextView deviceModelContent;

  @NonNull
  public final TextView deviceSn;

  @NonNull
  public final TextView deviceSnContent;

  @NonNull
  public final TextView faceVersion;

  @NonNull
  public final TextView faceVersionContent;

  @NonNull
  public final TextView firmwareModel;

  @NonNull
  public final TextView firmwareModelContent;

  @NonNull
  public final TextView firmwareVersion;

  @NonNull
  public final TextView firmwareVersionContent;

  /**
   * line0 to line5 are six separate required children; removing any one from the layout makes bind
   * throw for it.
   */
  @NonNull
  public final ImageView line0;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final ImageView line3;

  @NonNull
  public final ImageView line4;

  @NonNull
  public final ImageView line5;

  @NonNull
  public final TextView platformVersion;

  @NonNull
  public final TextView platformVersionContent;

  @NonNull
  public final TextView softwareVersion;

  @NonNull
  public final TextView softwareVersionContent;

  @NonNull
  public final AdTitleLayoutBinding titleLayout;

  @NonNull
  public final Button unbindBtn;

  /**
   * Takes views already resolved by bind. Many parameters share the TextView type, so argument
   * order must match the field list: a swap would still compile and silently bind the wrong views.
   */
  private AdFragmentAdSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceModel, @NonNull TextView deviceModelContent,
      @NonNull TextView deviceSn, @NonNull TextView deviceSnContent, @NonNull TextView faceVersion,
      @NonNull TextView faceVersionContent, @NonNull TextView firmwareModel,
      @NonNull TextView firmwareModelContent, @NonNull TextView firmwareVersion,
      @NonNull TextView firmwareVersionContent, @NonNull ImageView line0, @NonNull ImageView line1,
      @NonNull ImageView line2, @NonNull ImageView line3, @NonNull ImageView line4,
      @NonNull ImageView line5, @NonNull TextView platformVersion,
      @NonNull TextView platformVersionContent, @NonNull TextView softwareVersion,
      @NonNull TextView softwareVersionContent, @NonNull AdTitleLayoutBinding titleLayout,
      @NonNull Button unbindBtn) {
    this.rootView = rootView;
    this.deviceModel = deviceModel;
    this.deviceModelContent = deviceModelContent;
    this.deviceSn = deviceSn;
    this.deviceSnContent = deviceSnContent;
    this.faceVersion = faceVersion;
    this.faceVersionContent = faceVersionContent;
    this.firmwareModel = firmwareModel;
    this.firmwareModelContent = firmwareModelContent;
    this.firmwareVersion = firmwareVersion;
    this.firmwareVersionContent = firmwareVersionContent;
    this.line0 = line0;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.platformVersion = platformVersion;
    this.platformVersionContent = platformVersionContent;
    this.softwareVersion = softwareVersion;
    this.softwareVersionContent = softwareVersionContent;
    this.titleLayout = titleLayout;
    this.unbindBtn = unbindBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFragmentAdSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller must add getRoot to a container and give it
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdFragmentAdSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching. When attachToParent is true the root is added
    // afterwards with addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.ad_fragment_ad_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFragmentAdSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before its lookup, so a break leaves id naming the first child not
    // found. If line3 is absent, the ten text views and line0 to line2 resolve, the block exits,
    // and the message names line3. The children after it stay unchecked.
    missingId: {
      id = R.id.deviceModel;
      TextView deviceModel = ViewBindings.findChildViewById(rootView, id);
      if (deviceModel == null) {
        break missingId;
      }

      id = R.id.deviceModelContent;
      TextView deviceModelContent = ViewBindings.findChildViewById(rootView, id);
      if (deviceModelContent == null) {
        break missingId;
      }

      id = R.id.deviceSn;
      TextView deviceSn = ViewBindings.findChildViewById(rootView, id);
      if (deviceSn == null) {
        break missingId;
      }

      id = R.id.deviceSnContent;
      TextView deviceSnContent = ViewBindings.findChildViewById(rootView, id);
      if (deviceSnContent == null) {
        break missingId;
      }

      id = R.id.face_version;
      TextView faceVersion = ViewBindings.findChildViewById(rootView, id);
      if (faceVersion == null) {
        break missingId;
      }

      id = R.id.face_version_content;
      TextView faceVersionContent = ViewBindings.findChildViewById(rootView, id);
      if (faceVersionContent == null) {
        break missingId;
      }

      id = R.id.firmwareModel;
      TextView firmwareModel = ViewBindings.findChildViewById(rootView, id);
      if (firmwareModel == null) {
        break missingId;
      }

      id = R.id.firmwareModelContent;
      TextView firmwareModelContent = ViewBindings.findChildViewById(rootView, id);
      if (firmwareModelContent == null) {
        break missingId;
      }

      id = R.id.firmware_version;
      TextView firmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersion == null) {
        break missingId;
      }

      id = R.id.firmware_version_content;
      TextView firmwareVersionContent = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionContent == null) {
        break missingId;
      }

      id = R.id.line0;
      ImageView line0 = ViewBindings.findChildViewById(rootView, id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.line1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      ImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      ImageView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      ImageView line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      ImageView line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.platform_version;
      TextView platformVersion = ViewBindings.findChildViewById(rootView, id);
      if (platformVersion == null) {
        break missingId;
      }

      id = R.id.platform_version_content;
      TextView platformVersionContent = ViewBindings.findChildViewById(rootView, id);
      if (platformVersionContent == null) {
        break missingId;
      }

      id = R.id.softwareVersion;
      TextView softwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (softwareVersion == null) {
        break missingId;
      }

      id = R.id.softwareVersionContent;
      TextView softwareVersionContent = ViewBindings.findChildViewById(rootView, id);
      if (softwareVersionContent == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title binding is created before unbind_btn is looked up. Any exception thrown while
      // binding the title therefore surfaces ahead of a missing unbind_btn error.
      AdTitleLayoutBinding binding_titleLayout = AdTitleLayoutBinding.bind(titleLayout);

      id = R.id.unbind_btn;
      Button unbindBtn = ViewBindings.findChildViewById(rootView, id);
      if (unbindBtn == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; another root type throws
      // ClassCastException instead of the missing-view exception.
      return new AdFragmentAdSettingsBinding((ConstraintLayout) rootView, deviceModel,
          deviceModelContent, deviceSn, deviceSnContent, faceVersion, faceVersionContent,
          firmwareModel, firmwareModelContent, firmwareVersion, firmwareVersionContent, line0,
          line1, line2, line3, line4, line5, platformVersion, platformVersionContent,
          softwareVersion, softwareVersionContent, binding_titleLayout, unbindBtn);
    }
    // Reached only by a break. getResourceName converts the numeric id into its package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
