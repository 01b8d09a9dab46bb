/*
 * Gives typed access to the main_fragment_family_member_details layout: eleven TextView and Button
 * fields plus an included title bar. Unlike the add form, every value here sits in a TextView, and
 * there is a remove Button instead of a submit one. inflate builds the tree and passes it to bind,
 * which resolves all children by id in a fixed order. The first child it cannot find stops the
 * binding with a NullPointerException, so a returned instance always has every field set.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

/**
 * Created only by bind through the private constructor; all fields are final, so a binding stays
 * tied to the one view tree it was built from.
 */
public final class MainFragmentFamilyMemberDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final TextView countryCodeValue;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView memberNameValue;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView phoneValue;

  @NonNull
  public final Button removeBtn;

  @NonNull
  public final TextView role;

  @NonNull
  public final TextView roleValue;

  @NonNull
  public final TextView tips;

  /**
   * Stores the nested binding for the include, built from the View that bind located under
   * title_layout.
   */
  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  /**
   * Stores views bind has already checked for null; the order of its parameters matches the order
   * of the arguments in bind, not the order of the lookups.
   */
  private MainFragmentFamilyMemberDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countryCode, @NonNull TextView countryCodeValue,
      @NonNull TextView memberName, @NonNull TextView memberNameValue, @NonNull TextView phone,
      @NonNull TextView phoneValue, @NonNull Button removeBtn, @NonNull TextView role,
      @NonNull TextView roleValue, @NonNull TextView tips,
      @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.countryCode = countryCode;
    this.countryCodeValue = countryCodeValue;
    this.memberName = memberName;
    this.memberNameValue = memberNameValue;
    this.phone = phone;
    this.phoneValue = phoneValue;
    this.removeBtn = removeBtn;
    this.role = role;
    this.roleValue = roleValue;
    this.tips = tips;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentFamilyMemberDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater with attachToParent false, so it only shapes layout params;
   * attachment is done afterwards with addView, and that step needs a non-null parent.
   */
  @NonNull
  public static MainFragmentFamilyMemberDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_family_member_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Twelve lookups run in sequence: country_code through tips, then title_layout. One missing view
   * aborts the rest, and the exception names only the first failure.
   */
  @NonNull
  public static MainFragmentFamilyMemberDetailsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step reassigns id before its lookup; if phone_value and remove_btn are both absent,
      // the break happens at phone_value and that id is the one reported.
      id = R.id.country_code;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.country_code_value;
      TextView countryCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeValue == null) {
        break missingId;
      }

      id = R.id.member_name;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.member_name_value;
      TextView memberNameValue = ViewBindings.findChildViewById(rootView, id);
      if (memberNameValue == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_value;
      TextView phoneValue = ViewBindings.findChildViewById(rootView, id);
      if (phoneValue == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      Button removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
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

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind runs only once title_layout is known to be present; anything it throws is
      // not caught here and so goes straight to the caller.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      return new MainFragmentFamilyMemberDetailsBinding((ConstraintLayout) rootView, countryCode,
          countryCodeValue, memberName, memberNameValue, phone, phoneValue, removeBtn, role,
          roleValue, tips, binding_titleLayout);
    }
    // Converts the failing numeric id into its package:type/entry name so the message reads as a
    // layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
