/*
 * Shows progress while the cat-eye lock is set up on the new Wi-Fi network. Once the view exists,
 * it starts pairing through its own CatEyeLockUpdateWifiingViewModel, passing the device name
 * taken from the activity-scoped CatEyeLockViewModel. It then reacts to three LiveData streams:
 * numbered progress steps update the step icons, failTips moves to the result screen, and
 * alreadyBound shows a dialog that finishes the activity. Both view models are fetched in
 * onAttach, so they exist before onViewCreated uses them.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.fragment

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeLockUpdateWifiingViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeLockViewModel
import net.wt.gate.cateyelock.databinding.CateyeFragmentLockUpdateWifiingBinding
import net.wt.gate.cateyelock.dialog.SelectDialog
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.TipsDialog
import net.wt.gate.common.utils.JiaToast

class CatEyeLockUpdateWifiingFragment : BaseFragment() {
    private var mBinding: CateyeFragmentLockUpdateWifiingBinding? = null
    private val binding get() = mBinding!!
    /**
     * Rotation animator for the current step's icon, replaced on each startAnimation call.
     */
    private var mRotationAnimator: ObjectAnimator? = null
    private lateinit var mViewModel: CatEyeLockUpdateWifiingViewModel
    private lateinit var mCatEyeLockViewModel: CatEyeLockViewModel
    /**
     * Kept so a newer message replaces an open dialog, and so onDetach can dismiss whatever is
     * still showing.
     */
    private var mAlreadyBoundDialog: TipsDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to this fragment, while the second view model is obtained from the activity and
        // so is shared with other fragments of that activity.
        mViewModel = ViewModelProvider(this)[CatEyeLockUpdateWifiingViewModel::class.java]
        mCatEyeLockViewModel = ViewModelProvider(requireActivity())[CatEyeLockViewModel::class.java]
    }

    override fun onDetach() {
        super.onDetach()
        mAlreadyBoundDialog?.dismiss()
        mAlreadyBoundDialog = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = CateyeFragmentLockUpdateWifiingBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        // Pairing starts on each view creation; when currentFamilyDevice is null, a null name is
        // passed.
        mViewModel.pairWifi(mCatEyeLockViewModel.currentFamilyDevice?.deviceName)
    }

    override fun onStart() {
        super.onStart()
        // The ripple drawable is started only if it implements Animatable.
        if (binding.rippleImageView.drawable is Animatable) {
            (binding.rippleImageView.drawable as Animatable).start()
        }
    }

    override fun onStop() {
        super.onStop()
        // Only the rotation animator is stopped here.
        stopAnimation()
    }

    private fun initListener() {
        binding.titleLayout.back.setOnClickListener { v ->
            val selectDialog = SelectDialog(v.context, true, "提示", "将停止添加设备,是否确定退出?", "取消", "确定")
            selectDialog.leftButton.setOnClickListener { selectDialog.dismiss() }
            selectDialog.rightButton.setOnClickListener {
                selectDialog.dismiss()
                activity?.finish()
            }
            selectDialog.show()
        }
        // Any failTips value, whatever it holds, navigates to the result screen.
        mViewModel.failTips.observe(viewLifecycleOwner, Observer {
            view?.let { Navigation.findNavController(it).navigate(R.id.action_catEyeLockUpdateWifiingFragment_to_catEyeLockUpdateWifiResultFragment) }
        })
        mViewModel.setWifiProgressResult.observe(viewLifecycleOwner, Observer {
            // Step 1 starts rotating the find-device icon. Step 2 stops it and marks it done, and
            // step 3 marks cloud registration. Step 4 marks initialization and pops back to
            // catEyeLockDetailFragment, keeping that destination on the stack. Any other value is
            // ignored.
            when (it) {
                1 -> {
                    startAnimation(binding.findDeviceImage)
                }
                2 -> {
                    stopAnimation()
                    binding.findDeviceImage.setImageResource(R.drawable.cateye_ic_wait_for_2)
                    binding.findDeviceImage.setBackgroundResource(R.drawable.cateye_shape_orange_round)
                }
                3 -> {
                    binding.registeredCloudImage.setImageResource(R.drawable.cateye_ic_cloud_2)
                    binding.registeredCloudImage.setBackgroundResource(R.drawable.cateye_shape_orange_round)
                }
                4 -> {
                    binding.deviceInitImage.setBackgroundResource(R.drawable.cateye_shape_orange_round)
                    binding.deviceInitImage.setImageResource(R.drawable.cateye_ic_init_2)
                    JiaToast.show("配置成功")
                    view?.let { Navigation.findNavController(it).popBackStack(R.id.catEyeLockDetailFragment, false) }
                }
            }
        })
        mViewModel.alreadyBound.observe(viewLifecycleOwner, Observer {
            // Expects a non-null message, and a null value throws here.
            showAlreadyBoundDialog(it!!)
        })
    }

    private fun startAnimation(view: View) {
        // Stops any earlier animator first, so only one rotation animator runs at a time.
        stopAnimation()
        // Makes a full turn every 3000 ms at constant speed and repeats until stopped.
        mRotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 180f, 360f)
        mRotationAnimator?.repeatCount = ObjectAnimator.INFINITE
        mRotationAnimator?.setInterpolator(LinearInterpolator())
        mRotationAnimator?.setDuration(3000)
        mRotationAnimator?.start()
    }

    private fun stopAnimation() {
        mRotationAnimator?.pause()
        mRotationAnimator?.cancel()
    }

    private fun showAlreadyBoundDialog(content: String) {
        mAlreadyBoundDialog?.dismiss()
        // Without a context the dialog stays null, and the safe calls below do nothing.
        mAlreadyBoundDialog = context?.let {
            TipsDialog(
                it, false, "提示", content, "知道了"
            )
        }
        mAlreadyBoundDialog?.okButton?.setOnClickListener {
            mAlreadyBoundDialog?.dismiss()
            // Acknowledging the message ends the activity.
            activity?.finish()
        }
        mAlreadyBoundDialog?.show()
    }
}
