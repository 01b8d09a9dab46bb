/*
 * Shows the settings page for the device held by the host DetailsActivity, and lets the user
 * rename or unbind that device. initView copies the activity's deviceData into the labels and into
 * deviceNick/deviceSn, which the rename dialog later reads. Both dialogs hand their input to
 * SettingsViewModel, and its SingleLiveEvent results come back through the observers set up in
 * initListener. A successful unbind finishes the whole activity, and a successful rename updates
 * the label and deviceNick.
 */
package net.wt.gate.indoorscreen.activity.details.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.utils.CheckStringUtils
import net.wt.gate.common.utils.JiaToast
import net.wt.gate.indoorscreen.activity.details.DetailsActivity
import net.wt.gate.indoorscreen.activity.details.viewModel.SettingsViewModel
import net.wt.gate.indoorscreen.databinding.IsFragmentSettingsBinding
import net.wt.gate.indoorscreen.dialog.EditDialog
import net.wt.gate.indoorscreen.dialog.SelectDialog

class SettingsFragment: BaseFragment() {

    /**
     * Scoped to this fragment, not the activity, so the unbind and rename events are seen only
     * here.
     */
    private val mViewModel: SettingsViewModel by lazy {
        ViewModelProvider(this)[SettingsViewModel::class.java]
    }

    /**
     * Created on first access, so every onCreateView call returns this same root view.
     */
    private val mBinding: IsFragmentSettingsBinding by lazy {
        IsFragmentSettingsBinding.inflate(layoutInflater)
    }

    /**
     * Last confirmed nickname, used to prefill the rename dialog; it stays empty if the activity
     * has no deviceData.
     */
    private var deviceNick: String = ""
    /**
     * The device's deviceName, sent as the key of the rename request.
     */
    private var deviceSn: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    /**
     * Needs the host to be DetailsActivity, or the cast throws; if deviceData is null, every label
     * keeps its layout text.
     */
    private fun initView() {
        mBinding.titleLayout.title.text = "设置"

        (activity as DetailsActivity).deviceData?.let {
            deviceNick = it.deviceNick
            mBinding.deviceNameContent.text = it.deviceNick
            deviceSn = it.deviceName
            mBinding.snContent.text = it.deviceName
            mBinding.modelContent.text = it.productId
            mBinding.seriesContent.text = it.lockSeries
            mBinding.categoryContent.text = it.categoryKey
        }
    }

    private fun initListener() {
        mBinding.titleLayout.back.setOnClickListener {
            Navigation.findNavController(it).popBackStack()
        }
        mBinding.deviceNameGroup.setOnIntervalClickListener {
            showRenameDialog()
        }
        mBinding.untieDevice.setOnIntervalClickListener {
            context?.also {
                // The left button only closes the dialog; the right button starts the unbind.
                SelectDialog(it, true, "解绑设备", "注意，解绑设备后将无法再控制设备？", "取消", "解绑").apply {
                    leftButton.setOnClickListener {
                        this.dismiss()
                    }
                    rightButton.setOnClickListener {
                        (activity as DetailsActivity).deviceData?.let {
                            mViewModel.unbind(it.deviceName)
                        }
                        this.dismiss()
                    }
                    show()
                }
            }
        }

        // first is the success flag; on failure, second is the message the ViewModel built, such
        // as "解绑失败：" followed by the server error.
        mViewModel.unbindLd.observe(viewLifecycleOwner) {
            if (it.first) {
                activity?.finish()
            } else {
                Toast.makeText(context, it.second.toString(), Toast.LENGTH_SHORT).show()
            }
        }

        // A non-null value is the nickname the server accepted; null means the update failed.
        mViewModel.modifyDeviceNameLd.observe(viewLifecycleOwner) {
            it?.also {
                deviceNick = it
                mBinding.deviceNameContent.text = it
            } ?: JiaToast.show("修改设备名称失败")
        }
    }

    private fun showRenameDialog() {
        // Prefilled with the current confirmed nickname.
        EditDialog(requireContext(), true, "设备名称", "请输入设备名称", deviceNick, "取消", "确定").apply {
            leftButton.setOnClickListener {
                dismiss()
            }
            rightButton.setOnClickListener {
                // Kept local; deviceNick changes only when the server confirms the new name.
                val newNick = editContent.text.toString()
                // Empty input leaves the dialog open so the user can correct it.
                if (TextUtils.isEmpty(newNick)) {
                    JiaToast.show("请输入设备名称")
                    return@setOnClickListener
                }

                // 判断字符串是否包含特殊字符，昵称不能含有特殊字符
                if (CheckStringUtils.isSpecialChar(newNick)) {
                    JiaToast.show("名称不能含有特殊字符")
                    return@setOnClickListener
                }
                // The dialog closes before the request; the result arrives later through
                // modifyDeviceNameLd.
                dismiss()
                mViewModel.modifyDeviceNick(deviceSn,  newNick)
            }
        }.show()
    }
}
