/*
 * Shows progress while a cat-eye lock is paired with a new Wi-Fi network and reacts to the result.
 * When the view is created, it asks its fragment-scoped CatEyeLockUpdateWifiingViewModel to pair,
 * passing the device name from the activity-scoped CatEyeLockViewModel. It then observes three
 * LiveData streams: progress states drive the step icons and the rotation, a failure moves to the
 * result screen, and an already-bound message ends the activity after a dialog. Leaving through
 * the title back button also finishes the whole activity after confirmation.
 */
package net.wt.gate.imagelock.activity.lock.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.TipsDialog
import net.wt.gate.common.utils.JiaToast
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeLockUpdateWifiingViewModel
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeLockViewModel
import net.wt.gate.imagelock.databinding.ImgFragmentLockUpdateWifiingBinding
import net.wt.gate.imagelock.dialog.SelectDialog

class CatEyeLockUpdateWifiingFragment : BaseFragment() {
    private var mBinding: ImgFragmentLockUpdateWifiingBinding? = null
    private val binding get() = mBinding!!
    /**
     * Scoped to this fragment, while mCatEyeLockViewModel is scoped to the hosting activity and
     * shared across its fragments.
     */
    private lateinit var mViewModel: CatEyeLockUpdateWifiingViewModel
    private lateinit var mCatEyeLockViewModel: CatEyeLockViewModel
    private var mRotationAnimator: ObjectAnimator? = null

    /**
     * Both ViewModels are fetched here, before onViewCreated reads them; the lateinit fields would
     * throw if they were used earlier.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModel =
            ViewModelProvider(this).get(CatEyeLockUpdateWifiingViewModel::class.java)
        mCatEyeLockViewModel =
            ViewModelProvider(requireActivity()).get(CatEyeLockViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so layout params from the container are not applied to the
        // root.
        mBinding = ImgFragmentLockUpdateWifiingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        val catEyeDevice = mCatEyeLockViewModel.currentFamilyDevice
        // Pairing starts each time the view is created, so a recreated view triggers another
        // pairWifi call; a missing device passes null.
        mViewModel.pairWifi(catEyeDevice?.deviceName)
    }

    override fun onStart() {
        super.onStart()
        // Starts the ripple drawable only if it is Animatable; nothing in this fragment stops it.
        val drawable = binding.rippleImageView.drawable
        if (drawable is Animatable) {
            (drawable as Animatable).start()
        }
    }

    private fun startAnimation(view: View) {
        // Cancels any previous animator first, so two animators never rotate the same view at
        // once.
        stopAnimation()
        // One turn passes 0, 180 and 360 degrees over 3000 ms at constant speed and repeats until
        // stopAnimation cancels it.
        mRotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 180f, 360f)
        mRotationAnimator?.repeatCount = ValueAnimator.INFINITE
        mRotationAnimator?.interpolator = LinearInterpolator()
        mRotationAnimator?.duration = 3000
        mRotationAnimator?.start()
    }

    private fun stopAnimation() {
        mRotationAnimator?.pause()
        mRotationAnimator?.cancel()
    }

    override fun onStop() {
        super.onStop()
        // Only the rotation is stopped here; onStart does not restart it, so it resumes only on a
        // new state 1.
        stopAnimation()
    }

    private fun initListener() {
        binding.titleLayout.back.setOnClickListener { view ->
            val selectDialog = SelectDialog(
                view.context, true, "提示", "将停止添加设备,是否确定退出?", "取消", "确定"
            )
            selectDialog.leftButton.setOnClickListener { selectDialog.dismiss() }
            selectDialog.rightButton.setOnClickListener {
                selectDialog.dismiss()
                if (activity != null) {
                    activity?.finish()
                }
            }
            selectDialog.show()
        }
        // Any emitted value triggers navigation to the result screen, and the value itself is not
        // read. The fragment's view is null-checked before it is used to find the NavController.
        mViewModel.failTips.observe(viewLifecycleOwner) { // 配网失败
            val view = view
            if (view != null) {
                Navigation.findNavController(view).navigate(R.id.action_catEyeLockUpdateWifiingFragment_to_catEyeLockUpdateWifiResultFragment)
            }
        }
        // State ladder: 1 starts rotating the find-device icon; 2 stops the rotation and turns
        // that icon orange; 3 turns the cloud icon orange; 4 shows a toast and pops back to
        // catEyeLockDetailFragment. Null and any other value do nothing.
        mViewModel.setWifiProgressResult.observe(viewLifecycleOwner) { state ->
            if (state == null || state != 1) {
                if (state == null || state != 2) {
                    if (state == null || state != 3) {
                        if (state != null && state == 4) {
                            JiaToast.show("配置成功")
                            val view = view
                            if (view != null) {
                                // With inclusive false, catEyeLockDetailFragment stays on the
                                // stack and becomes current, and every destination above it is
                                // removed.
                                Navigation.findNavController(view).popBackStack(R.id.catEyeLockDetailFragment, false)
                            }
                        }
                    } else {
                        binding.registeredCloudImage.setImageResource(R.drawable.img_ic_cloud_2)
                        binding.registeredCloudImage.setBackgroundResource(R.drawable.img_shape_orange_round)
                    }
                } else {
                    stopAnimation()
                    binding.findDeviceImage.setImageResource(R.drawable.img_ic_wait_for_2)
                    binding.findDeviceImage.setBackgroundResource(R.drawable.img_shape_orange_round)
                }
            } else {
                startAnimation(binding.findDeviceImage)
            }
        }
        mViewModel.alreadyBound.observe(viewLifecycleOwner) { msg -> // 已被绑定
            if (context != null) {
                // msg is shown through toString, so a null message appears as the text null.
                val tipsDialog = TipsDialog(context!!, true, "提示", msg.toString(), "知道了")
                // The dialog's button finishes the hosting activity, which ends the whole flow
                // rather than returning to an earlier screen.
                tipsDialog.okButton.setOnClickListener {
                    tipsDialog.dismiss()
                    if (activity != null) {
                        activity?.finish()
                    }
                }
                tipsDialog.show()
            }
        }
    }
}
