/*
 * Binds the user detail layout to typed fields. It holds the header, made of the avatar card,
 * icon, name, identity text and the delete and rename images, and four matching sections for face,
 * finger, nfc and password, each with a title, a separator view, a RecyclerView and a
 * ConstraintLayout around them. inflate always ends in bind, and bind is the only caller of the
 * private constructor, so an instance exists only when every listed id was found. Lookups run in
 * alphabetical field order, and the first failure throws with that id's resource name. The title
 * bar comes from an include and is exposed as its own nested binding.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Every field is final and fixed at construction, so one instance always refers to the views of a
 * single inflated tree.
 */
public final class BlFragmentDetailUser2InfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView delete;

  /**
   * Typed only as View, so any view class in the layout under this id satisfies the lookup; the
   * other separator fields work the same way.
   */
  @NonNull
  public final View faceLine;

  @NonNull
  public final RecyclerView faceList;

  @NonNull
  public final ConstraintLayout faceLy;

  @NonNull
  public final TextView faceTitle;

  @NonNull
  public final View fingerLine;

  @NonNull
  public final RecyclerView fingerList;

  @NonNull
  public final ConstraintLayout fingerLy;

  @NonNull
  public final TextView fingerTitle;

  /**
   * Holds a CardView, so the layout element with this id must be a CardView or a subclass, or the
   * assignment from the lookup fails with ClassCastException.
   */
  @NonNull
  public final CardView head;

  @NonNull
  public final TextView identity;

  @NonNull
  public final ImageView modifyName;

  @NonNull
  public final View nfcLine;

  @NonNull
  public final RecyclerView nfcList;

  @NonNull
  public final ConstraintLayout nfcLy;

  @NonNull
  public final TextView nfcTitle;

  @NonNull
  public final View passwordLine;

  @NonNull
  public final RecyclerView passwordList;

  @NonNull
  public final ConstraintLayout passwordLy;

  @NonNull
  public final TextView passwordTitle;

  /**
   * Holds a nested binding for the included title bar rather than a view; its children are reached
   * through this object.
   */
  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  /**
   * Performs no checks itself; the non-null guarantee rests on bind returning early when any
   * lookup fails.
   */
  private BlFragmentDetailUser2InfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView delete, @NonNull View faceLine, @NonNull RecyclerView faceList,
      @NonNull ConstraintLayout faceLy, @NonNull TextView faceTitle, @NonNull View fingerLine,
      @NonNull RecyclerView fingerList, @NonNull ConstraintLayout fingerLy,
      @NonNull TextView fingerTitle, @NonNull CardView head, @NonNull TextView identity,
      @NonNull ImageView modifyName, @NonNull View nfcLine, @NonNull RecyclerView nfcList,
      @NonNull ConstraintLayout nfcLy, @NonNull TextView nfcTitle, @NonNull View passwordLine,
      @NonNull RecyclerView passwordList, @NonNull ConstraintLayout passwordLy,
      @NonNull TextView passwordTitle, @NonNull BlTitleLayoutBinding titleLayout,
      @NonNull ImageView userIcon, @NonNull TextView userName) {
    this.rootView = rootView;
    this.delete = delete;
    this.faceLine = faceLine;
    this.faceList = faceList;
    this.faceLy = faceLy;
    this.faceTitle = faceTitle;
    this.fingerLine = fingerLine;
    this.fingerList = fingerList;
    this.fingerLy = fingerLy;
    this.fingerTitle = fingerTitle;
    this.head = head;
    this.identity = identity;
    this.modifyName = modifyName;
    this.nfcLine = nfcLine;
    this.nfcList = nfcList;
    this.nfcLy = nfcLy;
    this.nfcTitle = nfcTitle;
    this.passwordLine = passwordLine;
    this.passwordList = passwordList;
    this.passwordLy = passwordLy;
    this.passwordTitle = passwordTitle;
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
  public static BlFragmentDetailUser2InfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentDetailUser2InfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so that the next step alone decides whether the root is added
    // to the parent.
    View root = inflater.inflate(R.layout.bl_fragment_detail_user2_info, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a root already inflated from this layout, for example by a fragment that inflated it
   * elsewhere, and fails unless every listed child is present under it.
   */
  @NonNull
  public static BlFragmentDetailUser2InfoBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // A break from any check below skips the return at the end of the block and falls through to
    // the error path.
    missingId: {
      // Setting id before each lookup keeps it pointing at the most recent attempt. For example,
      // if delete is found but face_line is missing, id still holds R.id.face_line at the break.
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.face_line;
      // findChildViewById looks through the descendants of rootView and gives null if no view
      // carries the id.
      View faceLine = ViewBindings.findChildViewById(rootView, id);
      if (faceLine == null) {
        break missingId;
      }

      id = R.id.face_list;
      RecyclerView faceList = ViewBindings.findChildViewById(rootView, id);
      if (faceList == null) {
        break missingId;
      }

      id = R.id.face_ly;
      ConstraintLayout faceLy = ViewBindings.findChildViewById(rootView, id);
      if (faceLy == null) {
        break missingId;
      }

      id = R.id.face_title;
      TextView faceTitle = ViewBindings.findChildViewById(rootView, id);
      if (faceTitle == null) {
        break missingId;
      }

      id = R.id.finger_line;
      View fingerLine = ViewBindings.findChildViewById(rootView, id);
      if (fingerLine == null) {
        break missingId;
      }

      id = R.id.finger_list;
      RecyclerView fingerList = ViewBindings.findChildViewById(rootView, id);
      if (fingerList == null) {
        break missingId;
      }

      id = R.id.finger_ly;
      ConstraintLayout fingerLy = ViewBindings.findChildViewById(rootView, id);
      if (fingerLy == null) {
        break missingId;
      }

      id = R.id.finger_title;
      TextView fingerTitle = ViewBindings.findChildViewById(rootView, id);
      if (fingerTitle == null) {
        break missingId;
      }

      id = R.id.head;
      CardView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.identity;
      TextView identity = ViewBindings.findChildViewById(rootView, id);
      if (identity == null) {
        break missingId;
      }

      id = R.id.modify_name;
      ImageView modifyName = ViewBindings.findChildViewById(rootView, id);
      if (modifyName == null) {
        break missingId;
      }

      id = R.id.nfc_line;
      View nfcLine = ViewBindings.findChildViewById(rootView, id);
      if (nfcLine == null) {
        break missingId;
      }

      id = R.id.nfc_list;
      RecyclerView nfcList = ViewBindings.findChildViewById(rootView, id);
      if (nfcList == null) {
        break missingId;
      }

      id = R.id.nfc_ly;
      ConstraintLayout nfcLy = ViewBindings.findChildViewById(rootView, id);
      if (nfcLy == null) {
        break missingId;
      }

      id = R.id.nfc_title;
      TextView nfcTitle = ViewBindings.findChildViewById(rootView, id);
      if (nfcTitle == null) {
        break missingId;
      }

      id = R.id.password_line;
      View passwordLine = ViewBindings.findChildViewById(rootView, id);
      if (passwordLine == null) {
        break missingId;
      }

      id = R.id.password_list;
      RecyclerView passwordList = ViewBindings.findChildViewById(rootView, id);
      if (passwordList == null) {
        break missingId;
      }

      id = R.id.password_ly;
      ConstraintLayout passwordLy = ViewBindings.findChildViewById(rootView, id);
      if (passwordLy == null) {
        break missingId;
      }

      id = R.id.password_title;
      TextView passwordTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitle == null) {
        break missingId;
      }

      // The title bar is found as a plain View because it is wrapped in its own binding next
      // rather than stored directly.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Children missing inside the included title layout are detected by this nested bind call,
      // not by the missingId path of this method.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of any other type fails with
      // ClassCastException after all the lookups have passed.
      return new BlFragmentDetailUser2InfoBinding((ConstraintLayout) rootView, delete, faceLine,
          faceList, faceLy, faceTitle, fingerLine, fingerList, fingerLy, fingerTitle, head,
          identity, modifyName, nfcLine, nfcList, nfcLy, nfcTitle, passwordLine, passwordList,
          passwordLy, passwordTitle, binding_titleLayout, userIcon, userName);
    }
    // The numeric id left by the failed step is resolved to its full resource name, so the
    // face_line case traced above names that view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method never returns a partial binding; a missing view is reported only through this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
