/*
 * Holds typed references to the views of the bl_fragment_detail_user layout. There are five groups
 * of four views sharing a name prefix (face, finger, nfc, palmPrint, password), each a CardView, a
 * RecyclerView, a TextView and an ImageView. There is also the add ImageView, three nomatch views
 * and an included title bar wrapped in its own binding. Callers use either inflate overload or
 * call bind on an existing root; both end in bind, which looks up all twenty-five children by id
 * and either returns a finished binding or throws, naming the first one it could not find. Fields
 * are final and set once in the private constructor.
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

public final class BlFragmentDetailUserBinding implements ViewBinding {
  /**
   * Same object passed to bind, narrowed to ConstraintLayout; getRoot is its only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields appear in alphabetical order of name, which is also the order bind searches for them,
   * so the four views of each group sit together.
   */
  @NonNull
  public final ImageView add;

  @NonNull
  public final CardView faceCv;

  @NonNull
  public final RecyclerView faceList;

  @NonNull
  public final TextView faceTitle;

  @NonNull
  public final ImageView faceTitleIcon;

  @NonNull
  public final CardView fingerCv;

  @NonNull
  public final RecyclerView fingerList;

  @NonNull
  public final TextView fingerTitle;

  @NonNull
  public final ImageView fingerTitleIcon;

  @NonNull
  public final CardView nfcCv;

  @NonNull
  public final RecyclerView nfcList;

  @NonNull
  public final TextView nfcTitle;

  @NonNull
  public final ImageView nfcTitleIcon;

  @NonNull
  public final TextView nomatchBtn;

  @NonNull
  public final ConstraintLayout nomatchLayout;

  @NonNull
  public final TextView nomatchTips;

  @NonNull
  public final CardView palmPrintCard;

  @NonNull
  public final ImageView palmPrintIcon;

  @NonNull
  public final RecyclerView palmPrintList;

  @NonNull
  public final TextView palmPrintTitle;

  @NonNull
  public final CardView passwordCv;

  @NonNull
  public final RecyclerView passwordList;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final ImageView passwordTitleIcon;

  /**
   * A nested binding built from the included title view; its children are reached through it
   * rather than through fields here.
   */
  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  /**
   * Private, so instances come only from bind, which passes the root, twenty-four views it found
   * and the title binding.
   */
  private BlFragmentDetailUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView add,
      @NonNull CardView faceCv, @NonNull RecyclerView faceList, @NonNull TextView faceTitle,
      @NonNull ImageView faceTitleIcon, @NonNull CardView fingerCv, @NonNull RecyclerView fingerList,
      @NonNull TextView fingerTitle, @NonNull ImageView fingerTitleIcon, @NonNull CardView nfcCv,
      @NonNull RecyclerView nfcList, @NonNull TextView nfcTitle, @NonNull ImageView nfcTitleIcon,
      @NonNull TextView nomatchBtn, @NonNull ConstraintLayout nomatchLayout,
      @NonNull TextView nomatchTips, @NonNull CardView palmPrintCard,
      @NonNull ImageView palmPrintIcon, @NonNull RecyclerView palmPrintList,
      @NonNull TextView palmPrintTitle, @NonNull CardView passwordCv,
      @NonNull RecyclerView passwordList, @NonNull TextView passwordTitle,
      @NonNull ImageView passwordTitleIcon, @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.add = add;
    this.faceCv = faceCv;
    this.faceList = faceList;
    this.faceTitle = faceTitle;
    this.faceTitleIcon = faceTitleIcon;
    this.fingerCv = fingerCv;
    this.fingerList = fingerList;
    this.fingerTitle = fingerTitle;
    this.fingerTitleIcon = fingerTitleIcon;
    this.nfcCv = nfcCv;
    this.nfcList = nfcList;
    this.nfcTitle = nfcTitle;
    this.nfcTitleIcon = nfcTitleIcon;
    this.nomatchBtn = nomatchBtn;
    this.nomatchLayout = nomatchLayout;
    this.nomatchTips = nomatchTips;
    this.palmPrintCard = palmPrintCard;
    this.palmPrintIcon = palmPrintIcon;
    this.palmPrintList = palmPrintList;
    this.palmPrintTitle = palmPrintTitle;
    this.passwordCv = passwordCv;
    this.passwordList = passwordList;
    this.passwordTitle = passwordTitle;
    this.passwordTitleIcon = passwordTitleIcon;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentDetailUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentDetailUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because true would make inflate return the parent
    // instead of the layout root that bind needs; attachment is done by addView below.
    View root = inflater.inflate(R.layout.bl_fragment_detail_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentDetailUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in place.
    int id;
    // Each view is checked before the next is searched, so only the first absent one is reported.
    // Example: if face_cv, face_list, face_title and face_title_icon exist but finger_cv does not,
    // the block exits with id equal to R.id.finger_cv, and finger_list onward is never looked up.
    missingId: {
      id = R.id.add;
      // findChildViewById returns its result unchecked as the declared type, so a view with this
      // id but another class fails with ClassCastException at the assignment rather than with the
      // missing-view error.
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.face_cv;
      CardView faceCv = ViewBindings.findChildViewById(rootView, id);
      if (faceCv == null) {
        break missingId;
      }

      id = R.id.face_list;
      RecyclerView faceList = ViewBindings.findChildViewById(rootView, id);
      if (faceList == null) {
        break missingId;
      }

      id = R.id.face_title;
      TextView faceTitle = ViewBindings.findChildViewById(rootView, id);
      if (faceTitle == null) {
        break missingId;
      }

      id = R.id.face_title_icon;
      ImageView faceTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (faceTitleIcon == null) {
        break missingId;
      }

      id = R.id.finger_cv;
      CardView fingerCv = ViewBindings.findChildViewById(rootView, id);
      if (fingerCv == null) {
        break missingId;
      }

      id = R.id.finger_list;
      RecyclerView fingerList = ViewBindings.findChildViewById(rootView, id);
      if (fingerList == null) {
        break missingId;
      }

      id = R.id.finger_title;
      TextView fingerTitle = ViewBindings.findChildViewById(rootView, id);
      if (fingerTitle == null) {
        break missingId;
      }

      id = R.id.finger_title_icon;
      ImageView fingerTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerTitleIcon == null) {
        break missingId;
      }

      id = R.id.nfc_cv;
      CardView nfcCv = ViewBindings.findChildViewById(rootView, id);
      if (nfcCv == null) {
        break missingId;
      }

      id = R.id.nfc_list;
      RecyclerView nfcList = ViewBindings.findChildViewById(rootView, id);
      if (nfcList == null) {
        break missingId;
      }

      id = R.id.nfc_title;
      TextView nfcTitle = ViewBindings.findChildViewById(rootView, id);
      if (nfcTitle == null) {
        break missingId;
      }

      id = R.id.nfc_title_icon;
      ImageView nfcTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (nfcTitleIcon == null) {
        break missingId;
      }

      id = R.id.nomatch_btn;
      TextView nomatchBtn = ViewBindings.findChildViewById(rootView, id);
      if (nomatchBtn == null) {
        break missingId;
      }

      id = R.id.nomatch_layout;
      ConstraintLayout nomatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (nomatchLayout == null) {
        break missingId;
      }

      id = R.id.nomatch_tips;
      TextView nomatchTips = ViewBindings.findChildViewById(rootView, id);
      if (nomatchTips == null) {
        break missingId;
      }

      // These four palm-print ids are camelCase, such as palmPrintCard, while the other groups use
      // snake_case ids; the field names are camelCase in both cases.
      id = R.id.palmPrintCard;
      CardView palmPrintCard = ViewBindings.findChildViewById(rootView, id);
      if (palmPrintCard == null) {
        break missingId;
      }

      id = R.id.palmPrintIcon;
      ImageView palmPrintIcon = ViewBindings.findChildViewById(rootView, id);
      if (palmPrintIcon == null) {
        break missingId;
      }

      id = R.id.palmPrintList;
      RecyclerView palmPrintList = ViewBindings.findChildViewById(rootView, id);
      if (palmPrintList == null) {
        break missingId;
      }

      id = R.id.palmPrintTitle;
      TextView palmPrintTitle = ViewBindings.findChildViewById(rootView, id);
      if (palmPrintTitle == null) {
        break missingId;
      }

      id = R.id.password_cv;
      CardView passwordCv = ViewBindings.findChildViewById(rootView, id);
      if (passwordCv == null) {
        break missingId;
      }

      id = R.id.password_list;
      RecyclerView passwordList = ViewBindings.findChildViewById(rootView, id);
      if (passwordList == null) {
        break missingId;
      }

      id = R.id.password_title;
      TextView passwordTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitle == null) {
        break missingId;
      }

      id = R.id.password_title_icon;
      ImageView passwordTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitleIcon == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar is found as a plain View and converted by BlTitleLayoutBinding.bind; an
      // exception thrown there leaves this method without reaching the missing-id report.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // The cast to ConstraintLayout happens only after all children are found, so a root of
      // another class fails here with ClassCastException.
      return new BlFragmentDetailUserBinding((ConstraintLayout) rootView, add, faceCv, faceList,
          faceTitle, faceTitleIcon, fingerCv, fingerList, fingerTitle, fingerTitleIcon, nfcCv,
          nfcList, nfcTitle, nfcTitleIcon, nomatchBtn, nomatchLayout, nomatchTips, palmPrintCard,
          palmPrintIcon, palmPrintList, palmPrintTitle, passwordCv, passwordList, passwordTitle,
          passwordTitleIcon, binding_titleLayout);
    }
    // getResourceName converts the numeric id into its package-qualified resource name for the
    // message, and throws Resources.NotFoundException itself if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
