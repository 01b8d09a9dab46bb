/*
 * Binds a layout rooted in a LinearLayout to five typed children: three TextViews, an EditText and
 * a RelativeLayout. The short inflate passes no parent to the full one, which inflates the layout
 * and hands the root to bind. bind resolves btn_no, btn_sure, edt_name, rl_intput and tv_title in
 * that order and throws on the first one that is absent. All fields are final, so a binding keeps
 * pointing at the views found when bind ran.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlMyinputdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final RelativeLayout rlIntput;

  @NonNull
  public final TextView tvTitle;

  /**
   * Every argument comes from a lookup that bind has already null-checked, so the NonNull
   * annotations hold.
   */
  private BlMyinputdialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNo,
      @NonNull TextView btnSure, @NonNull EditText edtName, @NonNull RelativeLayout rlIntput,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnSure = btnSure;
    this.edtName = edtName;
    this.rlIntput = rlIntput;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlMyinputdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlMyinputdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach step is done here rather than inside inflate because inflate with attach true
    // would return parent instead of the inflated root; a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.bl_myinputdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlMyinputdialogBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_no;
      TextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.edt_name;
      // The generic lookup result is cast to EditText on assignment, so a view with this id but of
      // another type throws ClassCastException instead of returning null.
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.rl_intput;
      RelativeLayout rlIntput = ViewBindings.findChildViewById(rootView, id);
      if (rlIntput == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout; otherwise this throws
      // ClassCastException.
      return new BlMyinputdialogBinding((LinearLayout) rootView, btnNo, btnSure, edtName,
          rlIntput, tvTitle);
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_title is reported
    // under its resource name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
