/*
 * Gives typed access to the main_fragment_family_member layout, which holds a RecyclerView and an
 * included title bar. inflate builds the tree and passes it to bind. bind resolves both children
 * by id and returns a binding only when both are present.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentFamilyMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainFragmentFamilyMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView memberList, @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.memberList = memberList;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false, so parent serves only for layout params, and then
   * adds the root by hand when asked; a true flag with a null parent fails at addView.
   */
  @NonNull
  public static MainFragmentFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_family_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Two lookups in order, member_list then title_layout; the first one absent is named in the
   * thrown NullPointerException.
   */
  @NonNull
  public static MainFragmentFamilyMemberBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.member_list;
      RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title view is wrapped in its own binding only after the null check, so bind is never
      // handed a null view.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      return new MainFragmentFamilyMemberBinding((ConstraintLayout) rootView, memberList,
          binding_titleLayout);
    }
    // Resolves the failing id to its full resource name, ending for example in id/member_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
