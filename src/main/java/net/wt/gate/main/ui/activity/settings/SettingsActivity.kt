/*
 * Builds the settings screen, which has rows that open user info, account security, gesture
 * unlock, fingerprint unlock and permission management, and runs a confirmed logout. The two
 * unlock rows show an on or off label read from AppLockSP. Logout passes from the confirmation
 * dialog to the loading dialog and then to SettingsViewModel.logout. The activity observes that
 * view model's success and failure events, closes the loading dialog, and then either calls
 * AccountWork.logout or shows the error text. The fingerprint row stays visible only when the
 * fingerprint permission is granted and the hardware is detected.
 */
package net.wt.gate.main.ui.activity.settings

import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.common.dialog.SimpleLoadingDialog
import net.wt.gate.common.dialog.SimpleTipsDialog
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.libs.permission.PermissionManager
import net.wt.gate.main.R
import net.wt.gate.main.data.sp.AppLockSP
import net.wt.gate.main.databinding.MainActivitySettingsBinding
import net.wt.gate.main.ui.activity.applock.recordfingerprint.RecordFingerprintActivity
import net.wt.gate.main.ui.activity.applock.recordgesture.RecordGestureActivity
import net.wt.gate.main.ui.activity.permission.PermissionManageActivity
import net.wt.gate.main.ui.activity.userinfo.UserInfoActivity
import net.wt.gate.main.ui.dialog.SelectDialog
import net.wt.gate.main.work.account.AccountWork

/**
 * 设置页面
 */
class SettingsActivity : BaseActivity() {

    /**
     * Inflated on first access, which happens in onCreate through setContentView, so every later
     * use reads the same view tree.
     */
    private val mBinding by lazy { MainActivitySettingsBinding.inflate(layoutInflater) }

    /**
     * Obtained through ViewModelProvider so the instance is tied to this activity and kept across
     * configuration changes.
     */
    private val mViewModel by lazy { ViewModelProvider(this).get(SettingsViewModel::class.java) }

    /**
     * One dialog instance is shared: it is shown when logout is confirmed and dismissed by both
     * logout observers and by onDestroy.
     */
    private val mLoadingDialog by lazy { SimpleLoadingDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        initView()
        initListener()

        // 检查指纹权限
        checkFingerprintPermissions()
    }

    /**
     * Re-reads the unlock states on every resume, so a status changed while this screen was paused
     * is shown on return.
     */
    override fun onResume() {
        super.onResume()
        mBinding.gestureUnlock.content.setText(
            if (AppLockSP.get().gestureStatus) R.string.main_open else R.string.main_no_open
        )
        mBinding.fingerprintUnlock.content.setText(
            if (AppLockSP.get().fingerprintStatus) R.string.main_open else R.string.main_no_open
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a still-open loading dialog from outliving the activity's window.
        mLoadingDialog.dismiss()
    }

    private fun initView() {
        mBinding.titleLayout.title.setText(R.string.main_setting)
        mBinding.userInfo.title.setText(R.string.main_person_info)
        mBinding.secureKey.title.setText(R.string.main_account_text)
        mBinding.gestureUnlock.title.setText(R.string.main_motion_launch)
        mBinding.fingerprintUnlock.title.setText(R.string.main_unlock_finger)
        mBinding.permissionManage.title.text = getString(R.string.main_authority_management)

        mBinding.gestureUnlock.content.setText(
            if (AppLockSP.get().gestureStatus) R.string.main_open else R.string.main_no_open
        )
        mBinding.fingerprintUnlock.content.setText(
            if (AppLockSP.get().fingerprintStatus) R.string.main_open else R.string.main_no_open
        )
    }

    private fun initListener() {
        mBinding.titleLayout.back.setOnClickListener {
            finish()
        }

        // 我的信息
        mBinding.userInfo.root.setOnIntervalClickListener {
            startActivity(Intent(this, UserInfoActivity::class.java))
        }

        // 账号与安全
        mBinding.secureKey.root.setOnIntervalClickListener {
            startActivity(Intent(this, AccountSecureActivity::class.java))
        }

        // 手势开锁
        mBinding.gestureUnlock.root.setOnIntervalClickListener {
            startActivity(Intent(this, RecordGestureActivity::class.java))
        }

        // 指纹开锁
        mBinding.fingerprintUnlock.root.setOnIntervalClickListener {
            startActivity(Intent(this, RecordFingerprintActivity::class.java))
        }

        // 应用权限管理
        mBinding.permissionManage.root.setOnIntervalClickListener {
            startActivity(Intent(this, PermissionManageActivity::class.java))
        }

        // 退出登录
        mBinding.logout.setOnIntervalClickListener {
            showLogoutDialog()
        }

        // The value is the repository's error message or the unknown-error fallback, shown in a
        // tips dialog with a single confirm button.
        mViewModel.logoutFail.observe(this) {
            mLoadingDialog.dismiss()
            SimpleTipsDialog(
                this,
                it.toString(),
                getString(R.string.main_commit)
            ).show()
        }

        // Only the event matters here; the posted string is ignored.
        mViewModel.logoutSuccess.observe(this) {
            mLoadingDialog.dismiss()
            AccountWork.logout(this)
        }
    }

    /**
     * Asks for USE_FINGERPRINT with an explanatory message; the callback receives whether the
     * permission was granted.
     */
    private fun checkFingerprintPermissions() {
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.USE_FINGERPRINT)
        PermissionManager.get().checkPermission(
            this,
            getString(R.string.main_fingerprint_permissions_required),
            permissions
        ) {
            // If the permission is granted but no hardware is detected, the row is hidden. If it
            // is denied, the row is hidden without querying the hardware.
            if (it) {
                // 检测是否有指纹硬件
                val fingerprintManager =
                    application.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager?
                if (fingerprintManager?.isHardwareDetected == true) {
                    mBinding.fingerprintUnlock.root.visibility = View.VISIBLE
                    mBinding.fingerprintUnlock.root.visibility = View.VISIBLE
                } else {
                    mBinding.fingerprintUnlock.root.visibility = View.GONE
                    mBinding.fingerprintUnlock.root.visibility = View.GONE
                }
            } else {
                mBinding.fingerprintUnlock.root.visibility = View.GONE
                mBinding.fingerprintUnlock.root.visibility = View.GONE
            }
        }
    }

    private fun showLogoutDialog() {
        val dialog = SelectDialog(
            this,
            true,
            getString(R.string.main_logout),
            getString(R.string.main_are_you_sure_you_want_to_log_out),
            getString(R.string.main_cancel),
            getString(R.string.main_commit)
        )
        // The left button is cancel and only closes the dialog.
        dialog.leftButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.rightButton.setOnClickListener {
            dialog.dismiss()
            // The loading dialog is shown before the request starts and stays up until one of the
            // logout observers dismisses it.
            mLoadingDialog.show()
            mViewModel.logout()
        }
        dialog.show()
    }
}
