/*
 * Gives typed access to the main_fragment_add_network layout: text inputs for a Wi-Fi name and
 * password, a name switch image, a next button, a guide card, several text labels, a tip icon and
 * the title bar. Callers either inflate the layout, which then goes through bind, or call bind on
 * an existing root. bind checks eleven children one after another and builds the nested title
 * binding as soon as its view has been found, partway through the sequence. Only when every check
 * passes does the private constructor run, so all fields are guaranteed non-null. If any child is
 * absent, no instance is produced and a NullPointerException names the missing id.
 */
package net.wt.gate.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.main.R;

public final class MainFragmentAddNetworkBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ConstraintLayout since bind casts it to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * A CardView child, found by the guide_image_cv id like the other views.
   */
  @NonNull
  public final CardView guideImageCv;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView noWifiTip;

  @NonNull
  public final ImageView tipIcon;

  @NonNull
  public final TextView tips;

  /**
   * Nested binding for the title bar, created in the middle of bind once title_layout is found.
   */
  @NonNull
  public final MainTitleLayoutBinding titleLayout;

  @NonNull
  public final EditText wifiName;

  @NonNull
  public final ImageView wifiNameSwitch;

  @NonNull
  public final EditText wifiPassword;

  @NonNull
  public final TextView wifiTitle;

  private MainFragmentAddNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull CardView guideImageCv, @NonNull Button nextBtn,
      @NonNull TextView noWifiTip, @NonNull ImageView tipIcon, @NonNull TextView tips,
      @NonNull MainTitleLayoutBinding titleLayout, @NonNull EditText wifiName,
      @NonNull ImageView wifiNameSwitch, @NonNull EditText wifiPassword,
      @NonNull TextView wifiTitle) {
    this.rootView = rootView;
    this.description = description;
    this.guideImageCv = guideImageCv;
    this.nextBtn = nextBtn;
    this.noWifiTip = noWifiTip;
    this.tipIcon = tipIcon;
    this.tips = tips;
    this.titleLayout = titleLayout;
    this.wifiName = wifiName;
    this.wifiNameSwitch = wifiNameSwitch;
    this.wifiPassword = wifiPassword;
    this.wifiTitle = wifiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentAddNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentAddNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and parent only provides layout params. Attaching is
    // left to addView below, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_fragment_add_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentAddNetworkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out to the throw below and skips the constructor. Because id is
    // reassigned before each lookup, it identifies the view that was not found. For example, with
    // wifi_password missing, the first nine views and the title binding are obtained, id is set to
    // R.id.wifi_password, the lookup returns null, and that id goes into the message.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.guide_image_cv;
      CardView guideImageCv = ViewBindings.findChildViewById(rootView, id);
      if (guideImageCv == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.no_wifi_tip;
      TextView noWifiTip = ViewBindings.findChildViewById(rootView, id);
      if (noWifiTip == null) {
        break missingId;
      }

      id = R.id.tip_icon;
      ImageView tipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipIcon == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title binding is built before wifi_name and the later views are checked. If one of
      // those views is then missing, this nested binding is discarded along with the rest.
      MainTitleLayoutBinding binding_titleLayout = MainTitleLayoutBinding.bind(titleLayout);

      id = R.id.wifi_name;
      EditText wifiName = ViewBindings.findChildViewById(rootView, id);
      if (wifiName == null) {
        break missingId;
      }

      id = R.id.wifi_name_switch;
      ImageView wifiNameSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wifiNameSwitch == null) {
        break missingId;
      }

      id = R.id.wifi_password;
      EditText wifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (wifiPassword == null) {
        break missingId;
      }

      id = R.id.wifi_title;
      TextView wifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (wifiTitle == null) {
        break missingId;
      }

      // The root cast succeeds only when the view passed to bind is a ConstraintLayout; otherwise
      // a ClassCastException is thrown.
      return new MainFragmentAddNetworkBinding((ConstraintLayout) rootView, description,
          guideImageCv, nextBtn, noWifiTip, tipIcon, tips, binding_titleLayout, wifiName,
          wifiNameSwitch, wifiPassword, wifiTitle);
    }
    // Reached only by a break. getResourceName supplies the readable package:id/name form of the
    // failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
