/*
 * Scans a QR code with the back camera to add a device to the current family home. Codes decoded
 * live by QRCodeReaderView and image-parse results from QrCodeViewModel both go to
 * handleQRCodeContent. That method stops decoding, shows a wait dialog and posts the code with the
 * home id. The view model's add result then closes the dialog and navigates to the result screen
 * with a success flag and message. Camera and decoding run between onResume and onPause, while the
 * transparent status bar is set in onStart and reset in onStop.
 */
package net.wt.gate.androidlock.activity.add.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import java.io.FileNotFoundException;

import net.wt.gate.androidlock.R;
import net.wt.gate.androidlock.activity.add.viewmodel.QrCodeViewModel;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.data.sp.DeviceDataSP;
import net.wt.gate.common.data.sp.FamilySP;
import net.wt.gate.common.dialog.LoadingDialog;
import net.wt.gate.common.dialog.TipsDialog;
import net.yt.lib.sdk.utils.ButtonDelayUtil;

public class QrCodeFragment extends BaseFragment {
    /**
     * Request code for the image pick; onActivityResult acts only when it comes back with this
     * value.
     */
    public static final int GALLERY_RESULT_CODE = 2;

    public ImageButton mBack;
    public TextView mTitle;

    /**
     * Created in onAttach and scoped to this fragment, so it exists before initListener observes
     * its results in onViewCreated.
     */
    private QrCodeViewModel mQrCodeViewModel;
    /**
     * Created lazily by waitForDialog, shown for each submitted code, and dismissed when an add
     * result arrives or in onDestroy.
     */
    private LoadingDialog mWaitForDialog;

    private QRCodeReaderView mQrCodeReaderView;
    private TextView mHowToAddEquipment;
    private Button mEnterPhotoAlbumBtn;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mQrCodeViewModel = new ViewModelProvider(this).get(QrCodeViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ad_fragment_qr_code, container,false);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTitle = view.findViewById(R.id.title);
        mBack = view.findViewById(R.id.back);
        mHowToAddEquipment = view.findViewById(R.id.howToAddEquipment);
        mEnterPhotoAlbumBtn = view.findViewById(R.id.enter_photo_album_btn);

        mEnterPhotoAlbumBtn.setVisibility(View.GONE);
        mQrCodeReaderView = view.findViewById(R.id.qr_code_reader_view);
        // Autofocus is retriggered every 1500 ms.
        mQrCodeReaderView.setAutofocusInterval(1500L);
        mQrCodeReaderView.setBackCamera();

        mTitle.setText(R.string.ad_scan_qr_code);

        // Sizes the reader from a back-camera JPEG size; if none matches, the layout height is
        // left as declared.
        Size size = getSize();
        if (size != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mQrCodeReaderView.getLayoutParams();
            // Camera sizes are landscape, so their width is the long side. On a 1080x2340 portrait
            // screen with a chosen 1920x1080 size, the view becomes 1920 px tall at full width,
            // keeping the camera's aspect.
            layoutParams.height = size.getWidth();
            mQrCodeReaderView.setLayoutParams(layoutParams);
        }


        initListener();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onStart() {
        super.onStart();
        initStatusBar();
    }

    @Override
    public void onStop() {
        super.onStop();
        restoreStatusBar();
        // Cancels any gallery image parse still running, so its result is not handled after the
        // screen stops.
        mQrCodeViewModel.cancelledParseQRCodeAsyncTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Decoding is re-enabled here because handleQRCodeContent turns it off after each read.
        mQrCodeReaderView.setQRDecodingEnabled(true);
        mQrCodeReaderView.startCamera();
        // The flag is cleared before navigating, so the tips screen opens automatically only once.
        // Coming back from it runs onResume again with the flag already false.
        if (DeviceDataSP.getInstance().isFirstInAddAndroidLock()) {
            DeviceDataSP.getInstance().setFirstInAddAndroidLock(false);
            Navigation.findNavController(getView()).navigate(R.id.ad_action_qrcodeaddadfragment_to_ad_addadtipsfragment);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera while the screen is not in the foreground; onResume starts it again.
        mQrCodeReaderView.setQRDecodingEnabled(false);
        mQrCodeReaderView.stopCamera();
    }

    //按照满宽计算
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Size getSize() {
        // Screen size in pixels, used to match a camera size that fills the full width.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        // Only the first camera reporting LENS_FACING_BACK is examined, and the method returns
        // after its sizes even if none matched, giving null.
        CameraManager manager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
        Size mCaptureSize = null;
        try {
            String[] cameraIdList = manager.getCameraIdList();
            for (String id : cameraIdList) {
                //获取特定相机的相关参数
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                //如果是后置摄像头
                if (characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK) {
                    //设置拍照高宽比
                    Size[] outputSizes = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(ImageFormat.JPEG);
                    for (Size size : outputSizes) {
                        // A size qualifies only if its height equals the screen width exactly;
                        // findSize then keeps the best one seen so far.
                        if (widthPixels == size.getHeight() && findSize(heightPixels, size, mCaptureSize)) {
                            mCaptureSize = size;
                        }
                    }
                    return mCaptureSize;
                }
            }
        } catch (CameraAccessException e) {
            // On a camera access error the method returns null and the reader keeps its layout
            // height.
            e.printStackTrace();
        }
        return mCaptureSize;
    }

    /**
     * Accepts a size whose width is strictly below the screen height and closer to it than the
     * current best, which amounts to the widest such size. With height 2340, best 1440 and
     * candidate 1920: 900 > 420, so 1920 wins.
     */
    private boolean findSize(int heightPixels, Size size, Size mCaptureSize) {
        return size.getWidth() < heightPixels && (mCaptureSize == null || (heightPixels - mCaptureSize.getWidth() > heightPixels - size.getWidth()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the wait dialog if a request was still pending when the fragment is destroyed.
        if (mWaitForDialog != null && mWaitForDialog.isShowing()) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }
    }

    private void initListener() {
        // Back closes the whole activity, whereas the tips screen only navigates up.
        mBack.setOnClickListener(view -> getActivity().finish());

        mHowToAddEquipment.setOnClickListener(view -> {
            // Navigates only when ButtonDelayUtil.isFastClick() returns true for this tap.
            if (ButtonDelayUtil.isFastClick()) {
                Navigation.findNavController(view).navigate(R.id.ad_action_qrcodeaddadfragment_to_ad_addadtipsfragment);
            }
        });

        mEnterPhotoAlbumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks any content provider for an image of any type; the picked Uri arrives in
                // onActivityResult.
                Intent i = new Intent();
                i.setType("image/*");
                i.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(i, GALLERY_RESULT_CODE);
            }
        });

