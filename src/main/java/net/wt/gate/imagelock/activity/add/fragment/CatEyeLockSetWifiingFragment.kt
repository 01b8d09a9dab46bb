/*
 * Shows the progress of Wi-Fi pairing for a cat-eye lock and moves the add flow on when pairing
 * ends. Pairing starts in onViewCreated with the serial number taken from the fragment arguments.
 * The fragment-scoped view model then reports steps 1 to 4 and failure text, which drive two step
 * icons and navigation to the naming screen or the result screen. The activity-scoped add view
 * model reports the device connection state, and a lost or failed connection opens a reconnect
 * dialog that resets the icons.
 */
package net.wt.gate.imagelock.activity.add.fragment

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.TipsDialog
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.activity.add.viewmodel.CatEyeLockAddViewModel
import net.wt.gate.imagelock.activity.add.viewmodel.LockSetWifiingViewModel
import net.wt.gate.imagelock.databinding.ImgFragmentLockSetWifiingBinding
import net.wt.gate.imagelock.dialog.SelectDialog
import net.yt.lib.log.L

class CatEyeLockSetWifiingFragment : BaseFragment() {
    val TAG = "CatEyeLockSetWifiingFragment"
    private var mBinding: ImgFragmentLockSetWifiingBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView, because the getter asserts non-null and
     * throws outside that window.
     */
    private val binding get() = mBinding!!

