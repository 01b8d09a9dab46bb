/*
 * Gives typed access to the views of the main_fragment_family_member_add layout: two EditText
 * inputs, a submit Button, several TextViews and an included title bar. Both inflate methods build
 * the view tree and hand it to bind. bind looks up each required child by id in a fixed order and
 * stops at the first one that is absent. An instance is built only from a fully resolved tree, so
 * each public field is set once in the private constructor and is non-null from then on.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

/**
 * Instances come only from bind, which passes already-found views to the private constructor; the
 * class keeps references to those views and neither creates nor changes them.
 */
public final class MainFragmentFamilyMemberAddBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, typed as ConstraintLayout; bind casts the tree root to
   * that type, so a layout with a different root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countyCode;

  @NonNull
  public final TextView countyCodeValue;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final EditText memberNameEdit;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final EditText phoneNumberEdit;

  @NonNull
  public final TextView role;

  @NonNull
  public final TextView roleValue;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  /**
   * Holds the binding built over the included title view, not the raw View that bind found.
   */
  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainFragmentFamilyMemberAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countyCode, @NonNull TextView countyCodeValue, @NonNull TextView memberName,
      @NonNull EditText memberNameEdit, @NonNull TextView phoneNumber,
      @NonNull EditText phoneNumberEdit, @NonNull TextView role, @NonNull TextView roleValue,
      @NonNull Button submitBtn, @NonNull TextView tip1, @NonNull TextView tip2,
      @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.countyCode = countyCode;
    this.countyCodeValue = countyCodeValue;
    this.memberName = memberName;
    this.memberNameEdit = memberNameEdit;
    this.phoneNumber = phoneNumber;
    this.phoneNumberEdit = phoneNumberEdit;
    this.role = role;
    this.roleValue = roleValue;
    this.submitBtn = submitBtn;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentFamilyMemberAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToParent false, so parent only supplies the root's
   * layout params; attaching is then done by hand, which means a true flag needs a non-null parent
   * or addView fails.
   */
  @NonNull
  public static MainFragmentFamilyMemberAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_family_member_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs twelve lookups: eleven plain views plus the title include. It returns a binding only when
   * all twelve are found, and otherwise throws NullPointerException naming the first id that could
   * not be found.
   */
  @NonNull
  public static MainFragmentFamilyMemberAddBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it holds the failing id; because
      // the order is fixed, if both role and tip2 are absent, role is the one reported.
      id = R.id.county_code;
      TextView countyCode = ViewBindings.findChildViewById(rootView, id);
      if (countyCode == null) {
        break missingId;
      }

      id = R.id.county_code_value;
      TextView countyCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (countyCodeValue == null) {
        break missingId;
      }

      id = R.id.member_name;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.member_name_edit;
      EditText memberNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (memberNameEdit == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phone_number_edit;
      EditText phoneNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEdit == null) {
        break missingId;
      }

      id = R.id.role;
      TextView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      id = R.id.role_value;
      TextView roleValue = ViewBindings.findChildViewById(rootView, id);
      if (roleValue == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The include is wrapped only after its presence is checked; there is no catch here, so
      // anything thrown by this nested bind reaches the caller directly instead of producing the
      // message below.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      return new MainFragmentFamilyMemberAddBinding((ConstraintLayout) rootView, countyCode,
          countyCodeValue, memberName, memberNameEdit, phoneNumber, phoneNumberEdit, role, roleValue,
          submitBtn, tip1, tip2, binding_titleLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // button yields a message ending in id/submit_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
