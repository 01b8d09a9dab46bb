/*
 * Shows a factory debugging screen with two entries that open a numeric dialog for the motor's
 * unlock or lock turn-back time, and one entry that opens a door-direction screen. An entered time
 * must be 0 to 2000; a non-cancelable loading dialog is then shown and the value is passed to this
 * screen's own view model. When either result LiveData emits, both dialogs are closed. The
 * door-direction entry first needs the activity-wide view model to report a successful connection
 * and a known device state.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.fragment

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.catEyeLock.CatEyeLockActivity
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeHideViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeLockViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.ConnectStatus
import net.wt.gate.cateyelock.databinding.CateyeFragmentHideBinding
import net.wt.gate.cateyelock.dialog.EditDialog
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.LoadingDialog
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.utils.JiaToast

/**
 * 隐藏信息
 */
class HideFragment : BaseFragment() {

    private lateinit var mBinding: CateyeFragmentHideBinding
    private lateinit var mCatEyeLockViewModel: CatEyeLockViewModel
    private lateinit var mCatEyeHideViewModel: CatEyeHideViewModel
    private var mLoadingDialog: LoadingDialog? = null

    private var mMotorTimeEditDialog: EditDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hide view model belongs to this fragment, while the lock view model is scoped to the
        // activity, so every fragment of that activity that requests it gets the same connection
        // and device state.
        mCatEyeHideViewModel = ViewModelProvider(this).get(CatEyeHideViewModel::class.java)
        mCatEyeLockViewModel = ViewModelProvider(requireActivity()).get(CatEyeLockViewModel::class.java)
    }

    override fun onDetach() {
        super.onDetach()
        // Both dialogs are dismissed here so neither stays on screen after the fragment leaves its
        // activity.
        hideLoadingDialog()
        hideMotorTimeEditDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mBinding = CateyeFragmentHideBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        initListener()
    }

    fun initView() {
        mBinding.titleLayout.title.text = "工厂调试"
    }

    fun initListener() {
        mBinding.titleLayout.back.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }

        mBinding.motorUnlockContent.setOnIntervalClickListener {
            showMotorTimeEditDialog(true)
        }

        mBinding.motorLockContent.setOnIntervalClickListener {
            showMotorTimeEditDialog(false)
        }

        mBinding.openDoorDirection.setOnIntervalClickListener {
            // The connection check comes first, so a disconnected device never reaches the
            // device-state check or a refetch.
            if(mCatEyeLockViewModel.connectStatus.value != ConnectStatus.CONNECT_SUCCESS) {
                (activity as CatEyeLockActivity).showDisConnectedDialog()
                JiaToast.show("未连接到设备")
                return@setOnIntervalClickListener
            }

            // A missing device state starts a refetch and stops here, so the user must tap again
            // once the state has arrived.
            if(mCatEyeLockViewModel.deviceStateResult.value == null) {
                Toast.makeText(context, "未获取设备状态，正在重新获取", Toast.LENGTH_SHORT).show()
                mCatEyeLockViewModel.getDeviceState()
                return@setOnIntervalClickListener
            }
            Navigation.findNavController(it).navigate(R.id.cateye_action_hidefragment_to_cateyedoordirectionfragment)
        }

        // The emitted value is ignored, so any result closes the dialogs. Apart from detach, this
        // is the only path that removes the non-cancelable loading dialog.
        mCatEyeHideViewModel.motorOpenTimeResult.observe(viewLifecycleOwner) {
            hideMotorTimeEditDialog()
            hideLoadingDialog()
        }

        mCatEyeHideViewModel.motorCloseTimeResult.observe(viewLifecycleOwner) {
            hideMotorTimeEditDialog()
            hideLoadingDialog()
        }
    }

    private fun showLoadingDialog() {
        // Any earlier loading dialog is closed first, so the field only ever refers to the dialog
        // on screen.
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
        mLoadingDialog = LoadingDialog(requireContext(), "请稍后...").apply {
            setCancelable(false)
        }
        mLoadingDialog?.show()
    }

    private fun hideLoadingDialog() {
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
    }

    //数字键盘和电机运动时间
    private fun showMotorTimeEditDialog(isOpen: Boolean) {
        mMotorTimeEditDialog?.dismiss()
        mMotorTimeEditDialog = null

        val title = if(isOpen){
            "请设置电机开锁回转时间"
        }else{
            "请设置电机关锁回转时间"
        }
        // With no context, the dialog stays null, every safe call below does nothing, and no
        // dialog appears.
        mMotorTimeEditDialog = context?.let {
            EditDialog(
                it,
                false,
                title,
                "0到2000",
                "",
                "取消",
                "确认"
            )
        }
        //设置只允许输入数字
        mMotorTimeEditDialog?.mEditContent?.inputType = InputType.TYPE_CLASS_NUMBER
        mMotorTimeEditDialog?.mEditContent?.maxLines = 1
        // maxEms limits the field's width, not its digit count, so the range check below enforces
        // the bounds.
        mMotorTimeEditDialog?.mEditContent?.maxEms = 4
        mMotorTimeEditDialog?.mLeftButton?.setOnClickListener {
            mMotorTimeEditDialog?.dismiss()
        }
        // isOpen is captured when the dialog is built, so the confirm button always sets the time
        // the dialog was opened for.
        mMotorTimeEditDialog?.mRightButton?.setOnClickListener {
            if(TextUtils.isEmpty(mMotorTimeEditDialog?.mEditContent?.text.toString())){
                JiaToast.show("请输入回转时间")
                return@setOnClickListener
            }
            // 无法解析的输入（如超出 Int 范围）按越界处理
            val value = mMotorTimeEditDialog?.mEditContent?.text.toString().toIntOrNull() ?: -1
            if(value in 0..2000){
                showLoadingDialog()
                // The dismissed edit dialog stays referenced until a result arrives and
                // hideMotorTimeEditDialog clears the field.
                mMotorTimeEditDialog?.dismiss()
                if(isOpen){
                    mCatEyeHideViewModel.setMotorOpenTime(value)
                }else{
                    mCatEyeHideViewModel.setMotorCloseTime(value)
                }
            }else{
                JiaToast.show("请输入0到2000毫秒的时间")
            }
        }
        mMotorTimeEditDialog?.show()
    }

    private fun hideMotorTimeEditDialog() {
        // Clearing the field lets the next showMotorTimeEditDialog build a fresh dialog.
        mMotorTimeEditDialog?.dismiss()
        mMotorTimeEditDialog = null
    }
}
