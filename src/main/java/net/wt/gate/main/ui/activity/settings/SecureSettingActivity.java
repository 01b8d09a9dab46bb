/*
 * Shows the account-security screen for gesture and fingerprint unlock. initView binds the four
 * rows and routes every click to onClick, which opens the gesture or fingerprint recording screen.
 * onResume re-reads both flags from AppLockSP, so the status text is current after those screens
 * return. The fingerprint rows stay visible only when the USE_FINGERPRINT permission is granted
 * and FingerprintManager reports hardware.
 */
package net.wt.gate.main.ui.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.wt.gate.common.base.BaseActivity;
import net.wt.gate.common.libs.permission.PermissionManager;
import net.wt.gate.main.R;
import net.wt.gate.main.data.sp.AppLockSP;
import net.wt.gate.main.ui.activity.applock.recordfingerprint.RecordFingerprintActivity;
import net.wt.gate.main.ui.activity.applock.recordgesture.RecordGestureActivity;
import net.wt.gate.main.util.ButtonDelayUtil;

/**
 * 账号安全界面，设置手势、指纹解锁
 */
public class SecureSettingActivity extends BaseActivity implements View.OnClickListener {

    public final String TAG = SecureSettingActivity.class.getSimpleName();

    private TextView mGestureUnlock;
    private TextView mGestureUnlockContent;
    private TextView mFingerprintUnlock;
    private TextView mFingerprintUnlockContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity_secure_settings);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read on every resume rather than once in onCreate, because the recording screens started
        // from onClick can change the stored status while this screen is hidden.
        if (AppLockSP.get().getGestureStatus())
            mGestureUnlockContent.setText(R.string.main_open);
        else
            mGestureUnlockContent.setText(R.string.main_no_open);

        if (AppLockSP.get().getFingerprintStatus())
            mFingerprintUnlockContent.setText(R.string.main_open);
        else
            mFingerprintUnlockContent.setText(R.string.main_no_open);
    }

    private void initView() {
        ((TextView) findViewById(R.id.title)).setText("账号安全");
        ((ImageButton) findViewById(R.id.back)).setOnClickListener((view) -> finish());
        mGestureUnlock = findViewById(R.id.gesture_unlock);
        // The label and its status text share this listener, and onClick treats either id of a
        // pair as the same action, so tapping anywhere on the row works.
        mGestureUnlock.setOnClickListener(this);
        mGestureUnlockContent = findViewById(R.id.gesture_unlock_content);
        mGestureUnlockContent.setOnClickListener(this);
        mFingerprintUnlock = findViewById(R.id.fingerprint_unlock);
        mFingerprintUnlock.setOnClickListener(this);
        mFingerprintUnlockContent = findViewById(R.id.fingerprint_unlock_content);
        mFingerprintUnlockContent.setOnClickListener(this);

        // Runs once at creation. The fingerprint rows keep the visibility defined in the layout
        // until the permission callback below sets it.
        checkFingerprintPermissions();
    }

    /**
     * 检查是否有指纹识别权限
     */
    private void checkFingerprintPermissions() {
        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.USE_FINGERPRINT");
        // The message string is handed to PermissionManager for its request prompt. The outcome
        // comes back in onFinish as one flag, true only if every requested permission was granted.
        PermissionManager.get().checkPermission(this, "示例应用需要指纹权限来开启应用锁", permissions,
                new PermissionManager.ICheckPremissionResult() {
                    @Override
                    public void onFinish(boolean allGranted) {
                        if (allGranted) {
                            FingerprintManager manager = (FingerprintManager) getApplication().getSystemService(Context.FINGERPRINT_SERVICE);

                            // 获取不到指纹服务时隐藏指纹选项
                            if (null == manager) {
                                mFingerprintUnlock.setVisibility(View.GONE);
                                mFingerprintUnlockContent.setVisibility(View.GONE);
                                return;
                            }
                            // 检查设备是否支持指纹识别
                            if (manager.isHardwareDetected()) {
                                mFingerprintUnlock.setVisibility(View.VISIBLE);
                                mFingerprintUnlockContent.setVisibility(View.VISIBLE);
                            } else {
                                mFingerprintUnlock.setVisibility(View.GONE);
                                mFingerprintUnlockContent.setVisibility(View.GONE);
                            }
                        } else {
                            // A denied permission hides the rows as well. Denied permission, no
                            // service and no hardware all end with both fingerprint views GONE.
                            mFingerprintUnlock.setVisibility(View.GONE);
                            mFingerprintUnlockContent.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.gesture_unlock || id == R.id.gesture_unlock_content) {
            // Opens the recording screen only when isFastClick returns true; otherwise the tap is
            // ignored.
            if (!ButtonDelayUtil.isFastClick())
                return;
            startActivity(new Intent(SecureSettingActivity.this, RecordGestureActivity.class));
        } else if (id == R.id.fingerprint_unlock || id == R.id.fingerprint_unlock_content) {
            if (!ButtonDelayUtil.isFastClick())
                return;
            startActivity(new Intent(SecureSettingActivity.this, RecordFingerprintActivity.class));
        }
    }
}
