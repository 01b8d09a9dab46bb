/*
 * Holds typed references to the views of the main_fragment_add_family layout, so callers do not
 * have to look up children by id each time. An instance comes from inflate, which inflates the
 * layout and passes its root to bind, or from bind called on a root that is already inflated. bind
 * finds each required child and wraps the title_layout child in its own MainTitleLayoutBinding
 * before it calls the private constructor, so no field can be null once an instance exists. A
 * missing child stops construction with a NullPointerException that names its id.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentAddFamilyBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot. Its type is ConstraintLayout because bind casts
   * the inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView familyAddress;

  @NonNull
  public final TextView familyAddressEdit;

  @NonNull
  public final TextView familyName;

  @NonNull
  public final EditText familyNameEdit;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final Button submitBtn;

  /**
   * A nested binding rather than a plain View, so callers reach the title bar's own children
   * through it.
   */
  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainFragmentAddFamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView familyAddress, @NonNull TextView familyAddressEdit,
      @NonNull TextView familyName, @NonNull EditText familyNameEdit, @NonNull ImageView line2,
      @NonNull Button submitBtn, @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.familyAddress = familyAddress;
    this.familyAddressEdit = familyAddressEdit;
    this.familyName = familyName;
    this.familyNameEdit = familyNameEdit;
    this.line2 = line2;
    this.submitBtn = submitBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentAddFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, and the root
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentAddFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater. The parent only supplies layout params
    // here, and attaching is done separately below, so passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.main_fragment_add_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentAddFamilyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return. id still holds the id
    // just tried, so the error reports the first missing view in this order. For example, if
    // family_name is absent, family_address and family_address_edit are found, id is left at
    // R.id.family_name, and the exception names that id.
    missingId: {
      id = R.id.family_address;
      TextView familyAddress = ViewBindings.findChildViewById(rootView, id);
      if (familyAddress == null) {
        break missingId;
      }

      id = R.id.family_address_edit;
      TextView familyAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (familyAddressEdit == null) {
        break missingId;
      }

      id = R.id.family_name;
      TextView familyName = ViewBindings.findChildViewById(rootView, id);
      if (familyName == null) {
        break missingId;
      }

      id = R.id.family_name_edit;
      EditText familyNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (familyNameEdit == null) {
        break missingId;
      }

      id = R.id.line2;
      ImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title child is wrapped only after it has been found, so MainTitleLayoutBinding.bind
      // never receives null.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new MainFragmentAddFamilyBinding((ConstraintLayout) rootView, familyAddress,
          familyAddressEdit, familyName, familyNameEdit, line2, submitBtn, binding_titleLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
