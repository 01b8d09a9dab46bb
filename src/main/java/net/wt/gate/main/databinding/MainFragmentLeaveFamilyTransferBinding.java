/*
 * Holds typed references to the views of main_fragment_leave_family_transfer. inflate builds the
 * tree, and bind finds seven child ids in order and passes them to the private constructor. The
 * title_layout view is not stored as a plain view: bind passes it to MainTitleLayoutBinding.bind
 * and stores that result in titleLayout. A missing id makes bind throw with that id's resource
 * name instead of returning.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentLeaveFamilyTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group is a ConstraintLayout helper that applies its visibility to the views it references; it
   * is looked up like any other child view.
   */
  @NonNull
  public final Group hasMemberGroup;

  @NonNull
  public final TextView leaveFamilyTips;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final TextView notMember;

  @NonNull
  public final Group notMemberGroup;

  @NonNull
  public final TextView tips;

  /**
   * Holds the result of MainTitleLayoutBinding.bind on the view found at title_layout, rather than
   * that view itself.
   */
  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainFragmentLeaveFamilyTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group hasMemberGroup, @NonNull TextView leaveFamilyTips,
      @NonNull RecyclerView memberList, @NonNull TextView notMember, @NonNull Group notMemberGroup,
      @NonNull TextView tips, @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.hasMemberGroup = hasMemberGroup;
    this.leaveFamilyTips = leaveFamilyTips;
    this.memberList = memberList;
    this.notMember = notMember;
    this.notMemberGroup = notMemberGroup;
    this.tips = tips;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentLeaveFamilyTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentLeaveFamilyTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches with addView afterwards, so bind receives the layout's root and
    // not the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.main_fragment_leave_family_transfer, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentLeaveFamilyTransferBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing view breaks out to report that id.
    int id;
    // On the first lookup that returns null, the code breaks past the return; the lines after the
    // block then report whatever id was set last.
    missingId: {
      id = R.id.has_member_group;
      Group hasMemberGroup = ViewBindings.findChildViewById(rootView, id);
      if (hasMemberGroup == null) {
        break missingId;
      }

      id = R.id.leave_family_tips;
      TextView leaveFamilyTips = ViewBindings.findChildViewById(rootView, id);
      if (leaveFamilyTips == null) {
        break missingId;
      }

      id = R.id.member_list;
      RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.not_member;
      TextView notMember = ViewBindings.findChildViewById(rootView, id);
      if (notMember == null) {
        break missingId;
      }

      id = R.id.not_member_group;
      Group notMemberGroup = ViewBindings.findChildViewById(rootView, id);
      if (notMemberGroup == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View and handed to MainTitleLayoutBinding.bind, so this null check
      // covers only the title_layout view itself.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after title_layout was found; any exception from this nested bind leaves this
      // method unchanged, since nothing here catches it.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      // Requires the inflated root to be a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new MainFragmentLeaveFamilyTransferBinding((ConstraintLayout) rootView, hasMemberGroup,
          leaveFamilyTips, memberList, notMember, notMemberGroup, tips, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
