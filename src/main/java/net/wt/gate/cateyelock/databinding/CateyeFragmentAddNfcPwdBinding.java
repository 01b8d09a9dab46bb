/*
 * Inflates or binds the cateye_fragment_add_nfc_pwd layout, keeping final references to its
 * ConstraintLayout root, a button, an image view and a nested binding for the included title
 * layout. Both inflate paths finish in bind. bind checks the three children in order and
 * constructs the binding only if all exist; otherwise it throws naming the first missing id.
 */
package net.wt.gate.cateyelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.cateyelock.R;

public final class CateyeFragmentAddNfcPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 绑定按钮
   */
  @NonNull
  public final Button bindBtn;

  /**
   * NFC绑定引导图片
   */
  @NonNull
  public final ImageView nfcGuideImage;

  /**
   * 标题栏
   */
  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  private CateyeFragmentAddNfcPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bindBtn, @NonNull ImageView nfcGuideImage,
      @NonNull CateyeTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.bindBtn = bindBtn;
    this.nfcGuideImage = nfcGuideImage;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CateyeFragmentAddNfcPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container and the root stays detached until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeFragmentAddNfcPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here, so the returned root is always the inflated
    // view; it is added to parent afterwards only when asked, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.cateye_fragment_add_nfc_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentAddNfcPwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break leaves the failing id in it. If
    // nfcGuideImage is absent, titleLayout is skipped and nfcGuideImage is named in the exception.
    missingId: {
      id = R.id.bindBtn;
      Button bindBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindBtn == null) {
        break missingId;
      }

      id = R.id.nfcGuideImage;
      ImageView nfcGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (nfcGuideImage == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included title layout gets its own binding, which checks its children; an exception
      // from that call propagates unchanged.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      // The root must be a ConstraintLayout for this cast to succeed; otherwise ClassCastException
      // is thrown.
      return new CateyeFragmentAddNfcPwdBinding((ConstraintLayout) rootView, bindBtn, nfcGuideImage,
          binding_titleLayout);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
