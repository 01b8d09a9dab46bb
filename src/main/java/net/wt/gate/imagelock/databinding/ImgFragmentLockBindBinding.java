/*
 * Binds the layout img_fragment_lock_bind. inflate creates the views and forwards the root to
 * bind, and bind can also be called directly on a root that already exists. bind looks up a
 * RecyclerView, an image, two buttons, three texts and the title bar in a fixed order, then passes
 * them to a private constructor that stores them in final fields. The first absent id ends bind
 * with a NullPointerException carrying that id's resource name. The title bar is wrapped in an
 * ImgTitleLayoutBinding.
 */
package net.wt.gate.imagelock.databinding;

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

import net.wt.gate.imagelock.R;

/**
 * An immutable holder of view references; instances come only from inflate or bind.
 */
public final class ImgFragmentLockBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the list view itself is held; this class sets no adapter or layout manager on it.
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
   * Nested binding built from the view with id titleLayout.
   */
  @NonNull
  public final ImgTitleLayoutBinding titleLayout;

  /**
   * Private; bind has already checked each argument for null before calling it.
   */
  private ImgFragmentLockBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bindStatusList, @NonNull ImageView imageView, @NonNull Button retry,
      @NonNull Button success, @NonNull TextView tips0, @NonNull TextView tips1,
      @NonNull TextView tips2, @NonNull ImgTitleLayoutBinding titleLayout) {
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

  /**
   * Returns the root that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes from the XML are not applied and the
   * view stays unattached.
   */
  @NonNull
  public static ImgFragmentLockBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgFragmentLockBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns this layout's root rather than the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.img_fragment_lock_bind, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup's result is cast to the declared local type, so a view of an unexpected class
   * under one of these ids throws ClassCastException.
   */
  @NonNull
  public static ImgFragmentLockBindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bindStatusList;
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
      // Built only after the null check on titleLayout, and after all seven lookups before it have
      // succeeded.
      ImgTitleLayoutBinding binding_titleLayout = ImgTitleLayoutBinding.bind(titleLayout);

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ImgFragmentLockBindBinding((ConstraintLayout) rootView, bindStatusList, imageView,
          retry, success, tips0, tips1, tips2, binding_titleLayout);
    }
    // Reached only through a break. For example, if retry is absent, id holds R.id.retry and the
    // message names package:id/retry, whatever else is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
