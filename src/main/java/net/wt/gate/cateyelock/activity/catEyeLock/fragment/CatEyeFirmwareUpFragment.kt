/*
 * Runs a Bluetooth firmware upgrade of the lock and shows its progress and result. The version and
 * file URL come in as arguments from the info screen. A fragment-scoped CatEyeFirmwareUpViewModel
 * performs the upgrade and reports progress, success and failure through LiveData, while the
 * activity-scoped CatEyeLockViewModel reports the Bluetooth connection state. The upgrade starts
 * on resume, is cancelled on pause or disconnect, and restarts on reconnection. Once a result
 * arrives, resume no longer restarts it. After success a 30 second countdown runs before the
 * confirm button can finish the activity.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.fragment

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.catEyeLock.CatEyeLockActivity
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeFirmwareUpViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeLockViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.ConnectStatus
import net.wt.gate.cateyelock.databinding.CateyeFragmentFirmwareUpBinding
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.extend.setOnIntervalClickListener

/**
 * 固件升级fragment
 */
class CatEyeFirmwareUpFragment : BaseFragment() {

    companion object {
        /**
         * Keys shared with CatEyeFirmwareInfoFragment, which uses them to fill the navigation
         * bundle.
         */
        const val SOFT_VERSION_KEY = "SoftVersion"
        const val FILE_URL_KEY = "fileUrl"
    }

    private lateinit var mCatEyeLockViewModel: CatEyeLockViewModel
    private lateinit var mCatEyeFirmwareUpViewModel: CatEyeFirmwareUpViewModel
    private var mBinding: CateyeFragmentFirmwareUpBinding? = null
    /**
     * While set, failure results are ignored, and the next CONNECT_SUCCESS restarts the upgrade.
     */
    private var mIsDisconnection: Boolean = false//标记蓝牙断开情况
    /**
     * Set by either success or failure; after that, onResume no longer starts the upgrade.
     */
    private var mIsUpdateFinished: Boolean = false//标记升级已有结果

    private var mRebootCountDown: CountDownTimer? = null//重启后倒计时

