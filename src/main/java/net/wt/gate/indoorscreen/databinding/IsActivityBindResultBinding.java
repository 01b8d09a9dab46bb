/*
 * Gives typed access to the is_activity_bind_result views: the result image, the result text, the
 * confirm button and the included title bar. The inflate overloads build the tree and hand its
 * root to bind. bind looks each child up by id, wraps the title bar in its own
 * IsTitleLayoutBinding, and stores the root as a ConstraintLayout. The first id it cannot find
 * ends the lookups with a NullPointerException that names it.
 */
package net.wt.gate.indoorscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.indoorscreen.R;

@SuppressWarnings(value = "unused")
public final class IsActivityBindResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final IsTitleLayoutBinding titleLayout;

  @NonNull
  public final Button understandBtn;

  private IsActivityBindResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView resultImage, @NonNull TextView resultText,
      @NonNull IsTitleLayoutBinding titleLayout, @NonNull Button understandBtn) {
    this.rootView = rootView;
    this.resultImage = resultImage;
    this.resultText = resultText;
    this.titleLayout = titleLayout;
    this.understandBtn = understandBtn;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IsActivityBindResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IsActivityBindResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added only when asked, so the returned root is this
    // layout's own root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.is_activity_bind_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsActivityBindResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order resultImage, resultText, title_layout, understandBtn, and the first
    // null one breaks out with id holding its id; for example, if both resultText and
    // understandBtn are missing, only resultText is reported.
    missingId: {
      id = R.id.resultImage;
      ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.resultText;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // The include is found as a plain View; if one of its own children is missing, that nested
      // bind throws its own error before understandBtn is checked.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included view's own children are resolved by IsTitleLayoutBinding.bind.
      IsTitleLayoutBinding binding_titleLayout = IsTitleLayoutBinding.bind(titleLayout);

      id = R.id.understandBtn;
      Button understandBtn = ViewBindings.findChildViewById(rootView, id);
      if (understandBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new IsActivityBindResultBinding((ConstraintLayout) rootView, resultImage, resultText,
          binding_titleLayout, understandBtn);
    }
    // getResourceName turns the numeric id into its "package:type/name" text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
