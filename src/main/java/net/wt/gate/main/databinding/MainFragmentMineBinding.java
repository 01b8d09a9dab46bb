/*
 * Wraps the inflated "mine" screen layout so callers get typed references to its eight child views
 * instead of looking each one up by id. Both inflate overloads inflate the layout and pass the
 * result to bind, and a caller holding an already inflated view can call bind directly. bind
 * checks the child ids in a fixed order and stops at the first one that is absent, throwing an
 * exception that names that id. A returned instance therefore holds a non-null reference in every
 * field, and its root must be a ConstraintLayout because bind casts it.
 */
package net.wt.gate.main.databinding;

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

import com.facebook.drawee.view.SimpleDraweeView;

import net.wt.gate.main.R;

public final class MainFragmentMineBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout to match the cast in bind.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutUs;

  @NonNull
  public final TextView familyManage;

  @NonNull
  public final SimpleDraweeView headImage;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final TextView messageManage;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView settings;

  @NonNull
  public final View titleBg;

  private MainFragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutUs,
      @NonNull TextView familyManage, @NonNull SimpleDraweeView headImage, @NonNull ImageView line1,
      @NonNull TextView messageManage, @NonNull TextView name, @NonNull TextView settings,
      @NonNull View titleBg) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.familyManage = familyManage;
    this.headImage = headImage;
    this.line1 = line1;
    this.messageManage = messageManage;
    this.name = name;
    this.settings = settings;
    this.titleBg = titleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; the parent
    // still supplies layout params, and the root is added by hand below so bind runs on the same
    // view either way.
    View root = inflater.inflate(R.layout.main_fragment_mine, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent; a null parent
      // here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and lands on the throw below, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.about_us;
      TextView aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.family_manage;
      TextView familyManage = ViewBindings.findChildViewById(rootView, id);
      if (familyManage == null) {
        break missingId;
      }

      id = R.id.head_image;
      SimpleDraweeView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.line1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.messageManage;
      TextView messageManage = ViewBindings.findChildViewById(rootView, id);
      if (messageManage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.settings;
      TextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.title_bg;
      View titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new MainFragmentMineBinding((ConstraintLayout) rootView, aboutUs, familyManage,
          headImage, line1, messageManage, name, settings, titleBg);
    }
    // For example, if head_image is absent, the first three lookups pass, id holds
    // R.id.head_image, and the message carries that id's full resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
