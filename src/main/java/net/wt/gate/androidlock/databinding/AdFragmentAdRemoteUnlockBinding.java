/*
 * Gives typed access to the views of the ad_fragment_ad_remote_unlock layout, mostly text and
 * image views plus the included title bar. Inflating passes the new root to bind, which resolves
 * all nine children in the order listed. Only after every child is found does bind call the
 * private constructor, so a partly matching tree never yields an instance. The first absent child
 * ends the lookup with an exception naming it.
 */
package net.wt.gate.androidlock.databinding;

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

import net.wt.gate.androidlock.R;

public final class AdFragmentAdRemoteUnlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView howToUseRemoteUnlock;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final TextView tips3;

  @NonNull
  public final TextView tips4;

  @NonNull
  public final ImageView tipsImage3;

  /**
   * Wraps the included title view in its own binding, so the title's children are reached through
   * titleLayout rather than through fields of this class.
   */
  @NonNull
  public final AdTitleLayoutBinding titleLayout;

  private AdFragmentAdRemoteUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView howToUseRemoteUnlock, @NonNull ImageView line1, @NonNull ImageView line2,
      @NonNull TextView tips1, @NonNull TextView tips2, @NonNull TextView tips3,
      @NonNull TextView tips4, @NonNull ImageView tipsImage3,
      @NonNull AdTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.howToUseRemoteUnlock = howToUseRemoteUnlock;
    this.line1 = line1;
    this.line2 = line2;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.tips3 = tips3;
    this.tips4 = tips4;
    this.tipsImage3 = tipsImage3;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFragmentAdRemoteUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout parameters. Attaching is done separately
   * with addView when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static AdFragmentAdRemoteUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_fragment_ad_remote_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFragmentAdRemoteUnlockBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed and each sets id first, so the error names the earliest
    // missing child. With tips3 and tipsImage3 both absent, the block breaks at tips3 and
    // tipsImage3 is never checked.
    missingId: {
      id = R.id.howToUseRemoteUnlock;
      TextView howToUseRemoteUnlock = ViewBindings.findChildViewById(rootView, id);
      if (howToUseRemoteUnlock == null) {
        break missingId;
      }

      id = R.id.line1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      ImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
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

      id = R.id.tipsImage3;
      ImageView tipsImage3 = ViewBindings.findChildViewById(rootView, id);
      if (tipsImage3 == null) {
        break missingId;
      }

      // The title is fetched as a plain View because it is wrapped by AdTitleLayoutBinding.bind
      // rather than stored directly.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      AdTitleLayoutBinding binding_titleLayout = AdTitleLayoutBinding.bind(titleLayout);

      return new AdFragmentAdRemoteUnlockBinding((ConstraintLayout) rootView, howToUseRemoteUnlock,
          line1, line2, tips1, tips2, tips3, tips4, tipsImage3, binding_titleLayout);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:id/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
