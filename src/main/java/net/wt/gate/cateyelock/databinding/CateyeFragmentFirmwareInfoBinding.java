/*
 * Holds typed references to the views of the cateye_fragment_firmware_info layout so callers reach
 * them without repeated id lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind resolves each required child by id in a fixed order and binds the nested
 * title view through CateyeTitleLayoutBinding. Only then does it build the instance through the
 * private constructor. Every field is final and set once, so an instance stays tied to the tree it
 * was bound from; a new tree needs a fresh call to bind or inflate.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.cateyelock.R;

public final class CateyeFragmentFirmwareInfoBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the root view to ConstraintLayout, so a
   * layout with any other root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentVersion;

  @NonNull
  public final ImageView firmwareIcon;

  /**
   * Holds a binding object rather than a raw View, so the included title's children are reached as
   * fields of titleLayout.
   */
  @NonNull
  public final CateyeTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView update;

  @NonNull
  public final Button updateBtn;

  @NonNull
  public final TextView updateContent;

  @NonNull
  public final NestedScrollView updateContentScrollView;

  /**
   * A ConstraintLayout Group applies visibility to all the views it references, so changing it
   * affects several views at once.
   */
  @NonNull
  public final Group updateGroup;

  private CateyeFragmentFirmwareInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentVersion, @NonNull ImageView firmwareIcon,
      @NonNull CateyeTitleLayoutBinding titleLayout, @NonNull TextView update,
      @NonNull Button updateBtn, @NonNull TextView updateContent,
      @NonNull NestedScrollView updateContentScrollView, @NonNull Group updateGroup) {
    this.rootView = rootView;
    this.currentVersion = currentVersion;
    this.firmwareIcon = firmwareIcon;
    this.titleLayout = titleLayout;
    this.update = update;
    this.updateBtn = updateBtn;
    this.updateContent = updateContent;
    this.updateContentScrollView = updateContentScrollView;
    this.updateGroup = updateGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CateyeFragmentFirmwareInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must add it
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateyeFragmentFirmwareInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets LayoutInflater build layout params
    // suited to that parent, while the explicit addView below does the attaching. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.cateye_fragment_firmware_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateyeFragmentFirmwareInfoBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id left in "id".
    int id;
    missingId: {
      id = R.id.currentVersion;
      TextView currentVersion = ViewBindings.findChildViewById(rootView, id);
      if (currentVersion == null) {
        break missingId;
      }

      id = R.id.firmwareIcon;
      ImageView firmwareIcon = ViewBindings.findChildViewById(rootView, id);
      if (firmwareIcon == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after the null check above passes, so the nested bind always receives a real
      // view.
      CateyeTitleLayoutBinding binding_titleLayout = CateyeTitleLayoutBinding.bind(titleLayout);

      id = R.id.update;
      TextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      Button updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.updateContent;
      TextView updateContent = ViewBindings.findChildViewById(rootView, id);
      if (updateContent == null) {
        break missingId;
      }

      id = R.id.updateContentScrollView;
      NestedScrollView updateContentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (updateContentScrollView == null) {
        break missingId;
      }

      id = R.id.updateGroup;
      Group updateGroup = ViewBindings.findChildViewById(rootView, id);
      if (updateGroup == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed.
      return new CateyeFragmentFirmwareInfoBinding((ConstraintLayout) rootView, currentVersion,
          firmwareIcon, binding_titleLayout, update, updateBtn, updateContent,
          updateContentScrollView, updateGroup);
    }
    // Converts the numeric id into its resource name for the message. For example, if update and
    // updateBtn were both absent, the lookups stop at update, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
