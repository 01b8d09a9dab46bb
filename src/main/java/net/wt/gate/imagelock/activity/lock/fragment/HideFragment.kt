/*
 * Factory-debug screen for a lock: it lets the user set the motor's unlock and lock return times
 * through a numeric edit dialog, and opens the door-direction screen. Connection status and device
 * state come from the activity-shared CatEyeLockViewModel. Time writes go through the fragment's
 * own HideViewModel. When a write's result LiveData fires, the edit dialog and the loading dialog
 * close.
 */
package net.wt.gate.imagelock.activity.lock.fragment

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
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.LoadingDialog
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.utils.JiaToast
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.activity.lock.LockActivity
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeLockViewModel
import net.wt.gate.imagelock.activity.lock.viewmodel.ConnectStatus
import net.wt.gate.imagelock.activity.lock.viewmodel.HideViewModel
import net.wt.gate.imagelock.databinding.ImgFragmentHideBinding
import net.wt.gate.imagelock.dialog.EditDialog

/**
 * 说明：隐藏页面<br></br>
 */
class HideFragment : BaseFragment() {

    /**
     * Scoped to the activity, so connection status and device state are shared with the activity
     * and its other fragments. It is assigned in onAttach and must not be read before that.
     */
    private lateinit var mCatEyeLockViewModel: CatEyeLockViewModel

    /**
     * Scoped to this fragment; its two result LiveData are what close the dialogs after a write.
     */
    private lateinit var mHideViewModel: HideViewModel

    /**
     * Holds only the latest edit dialog; showMotorTimeEditDialog replaces it on each call.
     */
    private var mMotorTimeEditDialog: EditDialog? = null
    private var mLoadingDialog: LoadingDialog? = null

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var mBinding: ImgFragmentHideBinding? = null

    private val binding: ImgFragmentHideBinding
        get() = mBinding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = requireActivity()
        mCatEyeLockViewModel = ViewModelProvider(activity)[CatEyeLockViewModel::class.java]
        mHideViewModel = ViewModelProvider(this)[HideViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ImgFragmentHideBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing before dropping the reference keeps a showing dialog from outliving its view.
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    fun initView(){
        binding.titleLayout.title.text = "工厂调试"
    }

    fun initListener(){
        binding.titleLayout.back.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }
        binding.motorUnlockContent.setOnIntervalClickListener {
            showMotorTimeEditDialog(true)
        }
        binding.motorLockContent.setOnIntervalClickListener {
            showMotorTimeEditDialog(false)
        }
        binding.openDoorDirection.setOnIntervalClickListener {
            // There are three outcomes: not connected shows the disconnect dialog and a toast;
            // connected without device state requests it again and stays; otherwise it navigates.
            // The cast requires the host to be LockActivity.
            if(mCatEyeLockViewModel.connectStatus.value != ConnectStatus.CONNECT_SUCCESS){
                (activity as LockActivity).showDisConnectedDialog()
                JiaToast.show("未连接到设备")
                return@setOnIntervalClickListener
            }else if(mCatEyeLockViewModel.deviceStateResult.value == null){
                Toast.makeText(context,"未获取设备状态，正在重新获取",Toast.LENGTH_SHORT).show()
                mCatEyeLockViewModel.getDeviceState()
                return@setOnIntervalClickListener
            }
            Navigation.findNavController(it).navigate(R.id.img_action_img_hidefragment_to_img_doordirectionfragment)
        }

        // Observers are bound to viewLifecycleOwner, so they are removed in onDestroyView. Any
        // result, success or failure, closes both dialogs; the non-cancelable loading dialog is
        // otherwise dismissed only when the view is destroyed.
        mHideViewModel.motorOpenTimeResult.observe(viewLifecycleOwner){
            mMotorTimeEditDialog?.dismiss()
            mLoadingDialog?.dismiss()
        }

        mHideViewModel.motorCloseTimeResult.observe(viewLifecycleOwner){
            mMotorTimeEditDialog?.dismiss()
            mLoadingDialog?.dismiss()
        }
    }

    /**
     * Creates the dialog lazily and reuses it afterwards. It cannot be cancelled, so only a write
     * result or onDestroyView hides it.
     */
    private fun showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(context, "请稍后...")
            mLoadingDialog!!.setCancelable(false)
        }
        mLoadingDialog!!.show()
    }
    private fun showMotorTimeEditDialog(isOpen:Boolean) {
        // Closes any earlier dialog so repeated taps do not stack dialogs.
        if (mMotorTimeEditDialog != null) {
            mMotorTimeEditDialog!!.dismiss()
        }
        val title: String = if (isOpen) "请设置电机开锁回转时间" else "请设置电机关锁回转时间"
        // Without a context no dialog is built, and the field is cleared so a stale dialog is not
        // kept.
        context?.let {
            mMotorTimeEditDialog = EditDialog(it, false, title,
                "0到2000", "", "取消", "确认")
            // The number input class accepts only digits, so a minus sign cannot be typed.
            // setMaxEms sets the field width, not the character count.
            mMotorTimeEditDialog!!.mEditContent?.inputType = InputType.TYPE_CLASS_NUMBER
            mMotorTimeEditDialog!!.mEditContent?.setMaxLines(1)
            mMotorTimeEditDialog!!.mEditContent?.setMaxEms(4)
            mMotorTimeEditDialog!!.mLeftButton?.setOnClickListener { mMotorTimeEditDialog?.dismiss() }
            mMotorTimeEditDialog!!.mRightButton?.setOnClickListener {
                if (TextUtils.isEmpty(mMotorTimeEditDialog?.mEditContent?.text.toString())) {
                    JiaToast.show("请输入回转时间")
                    return@setOnClickListener
                }
                // Input that is not a valid int falls through to the range message
                val value =
                    mMotorTimeEditDialog?.mEditContent?.text.toString().toIntOrNull() ?: -1
                // For example, "2500" shows the range toast and leaves the dialog open for
                // correction, while "800" passes on to the write.
                if (value < 0 || value > 2000) {
                    JiaToast.show("请输入0到2000毫秒的时间")
                    return@setOnClickListener
                }
                // The loading dialog is up before the request starts, so the result observer
                // always has it to dismiss.
                showLoadingDialog()
                mMotorTimeEditDialog?.dismiss()

                // isOpen picks the setter, and so also picks which result LiveData will close the
                // dialogs.
                if(isOpen){
                    mHideViewModel.setMotorOpenTime(value)
                }else{
                    mHideViewModel.setMotorCloseTime(value)
                }
            }
            mMotorTimeEditDialog!!.show()
        } ?: run {
            mMotorTimeEditDialog = null
        }
    }
}
