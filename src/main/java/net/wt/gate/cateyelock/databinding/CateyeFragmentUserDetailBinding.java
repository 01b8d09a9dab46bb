/*
 * Gives typed access to the views of one inflated user-detail layout: four text/count pairs, a
 * name, an identity label, three ImageViews and a nested title bar binding. The inflate overloads
 * inflate R.layout.cateye_fragment_user_detail and forward the root to bind. bind resolves the 14
 * children by id, in field order, and throws on the first one absent. Every instance therefore
 * carries a full set of non-null, unchanging references.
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

public final class CateyeFragmentUserDetailBinding implements ViewBinding {
  /**
   * Root of the bound layout; it must be a ConstraintLayout, since bind casts to that type.
   */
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
   * Nested binding built by CateyeTitleLayoutBinding.bind from the included view, not the included
   * View itself.
   */
  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  /**
   * Reached only through bind, after every argument has passed its null check.
   */
  private CateyeFragmentUserDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView delete, @NonNull TextView facePwd, @NonNull TextView facePwdCount,
      @NonNull TextView fingerPwd, @NonNull TextView fingerPwdCount, @NonNull TextView identity,
      @NonNull ImageView modifyName, @NonNull TextView nfcPwd, @NonNull TextView nfcPwdCount,
      @NonNull TextView numPwd, @NonNull TextView numPwdCount,
      @NonNull CateyeTitleLayoutBinding titleLayout, @NonNull ImageView userIcon,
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

  /**
   * Inflates with no parent and no attaching; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static CateyeFragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeFragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not parent, while parent
    // still supplies its layout params; an attachToParent of true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.cateye_fragment_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is assigned to its declared type, such as ImageView for delete, so a layout
   * entry of another class fails with ClassCastException rather than the NullPointerException
   * below. Only the first absent id is reported, because the block is left at that check.
   */
  @NonNull
  public static CateyeFragmentUserDetailBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id for the error message.
    int id;
    missingId: {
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

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Binds the title bar before userIcon and userName are looked up; an exception from it stops
      // the remaining checks.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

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

      // Arguments are positional and several share a type, so their order must match the
      // constructor parameters exactly.
      return new CateyeFragmentUserDetailBinding((ConstraintLayout) rootView, delete, facePwd,
          facePwdCount, fingerPwd, fingerPwdCount, identity, modifyName, nfcPwd, nfcPwdCount,
          numPwd, numPwdCount, binding_titleLayout, userIcon, userName);
    }
    // id still holds the value set just before the failed lookup, giving a message naming that
    // view, such as one ending in id/numPwdCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
