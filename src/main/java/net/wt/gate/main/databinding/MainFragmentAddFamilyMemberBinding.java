/*
 * Binds the main_fragment_add_family_member layout to typed fields for its name and phone inputs,
 * a delete button, a finish button, a tips label, a divider image and the shared title bar.
 * inflate creates the view tree and passes its root to bind. bind looks up nine children in a
 * fixed order and, only when all are present, builds the instance through the private constructor.
 * Every public field is therefore non-null for as long as the instance lives. The first child that
 * cannot be found ends binding with a NullPointerException that carries that child's resource
 * name.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentAddFamilyMemberBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot. It is typed as ConstraintLayout because bind casts the
   * view it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton deleteNameContentBtn;

  @NonNull
  public final Button finishBtn;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final EditText memberNameEdit;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final EditText phoneNumberEdit;

  @NonNull
  public final TextView tips;

  /**
   * The title bar is exposed as its own binding, built from the title_layout child during bind.
   */
  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainFragmentAddFamilyMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton deleteNameContentBtn, @NonNull Button finishBtn, @NonNull ImageView line2,
      @NonNull TextView memberName, @NonNull EditText memberNameEdit,
      @NonNull TextView phoneNumber, @NonNull EditText phoneNumberEdit, @NonNull TextView tips,
      @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.deleteNameContentBtn = deleteNameContentBtn;
    this.finishBtn = finishBtn;
    this.line2 = line2;
    this.memberName = memberName;
    this.memberNameEdit = memberNameEdit;
    this.phoneNumber = phoneNumber;
    this.phoneNumberEdit = phoneNumberEdit;
    this.tips = tips;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentAddFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that uses no parent, so the returned root is neither attached nor given
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentAddFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The optional addView below does the attaching
    // instead, so a true attachToParent with a null parent throws at that call.
    View root = inflater.inflate(R.layout.main_fragment_add_family_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentAddFamilyMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order. The first null result breaks out of the block, which skips
    // the constructor call and leaves id pointing at the missing view. For example, if only tips
    // is absent, the seven lookups before it succeed, id equals R.id.tips when the break happens,
    // and the exception message ends with that id's name.
    missingId: {
      id = R.id.delete_name_content_btn;
      ImageButton deleteNameContentBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteNameContentBtn == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      Button finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.line2;
      ImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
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
      // The nested binding is made only after its container view is known to be non-null.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      // The root is cast here, so bind accepts only a view whose class is ConstraintLayout or a
      // subclass of it.
      return new MainFragmentAddFamilyMemberBinding((ConstraintLayout) rootView,
          deleteNameContentBtn, finishBtn, line2, memberName, memberNameEdit, phoneNumber,
          phoneNumberEdit, tips, binding_titleLayout);
    }
    // Runs only after a break; the text is the fixed prefix followed by the resource name of the
    // id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