    private lateinit var mViewModel: LockSetWifiingViewModel
    /**
     * Scoped to the activity, so the connection status and reconnection are shared with the other
     * fragments of the add flow.
     */
    private lateinit var mAddViewModel: CatEyeLockAddViewModel
    private var mRotationAnimator: ObjectAnimator? = null
    private var mDisConnectedDialog: SelectDialog? = null
    private var mAlreadyBoundDialog: TipsDialog? = null
    /**
     * Captured before steps 2 and 3 replace the backgrounds, so a reconnect can restore the
     * original look.
     */
    private var mFindDeviceBackground: Drawable? = null
    private var mRegisteredCloudBackground: Drawable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created in onAttach so both view models exist before onViewCreated observes them and
        // starts pairing.
        mViewModel = ViewModelProvider(this)[LockSetWifiingViewModel::class.java]
        mAddViewModel = ViewModelProvider(requireActivity())[CatEyeLockAddViewModel::class.java]

    }

    override fun onDetach() {
        super.onDetach()
        mDisConnectedDialog?.dismiss()
        mDisConnectedDialog = null
        mAlreadyBoundDialog?.dismiss()
        mAlreadyBoundDialog = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ImgFragmentLockSetWifiingBinding.inflate(this.layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held, and any later binding access
        // throws.
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mFindDeviceBackground = binding.findDeviceImage.background
        mRegisteredCloudBackground = binding.registeredCloudImage.background
        initListener()
        // The serial number is null when the argument is absent, and it is passed on as is.
        mViewModel.startPairWifi(arguments?.getString(SN_KEY))

    }

    override fun onStart() {
        super.onStart()
        val drawable = binding.rippleImageView.drawable
        // The ripple only plays when the drawable supports Animatable, and it is started again on
        // every onStart.
        if (drawable is Animatable) {
            // Start the animation
            drawable.start()
        }

    }


    override fun onStop() {
        super.onStop()
        // Stops only the step 1 rotation, and onStart does not restart it.
        stopAnimation()

    }

    private fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            // Confirming closes the whole activity, which abandons the add flow rather than
            // returning to an earlier step.
            val dialog = SelectDialog(it.context, true, "提示", "将停止添加设备,是否确定退出?", "取消", "确定")
            dialog.leftButton.setOnClickListener { dialog.dismiss() }
            dialog.rightButton.setOnClickListener {
                dialog.dismiss()
                activity?.finish()
            }
            dialog.show()
        }
        // Every failure message is logged, shown as a toast and followed by navigation to the
        // result screen, and navigation is skipped if the view is already gone.
        mViewModel.failTips.observe(viewLifecycleOwner) {
            L.ii(TAG, it)
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            view?.let { it1 ->
                Navigation.findNavController(it1)
                    .navigate(R.id.action_catEyeLockSetWifiingFragment_to_catEyeLockSetWifiResultFragment)
            }
        }
        mViewModel.alreadyBound.observe(viewLifecycleOwner) {
            // A null value would throw here because of the non-null assertion.
            showAlreadyBoundDialog(it!!)
        }
        // Progress steps: 1 searching device, 2 device found, 3 registered to cloud, 4 done
        mViewModel.setWifiProgressResult.observe(viewLifecycleOwner) {
            when (it) {
                1 -> {
                    startAnimation(binding.findDeviceImage)

                }

                2 -> {
                    // Step 2 ends the rotation that step 1 started and marks the find-device icon
                    // as done.
                    stopAnimation()

                    binding.findDeviceImage.setImageResource(R.drawable.img_ic_wait_for_2)
                    binding.findDeviceImage.setBackgroundResource(R.drawable.img_shape_orange_round)
                }

                3 -> {
                    binding.registeredCloudImage.setImageResource(R.drawable.img_ic_cloud_2)
                    binding.registeredCloudImage.setBackgroundResource(R.drawable.img_shape_orange_round)
                }

                4 -> {
                    Toast.makeText(context, "配置成功", Toast.LENGTH_SHORT).show()
                    val bundle = Bundle()
                    // Forwards the same serial number to the naming screen under its own key.
                    bundle.putString("currentDeviceSN", arguments?.getString(SN_KEY))
                    view?.let { it1 ->
                        Navigation.findNavController(it1).navigate(
                            R.id.action_catEyeLockSetWifiingFragment_to_catEyeLockSetNameFragment,
                            bundle
                        )
                    }
                }
            }
        }
        mAddViewModel.connectStatus.observe(viewLifecycleOwner) {
            when (it) {
                // Only these two statuses open the dialog, and every other status is ignored.
                CatEyeLockAddViewModel.CONNECT_STATUS.DISCONTINUE,
                CatEyeLockAddViewModel.CONNECT_STATUS.FAIL -> {
                    showDisConnectedDialog()
                }

                else -> {}
            }
        }
    }

    private fun startAnimation(view: View) {
        // Cancels any running rotation first so that only one animator drives the icon. The
        // keyframes 0, 180 and 360 over 3000 ms give one full turn every 3 seconds, repeated
        // without end.
        stopAnimation()

        mRotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 180f, 360f).apply {
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            duration = 3000
            start()
        }
    }

    private fun stopAnimation() {
        mRotationAnimator?.pause()
        mRotationAnimator?.cancel()

    }

    private fun showDisConnectedDialog() {
        // Dismissing the old dialog keeps repeated disconnect events from stacking dialogs, and
        // with no context the field becomes null and nothing is shown.
        mDisConnectedDialog?.dismiss()
        mDisConnectedDialog = context?.let {
            SelectDialog(
                it, false, "提示", "图片锁设备已断开", "取消", "重连"
            ).apply {
                leftButton.setOnClickListener {
                    mDisConnectedDialog?.dismiss()
                }
                rightButton.setOnClickListener {
                    mDisConnectedDialog?.dismiss()
                    stopAnimation()
                    // Returns both step icons to gray with their saved backgrounds before
                    // reconnecting, so the progress display starts over.
                    binding.findDeviceImage.setImageResource(R.drawable.img_shape_gray_oval_1)
                    binding.findDeviceImage.background = mFindDeviceBackground
                    binding.registeredCloudImage.setImageResource(R.drawable.img_shape_gray_oval_1)
                    binding.registeredCloudImage.background = mRegisteredCloudBackground
                    mAddViewModel.reconnection()

                }
                show()

            }
        }
    }

    private fun showAlreadyBoundDialog(content: String) {
        // Same replace-and-dismiss pattern, and the OK button ends the activity.
        mAlreadyBoundDialog?.dismiss()
        mAlreadyBoundDialog = context?.let {
            TipsDialog(
                it, false, "提示", content, "知道了"
            ).apply {
                okButton.setOnClickListener {
                    mAlreadyBoundDialog?.dismiss()
                    activity?.finish()
                }
                show()

            }
        }
    }

    companion object {
        /**
         * Argument key under which the caller passes the device serial number.
         */
        const val SN_KEY = "sn"

    }

}
