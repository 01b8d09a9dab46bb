/*
 * Binds the network-success screen from bl_fragment_network_sucess. bind finds the finish button,
 * an image card, the ssid and title text views, the success image and the included title layout,
 * then builds the binding from them. inflate produces the view tree and always hands it to bind,
 * and the private constructor keeps bind as the only way to build an instance. Any missing child
 * stops binding with a NullPointerException naming its id, so a returned object has all six
 * children set.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentNetworkSucessBinding implements ViewBinding {
  /**
   * Root view, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button finishBtn;

  @NonNull
  public final CardView guideImageCv;

  /**
   * A TextView with id ssid; the binding only exposes it and sets no text.
   */
  @NonNull
  public final TextView ssid;

  @NonNull
  public final ImageView sucessImg;

  @NonNull
  public final TextView sucessTitle;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  private BlFragmentNetworkSucessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button finishBtn, @NonNull CardView guideImageCv, @NonNull TextView ssid,
      @NonNull ImageView sucessImg, @NonNull TextView sucessTitle,
      @NonNull BlTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.finishBtn = finishBtn;
    this.guideImageCv = guideImageCv;
    this.ssid = ssid;
    this.sucessImg = sucessImg;
    this.sucessTitle = sucessTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentNetworkSucessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentNetworkSucessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attachment is a separate addView call, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bl_fragment_network_sucess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentNetworkSucessBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Views are checked in the order of the fields, so the first missing one in that order is the
    // one reported.
    missingId: {
      id = R.id.finish_btn;
      Button finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.guide_image_cv;
      CardView guideImageCv = ViewBindings.findChildViewById(rootView, id);
      if (guideImageCv == null) {
        break missingId;
      }

      id = R.id.ssid;
      TextView ssid = ViewBindings.findChildViewById(rootView, id);
      if (ssid == null) {
        break missingId;
      }

      id = R.id.sucess_img;
      ImageView sucessImg = ViewBindings.findChildViewById(rootView, id);
      if (sucessImg == null) {
        break missingId;
      }

      id = R.id.sucess_title;
      TextView sucessTitle = ViewBindings.findChildViewById(rootView, id);
      if (sucessTitle == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title view found by id is handed to BlTitleLayoutBinding.bind, and the resulting
      // binding is stored instead of the raw view.
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      // rootView must be a ConstraintLayout for this cast to pass; otherwise ClassCastException is
      // thrown after all lookups succeeded.
      return new BlFragmentNetworkSucessBinding((ConstraintLayout) rootView, finishBtn,
          guideImageCv, ssid, sucessImg, sucessTitle, binding_titleLayout);
    }
    // Example: with finish_btn and guide_image_cv present but ssid absent, id equals R.id.ssid,
    // whose resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
