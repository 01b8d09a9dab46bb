/*
 * Binds the cateye_fragment_lock_bind layout, which holds a list of bind status entries, an image,
 * retry and success buttons, three tip texts and the shared title. inflate builds the tree and
 * delegates to bind. bind resolves eight required children in a fixed order and throws on the
 * first absent one. Otherwise it returns a final holder with getRoot typed as ConstraintLayout.
 */
package net.wt.gate.cateyelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.cateyelock.R;

public final class CateyeFragmentLockBindBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind means the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is held; this class attaches no adapter or layout manager to the list.
   */
  @NonNull
  public final RecyclerView bindStatusList;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button retry;

  @NonNull
  public final Button success;

  @NonNull
  public final TextView tips0;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  /**
   * Nested binding for the title include, produced from the raw view bind finds under titleLayout.
   */
  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  private CateyeFragmentLockBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bindStatusList, @NonNull ImageView imageView, @NonNull Button retry,
      @NonNull Button success, @NonNull TextView tips0, @NonNull TextView tips1,
      @NonNull TextView tips2, @NonNull CateyeTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.bindStatusList = bindStatusList;
    this.imageView = imageView;
    this.retry = retry;
    this.success = success;
    this.tips0 = tips0;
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
  public static CateyeFragmentLockBindBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeFragmentLockBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout params; attaching is left to the branch below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cateye_fragment_lock_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentLockBindBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id left in "id".
    int id;
    missingId: {
      id = R.id.bindStatusList;
      // bindStatusList is checked first, so if it is missing, the error names it even when later
      // children are missing too.
      RecyclerView bindStatusList = ViewBindings.findChildViewById(rootView, id);
      if (bindStatusList == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.success;
      // A view under this id that is not a Button makes the generic assignment throw
      // ClassCastException instead of breaking out.
      Button success = ViewBindings.findChildViewById(rootView, id);
      if (success == null) {
        break missingId;
      }

      id = R.id.tips0;
      TextView tips0 = ViewBindings.findChildViewById(rootView, id);
      if (tips0 == null) {
        break missingId;
      }

      id = R.id.tips1;
      TextView tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      TextView tips2 = ViewBindings.findChildViewById(rootView, id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title lookup is the last of the eight, so its nested bind runs only once every other
      // child has been found.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      // Constructed only after all eight lookups succeed.
      return new CateyeFragmentLockBindBinding((ConstraintLayout) rootView, bindStatusList,
          imageView, retry, success, tips0, tips1, tips2, binding_titleLayout);
    }
    // Turns the saved id into its resource name for the exception message; the number alone would
    // be hard to trace in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