        mQrCodeReaderView.setOnQRCodeReadListener(new QRCodeReaderView.OnQRCodeReadListener() {
            @Override
            public void onQRCodeRead(String s, PointF[] pointFS) {
                handleQRCodeContent(s);
            }
        });

        // Both observers use the view lifecycle, so they stop delivering once the view is
        // destroyed.
        mQrCodeViewModel.getQrCodeImageParseResult().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String string) {
                handleQRCodeContent(string);
            }
        });

        mQrCodeViewModel.getQrCodeAddDeviceResult().observe(getViewLifecycleOwner(), new Observer<Pair<Integer, String>>() {
            @Override
            public void onChanged(Pair<Integer, String> pair) {
                // The pair's first value 0 means success; the second value is forwarded as the
                // message under ADD_FAMILY_MESSAGE_KEY.
                waitForDialog().dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("ADD_DEVICE_RESULT", pair.first == 0);
                bundle.putString("ADD_FAMILY_MESSAGE_KEY", pair.second);
                Navigation.findNavController(getView()).navigate(R.id.action_qrCodeAddADFragment_to_addADResultFragment, bundle);
            }
        });
    }

    private void handleQRCodeContent(String string) {
        // Decoding stops first, so the camera does not report the same code again while the
        // request is pending. The fail dialog's OK button or onResume turns it back on.
        mQrCodeReaderView.setQRDecodingEnabled(false);
        // A null or empty code shows a fail dialog instead of posting.
        if (TextUtils.isEmpty(string)) {
            showFailDialog(getString(R.string.ad_please_scan_the_qr_code_of_the_smart_door_device));
            return;
        }
        waitForDialog().show();
        // The current family's homeId from FamilySP identifies the home the scanned device is
        // added to.
        mQrCodeViewModel.postQrCodeAddDevice(FamilySP.get().getFamily().homeId, string);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initStatusBar() {
        // Lets content draw behind a transparent status bar. The title and back button then get a
        // top margin equal to the system status_bar_height so they sit below it.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = getResources().getDimensionPixelSize(resourceId);
        ConstraintLayout.LayoutParams mTitleLayoutParams = (ConstraintLayout.LayoutParams) mTitle.getLayoutParams();
        mTitleLayoutParams.setMargins(0, height, 0, 0);
        mTitle.setLayoutParams(mTitleLayoutParams);

        ConstraintLayout.LayoutParams mBackLayoutParams = (ConstraintLayout.LayoutParams) mBack.getLayoutParams();
        mBackLayoutParams.setMargins(0, height, 0, 0);
        mBack.setLayoutParams(mBackLayoutParams);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void restoreStatusBar() {
        // Only the visibility flags are replaced, which also clears the full-screen layout flag;
        // the status bar colour set in initStatusBar stays transparent.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private void showFailDialog(final String string) {
        // Pressing OK re-enables decoding before dismissing, so scanning resumes after a rejected
        // code.
        final TipsDialog mTipsDialog = new TipsDialog(getContext(), false, R.string.ad_hint, "" + string, R.string.ad_ok);
        mTipsDialog.setOnDialogListener(new TipsDialog.OnDialogListener() {
            @Override
            public void onClickOkBtn(TipsDialog dialog) {
                mQrCodeReaderView.setQRDecodingEnabled(true);
                dialog.dismiss();
            }
        });
        mTipsDialog.show();
    }

    private void showFailDialog(final SpannableString spannableString) {
        // A null message shows no dialog, so decoding stays off until the next onResume.
        if (spannableString == null)
            return;

        final TipsDialog mTipsDialog = new TipsDialog(getContext(), false, R.string.ad_hint, spannableString, R.string.ad_ok);
        mTipsDialog.setOnDialogListener(new TipsDialog.OnDialogListener() {
            @Override
            public void onClickOkBtn(TipsDialog dialog) {
                mQrCodeReaderView.setQRDecodingEnabled(true);
                dialog.dismiss();
            }
        });
        mTipsDialog.show();
    }


    private LoadingDialog waitForDialog() {
        if (mWaitForDialog == null) {
            mWaitForDialog = new LoadingDialog(getContext(), getString(R.string.ad_please_wait));
            // The dialog cannot be cancelled by back or an outside touch, so it stays until the
            // add result dismisses it.
            mWaitForDialog.setCancelable(false);
            mWaitForDialog.setCanceledOnTouchOutside(false);
        }
        return mWaitForDialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code does nothing.
        if (requestCode == GALLERY_RESULT_CODE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            try {
                mQrCodeViewModel.parseQRCodeFile(getActivity().getContentResolver().openInputStream(uri));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // If the Uri cannot be opened, the parser is still called, with null, instead of
                // the failure ending here.
                mQrCodeViewModel.parseQRCodeFile(null);
            }
        }
    }
}