    private val binding get() = mBinding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to this fragment, so each new fragment instance gets its own upgrade model, while
        // the lock model is shared with the activity.
        mCatEyeFirmwareUpViewModel =
            ViewModelProvider(this)[CatEyeFirmwareUpViewModel::class.java]
        mCatEyeLockViewModel =
            ViewModelProvider(requireActivity())[CatEyeLockViewModel::class.java]
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = CateyeFragmentFirmwareUpBinding.inflate(layoutInflater, container, false)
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
        // The upgrade is started on each resume until a result arrives and cancelled in onPause;
        // without arguments nothing is started.
        arguments?.takeIf { !mIsUpdateFinished }?.apply {
            mCatEyeFirmwareUpViewModel.startUpdate(
                getString(SOFT_VERSION_KEY),
                getString(FILE_URL_KEY)
            )
            setResultVisibility(View.GONE)
            setProgressVisibility(View.VISIBLE)
        }

    }

    override fun onPause() {
        super.onPause()
        // Pairs with the start in onResume, so leaving the screen even briefly stops the upgrade,
        // and the next resume begins it again if no result has arrived.
        mCatEyeFirmwareUpViewModel.cancelUpdate()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the reboot countdown so its callbacks stop once the fragment is destroyed.
        mRebootCountDown?.cancel()
    }

    /**
     * 设置view
     */
    fun initView() {
        binding.titleLayout.title.setText("蓝牙固件版本")
    }

    /**
     * 设置监听
     */
    fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            // Passing true pops catEyeFirmwareInfoFragment as well, so back returns past the info
            // screen.
            mCatEyeFirmwareUpViewModel.cancelUpdate()
            Navigation.findNavController(it)
                .popBackStack(R.id.catEyeFirmwareInfoFragment, true)
        }

        binding.submit.setOnIntervalClickListener {
            // The tag records whether confirm may finish the activity: true after failure or when
            // the countdown ends, false during the countdown after success.
            if (binding.submit.tag as Boolean) {
                activity?.finish()
            }
        }

        //固件升级失败监听
        mCatEyeFirmwareUpViewModel.failResult.observe(viewLifecycleOwner) {
            // A failure reported while disconnected is dropped, so the progress view stays up and
            // waits for reconnection to restart the upgrade.
            if (mIsDisconnection) {
                return@observe
            }
            binding.submit.tag = true
            mIsUpdateFinished = true
            binding.resultIcon.setImageResource(R.drawable.cateye_ic_fail_1)
            setResultVisibility(View.VISIBLE)
            setProgressVisibility(View.GONE)
            binding.resultText.setText("升级失败")
            binding.version.visibility = View.GONE
            binding.rebootTips.visibility = View.GONE
        }

        //固件升级下载进度监听
        mCatEyeFirmwareUpViewModel.progressResult.observe(viewLifecycleOwner) {
            // Progress that arrives while the result view is showing switches the layout back to
            // the progress view.
            if (binding.progress.visibility == View.GONE) {
                setResultVisibility(View.GONE)
                setProgressVisibility(View.VISIBLE)
            }
            binding.progress.progress = it!!
            // Shown as a percentage; e.g. 42 sets the bar to 42 and the label to 42%.
            binding.progressValue.text = "$it%"
        }

        //固件升级成功监听
        mCatEyeFirmwareUpViewModel.successResult.observe(viewLifecycleOwner) {
            binding.submit.tag = false
            mIsUpdateFinished = true
            (activity as CatEyeLockActivity).isFirmwareUpdateReboot = true
            // With back hidden, confirm is the only way out, and its false tag keeps it from
            // finishing the activity until the countdown ends.
            binding.titleLayout.back.visibility = View.GONE
            binding.resultIcon.setImageResource(R.drawable.cateye_ic_success_1)
            setResultVisibility(View.VISIBLE)
            setProgressVisibility(View.GONE)
            binding.resultText.setText("升级成功")
            binding.version.text = "更新版本：${arguments?.getString(SOFT_VERSION_KEY)}"
            startRebootCountDown()
        }

        //蓝牙连接状态监听
        mCatEyeLockViewModel.connectStatus.observe(viewLifecycleOwner) {
            when (it) {
                //连接成功，恢复固件更新并标记连接成功
                ConnectStatus.CONNECT_SUCCESS -> {
                    //由断开状态到连接状态则进行固件升级
                    if (mIsDisconnection) {
                        // Restarts only after a recorded disconnect, so a CONNECT_SUCCESS while
                        // already connected does not start a second upgrade.
                        arguments?.apply {
                            mCatEyeFirmwareUpViewModel.startUpdate(
                                getString(SOFT_VERSION_KEY),
                                getString(FILE_URL_KEY)
                            )
                            setResultVisibility(View.GONE)
                            setProgressVisibility(View.VISIBLE)
                        }
                    }
                    mIsDisconnection = false
                }
                //蓝牙连接断开，结束固件升级并标记为断开
                ConnectStatus.CONNECT_DISCONTINUE -> {
                    mIsDisconnection = true
                    // Stops the running upgrade; the CONNECT_SUCCESS branch starts it again.
                    mCatEyeFirmwareUpViewModel.cancelUpdate()
                }
                else -> {}
            }
        }
    }

    /**
     * 设置进度条是否可见
     */
    private fun setProgressVisibility(isVisible: Int) {
        // Callers always pass opposite values to this and setResultVisibility, so only one of the
        // two groups shows at a time.
        binding.progress.visibility = isVisible
        binding.progressValue.visibility = isVisible
        binding.tips2.visibility = isVisible
        binding.tips1.visibility = isVisible
    }

    /**
     * 设置结果是否可见
     */
    private fun setResultVisibility(isVisible: Int) {
        binding.rebootTips.visibility = isVisible
        binding.resultText.visibility = isVisible
        binding.submit.visibility = isVisible
        binding.version.visibility = isVisible
        binding.resultIcon.visibility = isVisible
    }

    /**
     * 重启计时
     */
    private fun startRebootCountDown() {
        // 30000 ms in total, with a tick every 1000 ms; e.g. 29999 ms left shows 确定(29). onFinish
        // then sets the tag so confirm finishes the activity, and restyles the button.
        mRebootCountDown = object : CountDownTimer(30 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.submit.text = "确定(${millisUntilFinished / 1000})"
            }

            override fun onFinish() {
                binding.submit.text = "确定"
                binding.submit.tag = true
                binding.submit.setBackgroundResource(R.drawable.cateye_shape_yellow_rectangle_5dp)
                binding.submit.setTextColor(resources.getColor(android.R.color.white))
            }
        }
        mRebootCountDown?.start()
    }
}
