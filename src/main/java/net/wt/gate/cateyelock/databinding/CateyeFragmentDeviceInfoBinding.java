/*
 * Gathers the nineteen required children of a device information layout, plus its ConstraintLayout
 * root, into final typed fields. inflate creates the view tree and hands its root to bind, and
 * bind can also be called directly on an existing root. bind resolves the ids one after another in
 * a fixed order. It builds the instance only when every lookup succeeds, and otherwise it throws
 * with the first missing id's resource name. The title area is wrapped in a nested
 * CateyeTitleLayoutBinding. Most text views come in pairs, such as sn and snContent, but each view
 * of a pair is its own independent lookup.
 */
package net.wt.gate.cateyelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.cateyelock.R;

public final class CateyeFragmentDeviceInfoBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to ConstraintLayout, and it is returned unchanged by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The code does not tie deviceModel to deviceModelContent. Each has its own id and its own null
   * check, and the same holds for the other pairs.
   */
  @NonNull
  public final TextView deviceModel;

  @NonNull
  public final TextView deviceModelContent;

  @NonNull
  public final TextView hardwareVersion;

  @NonNull
  public final TextView hardwareVersionContent;

  /**
   * line2 to line7 are typed only as View, so the layout may use any view class for them and no
   * narrower type is needed.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final TextView macAddress;

  @NonNull
  public final TextView macAddressContent;

  /**
   * 序列号
   */
  @NonNull
  public final TextView sn;

  @NonNull
  public final TextView snContent;

  @NonNull
  public final TextView softwareVersion;

  @NonNull
  public final TextView softwareVersionContent;

  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView uid;

  @NonNull
  public final TextView uidContent;

  /**
   * The constructor is private, so bind is the only caller. Most of its parameters are TextView or
   * View, so passing two of them in the wrong order would still compile and would quietly swap
   * fields.
   */
  private CateyeFragmentDeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceModel, @NonNull TextView deviceModelContent,
      @NonNull TextView hardwareVersion, @NonNull TextView hardwareVersionContent,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull View line6, @NonNull View line7, @NonNull TextView macAddress,
      @NonNull TextView macAddressContent, @NonNull TextView sn, @NonNull TextView snContent,
      @NonNull TextView softwareVersion, @NonNull TextView softwareVersionContent,
      @NonNull CateyeTitleLayoutBinding titleLayout, @NonNull TextView uid,
      @NonNull TextView uidContent) {
    this.rootView = rootView;
    this.deviceModel = deviceModel;
    this.deviceModelContent = deviceModelContent;
    this.hardwareVersion = hardwareVersion;
    this.hardwareVersionContent = hardwareVersionContent;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.macAddress = macAddress;
    this.macAddressContent = macAddressContent;
    this.sn = sn;
    this.snContent = snContent;
    this.softwareVersion = softwareVersion;
    this.softwareVersionContent = softwareVersionContent;
    this.titleLayout = titleLayout;
    this.uid = uid;
    this.uidContent = uidContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This returns the stored root, not a new lookup, so it is the same object for the whole life
    // of the binding.
    return rootView;
  }

  @NonNull
  public static CateyeFragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself. When attachToParent is true, the root is added to
   * parent here, and parent must then be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static CateyeFragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cateye_fragment_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentDeviceInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null from any of the nineteen lookups breaks out to the shared throw, and the return is
    // reached only when all of them succeed. Because the checks run in a fixed order, a layout
    // missing both hardwareVersion and uid reports hardwareVersion.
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

      id = R.id.hardwareVersion;
      TextView hardwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (hardwareVersion == null) {
        break missingId;
      }

      id = R.id.hardwareVersionContent;
      TextView hardwareVersionContent = ViewBindings.findChildViewById(rootView, id);
      if (hardwareVersionContent == null) {
        break missingId;
      }

      // A lookup typed as View accepts any view class, so none of the six line views narrows what
      // the layout may use.
      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.macAddress;
      TextView macAddress = ViewBindings.findChildViewById(rootView, id);
      if (macAddress == null) {
        break missingId;
      }

      id = R.id.macAddressContent;
      TextView macAddressContent = ViewBindings.findChildViewById(rootView, id);
      if (macAddressContent == null) {
        break missingId;
      }

      // sn and snContent are looked up in the same way as every other pair, one id at a time.
      id = R.id.sn;
      TextView sn = ViewBindings.findChildViewById(rootView, id);
      if (sn == null) {
        break missingId;
      }

      id = R.id.snContent;
      TextView snContent = ViewBindings.findChildViewById(rootView, id);
      if (snContent == null) {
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

      // The title is found as a plain View before it is bound, so its null check here happens
      // before the nested binding looks at its children.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // CateyeTitleLayoutBinding.bind resolves the views inside the title area, and anything it
      // throws passes straight out of this method.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      id = R.id.uid;
      TextView uid = ViewBindings.findChildViewById(rootView, id);
      if (uid == null) {
        break missingId;
      }

      id = R.id.uidContent;
      TextView uidContent = ViewBindings.findChildViewById(rootView, id);
      if (uidContent == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new CateyeFragmentDeviceInfoBinding((ConstraintLayout) rootView, deviceModel,
          deviceModelContent, hardwareVersion, hardwareVersionContent, line2, line3, line4, line5,
          line6, line7, macAddress, macAddressContent, sn, snContent, softwareVersion,
          softwareVersionContent, binding_titleLayout, uid, uidContent);
    }
    // id still holds the value from the failed lookup, and it becomes a full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
