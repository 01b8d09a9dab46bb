/*
 * Settings screen that shows whether gesture unlock and fingerprint unlock are on, with a back
 * button that finishes the host activity. Once the view exists, it sets the title and, on API 23
 * and up, asks for the fingerprint permission. If the user grants it, the fingerprint row is shown
 * only when the device has fingerprint hardware. Each onResume reads both lock flags from
 * AppLockSP again, so a change made on another screen appears when the user comes back.
 */
package net.wt.gate.main.ui.activity.settings.fragment;

import android.Manifest;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tbruyelle.rxpermissions2.RxPermissions;

import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.main.R;
import net.wt.gate.main.data.sp.AppLockSP;

public class SettingsFragment extends BaseFragment {

    private TextView mTitle;
    private TextView mGestureUnlockContent;
    private ImageButton mBack;
    /**
     * Fingerprint row label and its status text; the permission callback always shows or hides the
     * two together.
     */
    private TextView mFingerprintUnlock;
    private TextView mFingerprintUnlockContent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.main_fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitle = view.findViewById(R.id.title);
        mBack = view.findViewById(R.id.back);
        // Back finishes the whole host activity, not just this fragment.
        mBack.setOnClickListener((v)->{
            getActivity().finish();
        });
        mGestureUnlockContent = view.findViewById(R.id.gesture_unlock_content);
        mFingerprintUnlock = view.findViewById(R.id.fingerprint_unlock);
        mFingerprintUnlockContent = view.findViewById(R.id.fingerprint_unlock_content);
        mTitle.setText(R.string.main_setting);
        // Runs last because the permission callback writes to the fingerprint views assigned just
        // above.
        checkFingerprintPermissions();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read in onResume rather than onViewCreated so the labels refresh every time the screen
        // becomes visible again.
        boolean gestureStatus = AppLockSP.get().getGestureStatus();
        if (gestureStatus) {
            mGestureUnlockContent.setText(R.string.main_open);
        } else {
            mGestureUnlockContent.setText(R.string.main_no_open);
        }
        boolean fingerprintStatus = AppLockSP.get().getFingerprintStatus();
        if (fingerprintStatus) {
            mFingerprintUnlockContent.setText(R.string.main_open);
        } else {
            mFingerprintUnlockContent.setText(R.string.main_no_open);
        }
    }

    /**
     * 主动申请获取指纹权限
     */
    private void checkFingerprintPermissions() {
        // Below API 23 nothing is requested, and the fingerprint rows keep whatever visibility the
        // layout gives them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The subscriber runs after the user answers; on denial nothing is changed, so the
            // rows also keep their layout visibility.
            new RxPermissions(this).request(Manifest.permission.USE_FINGERPRINT).subscribe(granted -> {
                if (granted) {
                    FingerprintManager fingerprintManager = (FingerprintManager) getContext().getSystemService(Context.FINGERPRINT_SERVICE);
                    //fingerprintManager 为空说明不支持指纹功能
                    if (fingerprintManager == null) {
                        mFingerprintUnlock.setVisibility(View.GONE);
                        mFingerprintUnlockContent.setVisibility(View.GONE);
                        return;
                    }
                    // VISIBLE is set explicitly, so the result does not depend on the layout's
                    // default visibility.
                    if (fingerprintManager.isHardwareDetected()) {// 判断是否有指纹硬件
                        mFingerprintUnlock.setVisibility(View.VISIBLE);
                        mFingerprintUnlockContent.setVisibility(View.VISIBLE);
                    } else {
                        mFingerprintUnlock.setVisibility(View.GONE);
                        mFingerprintUnlockContent.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
