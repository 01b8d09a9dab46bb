/*
 * Holds typed references to every view of the main detail layout, including the alarm, battery and
 * BLE state rows, the icons, the menu and record cards, and the slide-to-unlock area. The inflate
 * overloads build the tree and pass it to bind. bind looks up thirty-six children in a fixed order
 * and stops at the first one that is absent. When all are present, it hands them to the private
 * constructor, wrapping the included title bar in a BlTitleLayoutBinding. getRoot returns the root
 * those lookups were made under.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentDetailMainBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; it is private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alarmBtn;

  /**
   * Several rows are bound both as their containing ConstraintLayout and as their child text and
   * image views, so a caller can change the whole row or a single part of it.
   */
  @NonNull
  public final ConstraintLayout alarmLayout;

  @NonNull
  public final TextView alarmTips;

  @NonNull
  public final TextView batteryContent;

  @NonNull
  public final ImageView batteryImg;

  @NonNull
  public final ConstraintLayout batteryLayout;

  @NonNull
  public final TextView batteryTip;

  @NonNull
  public final TextView bleStateContent;

  @NonNull
  public final ImageView bleStateImg;

  @NonNull
  public final ConstraintLayout bleStateLayout;

  @NonNull
  public final TextView bleStateTip;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references. Hiding it through
   * this field affects those members, not just a single widget.
   */
  @NonNull
  public final Group cameraGroup;

  @NonNull
  public final ImageView cameraIcon;

  /**
   * A Barrier places itself from the views it references. It is bound here like an ordinary child
   * because it has its own id in the layout.
   */
  @NonNull
  public final Barrier iconBarrier;

  @NonNull
  public final Group iconGroup;

  @NonNull
  public final CardView infoCv;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final ImageView lockIconAnim;

  @NonNull
  public final CardView menuCv;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final ImageView onlineStateIcon;

  @NonNull
  public final ImageView playCameraIcon;

  @NonNull
  public final CardView recordCv;

  @NonNull
  public final LinearLayout recordEmptyLayout;

  @NonNull
  public final ImageView recordEmptyLayoutIcon;

  @NonNull
  public final TextView recordEmptyLayoutTxt;

  /**
   * The record list and the empty-state layout are separate views, so the caller decides which of
   * them to show.
   */
  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final TextView recordMore;

  @NonNull
  public final TextView recordTitle;

  @NonNull
  public final ImageView settings;

  /**
   * Typed as a plain View, so any view class under slideUnlockBg satisfies the lookup.
   */
  @NonNull
  public final View slideUnlockBg;

  @NonNull
  public final ConstraintLayout slideUnlockLayout;

  @NonNull
  public final Space space;

  /**
   * A binding for the included title layout, not a raw view, so its children are reached through
   * it.
   */
  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  /**
   * The SeekBar used for the slide-to-unlock control; listeners are attached by the caller, not
   * here.
   */
  @NonNull
  public final SeekBar unlockSlide;

  @NonNull
  public final TextView unlockTv;

  /**
   * Private so instances come only from bind. Many neighbouring parameters share a type, such as
   * TextView or ImageView, so the call in bind must match this order exactly: a swap would still
   * compile but put the wrong view in a field.
   */
  private BlFragmentDetailMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alarmBtn, @NonNull ConstraintLayout alarmLayout,
      @NonNull TextView alarmTips, @NonNull TextView batteryContent, @NonNull ImageView batteryImg,
      @NonNull ConstraintLayout batteryLayout, @NonNull TextView batteryTip,
      @NonNull TextView bleStateContent, @NonNull ImageView bleStateImg,
      @NonNull ConstraintLayout bleStateLayout, @NonNull TextView bleStateTip,
      @NonNull Group cameraGroup, @NonNull ImageView cameraIcon, @NonNull Barrier iconBarrier,
      @NonNull Group iconGroup, @NonNull CardView infoCv, @NonNull ImageView lockIcon,
      @NonNull ImageView lockIconAnim, @NonNull CardView menuCv, @NonNull RecyclerView menuList,
      @NonNull ImageView onlineStateIcon, @NonNull ImageView playCameraIcon,
      @NonNull CardView recordCv, @NonNull LinearLayout recordEmptyLayout,
      @NonNull ImageView recordEmptyLayoutIcon, @NonNull TextView recordEmptyLayoutTxt,
      @NonNull RecyclerView recordList, @NonNull TextView recordMore,
      @NonNull TextView recordTitle, @NonNull ImageView settings, @NonNull View slideUnlockBg,
      @NonNull ConstraintLayout slideUnlockLayout, @NonNull Space space,
      @NonNull BlTitleLayoutBinding titleLayout, @NonNull SeekBar unlockSlide,
      @NonNull TextView unlockTv) {
    this.rootView = rootView;
    this.alarmBtn = alarmBtn;
    this.alarmLayout = alarmLayout;
    this.alarmTips = alarmTips;
    this.batteryContent = batteryContent;
    this.batteryImg = batteryImg;
    this.batteryLayout = batteryLayout;
    this.batteryTip = batteryTip;
    this.bleStateContent = bleStateContent;
    this.bleStateImg = bleStateImg;
    this.bleStateLayout = bleStateLayout;
    this.bleStateTip = bleStateTip;
    this.cameraGroup = cameraGroup;
    this.cameraIcon = cameraIcon;
    this.iconBarrier = iconBarrier;
    this.iconGroup = iconGroup;
    this.infoCv = infoCv;
    this.lockIcon = lockIcon;
    this.lockIconAnim = lockIconAnim;
    this.menuCv = menuCv;
    this.menuList = menuList;
    this.onlineStateIcon = onlineStateIcon;
    this.playCameraIcon = playCameraIcon;
    this.recordCv = recordCv;
    this.recordEmptyLayout = recordEmptyLayout;
    this.recordEmptyLayoutIcon = recordEmptyLayoutIcon;
    this.recordEmptyLayoutTxt = recordEmptyLayoutTxt;
    this.recordList = recordList;
    this.recordMore = recordMore;
    this.recordTitle = recordTitle;
    this.settings = settings;
    this.slideUnlockBg = slideUnlockBg;
    this.slideUnlockLayout = slideUnlockLayout;
    this.space = space;
    this.titleLayout = titleLayout;
    this.unlockSlide = unlockSlide;
    this.unlockTv = unlockTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentDetailMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentDetailMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added afterwards when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.bl_fragment_detail_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentDetailMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so breaking out of the block on a null result leaves id
    // naming the missing view. With thirty-six required children, only the first absent one in
    // this order is reported. If alarm_btn exists but alarm_layout does not, id is
    // R.id.alarm_layout at the throw.
    missingId: {
      id = R.id.alarm_btn;
      TextView alarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (alarmBtn == null) {
        break missingId;
      }

      id = R.id.alarm_layout;
      ConstraintLayout alarmLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmLayout == null) {
        break missingId;
      }

      id = R.id.alarm_tips;
      TextView alarmTips = ViewBindings.findChildViewById(rootView, id);
      if (alarmTips == null) {
        break missingId;
      }

      id = R.id.battery_content;
      TextView batteryContent = ViewBindings.findChildViewById(rootView, id);
      if (batteryContent == null) {
        break missingId;
      }

      id = R.id.battery_img;
      ImageView batteryImg = ViewBindings.findChildViewById(rootView, id);
      if (batteryImg == null) {
        break missingId;
      }

      id = R.id.battery_layout;
      ConstraintLayout batteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryLayout == null) {
        break missingId;
      }

      id = R.id.battery_tip;
      TextView batteryTip = ViewBindings.findChildViewById(rootView, id);
      if (batteryTip == null) {
        break missingId;
      }

      id = R.id.ble_state_content;
      TextView bleStateContent = ViewBindings.findChildViewById(rootView, id);
      if (bleStateContent == null) {
        break missingId;
      }

      id = R.id.ble_state_img;
      ImageView bleStateImg = ViewBindings.findChildViewById(rootView, id);
      if (bleStateImg == null) {
        break missingId;
      }

      id = R.id.ble_state_layout;
      ConstraintLayout bleStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (bleStateLayout == null) {
        break missingId;
      }

      id = R.id.ble_state_tip;
      TextView bleStateTip = ViewBindings.findChildViewById(rootView, id);
      if (bleStateTip == null) {
        break missingId;
      }

      // The Group and Barrier helpers are found with the same child lookup as regular views, so
      // their ids must be present in the layout, or bind fails like it would for any other view.
      id = R.id.cameraGroup;
      Group cameraGroup = ViewBindings.findChildViewById(rootView, id);
      if (cameraGroup == null) {
        break missingId;
      }

      id = R.id.cameraIcon;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.iconBarrier;
      Barrier iconBarrier = ViewBindings.findChildViewById(rootView, id);
      if (iconBarrier == null) {
        break missingId;
      }

      id = R.id.iconGroup;
      Group iconGroup = ViewBindings.findChildViewById(rootView, id);
      if (iconGroup == null) {
        break missingId;
      }

      id = R.id.info_cv;
      CardView infoCv = ViewBindings.findChildViewById(rootView, id);
      if (infoCv == null) {
        break missingId;
      }

      // lockIcon and lockIconAnim are bound as two separate image views, so each can be changed
      // independently.
      id = R.id.lockIcon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.lockIconAnim;
      ImageView lockIconAnim = ViewBindings.findChildViewById(rootView, id);
      if (lockIconAnim == null) {
        break missingId;
      }

      id = R.id.menu_cv;
      CardView menuCv = ViewBindings.findChildViewById(rootView, id);
      if (menuCv == null) {
        break missingId;
      }

      id = R.id.menu_list;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.onlineStateIcon;
      ImageView onlineStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (onlineStateIcon == null) {
        break missingId;
      }

      id = R.id.playCameraIcon;
      ImageView playCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (playCameraIcon == null) {
        break missingId;
      }

      id = R.id.record_cv;
      CardView recordCv = ViewBindings.findChildViewById(rootView, id);
      if (recordCv == null) {
        break missingId;
      }

      id = R.id.record_empty_layout;
      LinearLayout recordEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordEmptyLayout == null) {
        break missingId;
      }

      id = R.id.record_empty_layout_icon;
      ImageView recordEmptyLayoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordEmptyLayoutIcon == null) {
        break missingId;
      }

      id = R.id.record_empty_layout_txt;
      TextView recordEmptyLayoutTxt = ViewBindings.findChildViewById(rootView, id);
      if (recordEmptyLayoutTxt == null) {
        break missingId;
      }

      id = R.id.record_list;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.record_more;
      TextView recordMore = ViewBindings.findChildViewById(rootView, id);
      if (recordMore == null) {
        break missingId;
      }

      id = R.id.record_title;
      TextView recordTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordTitle == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.slideUnlockBg;
      View slideUnlockBg = ViewBindings.findChildViewById(rootView, id);
      if (slideUnlockBg == null) {
        break missingId;
      }

      id = R.id.slide_unlock_layout;
      ConstraintLayout slideUnlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (slideUnlockLayout == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title binding is built before the last two lookups. If unlock_slide or unlock_tv is
      // then missing, the title binding is dropped and the exception names that later id.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      id = R.id.unlock_slide;
      SeekBar unlockSlide = ViewBindings.findChildViewById(rootView, id);
      if (unlockSlide == null) {
        break missingId;
      }

      id = R.id.unlock_tv;
      TextView unlockTv = ViewBindings.findChildViewById(rootView, id);
      if (unlockTv == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast assumes the layout's root element is a
      // ConstraintLayout, and the arguments follow the constructor's parameter order one for one.
      return new BlFragmentDetailMainBinding((ConstraintLayout) rootView, alarmBtn, alarmLayout,
          alarmTips, batteryContent, batteryImg, batteryLayout, batteryTip, bleStateContent,
          bleStateImg, bleStateLayout, bleStateTip, cameraGroup, cameraIcon, iconBarrier, iconGroup,
          infoCv, lockIcon, lockIconAnim, menuCv, menuList, onlineStateIcon, playCameraIcon,
          recordCv, recordEmptyLayout, recordEmptyLayoutIcon, recordEmptyLayoutTxt, recordList,
          recordMore, recordTitle, settings, slideUnlockBg, slideUnlockLayout, space,
          binding_titleLayout, unlockSlide, unlockTv);
    }
    // Converts the failing id into its package:type/name string, so a missing unlock_tv is
    // reported with a name ending in id/unlock_tv rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
