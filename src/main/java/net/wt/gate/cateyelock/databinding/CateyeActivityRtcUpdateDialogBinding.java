/*
 * Binds the cateye_activity_rtc_update_dialog layout: a ConstraintLayout root with four text views
 * and three plain views. inflate builds the layout and hands it to bind, which fetches every child
 * by id in a fixed order and either returns a binding holding all seven or throws
 * NullPointerException naming the first id it could not find.
 */
package net.wt.gate.cateyelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.cateyelock.R;

public final class CateyeActivityRtcUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView goToUpgrade;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView newVersionFound;

  private CateyeActivityRtcUpdateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull TextView content, @NonNull TextView goToUpgrade,
      @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull TextView newVersionFound) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.goToUpgrade = goToUpgrade;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.newVersionFound = newVersionFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CateyeActivityRtcUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeActivityRtcUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.cateye_activity_rtc_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeActivityRtcUpdateDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so on a break it names the missing view. If cancel and
    // content exist but goToUpgrade does not, the block exits with id equal to R.id.goToUpgrade
    // and line1 through newVersionFound are never searched.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.goToUpgrade;
      TextView goToUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (goToUpgrade == null) {
        break missingId;
      }

      id = R.id.line1;
      // line1, line2 and line3 are typed as plain View, so any view class under these ids is
      // accepted; the text views need a TextView or the assignment throws ClassCastException.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.newVersionFound;
      TextView newVersionFound = ViewBindings.findChildViewById(rootView, id);
      if (newVersionFound == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded; the cast assumes the layout root is a
      // ConstraintLayout.
      return new CateyeActivityRtcUpdateDialogBinding((ConstraintLayout) rootView, cancel, content,
          goToUpgrade, line1, line2, line3, newVersionFound);
    }
    // getResourceName turns the numeric id left by the break into its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
