/*
 * Runs the screen shown while a Bluetooth device, passed in as the "bleDevice" argument, is bound.
 * The device is read in onAttach and, after a two-second delay, handed to
 * BindViewModel.connectDevice. The view model reports step codes through progressStatus and asks
 * for an admin password through isInputPwd. Codes 1 to 3 update the tip text and highlight a step
 * indicator, while 4, 5 and 6 move to the network guide, success or fail screen. A sixty-second
 * countdown runs between onStart and onStop and opens the fail screen if it runs out. Back presses
 * only show a warning.
 */
package net.wt.gate.main.ui.activity.bind.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.clj.fastble.data.BleDevice
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.SetPwdDialog
import net.wt.gate.common.extend.setOnBackKeyListener
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainFragmentBindBinding
import net.wt.gate.main.ui.activity.bind.viewmodel.BindViewModel

class BindFragment : BaseFragment() {
    private var mBleDevice: BleDevice? = null
    private val mBinding by lazy { MainFragmentBindBinding.inflate(layoutInflater) }
    private val mViewModel by lazy { ViewModelProvider(this)[BindViewModel::class.java] }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The device is null when there are no arguments or no such key; onViewCreated then sends
        // the user straight to the fail screen.
        mBleDevice = arguments?.getParcelable<BleDevice>("bleDevice")
        // lifecycleScope follows the fragment, not its view, so the delayed connect is cancelled
        // only when the fragment itself is destroyed.
        lifecycleScope.launch {
            delay(2000)
            mBleDevice?.let { mViewModel.connectDevice(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.titleLayout.title.setText(R.string.main_add_device)
        // With no device, binding cannot start, so the view leaves at once and never registers the
        // observers in initListener.
        mBleDevice ?: run {
            Navigation.findNavController(view)
                .navigate(R.id.main_action_main_bindfragment_to_main_bindfailfragment)
            return
        }
        initListener()
    }


    override fun onStart() {
        super.onStart()
        (mBinding.rippleImg.drawable as? Animatable)?.start()
        // startCountDownTimer cancels any earlier timer, so coming back from the background
        // restarts the full minute.
        startCountDownTimer()
    }

    override fun onStop() {
        super.onStop()
        (mBinding.rippleImg.drawable as? Animatable)?.stop()
        stopCountDownTimer()
    }

    override fun onResume() {
        super.onResume()
        // The callback only warns that binding is in progress and never navigates, so the user
        // cannot leave mid-bind this way.
        mBinding.root.setOnBackKeyListener {
            Toast.makeText(
                context,
                getString(R.string.main_the_device_is_currently_bound_do_not_exit),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun initListener() {
        mBinding.titleLayout.back.setOnIntervalClickListener {
            Toast.makeText(context, "当前设备绑定中，请不要退出", Toast.LENGTH_SHORT).show()
        }
        // Only a true value opens the dialog; a false value does nothing.
        mViewModel.isInputPwd.observe(viewLifecycleOwner) { isInputPwd ->
            if (isInputPwd) {
                showInputPasswordDialog()
            }
        }
        // pair.first is the step code and pair.second is the string resource passed to setText;
        // codes outside 1 to 6 are ignored.
        mViewModel.progressStatus.observe(viewLifecycleOwner) { pair ->
            when (pair.first) {
                1 -> {
                    mBinding.tips.setText(pair.second)
                    mBinding.stepFindImg.setBackgroundResource(R.drawable.main_shape_orange_round)
                }

                2 -> {
                    mBinding.tips.setText(pair.second)
                    mBinding.stepBindingImg.setBackgroundResource(R.drawable.main_shape_orange_round)
                }

                3 -> {
                    mBinding.tips.setText(pair.second)
                    mBinding.stepUploadImg.setBackgroundResource(R.drawable.main_shape_orange_round)
                }

                4 -> {
                    view?.let {
                        Navigation.findNavController(it)
                            .navigate(
                                R.id.main_action_main_bindfragment_to_main_bindnetworkguidefragment,
                                Bundle().apply {
                                    // sn and product_id are read when code 4 arrives, so the view
                                    // model must have filled mCurrentUserInfoBean and
                                    // mDeviceDetail before it emits that code.
                                    putString("sn", mViewModel.mCurrentUserInfoBean.sn)
                                    putString("productId", mViewModel.mDeviceDetail.product_id)
                                }
                            )
                    }
                }

                5 -> {
                    view?.let {
                        Navigation.findNavController(it)
                            .navigate(
                                R.id.main_action_main_bindfragment_to_main_bindsuccessfragment,
                                Bundle().apply {
                                    putString("sn", mViewModel.mCurrentUserInfoBean.sn)
                                }
                            )
                    }
                }

                6 -> {
                    view?.let {
                        Navigation.findNavController(it)
                            .navigate(R.id.main_action_main_bindfragment_to_main_bindfailfragment)
                    }
                }
            }
        }
    }

    private var mCountDownTimer: CountDownTimer? = null
    /**
     * The value is in seconds: 1 * 60 = 60, which becomes a 60000 ms timer ticking every 1000 ms.
     */
    val COUNT_DOWN_TIME = 1 * 60

    private fun startCountDownTimer() {
        // Cancelling before clearing stops the old timer from firing onFinish and navigating a
        // second time.
        mCountDownTimer?.let {
            it.cancel()
            mCountDownTimer = null
        }
        mCountDownTimer = object : CountDownTimer((COUNT_DOWN_TIME * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val currentTime = millisUntilFinished / 1000
                var sd_time = currentTime.toInt().toString()
                // Worked example: 59400 ms left gives 59 and shows "00:59", while 7400 ms gives 7,
                // padded to "07", and shows "00:07".
                if (sd_time.toInt() < 10) {
                    sd_time = "0$sd_time"
                }
                mBinding.progress.text = "00:$sd_time"
            }

            override fun onFinish() {
                // view!! throws if the view is already gone, and navigate throws if the current
                // destination lacks this action; both cases are caught and only printed.
                try {
                    Navigation.findNavController(view!!)
                        .navigate(R.id.main_action_main_bindfragment_to_main_bindfailfragment)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        mCountDownTimer?.start()
    }

    private fun stopCountDownTimer() {
        mCountDownTimer?.let {
            it.cancel()
            mCountDownTimer = null
        }
    }

    private fun showInputPasswordDialog() {
        val dialog = SetPwdDialog(context)
        dialog.numberInputview.setIsPasswordMode(false)
        dialog.setTitleText(getString(R.string.main_set_the_admin_password))
        dialog.setButtonText(getString(R.string.main_next_step))
        // The dialog cannot be cancelled, so binding waits until an acceptable password is
        // confirmed.
        dialog.setCancelable(false)
        dialog.setListener(object : SetPwdDialog.ConfirmHandle {
            override fun handle(dialog: Dialog, password: String) {
                // Input shorter than six characters is ignored and the dialog stays open; six or
                // more characters go to addPwd and close the dialog.
                if (password.length < 6) {
                    return
                }
                mViewModel.addPwd(password)
                dialog.dismiss()
            }

            override fun inputComplete(dialog: Dialog, result: String) {
            }

        })
        dialog.show()
    }
}
