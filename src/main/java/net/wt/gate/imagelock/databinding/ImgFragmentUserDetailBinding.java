/*
 * Holds typed references to the views of the img_fragment_user_detail layout: name and icon, the
 * edit and delete images, and text pairs for each credential kind with its count. The inflate
 * overloads both inflate the layout and pass the root to bind. bind finds each child by id and
 * nests the title area as an ImgTitleLayoutBinding before building the instance. A missing child
 * makes bind throw, so callers never see a half-filled object.
 */
package net.wt.gate.imagelock.databinding;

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

import net.wt.gate.imagelock.R;

/**
 * Fields are final and assigned once, so the binding always refers to the view tree given to bind.
 */
public final class ImgFragmentUserDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView facePwd;

  @NonNull
  public final TextView facePwdCount;

  @NonNull
  public final TextView fingerPwd;

  @NonNull
  public final TextView fingerPwdCount;

  @NonNull
  public final TextView identity;

  @NonNull
  public final ImageView modifyName;

  @NonNull
  public final TextView nfcPwd;

  @NonNull
  public final TextView nfcPwdCount;

  @NonNull
  public final TextView numPwd;

  @NonNull
  public final TextView numPwdCount;

  /**
   * A nested binding, not a View; the included title's children are reached through it.
   */
  @NonNull
  public final ImgTitleLayoutBinding titleLayout;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private ImgFragmentUserDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView delete, @NonNull TextView facePwd, @NonNull TextView facePwdCount,
      @NonNull TextView fingerPwd, @NonNull TextView fingerPwdCount, @NonNull TextView identity,
      @NonNull ImageView modifyName, @NonNull TextView nfcPwd, @NonNull TextView nfcPwdCount,
      @NonNull TextView numPwd, @NonNull TextView numPwdCount,
      @NonNull ImgTitleLayoutBinding titleLayout, @NonNull ImageView userIcon,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.delete = delete;
    this.facePwd = facePwd;
    this.facePwdCount = facePwdCount;
    this.fingerPwd = fingerPwd;
    this.fingerPwdCount = fingerPwdCount;
    this.identity = identity;
    this.modifyName = modifyName;
    this.nfcPwd = nfcPwd;
    this.nfcPwdCount = nfcPwdCount;
    this.numPwd = numPwd;
    this.numPwdCount = numPwdCount;
    this.titleLayout = titleLayout;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgFragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root carries no
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root view itself comes back; the parent, when given, only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.img_fragment_user_detail, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgFragmentUserDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, leaves the block with its id.
    int id;
    missingId: {
      // Setting id before the lookup means a break leaves it naming the child that was not found,
      // e.g. R.id.delete if the first lookup fails.
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.facePwd;
      TextView facePwd = ViewBindings.findChildViewById(rootView, id);
      if (facePwd == null) {
        break missingId;
      }

      id = R.id.facePwdCount;
      TextView facePwdCount = ViewBindings.findChildViewById(rootView, id);
      if (facePwdCount == null) {
        break missingId;
      }

      id = R.id.fingerPwd;
      TextView fingerPwd = ViewBindings.findChildViewById(rootView, id);
      if (fingerPwd == null) {
        break missingId;
      }

      id = R.id.fingerPwdCount;
      TextView fingerPwdCount = ViewBindings.findChildViewById(rootView, id);
      if (fingerPwdCount == null) {
        break missingId;
      }

      id = R.id.identity;
      TextView identity = ViewBindings.findChildViewById(rootView, id);
      if (identity == null) {
        break missingId;
      }

      id = R.id.modifyName;
      ImageView modifyName = ViewBindings.findChildViewById(rootView, id);
      if (modifyName == null) {
        break missingId;
      }

      id = R.id.nfcPwd;
      TextView nfcPwd = ViewBindings.findChildViewById(rootView, id);
      if (nfcPwd == null) {
        break missingId;
      }

      id = R.id.nfcPwdCount;
      TextView nfcPwdCount = ViewBindings.findChildViewById(rootView, id);
      if (nfcPwdCount == null) {
        break missingId;
      }

      id = R.id.numPwd;
      TextView numPwd = ViewBindings.findChildViewById(rootView, id);
      if (numPwd == null) {
        break missingId;
      }

      id = R.id.numPwdCount;
      TextView numPwdCount = ViewBindings.findChildViewById(rootView, id);
      if (numPwdCount == null) {
        break missingId;
      }

      // Checked as a plain View first so its absence is reported by its own id before
      // ImgTitleLayoutBinding.bind is called on it.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

      id = R.id.userIcon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ImgFragmentUserDetailBinding((ConstraintLayout) rootView, delete, facePwd,
          facePwdCount, fingerPwd, fingerPwdCount, identity, modifyName, nfcPwd, nfcPwdCount,
          numPwd, numPwdCount, binding_titleLayout, userIcon, userName);
    }
    // Builds the message from the resource name of the failed id, so the error reads as a named
    // view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
