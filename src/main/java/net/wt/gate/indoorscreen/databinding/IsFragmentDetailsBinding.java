/*
 * Wraps an inflated is_fragment_details view tree so callers reach its children as typed fields.
 * Both inflate overloads end in bind, which finds connectStateIcon, connectStateText, settings and
 * title_layout in that order. It hands the included title view to IsTitleLayoutBinding.bind, and
 * creates the instance once every lookup has passed. Otherwise it throws, naming the first id it
 * could not find.
 */
package net.wt.gate.indoorscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.indoorscreen.R;

/**
 * Binding for the is_fragment_details layout: the indoor screen's online state and the way to its
 * settings. Every field is a required view, so a successful bind() means none of them is null.
 */
public final class IsFragmentDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type comes from the cast in bind, which throws ClassCastException if
   * the layout's root is another kind of view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView connectStateIcon;

  @NonNull
  public final TextView connectStateText;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final IsTitleLayoutBinding titleLayout;

  private IsFragmentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView connectStateIcon, @NonNull TextView connectStateText,
      @NonNull ImageView settings, @NonNull IsTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.connectStateIcon = connectStateIcon;
    this.connectStateText = connectStateText;
    this.settings = settings;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IsFragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IsFragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets a non-null parent provide layout params; if attachToParent
    // is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.is_fragment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsFragmentDetailsBinding bind(@NonNull View rootView) {
    // Each step assigns id before searching, so after a break it names the missing view; the
    // lookup order decides which id is reported when several are absent.
    int id;
    missingId: {
      id = R.id.connectStateIcon;
      ImageView connectStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (connectStateIcon == null) {
        break missingId;
      }

      id = R.id.connectStateText;
      TextView connectStateText = ViewBindings.findChildViewById(rootView, id);
      if (connectStateText == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so IsTitleLayoutBinding.bind gets the included layout's
      // root and may throw on its own missing children before this binding is built.
      IsTitleLayoutBinding binding_titleLayout = IsTitleLayoutBinding.bind(titleLayout);

      return new IsFragmentDetailsBinding((ConstraintLayout) rootView, connectStateIcon,
          connectStateText, settings, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
