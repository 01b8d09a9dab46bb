/*
 * Shows the device network-configuration progress screen. On the first start it calls the view
 * model's setWifi, animates a ripple image, and runs a 60-second countdown. The view model's
 * progressStatus drives the step indicators, and codes 3 and 4 navigate to the failure or success
 * screen. When the countdown expires, the screen also navigates to failure. The back button and
 * back key only show a toast, so the user cannot leave mid-configuration. onStart and onStop pair
 * the animation and timer so both run only while the fragment is visible.
 */
package net.wt.gate.main.ui.activity.bind.fragment

import android.content.Context
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.extend.setOnBackKeyListener
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainFragmentNetworkSettingBinding
import net.wt.gate.main.ui.activity.bind.viewmodel.BindNetworkSettingsViewModel

class BindNetworkSettingFragment : BaseFragment() {

    /**
     * Inflated on first access and kept for the fragment's lifetime; onCreateView returns its
     * root.
     */
    private val mBinding by lazy {
        MainFragmentNetworkSettingBinding.inflate(layoutInflater)
    }
    private val mViewModel by lazy {
        ViewModelProvider(this)[BindNetworkSettingsViewModel::class.java]
    }
    /**
     * Countdown length in seconds; startCountDownTimer multiplies it by 1000 for the
     * CountDownTimer.
     */
    private val COUNT_DOWN_TIME = 60
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Filled from the arguments in onAttach, falling back to an empty string when the argument is
     * absent. The value is passed to setWifi.
     */
    private var mProductId: String = ""
    /**
     * Passed to setWifi and forwarded to the success screen under the same "sn" key.
     */
    private var mSn: String = ""
    private var mSetWifiJob: Job? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mProductId = arguments?.getString("productId") ?: ""
        mSn = arguments?.getString("sn") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.titleLayout.title.setText(R.string.main_add_device)

        initListener()
    }

    override fun onStart() {
        super.onStart()

        // Runs in lifecycleScope, so onStop does not cancel it; only the first onStart launches
        // the setWifi call after a 2 s wait.
        if (mSetWifiJob == null) {
            mSetWifiJob = lifecycleScope.launch {
                delay(2000)
                mViewModel.setWifi(mProductId, mSn)
            }
        }
        val drawable = mBinding.rippleImageView.drawable
        if (drawable is Animatable) {
            drawable.start()
        }
        // Each onStart restarts the countdown from 60 seconds, so time spent stopped is not
        // carried over.
        startCountDownTimer()
    }

    override fun onStop() {
        super.onStop()
        // Stopping the drawable here and starting it in onStart keeps the animation running only
        // while the fragment is visible.
        val drawable = mBinding.rippleImageView.drawable
        if (drawable is Animatable) {
            drawable.stop()
        }
        stopCountDownTimer()
    }

    private fun initListener() {

        mBinding.titleLayout.back.setOnClickListener {
            Toast.makeText(
                context,
                getString(R.string.main_do_not_log_out_of_the_current_network_configuration),
                Toast.LENGTH_SHORT
            ).show()
        }

        mBinding.root.setOnBackKeyListener {
            Toast.makeText(
                context,
                getString(R.string.main_do_not_log_out_of_the_current_network_configuration),
                Toast.LENGTH_SHORT
            ).show()
        }

        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed. The first
        // value is a status code and the second is the text for tips. Codes 1 and 2 update the
        // tips and highlight a step, 3 and 4 navigate away, and any other code is ignored.
        mViewModel.progressStatus.observe(viewLifecycleOwner) {
            when (it.first) {
                1 -> {
                    mBinding.tips.setText(it.second)
                    mBinding.stepFindImg.setBackgroundResource(R.drawable.main_shape_orange_round)
                }

                2 -> {
                    mBinding.tips.setText(it.second)
                    mBinding.stepBindingImg.setBackgroundResource(R.drawable.main_shape_orange_round)
                }

                3 -> {
                    // Navigation is skipped when the fragment has no view.
                    view?.let { view ->
                        Navigation.findNavController(view)
                            .navigate(R.id.main_action_main_bindnetworksettingfragment_to_main_bindnetworkfailfragment)
                    }
                }

                4 -> {
                    // Highlights the upload step, then opens the success screen with the serial
                    // under "sn".
                    mBinding.stepUploadImg.setBackgroundResource(R.drawable.main_shape_orange_round)
                    view?.let { view ->
                        Navigation.findNavController(view)
                            .navigate(R.id.main_action_main_bindnetworksettingfragment_to_main_bindsuccessfragment, Bundle().apply {
                                putString("sn", mSn)
                            })
                    }
                }
            }
        }
    }

    private fun startCountDownTimer() {
        // Cancels any earlier timer first so a restart never leaves two timers ticking and
        // navigating.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        mCountDownTimer = object : CountDownTimer(COUNT_DOWN_TIME * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates the value. For example, 45300 ms gives 45 and shows
                // "00:45", while 9800 ms gives 9 and is zero-padded to "00:09".
                val valueTime = (millisUntilFinished / 1000).toInt()
                mBinding.progress.text = "00:${if (valueTime < 10) "0$valueTime" else "$valueTime"}"
            }

            override fun onFinish() {
                // Any exception thrown during navigation is printed and swallowed rather than
                // crashing the app.
                try {
                    view?.let { view ->
                        Navigation.findNavController(view)
                            .navigate(R.id.main_action_main_bindnetworksettingfragment_to_main_bindnetworkfailfragment)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }.start()
    }

    private fun stopCountDownTimer() {
        // Cancelling prevents onFinish from firing while the fragment is stopped.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }
}
