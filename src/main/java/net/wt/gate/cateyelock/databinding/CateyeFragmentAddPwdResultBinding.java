/*
 * Connects the views of one result layout to typed fields in a single pass. A caller gets an
 * instance in one of two ways: inflate builds the layout and passes its root to bind, or the
 * caller calls bind on a root it already has. bind looks up each required child by id. It then
 * either returns a holder with every view filled in, with the title area wrapped in its own
 * CateyeTitleLayoutBinding, or throws and names the first id it could not find. All fields are
 * final and are set once in the private constructor.
 */
package net.wt.gate.cateyelock.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.cateyelock.R;

public final class CateyeFragmentAddPwdResultBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, already cast to ConstraintLayout, and getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editName;

  @NonNull
  public final Button finishBtn;

  /**
   * Only the RecyclerView itself is held here, and nothing in this class sets an adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView nameList;

  @NonNull
  public final ImageView resultIcon;

  /**
   * 重试按钮
   */
  @NonNull
  public final Button retryBtn;

  /**
   * 提示信息
   */
  @NonNull
  public final TextView tips;

  /**
   * 标题布局
   */
  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView userName;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every argument
   * has passed bind's null check first.
   */
  private CateyeFragmentAddPwdResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editName, @NonNull Button finishBtn, @NonNull RecyclerView nameList,
      @NonNull ImageView resultIcon, @NonNull Button retryBtn, @NonNull TextView tips,
      @NonNull CateyeTitleLayoutBinding titleLayout, @NonNull TextView userName) {
    this.rootView = rootView;
    this.editName = editName;
    this.finishBtn = finishBtn;
    this.nameList = nameList;
    this.resultIcon = resultIcon;
    this.retryBtn = retryBtn;
    this.tips = tips;
    this.titleLayout = titleLayout;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CateyeFragmentAddPwdResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, and the root is added by hand afterwards.
   * Passing parent still lets the inflater build the root's layout params from the parent's type.
   * When attachToParent is true, parent must not be null, or addView throws NullPointerException.
   */
  @NonNull
  public static CateyeFragmentAddPwdResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cateye_fragment_add_pwd_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentAddPwdResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared throw below, and only
    // reaching the return means all eight views were found. The lookups run in a fixed order, so
    // if editName and tips are both absent, only editName is reported.
    missingId: {
      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.finishBtn;
      Button finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.nameList;
      RecyclerView nameList = ViewBindings.findChildViewById(rootView, id);
      if (nameList == null) {
        break missingId;
      }

      id = R.id.resultIcon;
      ImageView resultIcon = ViewBindings.findChildViewById(rootView, id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title area is found as a plain View and then wrapped in its own binding, so the views
      // inside it are resolved by CateyeTitleLayoutBinding and not by this method.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // every child was found.
      return new CateyeFragmentAddPwdResultBinding((ConstraintLayout) rootView, editName, finishBtn,
          nameList, resultIcon, retryBtn, tips, binding_titleLayout, userName);
    }
    // id still holds the value set just before the break, and it becomes a full name of the form
    // package:id/entry, such as one ending in id/retryBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
