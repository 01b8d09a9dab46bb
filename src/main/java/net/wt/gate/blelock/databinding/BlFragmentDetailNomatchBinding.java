/*
 * Gives typed, final references to the views in the bl_fragment_detail_nomatch layout: five groups
 * of card, list and title (face, finger, nfc, palm prints, password), one icon, and a nested title
 * binding. Callers either inflate the layout through one of the inflate overloads, which both end
 * in bind, or call bind on a view tree they already hold. bind resolves every required id under
 * the root before the private constructor runs, so any instance it returns has all fields
 * non-null. A missing view throws instead of yielding a partial object.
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
 * Instances come only from bind, since the constructor is private, and no field changes after
 * construction, so a binding stays tied to the one view tree it was built from.
 */
public final class BlFragmentDetailNomatchBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as ViewBinding requires; bind casts the given view
   * to ConstraintLayout, so the layout root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView faceCv;

  @NonNull
  public final RecyclerView faceList;

  @NonNull
  public final TextView faceTitle;

  @NonNull
  public final CardView fingerCv;

  @NonNull
  public final RecyclerView fingerList;

  @NonNull
  public final TextView fingerTitle;

  @NonNull
  public final CardView nfcCv;

  @NonNull
  public final RecyclerView nfcList;

  @NonNull
  public final TextView nfcTitle;

  @NonNull
  public final CardView palmPrintsCv;

  @NonNull
  public final ImageView palmPrintsIcon;

  @NonNull
  public final RecyclerView palmPrintsList;

  @NonNull
  public final TextView palmPrintsTitle;

  @NonNull
  public final CardView passwordCv;

  @NonNull
  public final RecyclerView passwordList;

  @NonNull
  public final TextView passwordTitle;

  /**
   * Holds a nested binding rather than a raw view; bind finds the title_layout view and passes it
   * to BlTitleLayoutBinding.bind to build it.
   */
  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  private BlFragmentDetailNomatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView faceCv, @NonNull RecyclerView faceList, @NonNull TextView faceTitle,
      @NonNull CardView fingerCv, @NonNull RecyclerView fingerList, @NonNull TextView fingerTitle,
      @NonNull CardView nfcCv, @NonNull RecyclerView nfcList, @NonNull TextView nfcTitle,
      @NonNull CardView palmPrintsCv, @NonNull ImageView palmPrintsIcon,
      @NonNull RecyclerView palmPrintsList, @NonNull TextView palmPrintsTitle,
      @NonNull CardView passwordCv, @NonNull RecyclerView passwordList,
      @NonNull TextView passwordTitle, @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.faceCv = faceCv;
    this.faceList = faceList;
    this.faceTitle = faceTitle;
    this.fingerCv = fingerCv;
    this.fingerList = fingerList;
    this.fingerTitle = fingerTitle;
    this.nfcCv = nfcCv;
    this.nfcList = nfcList;
    this.nfcTitle = nfcTitle;
    this.palmPrintsCv = palmPrintsCv;
    this.palmPrintsIcon = palmPrintsIcon;
    this.palmPrintsList = palmPrintsList;
    this.palmPrintsTitle = palmPrintsTitle;
    this.passwordCv = passwordCv;
    this.passwordList = passwordList;
    this.passwordTitle = passwordTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentDetailNomatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentDetailNomatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root itself, not the
    // parent; the parent is still passed so the root's layout params are made for that container.
    View root = inflater.inflate(R.layout.bl_fragment_detail_nomatch, parent, false);
    // Attaching is done by hand here, which needs a non-null parent whenever attachToParent is
    // true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentDetailNomatchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block sends every failed check to the single error path after it, while a
    // complete set of views returns from inside the block.
    missingId: {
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

      id = R.id.palm_prints_cv;
      CardView palmPrintsCv = ViewBindings.findChildViewById(rootView, id);
      if (palmPrintsCv == null) {
        break missingId;
      }

      id = R.id.palm_prints_icon;
      ImageView palmPrintsIcon = ViewBindings.findChildViewById(rootView, id);
      if (palmPrintsIcon == null) {
        break missingId;
      }

      id = R.id.palm_prints_list;
      RecyclerView palmPrintsList = ViewBindings.findChildViewById(rootView, id);
      if (palmPrintsList == null) {
        break missingId;
      }

      id = R.id.palm_prints_title;
      TextView palmPrintsTitle = ViewBindings.findChildViewById(rootView, id);
      if (palmPrintsTitle == null) {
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

      id = R.id.title_layout;
      // Looked up as a plain View because only its nested binding is kept; it is checked for null
      // before BlTitleLayoutBinding.bind receives it.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // the given root is another view type.
      return new BlFragmentDetailNomatchBinding((ConstraintLayout) rootView, faceCv, faceList,
          faceTitle, fingerCv, fingerList, fingerTitle, nfcCv, nfcList, nfcTitle, palmPrintsCv,
          palmPrintsIcon, palmPrintsList, palmPrintsTitle, passwordCv, passwordList, passwordTitle,
          binding_titleLayout);
    }
    // Turns the numeric id into its full resource name for the message. For example, if face_cv
    // and face_list exist but face_title does not, id holds R.id.face_title and the message ends
    // with a name of the form package:id/face_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
