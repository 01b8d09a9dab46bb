/*
 * Holds typed references to the eleven child views of main_fragment_me under a ConstraintLayout
 * root. inflate creates the tree, and bind looks up each id in declaration order and stores the
 * results in final fields through the private constructor. The first id not found stops bind with
 * an exception naming it, so a returned binding never has a null field.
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

public final class MainFragmentMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutUs;

  @NonNull
  public final TextView familyManage;

  /**
   * A Fresco SimpleDraweeView, so the view at head_image must be of that class, and Fresco must be
   * initialized before this layout is inflated.
   */
  @NonNull
  public final SimpleDraweeView headImage;

  @NonNull
  public final TextView help;

  /**
   * line1, line2 and line3 are looked up as ImageView, so each id must hold an ImageView or a
   * subclass.
   */
  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final ImageView line3;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView pushManager;

  @NonNull
  public final TextView settings;

  /**
   * Kept as a plain View, so any view class works at title_bg.
   */
  @NonNull
  public final View titleBg;

  private MainFragmentMeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutUs,
      @NonNull TextView familyManage, @NonNull SimpleDraweeView headImage, @NonNull TextView help,
      @NonNull ImageView line1, @NonNull ImageView line2, @NonNull ImageView line3,
      @NonNull TextView name, @NonNull TextView pushManager, @NonNull TextView settings,
      @NonNull View titleBg) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.familyManage = familyManage;
    this.headImage = headImage;
    this.help = help;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.name = name;
    this.pushManager = pushManager;
    this.settings = settings;
    this.titleBg = titleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the layout's own top view; attaching, if
    // asked for, is done by addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.main_fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentMeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing view breaks out to report that id.
    int id;
    // Lookups run in field order; a null from any of them breaks here and skips the rest.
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
      // Assigning to SimpleDraweeView casts the found view, so a different class at head_image
      // throws ClassCastException.
      SimpleDraweeView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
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

      id = R.id.line3;
      ImageView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.push_manager;
      TextView pushManager = ViewBindings.findChildViewById(rootView, id);
      if (pushManager == null) {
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

      // The cast requires a ConstraintLayout root; any other root class throws ClassCastException.
      return new MainFragmentMeBinding((ConstraintLayout) rootView, aboutUs, familyManage,
          headImage, help, line1, line2, line3, name, pushManager, settings, titleBg);
    }
    // Converts the numeric id of the missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
