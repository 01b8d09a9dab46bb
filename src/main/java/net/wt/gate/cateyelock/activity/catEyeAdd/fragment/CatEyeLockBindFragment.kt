/*
 * Connects to a cat-eye lock over BLE, binds it, and shows each step as a row in a status list.
 * onResume posts a delayed connect using the BleDevice passed in the arguments. The
 * activity-scoped add view model reports connection state; on success the fragment-scoped bind
 * view model starts binding and reports, through observed LiveData, the manager-password query,
 * password prompts, device mismatch and the final result. Password setting runs two SetPwdDialog
 * rounds through PwdConfirmHandle, and a successful bind navigates to naming or Wi-Fi setup.
 */
package net.wt.gate.cateyelock.activity.catEyeAdd.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.clj.fastble.data.BleDevice
import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.catEyeAdd.adapter.CatEyeLockBindStatusAdapter
import net.wt.gate.cateyelock.activity.catEyeAdd.viewmodel.CatEyeLockAddViewModel
import net.wt.gate.cateyelock.activity.catEyeAdd.viewmodel.CatEyeLockBindViewModel
import net.wt.gate.cateyelock.databinding.CateyeDialogDeviceMismatchBinding
import net.wt.gate.cateyelock.databinding.CateyeFragmentLockBindBinding
import net.wt.gate.cateyelock.dialog.SelectDialog
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.BaseDialog
import net.wt.gate.common.dialog.SetPwdDialog
import net.wt.gate.common.extend.setOnIntervalClickListener

class CatEyeLockBindFragment : BaseFragment() {
    /**
     * Taken from the activity, so connection state and connect/disconnect are shared with the
     * other fragments of the same activity.
     */
    private lateinit var mCatEyeLockAddViewModel: CatEyeLockAddViewModel

    private var mDeviceMismatchDialog: BaseDialog? = null
    /**
     * Not private because PwdConfirmHandle submits the confirmed password through it.
     */
    lateinit var mCatEyeLockBindViewModel: CatEyeLockBindViewModel
    private val mAdapter: CatEyeLockBindStatusAdapter = CatEyeLockBindStatusAdapter()
    /**
     * Holds a value only between onCreateView and onDestroyView.
     */
    private var mBinding: CateyeFragmentLockBindBinding? = null
    private var mSetPwdDialog: SetPwdDialog? = null
    private var mFailDialog: SelectDialog? = null
    /**
     * Created in onAttach and nulled in onDetach, so the safe calls on it do nothing before attach
     * or after detach.
     */
    private var mHandler: Handler? = null
    /**
     * First entry of the new manager password; PwdConfirmHandle compares it with
     * mAgainManagerPassword.
     */
    var mManagerPassword: String = ""
    var mAgainManagerPassword: String = ""

