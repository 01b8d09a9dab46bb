/*
 * Holds typed references to the views of the main_activity_hide_main layout: a ConstraintLayout
 * root with three buttons and an included title layout. Both inflate overloads parse the layout
 * and end in bind. bind looks up each required child by id in a fixed order, then either builds
 * the holder with final fields or throws a NullPointerException naming the first id it could not
 * find. Callers display getRoot and use the public fields directly.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainActivityHideMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button deviceId;

  @NonNull
  public final Button pushInfo;

  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  @NonNull
  public final Button uploadLog;

  private MainActivityHideMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button deviceId, @NonNull Button pushInfo, @NonNull MainTitleLayoutBinding titleLayout,
      @NonNull Button uploadLog) {
    this.rootView = rootView;
    this.deviceId = deviceId;
    this.pushInfo = pushInfo;
    this.titleLayout = titleLayout;
    this.uploadLog = uploadLog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityHideMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityHideMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view. Attaching is then done by hand, so a non-null parent is required
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_activity_hide_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityHideMainBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Lookups run in the order written and the first failure leaves the block. If both push_info
    // and upload_log are absent, only push_info is searched and reported, and upload_log is never
    // reached.
    missingId: {
      id = R.id.device_id;
      Button deviceId = ViewBindings.findChildViewById(rootView, id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.push_info;
      Button pushInfo = ViewBindings.findChildViewById(rootView, id);
      if (pushInfo == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      id = R.id.upload_log;
      Button uploadLog = ViewBindings.findChildViewById(rootView, id);
      if (uploadLog == null) {
        break missingId;
      }

      return new MainActivityHideMainBinding((ConstraintLayout) rootView, deviceId, pushInfo,
          binding_titleLayout, uploadLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
