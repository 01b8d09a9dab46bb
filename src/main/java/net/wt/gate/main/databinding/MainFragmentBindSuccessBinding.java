/*
 * Turns the bind-success layout into an object that holds the device name text, the finish button,
 * the image card, the success image and title, and the included title bar. inflate inflates the
 * layout unattached, adds it to a parent on request, then calls bind. bind builds the binding only
 * when every child is found.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentBindSuccessBinding implements ViewBinding {
  /**
   * Root returned by getRoot. The cast in bind means only a layout with a ConstraintLayout root
   * can be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final Button finishBtn;

  @NonNull
  public final CardView guideImageCv;

  @NonNull
  public final ImageView sucessImg;

  @NonNull
  public final TextView sucessTitle;

  /**
   * Holds the MainTitleLayoutBinding made from the title_layout child, not the raw view.
   */
  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainFragmentBindSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceName, @NonNull Button finishBtn, @NonNull CardView guideImageCv,
      @NonNull ImageView sucessImg, @NonNull TextView sucessTitle,
      @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.finishBtn = finishBtn;
    this.guideImageCv = guideImageCv;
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
  public static MainFragmentBindSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBindSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_bind_success, parent, false);
    // Adding by hand after inflating with false keeps the return value as the layout's root even
    // when it is attached. A null parent with true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentBindSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break on the first null lookup, which skips the constructor.
    // The code after the block runs only on that path.
    missingId: {
      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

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
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      return new MainFragmentBindSuccessBinding((ConstraintLayout) rootView, deviceName, finishBtn,
          guideImageCv, sucessImg, sucessTitle, binding_titleLayout);
    }
    // Example: with finish_btn absent, device_name is found, id becomes R.id.finish_btn and that
    // lookup returns null. The message then names finish_btn even if later views are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
