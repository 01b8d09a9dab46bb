/*
 * Wraps the bl_layout_success view tree in typed fields, including a nested binding for an
 * included child layout. The inflate overloads build the tree and call bind, which looks up each
 * required child by id in a fixed order. It throws, naming the first child that is absent, so
 * every looked-up view in a returned binding is non-null. The included child is found like the
 * others and then passed to BlLayoutFingerItemBinding.bind, so its contents are reached through
 * layoutFingerItem rather than directly.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlLayoutSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOver;

  @NonNull
  public final EditText etPwdContent;

  @NonNull
  public final ImageView image1;

  /**
   * This holds the binding built by BlLayoutFingerItemBinding.bind from the child found under
   * layout_finger_item, not the child view itself.
   */
  @NonNull
  public final BlLayoutFingerItemBinding layoutFingerItem;

  @NonNull
  public final RelativeLayout rlIntput;

  @NonNull
  public final TextView tvPwdInfo;

  @NonNull
  public final TextView tvPwdName;

  private BlLayoutSuccessBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOver,
      @NonNull EditText etPwdContent, @NonNull ImageView image1,
      @NonNull BlLayoutFingerItemBinding layoutFingerItem, @NonNull RelativeLayout rlIntput,
      @NonNull TextView tvPwdInfo, @NonNull TextView tvPwdName) {
    this.rootView = rootView;
    this.btnOver = btnOver;
    this.etPwdContent = etPwdContent;
    this.image1 = image1;
    this.layoutFingerItem = layoutFingerItem;
    this.rlIntput = rlIntput;
    this.tvPwdInfo = tvPwdInfo;
    this.tvPwdName = tvPwdName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLayoutSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and attached with addView only when asked, so the returned
    // root is the layout's own root. With attachToParent true, a null parent throws.
    View root = inflater.inflate(R.layout.bl_layout_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the last lookup, so a break out of this block leaves it naming the missing view.
    missingId: {
      id = R.id.btn_over;
      Button btnOver = ViewBindings.findChildViewById(rootView, id);
      if (btnOver == null) {
        break missingId;
      }

      id = R.id.et_pwd_content;
      EditText etPwdContent = ViewBindings.findChildViewById(rootView, id);
      if (etPwdContent == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.layout_finger_item;
      // This is kept as a plain View; the nested binding created below gives typed access to its
      // contents.
      View layoutFingerItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutFingerItem == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method before rl_intput and
      // the later ids are checked.
      BlLayoutFingerItemBinding binding_layoutFingerItem = BlLayoutFingerItemBinding.bind(layoutFingerItem);

      id = R.id.rl_intput;
      RelativeLayout rlIntput = ViewBindings.findChildViewById(rootView, id);
      if (rlIntput == null) {
        break missingId;
      }

      id = R.id.tv_pwd_info;
      TextView tvPwdInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdInfo == null) {
        break missingId;
      }

      id = R.id.tv_pwd_name;
      TextView tvPwdName = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so another root type throws
      // ClassCastException.
      return new BlLayoutSuccessBinding((RelativeLayout) rootView, btnOver, etPwdContent, image1,
          binding_layoutFingerItem, rlIntput, tvPwdInfo, tvPwdName);
    }
    // This is reached only through a break, when id is the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
