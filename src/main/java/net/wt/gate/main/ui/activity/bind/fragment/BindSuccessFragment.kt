/*
 * Shows the screen that follows a successful bind. It names the device by the category that the
 * first two characters of its serial number match, and lets the user rename it. The serial comes
 * from the "sn" argument in onAttach and fills the name label in onViewCreated. When the rename
 * dialog is confirmed, the serial's category key picks which BleLockBindRepository call sends the
 * new nickname. The back key, the title back button and the finish button all finish the host
 * activity, and onStop disconnects the BLE lock manager.
 */
package net.wt.gate.main.ui.activity.bind.fragment

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.constant.DeviceCategory
import net.wt.gate.common.extend.setOnBackKeyListener
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.libs.blelock.BleLockManager
import net.wt.gate.common.utils.JiaToast
import net.wt.gate.common.utils.Utf8ByteLengthFilter
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainFragmentBindSuccessBinding
import net.wt.gate.main.repository.BleLockBindRepository
import net.wt.gate.main.ui.dialog.EditDialog

/**
 * @description: 绑定成功
 * @fileName: BindSuccessFragment
 */
class BindSuccessFragment : BaseFragment() {

  /**
   * Lazy, so every onCreateView call on this fragment instance returns the same inflated root.
   */
  private val mBinding: MainFragmentBindSuccessBinding by lazy {
    MainFragmentBindSuccessBinding.inflate(layoutInflater)
  }

  /**
   * Stays empty when the "sn" argument is missing; both helpers then treat the device as having no
   * category.
   */
  var mSn = ""

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Read in onAttach so mSn is set before onViewCreated uses it for the label.
    mSn = arguments?.getString("sn") ?: ""
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    return mBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    mBinding.run {
      titleLayout.run {
        title.text = getString(R.string.main_add_device)
      }
      // A serial whose first two characters equal DeviceCategory.DL.key shows the smart bluetooth
      // lock string; an unmatched prefix shows the unknown device string.
      deviceName.text = getCategoryDefaultNameBySn(mSn)
    }

    initListener()
  }

  override fun onStop() {
    super.onStop()
    // Runs on every stop, including when the app only goes to the background, not just when the
    // activity finishes.
    BleLockManager.get().disconnect()
  }

  private fun initListener() {
    mBinding.run {
      root.setOnBackKeyListener { activity?.finish() }

      titleLayout.run {

        back.setOnClickListener {
          activity?.finish()
        }
      }

      finishBtn.setOnClickListener {
        activity?.finish()
      }

      deviceName.setOnIntervalClickListener {
        // Leaves if the fragment is detached; the context!! below relies on this check.
        context ?: return@setOnIntervalClickListener
        val dialog = EditDialog(context!!,
                                false,
                                getString(R.string.main_device_name_1),
                                "",
                                mBinding.deviceName.text.toString(),
                                getString(R.string.main_cancel),
                                "确认"
                                )
        dialog.mEditContent.maxLines = 1
        // Caps the nickname at 32 UTF-8 bytes, so multibyte characters count several times: ten
        // 3-byte characters already use 30 bytes.
        dialog.mEditContent.filters = arrayOf<InputFilter>(Utf8ByteLengthFilter(32))
        dialog.mLeftButton.setOnClickListener {
          dialog.dismiss()
        }
        dialog.mRightButton.setOnClickListener {
          val nick = dialog.mEditContent.text.toString()
          // An empty name shows a toast and leaves the dialog open for another try.
          if (TextUtils.isEmpty(nick)) {
            JiaToast.show(getString(R.string.main_the_name_cannot_be_empty))
            return@setOnClickListener
          }
          // The request runs on the IO dispatcher inside lifecycleScope, so it is cancelled if the
          // fragment's lifecycle ends first.
          lifecycleScope.launch(Dispatchers.IO) {
            var result = ""
            try {
              // An empty serial gives a null key, which matches no branch and returns with no
              // label change and no toast.
              var key = getCategoryDefaultKeyBySn(mSn)
              // DL, WB and YK share modifyDeviceNick, while CA and YT each use their own
              // repository call.
              if (key == DeviceCategory.DL.key || key == DeviceCategory.WB.key) {
                val repository = BleLockBindRepository()
                result = repository.modifyDeviceNick(mSn, nick)
              } else if (key == DeviceCategory.CA.key) {
                val repository = BleLockBindRepository()
                result = repository.oldLockModifyDeviceNick(mSn, nick)
              } else if (key == DeviceCategory.YT.key) {
                val repository = BleLockBindRepository()
                result = repository.oldImgLockModifyDeviceNick(mSn, nick)
              } else if (key == DeviceCategory.YK.key) {
                val repository = BleLockBindRepository()
                result = repository.modifyDeviceNick(mSn, nick)
              } else {
                return@launch
              }
              withContext(Dispatchers.Main) {
                // The label shows the string the repository returned, not the text the user typed.
                mBinding.deviceName.text = result
              }

            } catch (e: Exception) {
              // Any exception, including a too-short serial in the key lookup, lands here and
              // leaves the label unchanged.
              Log.e("ytzn", "修改设备名称失败 = ${e.message}")

              withContext(Dispatchers.Main) {
                JiaToast.show(getString(R.string.main_modification_failure))
              }
            }
          }
          // Dismissed right after the launch, before the request finishes, so a failure shows only
          // as a toast.
          dialog.dismiss()
        }
        dialog.show()
      }
    }
  }

  /** The first two characters of the serial number are the device category key. */
  fun getCategoryDefaultKeyBySn(sn: String): String? {
    if (TextUtils.isEmpty(sn)) {
      return null
    }
    // Needs at least two characters; a one-character serial makes substring throw.
    return sn.substring(0, 2)
  }

  /**
   * Uses the same two-character prefix rule as getCategoryDefaultKeyBySn, but returns a display
   * string instead of the key.
   */
  private fun getCategoryDefaultNameBySn(sn: String): String {
    if (TextUtils.isEmpty(sn)) {
      return getString(R.string.main_the_device_number_is_empty)
    }
    var key = sn.substring(0, 2)
    if (key == DeviceCategory.DL.key) {
      return getString(R.string.main_smart_bluetooth_lock)
    } else if (key == DeviceCategory.YK.key) {
      return getString(R.string.main_smart_photo_lock)
    } else if (key == DeviceCategory.WB.key) {
      return getString(R.string.main_smart_lock)
    } else if (key == DeviceCategory.CA.key) {
      return getString(R.string.main_smart_cat_eye_lock)
    } else if (key == DeviceCategory.YT.key) {
      return getString(R.string.main_intelligent_picture_transfer_lock)
    } else {
      return getString(R.string.main_unknown_device)
    }
  }

}
