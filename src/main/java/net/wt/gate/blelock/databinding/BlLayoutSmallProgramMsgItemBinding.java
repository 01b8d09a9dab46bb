/*
 * Wraps the bl_layout_small_program_msg_item view tree, whose LinearLayout root holds five text
 * views exposed as fields. inflate builds the tree and hands it to bind, and bind can also take a
 * tree inflated by other means. Lookups run in the order count, date, expire, time, title. The
 * first lookup that returns null breaks out, and its id becomes the exception message, so a
 * returned binding has all five fields set.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlLayoutSmallProgramMsgItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSmallProgramCount;

  @NonNull
  public final TextView tvSmallProgramDate;

  @NonNull
  public final TextView tvSmallProgramExpire;

  @NonNull
  public final TextView tvSmallProgramTime;

  @NonNull
  public final TextView tvSmallProgramTitle;

  private BlLayoutSmallProgramMsgItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSmallProgramCount, @NonNull TextView tvSmallProgramDate,
      @NonNull TextView tvSmallProgramExpire, @NonNull TextView tvSmallProgramTime,
      @NonNull TextView tvSmallProgramTitle) {
    this.rootView = rootView;
    this.tvSmallProgramCount = tvSmallProgramCount;
    this.tvSmallProgramDate = tvSmallProgramDate;
    this.tvSmallProgramExpire = tvSmallProgramExpire;
    this.tvSmallProgramTime = tvSmallProgramTime;
    this.tvSmallProgramTitle = tvSmallProgramTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLayoutSmallProgramMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout params are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutSmallProgramMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. attachToRoot stays false so the returned view is
    // the layout root, and addView attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.bl_layout_small_program_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutSmallProgramMsgItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup so that, after a break, it names the view that was
    // absent.
    missingId: {
      id = R.id.tv_small_program_count;
      TextView tvSmallProgramCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallProgramCount == null) {
        break missingId;
      }

      id = R.id.tv_small_program_date;
      TextView tvSmallProgramDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallProgramDate == null) {
        break missingId;
      }

      id = R.id.tv_small_program_expire;
      TextView tvSmallProgramExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallProgramExpire == null) {
        break missingId;
      }

      id = R.id.tv_small_program_time;
      TextView tvSmallProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallProgramTime == null) {
        break missingId;
      }

      id = R.id.tv_small_program_title;
      TextView tvSmallProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallProgramTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new BlLayoutSmallProgramMsgItemBinding((LinearLayout) rootView, tvSmallProgramCount,
          tvSmallProgramDate, tvSmallProgramExpire, tvSmallProgramTime, tvSmallProgramTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the full package:type/entry
    // resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
