/*
 * Holds typed references to the views of the ad_fragment_qr_code layout, including a
 * QRCodeReaderView from the qrcodereaderview library. The inflate overloads create the tree and
 * delegate to bind, which searches the root's descendants for seven ids in a fixed order. The
 * first id not found stops the search and is reported by name in a NullPointerException. If all
 * seven are found, the root is cast to ConstraintLayout and the holder is built.
 */
package net.wt.gate.androidlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import net.wt.gate.androidlock.R;

/**
 * 添加设备 - 扫描二维码
 */
public final class AdFragmentQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final Button enterPhotoAlbumBtn;

  /**
   * Typed only as View, so any view class may carry this id.
   */
  @NonNull
  public final View highlight;

  @NonNull
  public final TextView howToAddEquipment;

  @NonNull
  public final ImageView qrCodeFrame;

  /**
   * Camera scanning view from the qrcodereaderview library; this holder only exposes it and
   * neither starts nor stops it.
   */
  @NonNull
  public final QRCodeReaderView qrCodeReaderView;

  @NonNull
  public final TextView title;

  private AdFragmentQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton back,
      @NonNull Button enterPhotoAlbumBtn, @NonNull View highlight,
      @NonNull TextView howToAddEquipment, @NonNull ImageView qrCodeFrame,
      @NonNull QRCodeReaderView qrCodeReaderView, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.enterPhotoAlbumBtn = enterPhotoAlbumBtn;
    this.highlight = highlight;
    this.howToAddEquipment = howToAddEquipment;
    this.qrCodeFrame = qrCodeFrame;
    this.qrCodeReaderView = qrCodeReaderView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to produce layout params
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdFragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here so inflate returns the layout root itself. Attaching by hand
    // afterwards keeps the return value the root, and requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ad_fragment_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFragmentQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id searched for, so
    // the code after the block knows which view was missing without extra flags.
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.enter_photo_album_btn;
      Button enterPhotoAlbumBtn = ViewBindings.findChildViewById(rootView, id);
      if (enterPhotoAlbumBtn == null) {
        break missingId;
      }

      id = R.id.highlight;
      View highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.howToAddEquipment;
      TextView howToAddEquipment = ViewBindings.findChildViewById(rootView, id);
      if (howToAddEquipment == null) {
        break missingId;
      }

      id = R.id.qr_code_frame;
      ImageView qrCodeFrame = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeFrame == null) {
        break missingId;
      }

      id = R.id.qr_code_reader_view;
      QRCodeReaderView qrCodeReaderView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeReaderView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a ConstraintLayout.
      return new AdFragmentQrCodeBinding((ConstraintLayout) rootView, back, enterPhotoAlbumBtn,
          highlight, howToAddEquipment, qrCodeFrame, qrCodeReaderView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
