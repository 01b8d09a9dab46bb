/*
 * Binds bl_activity_doorbell: a ConstraintLayout root with accept, reject, ring_icon and ring_anim
 * image views and name and tips text views. bind resolves each child by ID in a fixed order. It
 * either builds the binding with all six or throws, naming the first one it could not find.
 * BlActivityVideoBinding calls this bind on an included copy of the layout, so the root passed in
 * need not come from inflate here.
 */
package net.wt.gate.blelock.databinding;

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

import net.wt.gate.blelock.R;

public final class BlActivityDoorbellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accept;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView reject;

  @NonNull
  public final ImageView ringAnim;

  @NonNull
  public final ImageView ringIcon;

  @NonNull
  public final TextView tips;

  private BlActivityDoorbellBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView accept,
      @NonNull TextView name, @NonNull ImageView reject, @NonNull ImageView ringAnim,
      @NonNull ImageView ringIcon, @NonNull TextView tips) {
    this.rootView = rootView;
    this.accept = accept;
    this.name = name;
    this.reject = reject;
    this.ringAnim = ringAnim;
    this.ringIcon = ringIcon;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlActivityDoorbellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityDoorbellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent only when attachToParent is true. That
    // branch needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_activity_doorbell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlActivityDoorbellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in alphabetical ID order, and id is set before each one. If, say, ring_anim is
    // absent, the break leaves id at R.id.ring_anim and the message names it, even though accept,
    // name and reject were already found. Later lookups are skipped.
    missingId: {
      id = R.id.accept;
      // findChildViewById casts to the declared type. A view with this ID but of a different class
      // throws ClassCastException instead of leaving the block.
      ImageView accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.reject;
      ImageView reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      id = R.id.ring_anim;
      ImageView ringAnim = ViewBindings.findChildViewById(rootView, id);
      if (ringAnim == null) {
        break missingId;
      }

      id = R.id.ring_icon;
      ImageView ringIcon = ViewBindings.findChildViewById(rootView, id);
      if (ringIcon == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Built only when all six lookups succeed. The root must be a ConstraintLayout for this
      // cast.
      return new BlActivityDoorbellBinding((ConstraintLayout) rootView, accept, name, reject,
          ringAnim, ringIcon, tips);
    }
    // getResourceName turns the failing int ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
