/*
 * Binds the firmware update layout's views to typed fields, checking that each one is present.
 * inflate turns the layout resource into a view tree and passes it to bind. bind looks up the ten
 * required children one at a time and builds the object only when all ten are found, including the
 * title view, which it wraps in its own binding. Otherwise it throws and names the first id that
 * found nothing. Each field keeps pointing into the one tree the instance was bound to.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlFragmentFirmwareUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup is generic, so a view of some other class under this id fails with a
   * ClassCastException on assignment, not with the missing-view exception.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressValue;

  @NonNull
  public final TextView rebootTips;

  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final BlTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView version;

  /**
   * The order of the arguments matches the order of the fields and lookups, and the root comes
   * first.
   */
  private BlFragmentFirmwareUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull TextView progressValue, @NonNull TextView rebootTips,
      @NonNull ImageView resultIcon, @NonNull TextView resultText, @NonNull Button submit,
      @NonNull TextView tips1, @NonNull TextView tips2, @NonNull BlTitleLayoutBinding titleLayout,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressValue = progressValue;
    this.rebootTips = rebootTips;
    this.resultIcon = resultIcon;
    this.resultText = resultText;
    this.submit = submit;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.titleLayout = titleLayout;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the returned root has no parent yet and the caller must
   * add it to a container.
   */
  @NonNull
  public static BlFragmentFirmwareUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentFirmwareUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given, because attaching is done by the addView call
    // that follows.
    View root = inflater.inflate(R.layout.bl_fragment_firmware_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentFirmwareUpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so when the block is left early id names the view that
    // failed.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressValue;
      TextView progressValue = ViewBindings.findChildViewById(rootView, id);
      if (progressValue == null) {
        break missingId;
      }

      id = R.id.rebootTips;
      TextView rebootTips = ViewBindings.findChildViewById(rootView, id);
      if (rebootTips == null) {
        break missingId;
      }

      id = R.id.resultIcon;
      ImageView resultIcon = ViewBindings.findChildViewById(rootView, id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.id.resultText;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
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

      // Found as a plain View and then wrapped by BlTitleLayoutBinding.bind; a failure of that
      // inner bind leaves this method through that call, not through the message below.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BlTitleLayoutBinding binding_titleLayout = BlTitleLayoutBinding.bind(titleLayout);

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only when all ten lookups have returned non-null views.
      return new BlFragmentFirmwareUpBinding((ConstraintLayout) rootView, progress, progressValue,
          rebootTips, resultIcon, resultText, submit, tips1, tips2, binding_titleLayout, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If only tips2 is missing, the message is the fixed prefix followed by a resource name of the
    // package:type/entry form that ends in id/tips2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
