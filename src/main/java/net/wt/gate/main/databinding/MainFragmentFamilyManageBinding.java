/*
 * Wraps the view tree of the main_fragment_family_manage layout. It holds typed references to
 * twelve views: TextViews, three Buttons, an ImageView, a RecyclerView and the title subtree as a
 * MainTitleLayoutBinding. Unlike the other bindings in this package, the root here is a
 * LinearLayout. Either inflate overload builds the tree and delegates to bind, which checks every
 * ID in alphabetical order of the resource names. It constructs the instance only when all twelve
 * exist; otherwise it throws a NullPointerException naming the first missing one.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentFamilyManageBinding implements ViewBinding {
  /**
   * Private and exposed only by getRoot, which returns it typed as LinearLayout rather than
   * ConstraintLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addMember;

  @NonNull
  public final Button dismissFamilyBtn;

  @NonNull
  public final TextView familyAddress;

  @NonNull
  public final TextView familyAddressContent;

  @NonNull
  public final TextView familyMemberTitle;

  @NonNull
  public final TextView familyName;

  @NonNull
  public final TextView familyNameContent;

  @NonNull
  public final Button leaveFamilyBtn;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final Button switchOwnershipBtn;

  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  /**
   * Twelve view arguments follow the root, in the same order bind passes them. Several share a
   * type (six TextViews, three Buttons), so reordering them would compile and silently swap the
   * views.
   */
  private MainFragmentFamilyManageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addMember, @NonNull Button dismissFamilyBtn,
      @NonNull TextView familyAddress, @NonNull TextView familyAddressContent,
      @NonNull TextView familyMemberTitle, @NonNull TextView familyName,
      @NonNull TextView familyNameContent, @NonNull Button leaveFamilyBtn, @NonNull ImageView line2,
      @NonNull RecyclerView memberList, @NonNull Button switchOwnershipBtn,
      @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.addMember = addMember;
    this.dismissFamilyBtn = dismissFamilyBtn;
    this.familyAddress = familyAddress;
    this.familyAddressContent = familyAddressContent;
    this.familyMemberTitle = familyMemberTitle;
    this.familyName = familyName;
    this.familyNameContent = familyNameContent;
    this.leaveFamilyBtn = leaveFamilyBtn;
    this.line2 = line2;
    this.memberList = memberList;
    this.switchOwnershipBtn = switchOwnershipBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentFamilyManageBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no parent to resolve its layout_ attributes into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentFamilyManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, not the parent; bind
    // would search the wrong tree otherwise.
    View root = inflater.inflate(R.layout.main_fragment_family_manage, parent, false);
    if (attachToParent) {
      // Only works with a non-null parent; a true flag with a null parent throws
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentFamilyManageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its ID.
    int id;
    // Each lookup sets id before searching, so the break carries the failing ID out of the block.
    missingId: {
      // Lookup order: add_member, dismiss_family_btn, family_address, family_address_content,
      // family_member_title, family_name, family_name_content, leave_family_btn, line2,
      // member_list, switch_ownership_btn, title_layout.
      id = R.id.add_member;
      TextView addMember = ViewBindings.findChildViewById(rootView, id);
      if (addMember == null) {
        break missingId;
      }

      id = R.id.dismiss_family_btn;
      Button dismissFamilyBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissFamilyBtn == null) {
        break missingId;
      }

      id = R.id.family_address;
      TextView familyAddress = ViewBindings.findChildViewById(rootView, id);
      if (familyAddress == null) {
        break missingId;
      }

      id = R.id.family_address_content;
      TextView familyAddressContent = ViewBindings.findChildViewById(rootView, id);
      if (familyAddressContent == null) {
        break missingId;
      }

      id = R.id.family_member_title;
      TextView familyMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberTitle == null) {
        break missingId;
      }

      id = R.id.family_name;
      TextView familyName = ViewBindings.findChildViewById(rootView, id);
      if (familyName == null) {
        break missingId;
      }

      id = R.id.family_name_content;
      TextView familyNameContent = ViewBindings.findChildViewById(rootView, id);
      if (familyNameContent == null) {
        break missingId;
      }

      id = R.id.leave_family_btn;
      // The generic lookup casts to Button on assignment, so a view with this ID of another type
      // throws ClassCastException rather than the missing-view exception.
      Button leaveFamilyBtn = ViewBindings.findChildViewById(rootView, id);
      if (leaveFamilyBtn == null) {
        break missingId;
      }

      id = R.id.line2;
      ImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.member_list;
      RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.switch_ownership_btn;
      Button switchOwnershipBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchOwnershipBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after the eleven direct lookups have passed; any exception from
      // MainTitleLayoutBinding.bind leaves this method as is.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      // The cast needs a LinearLayout root, so a tree from a layout whose root is a
      // ConstraintLayout throws ClassCastException here.
      return new MainFragmentFamilyManageBinding((LinearLayout) rootView, addMember,
          dismissFamilyBtn, familyAddress, familyAddressContent, familyMemberTitle, familyName,
          familyNameContent, leaveFamilyBtn, line2, memberList, switchOwnershipBtn,
          binding_titleLayout);
    }
    // Example: if both family_name and member_list are missing, family_name is checked earlier, so
    // only its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
