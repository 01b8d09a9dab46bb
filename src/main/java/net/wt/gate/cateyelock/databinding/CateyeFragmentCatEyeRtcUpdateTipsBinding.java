/*
 * Gives typed access to a tips layout made of two images, three text views, a button and a shared
 * title area. inflate builds the layout and then defers to bind, so both entry points share one
 * set of checks. bind resolves each id in turn. It returns an instance only when all seven are
 * present, and otherwise it throws a NullPointerException naming the first missing id.
 */
package net.wt.gate.cateyelock.databinding;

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

import net.wt.gate.cateyelock.R;

/**
 * 猫眼更新RTC提示信息
 */
public final class CateyeFragmentCatEyeRtcUpdateTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * image1, image2 and tips1 to tips3 are separate ids that are checked independently, and the
   * code relies on no order or link among them.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final TextView tips3;

  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  /**
   * The constructor is private, so an instance exists only after bind has found every view.
   */
  private CateyeFragmentCatEyeRtcUpdateTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull Button okBtn,
      @NonNull TextView tips1, @NonNull TextView tips2, @NonNull TextView tips3,
      @NonNull CateyeTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.okBtn = okBtn;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.tips3 = tips3;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CateyeFragmentCatEyeRtcUpdateTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and is added to parent by hand when asked. attachToParent set
   * to true with a null parent ends in NullPointerException from addView.
   */
  @NonNull
  public static CateyeFragmentCatEyeRtcUpdateTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cateye_fragment_cat_eye_rtc_update_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentCatEyeRtcUpdateTipsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup that fails breaks to the throw after this block. titleLayout is checked last
    // here, so a missing title is reported only when the six other views are present.
    missingId: {
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.tips1;
      TextView tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      TextView tips2 = ViewBindings.findChildViewById(rootView, id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.tips3;
      TextView tips3 = ViewBindings.findChildViewById(rootView, id);
      if (tips3 == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title view is passed on to its own binding, which resolves the views inside it, and
      // any failure there is not caught in this method.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      // The cast requires the layout root to be a ConstraintLayout, and it throws
      // ClassCastException otherwise.
      return new CateyeFragmentCatEyeRtcUpdateTipsBinding((ConstraintLayout) rootView, image1,
          image2, okBtn, tips1, tips2, tips3, binding_titleLayout);
    }
    // The message uses the full resource name of the last id tried, which is the one that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
