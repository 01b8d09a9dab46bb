/*
 * Binds the cateye_fragment_lock_detail layout, the largest of these holders, with twenty required
 * children. These cover battery, Bluetooth, log and user-management sections, several images, a
 * settings icon and the shared title. inflate creates the tree and hands its root to bind. bind
 * resolves every child by id in a fixed order, binds the title include through
 * CateyeTitleLayoutBinding, and throws on the first absent id. When all are present, it returns
 * one final holder whose getRoot is the layout's ConstraintLayout root.
 */
package net.wt.gate.cateyelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.cateyelock.R;

public final class CateyeFragmentLockDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root view to ConstraintLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from the snake_case id battery_icon. A missing-view message shows that id name, not
   * this camelCase field name.
   */
  @NonNull
  public final ImageView batteryIcon;

  /**
   * One of four ConstraintLayout children, alongside btLayout, logLayout and userManageLayout;
   * each lookup requires that exact type or a subclass.
   */
  @NonNull
  public final ConstraintLayout batteryLayout;

  @NonNull
  public final TextView batteryTxt;

  /**
   * Comes from the bt_connect id; the bt_icon and bt_status lookups follow the same
   * snake_case-to-camelCase pattern.
   */
  @NonNull
  public final TextView btConnect;

  @NonNull
  public final ImageView btIcon;

  @NonNull
  public final ConstraintLayout btLayout;

  @NonNull
  public final TextView btStatus;

  /**
   * Bound from img_imageview, and imgImageview2 from img_imageview2; their names alone do not tell
   * the two apart, only their ids in the layout do.
   */
  @NonNull
  public final ImageView imgImageview;

  @NonNull
  public final ImageView imgImageview2;

  @NonNull
  public final ImageView lockView;

  @NonNull
  public final TextView logContent;

  @NonNull
  public final ImageView logIcon;

  @NonNull
  public final ConstraintLayout logLayout;

  @NonNull
  public final TextView logTitle;

  @NonNull
  public final ImageView settings;

  /**
   * Nested binding for the title include, bound sixteenth of the twenty lookups.
   */
  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView userManage;

  @NonNull
  public final TextView userManageContent;

  @NonNull
  public final ImageView userManageIcon;

  @NonNull
  public final ConstraintLayout userManageLayout;

  private CateyeFragmentLockDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView batteryIcon, @NonNull ConstraintLayout batteryLayout,
      @NonNull TextView batteryTxt, @NonNull TextView btConnect, @NonNull ImageView btIcon,
      @NonNull ConstraintLayout btLayout, @NonNull TextView btStatus,
      @NonNull ImageView imgImageview, @NonNull ImageView imgImageview2,
      @NonNull ImageView lockView, @NonNull TextView logContent, @NonNull ImageView logIcon,
      @NonNull ConstraintLayout logLayout, @NonNull TextView logTitle, @NonNull ImageView settings,
      @NonNull CateyeTitleLayoutBinding titleLayout, @NonNull TextView userManage,
      @NonNull TextView userManageContent, @NonNull ImageView userManageIcon,
      @NonNull ConstraintLayout userManageLayout) {
    this.rootView = rootView;
    this.batteryIcon = batteryIcon;
    this.batteryLayout = batteryLayout;
    this.batteryTxt = batteryTxt;
    this.btConnect = btConnect;
    this.btIcon = btIcon;
    this.btLayout = btLayout;
    this.btStatus = btStatus;
    this.imgImageview = imgImageview;
    this.imgImageview2 = imgImageview2;
    this.lockView = lockView;
    this.logContent = logContent;
    this.logIcon = logIcon;
    this.logLayout = logLayout;
    this.logTitle = logTitle;
    this.settings = settings;
    this.titleLayout = titleLayout;
    this.userManage = userManage;
    this.userManageContent = userManageContent;
    this.userManageIcon = userManageIcon;
    this.userManageLayout = userManageLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CateyeFragmentLockDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeFragmentLockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens in the branch below, which
    // calls addView on parent and so needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cateye_fragment_lock_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentLockDetailBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id left in "id".
    int id;
    missingId: {
      id = R.id.battery_icon;
      // Lookups run in this order, from battery_icon through userManageLayout. The first null ends
      // the block, so later children are never searched once one is missing.
      ImageView batteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (batteryIcon == null) {
        break missingId;
      }

      id = R.id.batteryLayout;
      // findChildViewById is generic. If a view with this id exists but is not a ConstraintLayout,
      // the assignment throws ClassCastException instead of breaking out to the missing-id report.
      ConstraintLayout batteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryLayout == null) {
        break missingId;
      }

      id = R.id.battery_txt;
      TextView batteryTxt = ViewBindings.findChildViewById(rootView, id);
      if (batteryTxt == null) {
        break missingId;
      }

      id = R.id.bt_connect;
      TextView btConnect = ViewBindings.findChildViewById(rootView, id);
      if (btConnect == null) {
        break missingId;
      }

      id = R.id.bt_icon;
      ImageView btIcon = ViewBindings.findChildViewById(rootView, id);
      if (btIcon == null) {
        break missingId;
      }

      id = R.id.btLayout;
      ConstraintLayout btLayout = ViewBindings.findChildViewById(rootView, id);
      if (btLayout == null) {
        break missingId;
      }

      id = R.id.bt_status;
      TextView btStatus = ViewBindings.findChildViewById(rootView, id);
      if (btStatus == null) {
        break missingId;
      }

      id = R.id.img_imageview;
      ImageView imgImageview = ViewBindings.findChildViewById(rootView, id);
      if (imgImageview == null) {
        break missingId;
      }

      id = R.id.img_imageview2;
      ImageView imgImageview2 = ViewBindings.findChildViewById(rootView, id);
      if (imgImageview2 == null) {
        break missingId;
      }

      id = R.id.lockView;
      ImageView lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.logContent;
      TextView logContent = ViewBindings.findChildViewById(rootView, id);
      if (logContent == null) {
        break missingId;
      }

      id = R.id.logIcon;
      ImageView logIcon = ViewBindings.findChildViewById(rootView, id);
      if (logIcon == null) {
        break missingId;
      }

      id = R.id.logLayout;
      ConstraintLayout logLayout = ViewBindings.findChildViewById(rootView, id);
      if (logLayout == null) {
        break missingId;
      }

      id = R.id.logTitle;
      TextView logTitle = ViewBindings.findChildViewById(rootView, id);
      if (logTitle == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind runs before the four user-management lookups. A missing userManage view is
      // detected only after this binding is built, and that binding is then discarded by the
      // throw.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      id = R.id.userManage;
      TextView userManage = ViewBindings.findChildViewById(rootView, id);
      if (userManage == null) {
        break missingId;
      }

      id = R.id.userManageContent;
      TextView userManageContent = ViewBindings.findChildViewById(rootView, id);
      if (userManageContent == null) {
        break missingId;
      }

      id = R.id.userManageIcon;
      ImageView userManageIcon = ViewBindings.findChildViewById(rootView, id);
      if (userManageIcon == null) {
        break missingId;
      }

      // Last lookup; passing it means all twenty children are present.
      id = R.id.userManageLayout;
      ConstraintLayout userManageLayout = ViewBindings.findChildViewById(rootView, id);
      if (userManageLayout == null) {
        break missingId;
      }

      // The constructor takes the nested title binding in place of the raw view, keeping the
      // argument order aligned with the field list.
      return new CateyeFragmentLockDetailBinding((ConstraintLayout) rootView, batteryIcon,
          batteryLayout, batteryTxt, btConnect, btIcon, btLayout, btStatus, imgImageview,
          imgImageview2, lockView, logContent, logIcon, logLayout, logTitle, settings,
          binding_titleLayout, userManage, userManageContent, userManageIcon, userManageLayout);
    }
    // getResourceName gives a full name such as net.wt.gate.cateyelock:id/battery_icon, which
    // identifies the missing child exactly in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