    /**
     * Throws if read outside the view lifecycle, because mBinding is null there.
     */
    private val binding: CateyeFragmentLockBindBinding
        get() = mBinding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to this fragment, so bind state is discarded with the fragment, unlike the shared
        // add view model.
        mCatEyeLockBindViewModel = ViewModelProvider(this).get(
            CatEyeLockBindViewModel::class.java
        )
        mCatEyeLockAddViewModel =
            ViewModelProvider(requireActivity()).get(CatEyeLockAddViewModel::class.java)
        mHandler = Handler(Looper.getMainLooper())
    }

    override fun onDetach() {
        super.onDetach()
        // 关闭仍在显示的对话框，防止窗体泄露
        if (mSetPwdDialog != null) {
            mSetPwdDialog!!.dismiss()
        }
        if (mFailDialog != null) {
            mFailDialog!!.dismiss()
        }
        if (mDeviceMismatchDialog != null) {
            mDeviceMismatchDialog!!.dismiss()
        }

        /**
         * 在Fragment销毁时清除所有回调，因为回调中可能包含Activity的引用，否则会造成内存泄漏。
         */
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = CateyeFragmentLockBindBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, while the fragment instance may still
        // live on the back stack.
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLayout.title.text = "设备绑定"
        binding.bindStatusList.layoutManager = LinearLayoutManager(context)
        binding.bindStatusList.adapter = mAdapter
        // The observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // registered again on the next view.
        initListener()
    }

    override fun onResume() {
        super.onResume()
        /**
         * 延迟1秒后连接设备
         */
        mHandler?.postDelayed(Runnable {
            // Without arguments no connect is attempted and the list stays empty.
            if (arguments != null) {
                val mParcelable: Parcelable? = requireArguments().getParcelable(
                    BIND_DEVICE_KEY
                )
                // The parcelable is cast to a nullable BleDevice, so a missing key passes null to
                // connect.
                mCatEyeLockAddViewModel.connect(mParcelable as BleDevice?)
            }
        }, 1000)
    }

    override fun onPause() {
        super.onPause()
        // Cancels a connect still waiting on its 1-second delay; the next onResume posts a new
        // one.
        mHandler?.removeCallbacksAndMessages(null)
    }

    fun initListener() {
        /**
         * 取消绑定
         */
        binding.titleLayout.back.setOnClickListener { v: View? ->
            mCatEyeLockBindViewModel.cancelBind()
            // Binding is cancelled and the link dropped before leaving, so the lock is not left
            // connected behind the previous screen.
            mCatEyeLockAddViewModel.disconnect()
            Navigation.findNavController(v!!).navigateUp()
        }
        /**
         * 重试
         */
        binding.retry.setOnIntervalClickListener { v: View ->
            mCatEyeLockBindViewModel.cancelBind()
            // Retry does the same as back: it returns to the previous screen instead of
            // reconnecting here.
            mCatEyeLockAddViewModel.disconnect()
            Navigation.findNavController(v).navigateUp()
        }
        mCatEyeLockAddViewModel.connectStatus.observe(
            viewLifecycleOwner,
            Observer { mConnectStatus: CatEyeLockAddViewModel.CONNECT_STATUS? ->
                when (mConnectStatus) {
                    // The number and the flag are passed to the adapter as given; each status
                    // event appends one row.
                    CatEyeLockAddViewModel.CONNECT_STATUS.START -> mAdapter.addData(
                        0, "正在连接设备", false
                    )

                    CatEyeLockAddViewModel.CONNECT_STATUS.SUCCESS -> {
                        mAdapter.addData(2, "设备连接成功，正在获取服务", true)
                        // Binding only starts after the connection has succeeded.
                        mCatEyeLockBindViewModel.startBind()
                    }

                    CatEyeLockAddViewModel.CONNECT_STATUS.DISCONTINUE -> {
                        // A password dialog is useless once the link drops, so it is closed before
                        // the retry button is shown.
                        if (mSetPwdDialog != null) {
                            mSetPwdDialog!!.dismiss()
                        }
                        mAdapter.addData(1, "设备断开", false)
                        binding.retry.visibility = View.VISIBLE
                    }

                    CatEyeLockAddViewModel.CONNECT_STATUS.FAIL -> {
                        mAdapter.addData(1, "设备连接失败", true)
                        binding.retry.visibility = View.VISIBLE
                    }

                    else -> {}
                }
            })
        mCatEyeLockBindViewModel.managerPassword.observe(
            viewLifecycleOwner,
            Observer { isHasManagerUser: Boolean? ->
                if (isHasManagerUser == null) {
                    binding.retry.visibility = View.VISIBLE
                    mAdapter.addData(1, "查询管理员密码失败", false)
                } else if (isHasManagerUser) {
                    binding.tips0.text = "第三步 验证密码"
                    binding.tips1.text = "请在门锁上输入管理员密码"
                    binding.tips2.visibility = View.GONE
                    binding.imageView.setImageResource(
                        R.mipmap.cateye_ic_input_password
                    )
                    mAdapter.addData(2, "请在键盘上输入管理员密码", false)
                } else {
                    // Without a manager, binding goes on; a request to set a password arrives
                    // separately through inputPassword.
                    mAdapter.addData(2, "开始绑定", false)
                }
            })
        mCatEyeLockBindViewModel.bindResult.observe(
            viewLifecycleOwner,
            Observer { mBooleanStringPair: Pair<Boolean, String?> ->
                if (mBooleanStringPair.first) {
                    // The flag picks the destination, and the serial number goes under a different
                    // key for each: "currentDeviceSN" or "sn".
                    if (mCatEyeLockAddViewModel.isJumpOverWiFi) {
                        val bundle = Bundle()
                        bundle.putString("currentDeviceSN", mCatEyeLockBindViewModel.getDeviceSN())
                        // Navigation is skipped when the fragment has no view.
                        if (this@CatEyeLockBindFragment.getView() != null) {
                            Navigation.findNavController(
                                this@CatEyeLockBindFragment.getView()!!
                            ).navigate(
                                R.id.action_catEyeLockBindFragment_to_catEyeLockSetNameFragment,
                                bundle
                            )
                        }
                    } else {
                        val bundle = Bundle()
                        bundle.putString("sn", mCatEyeLockBindViewModel.getDeviceSN())
                        if (this@CatEyeLockBindFragment.getView() != null) {
                            Navigation.findNavController(
                                this@CatEyeLockBindFragment.getView()!!
                            ).navigate(
                                R.id.action_catEyeLockBindFragment_to_catEyeLockSetWifiingFragment,
                                bundle
                            )
                        }
                    }
                } else {
                    // A failed bind shows the message from the pair and offers retry.
                    mAdapter.addData(1, mBooleanStringPair.second.toString(), false)
                    binding.retry.visibility = View.VISIBLE
                }
            })
        // Fires when the bind view model asks for a new manager password; it starts the first of
        // two entry rounds.
        mCatEyeLockBindViewModel.inputPassword.observe(viewLifecycleOwner, Observer {
            binding.tips0.text = "第三步 验证密码"
            binding.tips1.text = "请在门锁上输入管理员密码"
            binding.tips2.visibility = View.GONE
            binding.imageView.setImageResource(R.mipmap.cateye_ic_input_password)
            showSetPwdDialog(false)
        })
        mCatEyeLockBindViewModel.deviceMismatch.observe(viewLifecycleOwner, Observer {
            showDeviceMismatchDialog()
        })
    }

    /**
     * @param isAgainPassword 是否为再次输入密码
     */
    fun showSetPwdDialog(isAgainPassword: Boolean) {
        // No dialog is created once the fragment is detached.
        val context = context
        if (context != null) {
            // Each call builds a new dialog; the field keeps only the latest, which onDetach and a
            // disconnect dismiss.
            val mSetPwdDialog = SetPwdDialog(context)
            // Digits stay visible while typing.
            mSetPwdDialog.numberInputview.setIsPasswordMode(false)
            mSetPwdDialog.setTitleText(if (isAgainPassword) "请再次输入密码" else "设置管理员密码")
            mSetPwdDialog.setButtonText(if (isAgainPassword) "下一步" else "再次输入")
            // It cannot be cancelled by the user; it closes only after a valid entry or when
            // dismissed by code.
            mSetPwdDialog.setCancelable(false)
            mSetPwdDialog.setListener(
                PwdConfirmHandle(
                    isAgainPassword,
                    this,
                    context
                )
            )
            mSetPwdDialog.show()
            this.mSetPwdDialog = mSetPwdDialog
        }
    }

    /**
     * 设备不匹配弹窗
     */
    private fun showDeviceMismatchDialog() {
        // Any earlier mismatch dialog is closed so only one is shown.
        if (mDeviceMismatchDialog != null) {
            mDeviceMismatchDialog!!.dismiss()
        }
        val context = context
        // Without a context the dialog is null and the safe calls below skip it, although the
        // layout is still inflated.
        mDeviceMismatchDialog = if (context != null) BaseDialog(context) else null
        val binding = CateyeDialogDeviceMismatchBinding.inflate(
            layoutInflater
        )
        mDeviceMismatchDialog?.setContentView(binding.root)
        mDeviceMismatchDialog?.setWidthRatio(0.84f)
        binding.okBtn.setOnClickListener { v ->
            activity?.finish()
        }
        mDeviceMismatchDialog?.show()
    }


    /**
     * 管理员密码
     */
    private class PwdConfirmHandle(
        private val isAgainPassword: Boolean,
        private val fragment: CatEyeLockBindFragment,
        private val context: Context
    ) : SetPwdDialog.ConfirmHandle {
        /**
         * Intentionally empty; only handle reacts to the button.
         */
        override fun inputComplete(dialog: Dialog, result: String) {
        }

        override fun handle(dialog: Dialog, password: String) {
            // Entries shorter than 6 characters are ignored and the dialog stays open.
            if (password.length < 6) {
                return
            }
            dialog.dismiss()
            // Example: round one "123456" is stored and round two opens; "123456" again is sent to
            // the view model; "654321" shows a toast and restarts from round one.
            if (!isAgainPassword) {
                fragment.mManagerPassword = password
                fragment.showSetPwdDialog(true)
                return
            }
            fragment.mAgainManagerPassword = password
            // TextUtils.equals compares contents and treats two nulls as equal.
            if (!TextUtils.equals(fragment.mManagerPassword, fragment.mAgainManagerPassword)) {
                Toast.makeText(context, "两次密码不一致", Toast.LENGTH_SHORT).show()
                fragment.showSetPwdDialog(false)
                return
            }
            // Only a password entered the same way twice reaches the view model.
            fragment.mCatEyeLockBindViewModel.addNumPassword(password)
        }
    }

    companion object {
        /**
         * Argument key under which the caller passes the BleDevice read in onResume.
         */
        const val BIND_DEVICE_KEY: String = "BindDevice"
    }
}
