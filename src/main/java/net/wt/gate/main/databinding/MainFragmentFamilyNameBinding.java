/*
 * Gives typed access to the main_fragment_family_name layout: an EditText, an ImageButton, a
 * finish Button and an included title bar. inflate creates the tree and passes it to bind. bind
 * resolves the four children by id and builds the binding only when all of them are present.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentFamilyNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton deleteContentBtn;

  @NonNull
  public final EditText editName;

  @NonNull
  public final Button finishBtn;

  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  private MainFragmentFamilyNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton deleteContentBtn, @NonNull EditText editName, @NonNull Button finishBtn,
      @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.deleteContentBtn = deleteContentBtn;
    this.editName = editName;
    this.finishBtn = finishBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentFamilyNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent after inflation, so parent must not be
   * null; with false, parent only supplies layout params.
   */
  @NonNull
  public static MainFragmentFamilyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_family_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go delete_content_btn, edit_name, finish_btn, title_layout; the first absent one
   * breaks out and is named in a NullPointerException.
   */
  @NonNull
  public static MainFragmentFamilyNameBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Reassigning id before each lookup is what lets the code after the block report the exact
      // view that was not found.
      id = R.id.delete_content_btn;
      ImageButton deleteContentBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteContentBtn == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      Button finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Wraps the include only after the null check, so the nested bind always receives a found
      // view.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      return new MainFragmentFamilyNameBinding((ConstraintLayout) rootView, deleteContentBtn,
          editName, finishBtn, binding_titleLayout);
    }
    // Turns the id into a readable resource name, for example one ending in id/edit_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
