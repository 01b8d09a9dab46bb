/*
 * Binds the main_activity_gzh layout: three text views, an image view, two guidelines, and an
 * included title layout wrapped in a MainTitleLayoutBinding. inflate creates the view tree and
 * calls bind. bind fetches each child below the root in a set order and builds the binding only
 * after every lookup succeeds. The first absent id is reported in a NullPointerException, and
 * there is no partial binding.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainActivityGzhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTxt;

  /**
   * Guidelines are looked up like any other child, so removing one from the layout makes bind
   * throw even though it draws nothing.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final ImageView qrImg;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView titleTxt;

  private MainActivityGzhBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTxt, @NonNull Guideline leftGuideline,
      @NonNull TextView phoneNumber, @NonNull ImageView qrImg, @NonNull Guideline rightGuideline,
      @NonNull MainTitleLayoutBinding titleLayout, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.contentTxt = contentTxt;
    this.leftGuideline = leftGuideline;
    this.phoneNumber = phoneNumber;
    this.qrImg = qrImg;
    this.rightGuideline = rightGuideline;
    this.titleLayout = titleLayout;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityGzhBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityGzhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached by the inflater; the optional addView below attaches it, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_activity_gzh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityGzhBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, naming its id.
    int id;
    missingId: {
      // Checks follow field order with title_txt last; id is reassigned before each lookup so that
      // a break reports the right name.
      id = R.id.content_txt;
      TextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.qr_img;
      ImageView qrImg = ViewBindings.findChildViewById(rootView, id);
      if (qrImg == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested binding is made before title_txt is checked. If title_txt is then missing, the
      // nested binding is dropped and the error names title_txt.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new MainActivityGzhBinding((ConstraintLayout) rootView, contentTxt, leftGuideline,
          phoneNumber, qrImg, rightGuideline, binding_titleLayout, titleTxt);
    }
    // For example, with qr_img absent, content_txt, leftGuideline and phone_number pass, id holds
    // qr_img, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
