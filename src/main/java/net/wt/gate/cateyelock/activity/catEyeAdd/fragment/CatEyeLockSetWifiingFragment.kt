/*
 * Shows the progress of putting a cat-eye lock on Wi-Fi and moves the add flow on from view-model
 * events. Once the view exists it starts pairing with the serial number from its arguments. It
 * then observes the pairing view model's stage, failure and already-bound events, plus the
 * connection status of the activity-scoped add view model. Stage 1 spins the find-device icon,
 * later stages turn icons orange, and stage 4 opens the naming screen; a failure opens the result
 * screen. Each dialog is kept in a field so a new one replaces the old one, and both are dismissed
 * in onDestroy.
 */
package net.wt.gate.cateyelock.activity.catEyeAdd.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.catEyeAdd.viewmodel.CatEyeLockAddViewModel
import net.wt.gate.cateyelock.activity.catEyeAdd.viewmodel.CatEyeLockSetWifiingViewModel
import net.wt.gate.cateyelock.databinding.CateyeFragmentLockSetWifiingBinding
import net.wt.gate.cateyelock.dialog.SelectDialog
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.TipsDialog
import net.yt.lib.log.L

/**
 * @desc 配网进度
 */
class CatEyeLockSetWifiingFragment : BaseFragment() {
    private lateinit var mViewModel: CatEyeLockSetWifiingViewModel
    private var mBinding: CateyeFragmentLockSetWifiingBinding? = null
    private lateinit var mAddViewModel: CatEyeLockAddViewModel
    /**
     * Asserts non-null, so it works only between onCreateView and onDestroyView; mBinding is
     * cleared in onDestroyView.
     */
    private val binding get() = mBinding!!
    private var mDisConnectedDialog: SelectDialog? = null

    private var mAlreadyBoundDialog: TipsDialog? = null

    /**
     * Kept so onStart and onStop can resume and pause the spin, and so stopAnimation can cancel
     * it; it stays null until stage 1 arrives.
     */
    private var mRotationAnimator: ObjectAnimator? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get(CatEyeLockSetWifiingViewModel::class.java)
        // Scoped to the activity, so the same instance, and its connection status, is returned to
        // any fragment of this activity.
        mAddViewModel = ViewModelProvider(requireActivity()).get(CatEyeLockAddViewModel::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any dialog still open so none outlives the fragment that built it.
        mDisConnectedDialog?.dismiss()
        mDisConnectedDialog = null
        mAlreadyBoundDialog?.dismiss()
        mAlreadyBoundDialog = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = CateyeFragmentLockSetWifiingBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree once the view is gone; any later use of binding throws.
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        // Runs each time a view is created, including after returning from the back stack; a
        // missing argument passes null.
        mViewModel.startPairWifi(arguments?.getString(SN_KEY))
    }

    override fun onStart() {
        super.onStart()
        (binding.rippleImageView.drawable as? Animatable)?.start()
        // Only an animator that onStop paused is affected; before stage 1 this is a no-op.
        mRotationAnimator?.resume()
    }

    override fun onStop() {
        super.onStop()
        mRotationAnimator?.pause()
    }

