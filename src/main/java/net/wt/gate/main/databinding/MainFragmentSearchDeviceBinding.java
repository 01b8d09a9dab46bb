/*
 * Binds the device search screen: add and QR code buttons, a ripple image, search status texts, a
 * tips group and a nested title bar binding. bind walks the ids in a fixed order and stops at the
 * first one that is missing, throwing a NullPointerException that names it; otherwise it builds
 * the instance through the private constructor. The inflate overloads inflate the layout and feed
 * its root to bind, and getRoot returns that same root.
 */
package net.wt.gate.main.databinding;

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

import net.wt.gate.main.R;

public final class MainFragmentSearchDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button add;

  @NonNull
  public final TextView helpDescription;

  /**
   * This is the same object as the root view, so main and getRoot() return one instance.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Button qrCode;

  @NonNull
  public final ImageView rippleImg;

  @NonNull
  public final TextView searchContent;

  @NonNull
  public final ConstraintLayout searchGroup;

  @NonNull
  public final TextView searching;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final TextView tipsContent;

  @NonNull
  public final ConstraintLayout tipsGroup;

  @NonNull
  public final ImageView tipsIcon;

  @NonNull
  public final TextView tipsTitle;

  /**
   * Holds a binding for the included title bar rather than a raw view, so the title bar's own
   * children are reached through this field.
   */
  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainFragmentSearchDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull Button add,
      @NonNull TextView helpDescription, @NonNull ConstraintLayout main, @NonNull Button qrCode,
      @NonNull ImageView rippleImg, @NonNull TextView searchContent,
      @NonNull ConstraintLayout searchGroup, @NonNull TextView searching, @NonNull TextView tips2,
      @NonNull TextView tipsContent, @NonNull ConstraintLayout tipsGroup,
      @NonNull ImageView tipsIcon, @NonNull TextView tipsTitle,
      @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.add = add;
    this.helpDescription = helpDescription;
    this.main = main;
    this.qrCode = qrCode;
    this.rippleImg = rippleImg;
    this.searchContent = searchContent;
    this.searchGroup = searchGroup;
    this.searching = searching;
    this.tips2 = tips2;
    this.tipsContent = tipsContent;
    this.tipsGroup = tipsGroup;
    this.tipsIcon = tipsIcon;
    this.tipsTitle = tipsTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentSearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentSearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root and not the parent; the manual
    // addView below does the attaching. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.main_fragment_search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentSearchDeviceBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.add;
      Button add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.helpDescription;
      TextView helpDescription = ViewBindings.findChildViewById(rootView, id);
      if (helpDescription == null) {
        break missingId;
      }

      // main is the root itself. findChildViewById searches only below the root, so main is taken
      // by casting rootView instead. Because this cast runs before the remaining lookups, a root
      // that is not a ConstraintLayout throws ClassCastException even if a later child is also
      // missing.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.qrCode;
      Button qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.rippleImg;
      ImageView rippleImg = ViewBindings.findChildViewById(rootView, id);
      if (rippleImg == null) {
        break missingId;
      }

      id = R.id.searchContent;
      TextView searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.searchGroup;
      ConstraintLayout searchGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchGroup == null) {
        break missingId;
      }

      id = R.id.searching;
      TextView searching = ViewBindings.findChildViewById(rootView, id);
      if (searching == null) {
        break missingId;
      }

      id = R.id.tips2;
      TextView tips2 = ViewBindings.findChildViewById(rootView, id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.tipsContent;
      TextView tipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tipsContent == null) {
        break missingId;
      }

      id = R.id.tipsGroup;
      ConstraintLayout tipsGroup = ViewBindings.findChildViewById(rootView, id);
      if (tipsGroup == null) {
        break missingId;
      }

      id = R.id.tipsIcon;
      ImageView tipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipsIcon == null) {
        break missingId;
      }

      id = R.id.tipsTitle;
      TextView tipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipsTitle == null) {
        break missingId;
      }

      // The include's root is found here by its own id. Only after that are the include's children
      // resolved, by MainTitleLayoutBinding.bind.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      // The first argument and main are the same cast of rootView.
      return new MainFragmentSearchDeviceBinding((ConstraintLayout) rootView, add, helpDescription,
          main, qrCode, rippleImg, searchContent, searchGroup, searching, tips2, tipsContent,
          tipsGroup, tipsIcon, tipsTitle, binding_titleLayout);
    }
    // For example, if searchGroup is absent, id was last set to R.id.searchGroup, so the message
    // ends in :id/searchGroup and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
