/*
 * Binds the views of the main_activity_unregister layout into typed, non-null fields, so callers
 * reach them without their own lookups. The inflate methods build the view tree and hand its root
 * to bind. bind looks up each required child by ID in turn and throws on the first one that is
 * missing, naming that ID's resource. The included title area is wrapped in its own
 * MainTitleLayoutBinding, and getRoot returns the root that was passed to bind.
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

import net.wt.gate.main.R;

public final class MainActivityUnregisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every view field is final and set once by the private constructor, which only bind calls after
   * all lookups have succeeded.
   */
  @NonNull
  public final TextView code;

  @NonNull
  public final EditText codeContent;

  @NonNull
  public final Button confirm;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView phoneNumberContent;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainActivityUnregisterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView code,
      @NonNull EditText codeContent, @NonNull Button confirm, @NonNull TextView getCode,
      @NonNull TextView phoneNumber, @NonNull TextView phoneNumberContent,
      @NonNull TextView tips1, @NonNull TextView tips2,
      @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.code = code;
    this.codeContent = codeContent;
    this.confirm = confirm;
    this.getCode = getCode;
    this.phoneNumber = phoneNumber;
    this.phoneNumberContent = phoneNumberContent;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so bind gets the layout's
    // own root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.main_activity_unregister, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityUnregisterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this labeled block leaves id
    // holding the first view that was not found.
    missingId: {
      id = R.id.code;
      TextView code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.codeContent;
      EditText codeContent = rootView.findViewById(id);
      if (codeContent == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.getCode;
      TextView getCode = rootView.findViewById(id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phoneNumberContent;
      TextView phoneNumberContent = rootView.findViewById(id);
      if (phoneNumberContent == null) {
        break missingId;
      }

      id = R.id.tips1;
      TextView tips1 = rootView.findViewById(id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      TextView tips2 = rootView.findViewById(id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title view is an included layout, bound by its own binding class rather than stored as
      // a plain view.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      // The root is cast to ConstraintLayout, so bind accepts only a view of that type as its
      // root.
      return new MainActivityUnregisterBinding((ConstraintLayout) rootView, code, codeContent,
          confirm, getCode, phoneNumber, phoneNumberContent, tips1, tips2, binding_titleLayout);
    }
    // Turns the missing numeric ID into its resource name so the exception message says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
