/*
 * Drives a firmware update screen. It starts the update through CatEyeFirmwareUpViewModel with a
 * version and file URL taken from the fragment arguments, then switches the layout between a
 * progress group and a result group as that view model's progress, fail and success LiveData fire.
 * Connection status from the activity-scoped CatEyeLockViewModel cancels the update on disconnect
 * and restarts it on the next successful connect, and failures are ignored while disconnected. On
 * success the back button is hidden, the host LockActivity is flagged, and a 30-second countdown
 * runs before the submit button can finish the activity.
 */
package net.wt.gate.imagelock.activity.lock.fragment

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.activity.lock.LockActivity
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeFirmwareUpViewModel
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeLockViewModel
import net.wt.gate.imagelock.activity.lock.viewmodel.ConnectStatus
import net.wt.gate.imagelock.databinding.ImgFragmentFirmwareUpBinding

class CatEyeFirmwareUpFragment : BaseFragment() {

    private var mBinding: ImgFragmentFirmwareUpBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView, because
     * mBinding is cleared there.
     */
    private val binding get() = mBinding!!

    private lateinit var mCatEyeLockViewModel: CatEyeLockViewModel
    private lateinit var mCatEyeFirmwareUpViewModel: CatEyeFirmwareUpViewModel
    private var mRebootCountDown: CountDownTimer? = null
    /**
     * Set on CONNECT_DISCONTINUE and cleared on CONNECT_SUCCESS. While it is true, failResult is
     * not shown, and it tells the next successful connect to restart the update.
     */
    private var mIsDisconnection = false;
    /**
     * Once true, it stops onResume from starting the update again after a finished upgrade.
     */
    private var mIsUpdateSucceeded = false

    companion object {
        /**
         * Both keys are read when the update starts, on resume or on reconnect. The version is
         * also shown in the success text.
         */
        const val SOFT_VERSION_KEY = "SoftVersion"
        const val FILE_URL_KEY = "fileUrl"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The update view model is scoped to this fragment. The connection view model is scoped to
        // the activity, so its status comes from outside this screen.
        mCatEyeFirmwareUpViewModel = ViewModelProvider(this)[CatEyeFirmwareUpViewModel::class.java]
        mCatEyeLockViewModel = ViewModelProvider(requireActivity())[CatEyeLockViewModel::class.java]
    }

    override fun onDetach() {
        super.onDetach()
        // Stops the reboot countdown so it cannot tick after the fragment is detached.
        mRebootCountDown?.cancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = ImgFragmentFirmwareUpBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Until it has succeeded, the update starts on every resume and is cancelled in onPause,
        // so leaving the screen aborts it and returning restarts it from the arguments.
        if (mIsUpdateSucceeded) return
        arguments?.let {
            mCatEyeFirmwareUpViewModel.startUpdate(
                it.getString(SOFT_VERSION_KEY),
                it.getString(FILE_URL_KEY)
            )
            setResultVisibility(View.GONE)
            setProgressVisibility(View.VISIBLE)
        }
    }

    override fun onPause() {
        super.onPause()
        mCatEyeFirmwareUpViewModel.cancelUpdate()
    }

    fun initView() {
        binding.titleLayout.title.text = "蓝牙固件版本"
    }

    fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            mCatEyeFirmwareUpViewModel.cancelUpdate()
            Navigation.findNavController(it)
                .popBackStack(R.id.catEyeFirmwareInfoFragment, true)
        }
        // The submit tag acts as an enabled flag. Failure sets it to true at once. Success sets it
        // to false until the countdown's onFinish sets it to true.
        binding.submit.setOnIntervalClickListener {
            if (binding.submit.tag as Boolean) {
                activity?.finish()
            }
        }
        mCatEyeFirmwareUpViewModel.failResult.observe(viewLifecycleOwner) {
            // A failure that arrives while the connection is down leaves the progress view in
            // place, waiting for the reconnect restart.
            if (mIsDisconnection) {
                return@observe
            }
            binding.submit.tag = true
            binding.resultIcon.setImageResource(R.drawable.img_ic_fail_1)
            setResultVisibility(View.VISIBLE)
            setProgressVisibility(View.GONE)
            binding.resultText.text = it
            binding.version.visibility = View.GONE
            binding.rebootTips.visibility = View.GONE
        }
        mCatEyeFirmwareUpViewModel.progressResult.observe(viewLifecycleOwner) {
            // Progress that arrives while the result group is showing, for example after a
            // restart, switches the screen back to the progress group.
            if (binding.progress.visibility == View.GONE) {
                setResultVisibility(View.GONE)
                setProgressVisibility(View.VISIBLE)
            }
            binding.progress.progress = it
            binding.progressValue.text = "$it%"
        }
        mCatEyeFirmwareUpViewModel.successResult.observe(viewLifecycleOwner) {
            binding.submit.tag = false
            mIsUpdateSucceeded = true
            (activity as LockActivity).isFirmwareUpdateReboot = true
            binding.titleLayout.back.visibility = View.GONE
            binding.resultIcon.setImageResource(R.drawable.img_ic_success_1)
            setResultVisibility(View.VISIBLE)
            setProgressVisibility(View.GONE)
            binding.resultText.text = "升级成功"
            binding.version.text = "更新版本：" + arguments?.getString(SOFT_VERSION_KEY)
            startRebootCountDown()
        }
        mCatEyeLockViewModel.connectStatus.observe(viewLifecycleOwner) {
            when (it) {
                // Cancelling here stops the transfer, and mIsDisconnection makes the later
                // CONNECT_SUCCESS branch restart it.
                ConnectStatus.CONNECT_DISCONTINUE -> {
                    mIsDisconnection = true
                    mCatEyeFirmwareUpViewModel.cancelUpdate()
                }

                // The update restarts only if the previous status was a disconnect. The flag is
                // cleared in either case, so repeated successes do not restart it again.
                ConnectStatus.CONNECT_SUCCESS -> {
                    if (mIsDisconnection) {
                        arguments?.let {
                            mCatEyeFirmwareUpViewModel.startUpdate(
                                it.getString(SOFT_VERSION_KEY),
                                it.getString(FILE_URL_KEY)
                            )
                            setResultVisibility(View.GONE)
                            setProgressVisibility(View.VISIBLE)
                        }
                    }
                    mIsDisconnection = false
                }

                else -> {}
            }
        }
    }

    /**
     * Shows or hides the progress group as one unit. Its caller always flips the result group the
     * opposite way.
     */
    private fun setProgressVisibility(isVisible: Int) {
        binding.progress.visibility = isVisible
        binding.progressValue.visibility = isVisible
        binding.tips2.visibility = isVisible
        binding.tips1.visibility = isVisible
    }

    /**
     * Shows or hides every result widget together. The failure observer hides version and
     * rebootTips again afterwards.
     */
    private fun setResultVisibility(isVisible: Int) {
        binding.rebootTips.visibility = isVisible
        binding.resultText.visibility = isVisible
        binding.submit.visibility = isVisible
        binding.version.visibility = isVisible
        binding.resultIcon.visibility = isVisible
    }

    private fun startRebootCountDown() {
        // Counts 30000 ms in 1000 ms steps and shows the whole seconds left. For example, 15500 ms
        // left displays "(15)".
        mRebootCountDown = object : CountDownTimer(30000L, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                binding.submit.text = "确定" + "(${millisUntilFinished / 1000})"
            }

            // Enables the button only when the countdown ends, by setting the tag to true and
            // switching the button to the yellow background with white text.
            override fun onFinish() {
                binding.submit.text = "确定"
                binding.submit.tag = true
                binding.submit.setBackgroundResource(R.drawable.img_shape_yellow_rectangle_5dp)
                binding.submit.setTextColor(resources.getColor(android.R.color.white))
            }
        }
        mRebootCountDown?.start()
    }
}