    private fun initListener() {

        binding.titleLayout.back.setOnClickListener {
            // Cancel keeps pairing going; confirm finishes the whole activity and abandons the add
            // flow.
            SelectDialog(it.context, true, "提示", "将停止添加设备,是否确定退出?", "取消", "确定").apply {
                leftButton.setOnClickListener {
                    dismiss()
                }

                rightButton.setOnClickListener {
                    dismiss()
                    this@CatEyeLockSetWifiingFragment.activity?.finish()
                }
                show()
            }
        }

        // Any failure value is logged and always leads to the result screen; its text is not shown
        // here.
        mViewModel.failTips.observe(viewLifecycleOwner) {
            L.ii(TAG, it)
            //跳转到添加失败界面
            view?.let { it1 ->
                Navigation.findNavController(it1).navigate(net.wt.gate.cateyelock.R.id.action_catEyeLockSetWifiingFragment_to_catEyeLockSetWifiResultFragment)
            }
        }

        mViewModel.alreadyBound.observe(viewLifecycleOwner) { tip ->
            showAlreadyBoundDialog(tip)
        }

        // Each stage marks one step: for example, 2 stops the spin and turns find-device orange,
        // and 3 does the same for cloud registration. Values outside 1 to 4 are ignored.
        mViewModel.setWifiProgressResult.observe(viewLifecycleOwner) {
            when (it) {
                1 -> startAnimation(binding.findDeviceImage)
                2 -> {
                    stopAnimation()
                    binding.findDeviceImage.setBackgroundResource(net.wt.gate.cateyelock.R.drawable.cateye_shape_orange_round)
                    binding.findDeviceImage.setImageResource(net.wt.gate.cateyelock.R.drawable.cateye_ic_wait_for_2)
                }
                3 -> {
                    binding.registeredCloudImage.setBackgroundResource(net.wt.gate.cateyelock.R.drawable.cateye_shape_orange_round)
                    binding.registeredCloudImage.setImageResource(net.wt.gate.cateyelock.R.drawable.cateye_ic_cloud_2)
                }
                4 -> {
                    binding.deviceInitImage.setBackgroundResource(net.wt.gate.cateyelock.R.drawable.cateye_shape_orange_round)
                    binding.deviceInitImage.setImageResource(net.wt.gate.cateyelock.R.drawable.cateye_ic_init_2)
                    // 添加好了设备逻辑: 跳到设置门锁名称的界面
                    Toast.makeText(context, "配置成功", Toast.LENGTH_SHORT).show()
                    // The serial goes out under the key currentDeviceSN, not under SN_KEY.
                    val bundle = Bundle()
                    // 将sn码也传给设置界面
                    bundle.putString("currentDeviceSN", arguments?.getString(SN_KEY))
                    view?.let { it1 ->
                        Navigation.findNavController(it1).navigate(net.wt.gate.cateyelock.R.id.action_catEyeLockSetWifiingFragment_to_catEyeLockSetNameFragment, bundle)
                    }
                }
            }
        }

        mAddViewModel.connectStatus.observe(viewLifecycleOwner) {
            // Only DISCONTINUE and FAIL raise the dialog; other statuses are ignored.
            if (it == CatEyeLockAddViewModel.CONNECT_STATUS.DISCONTINUE ||
                it == CatEyeLockAddViewModel.CONNECT_STATUS.FAIL
            ) {
                showDisConnectedDialog()
            }
        }
    }

    private fun startAnimation(v: View) {
        // Stops any earlier animator first, so a repeated stage 1 does not leave two running.
        stopAnimation()
        // 创建旋转动画
        mRotationAnimator = ObjectAnimator.ofFloat(v, "rotation", 0f, 180f, 360f)
        mRotationAnimator?.repeatCount = ValueAnimator.INFINITE
        mRotationAnimator?.interpolator = LinearInterpolator()
        // 设置动画持续时间
        mRotationAnimator?.duration = 3000
        // 启动动画
        mRotationAnimator?.start()
    }

    private fun stopAnimation() {
        // Cancel leaves the view at whatever angle it had reached; the rotation is not reset to 0.
        mRotationAnimator?.pause()
        mRotationAnimator?.cancel()
    }

    private fun showDisConnectedDialog() {
        mDisConnectedDialog?.dismiss()
        // If the fragment has no context, the field becomes null and no dialog is shown.
        mDisConnectedDialog = context?.let {
            SelectDialog(it, false, "提示", "猫眼锁设备已断开", "取消", "重连").apply {
                leftButton.setOnClickListener {
                    mDisConnectedDialog?.dismiss()
                }
                // Stops the spin, sets all three step icons back to the gray oval, then asks the
                // add view model to reconnect.
                rightButton.setOnClickListener {
                    mDisConnectedDialog?.dismiss()
                    this@CatEyeLockSetWifiingFragment.stopAnimation()
                    mBinding?.findDeviceImage?.setImageResource(net.wt.gate.cateyelock.R.drawable.cateye_shape_gray_oval_1)
                    mBinding?.registeredCloudImage?.setImageResource(net.wt.gate.cateyelock.R.drawable.cateye_shape_gray_oval_1)
                    mBinding?.deviceInitImage?.setImageResource(net.wt.gate.cateyelock.R.drawable.cateye_shape_gray_oval_1)
                    mAddViewModel.reconnection()
                }
                show()
            }
        }
    }

    private fun showAlreadyBoundDialog(content: String) {
        mAlreadyBoundDialog?.dismiss()
        mAlreadyBoundDialog = context?.let {
            // OK finishes the activity, so an already-bound device ends the add flow.
            TipsDialog(it, false, "提示", content, "知道了").apply {
                okButton.setOnClickListener {
                    mAlreadyBoundDialog?.dismiss()
                    this@CatEyeLockSetWifiingFragment.activity?.finish()
                }
                show()
            }
        }
    }

    companion object {
        const val SN_KEY = "sn"
    }

    /**
     * Tag used when logging failure messages.
     */
    val TAG = "CatEyeLockSetWifiingFragment"
}
