/*
 * Wraps the view tree of the main_fragment_family_characters layout. It holds eleven typed views:
 * four content TextViews, four tips TextViews, two guidelines, and the title subtree as a
 * MainTitleLayoutBinding. inflate builds the tree and passes its root to bind, which can also be
 * called directly on a tree that already exists. bind checks the IDs in a fixed alphabetical order
 * and constructs the instance only when all eleven are present. Otherwise a NullPointerException
 * reports the first one missing.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentFamilyCharactersBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  @NonNull
  public final TextView content3;

  @NonNull
  public final TextView content4;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final TextView tips3;

  @NonNull
  public final TextView tips4;

  /**
   * Typed as MainTitleLayoutBinding, unlike the account fragments in this package, which use
   * MainAccountTitleLayoutBinding for their title_layout.
   */
  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  /**
   * Eleven view arguments plus the root; their order must match the call at the end of bind, or
   * views of the same type would be swapped without any error.
   */
  private MainFragmentFamilyCharactersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content1, @NonNull TextView content2, @NonNull TextView content3,
      @NonNull TextView content4, @NonNull Guideline endGuideline, @NonNull Guideline startGuideline,
      @NonNull TextView tips1, @NonNull TextView tips2, @NonNull TextView tips3,
      @NonNull TextView tips4, @NonNull MainTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.content1 = content1;
    this.content2 = content2;
    this.content3 = content3;
    this.content4 = content4;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.tips3 = tips3;
    this.tips4 = tips4;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentFamilyCharactersBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root unattached, so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentFamilyCharactersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's own root, which
    // bind expects; attaching, when asked for, is done separately.
    View root = inflater.inflate(R.layout.main_fragment_family_characters, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentFamilyCharactersBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its ID.
    int id;
    // The lookups run in alphabetical order: content1 to content4, the two guidelines, tips1 to
    // tips4, then title_layout.
    missingId: {
      id = R.id.content1;
      TextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.content3;
      TextView content3 = ViewBindings.findChildViewById(rootView, id);
      if (content3 == null) {
        break missingId;
      }

      id = R.id.content4;
      TextView content4 = ViewBindings.findChildViewById(rootView, id);
      if (content4 == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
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

      id = R.id.tips3;
      TextView tips3 = ViewBindings.findChildViewById(rootView, id);
      if (tips3 == null) {
        break missingId;
      }

      id = R.id.tips4;
      TextView tips4 = ViewBindings.findChildViewById(rootView, id);
      if (tips4 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Reached only after all ten direct lookups have passed, so the nested bind runs only on an
      // otherwise complete tree; its exceptions propagate unchanged.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      // The eight TextViews share one type, so passing them in the wrong order would compile and
      // silently mislabel them. The cast throws ClassCastException for a root that is not a
      // ConstraintLayout.
      return new MainFragmentFamilyCharactersBinding((ConstraintLayout) rootView, content1,
          content2, content3, content4, endGuideline, startGuideline, tips1, tips2, tips3, tips4,
          binding_titleLayout);
    }
    // Example: with tips2 and tips4 absent, the search stops at tips2, and only that resource name
    // reaches the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
