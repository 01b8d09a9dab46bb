/*
 * Binds the main_activity_help layout, giving typed fields for a contact button, a RecyclerView
 * list, a CardView, a NetWorkErrorView from the common module, a text view and the included title
 * layout. inflate creates the views and calls bind. bind fetches each child below the root by id
 * in a fixed order and constructs the binding only when all are found, so each public field is
 * non-null and fixed for the binding's life.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.common.view.NetWorkErrorView;
import net.wt.gate.main.R;

public final class MainActivityHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button contactUs;

  @NonNull
  public final RecyclerView helpList;

  @NonNull
  public final CardView image;

  /**
   * The lookup's generic result is assigned to this NetWorkErrorView type, so a view of another
   * class under this id fails in bind with ClassCastException.
   */
  @NonNull
  public final NetWorkErrorView networkErrorView;

  @NonNull
  public final TextView qA;

  /**
   * Holds the nested binding for the included title layout; the title's children are reached
   * through its fields, not through this class.
   */
  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainActivityHelpBinding(@NonNull ConstraintLayout rootView, @NonNull Button contactUs,
      @NonNull RecyclerView helpList, @NonNull CardView image,
      @NonNull NetWorkErrorView networkErrorView, @NonNull TextView qA,
      @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.contactUs = contactUs;
    this.helpList = helpList;
    this.image = image;
    this.networkErrorView = networkErrorView;
    this.qA = qA;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching happens below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityHelpBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, naming its id.
    int id;
    missingId: {
      // Lookups run in field order, and id is overwritten before each one so that a break leaves
      // it naming the failed view.
      id = R.id.contactUs;
      Button contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.helpList;
      RecyclerView helpList = ViewBindings.findChildViewById(rootView, id);
      if (helpList == null) {
        break missingId;
      }

      id = R.id.image;
      CardView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.networkErrorView;
      NetWorkErrorView networkErrorView = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorView == null) {
        break missingId;
      }

      id = R.id.qA;
      TextView qA = ViewBindings.findChildViewById(rootView, id);
      if (qA == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The include is first found as a plain View, then handed to MainTitleLayoutBinding.bind to
      // get its typed fields.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      // The root is cast, not searched for; a non-ConstraintLayout root throws ClassCastException
      // here.
      return new MainActivityHelpBinding((ConstraintLayout) rootView, contactUs, helpList, image,
          networkErrorView, qA, binding_titleLayout);
    }
    // For example, if contactUs is found but helpList is not, id stays at helpList and
    // getResourceName turns it into the full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
