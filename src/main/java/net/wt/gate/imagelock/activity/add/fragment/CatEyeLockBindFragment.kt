/*
 * Runs the Bluetooth binding step for a cat-eye lock and shows each stage as a row in a status
 * list. One second after each resume, it reads the BleDevice from the arguments and asks the
 * activity-scoped add view model to connect. A successful connection starts binding in the
 * fragment-scoped bind view model. That view model may ask for a new admin password, which a
 * two-pass dialog collects and sends through addNumPassword, or it may report that the lock
 * already has one to be typed on its keypad. A bind result either navigates on, with the device
 * SN, to naming or Wi-Fi setup, or shows the error with a retry button.
 */
package net.wt.gate.imagelock.activity.add.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.clj.fastble.data.BleDevice
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.BaseDialog
import net.wt.gate.common.dialog.SetPwdDialog
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.activity.add.adapter.CatEyeLockBindStatusAdapter
import net.wt.gate.imagelock.activity.add.viewmodel.CatEyeLockAddViewModel
import net.wt.gate.imagelock.activity.add.viewmodel.CatEyeLockBindViewModel
import net.wt.gate.imagelock.databinding.ImgDialogDeviceMismatchBinding
import net.wt.gate.imagelock.databinding.ImgFragmentLockBindBinding

/**
 * 门锁绑定、设置管理员密码
 *
 */
class CatEyeLockBindFragment : BaseFragment() {
    private lateinit var mCatEyeLockAddViewModel: CatEyeLockAddViewModel
    /**
     * Scoped to this fragment, unlike mCatEyeLockAddViewModel, which is taken from the activity so
     * that the connection it holds is shared with the rest of the add flow.
     */
    internal lateinit var mCatEyeLockBindViewModel: CatEyeLockBindViewModel
    private var mSetPwdDialog: SetPwdDialog? = null
    /**
     * Created in onAttach on the main looper and cleared in onDetach; it only carries the delayed
     * connect posted in onResume.
     */
    private var mHandler: Handler? = null
    private val mAdapter = CatEyeLockBindStatusAdapter()

    /**
     * First password entry, kept until the confirmation entry in mAgainManagerPassword can be
     * compared with it.
     */
    internal var mManagerPassword = ""
    internal var mAgainManagerPassword = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mCatEyeLockBindViewModel =
            ViewModelProvider(this)[CatEyeLockBindViewModel::class.java]
        mCatEyeLockAddViewModel = ViewModelProvider(requireActivity())[CatEyeLockAddViewModel::class.java]

        mHandler = Handler(Looper.getMainLooper())
    }

    override fun onDetach() {
        super.onDetach()
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        mSetPwdDialog?.dismiss()
        mSetPwdDialog = null
    }

    private var mBinding: ImgFragmentLockBindBinding? = null
    /**
     * Throws if used outside onCreateView to onDestroyView; the LiveData observers below use
     * viewLifecycleOwner, so their callbacks do not run after the view is destroyed.
     */
    private val binding get() = mBinding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ImgFragmentLockBindBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLayout.title.text = "设备绑定"
        binding.bindStatusList.layoutManager = LinearLayoutManager(context)
        binding.bindStatusList.adapter = mAdapter
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Posted on every resume, so coming back to this fragment triggers a new connect after
        // 1000 ms; with no arguments nothing is posted, and a missing device key passes null to
        // connect.
        mHandler?.postDelayed({
            val args = arguments
            if (args != null) {
                val bleDevice = args.getParcelable<BleDevice>(BIND_DEVICE_KEY)
                mCatEyeLockAddViewModel.connect(bleDevice)

            }
        }, 1000)
    }

    override fun onPause() {
        super.onPause()
        // Drops the pending connect if the fragment is paused within the one-second delay.
        mHandler?.removeCallbacksAndMessages(null)
    }

    fun initListener() {

        binding.titleLayout.back.setOnClickListener {
            mCatEyeLockBindViewModel.cancelBind()
            mCatEyeLockAddViewModel.disconnect()

            Navigation.findNavController(it).navigateUp()
        }

        // Does the same as the back button: cancel binding, disconnect, then navigate up, but
        // through the interval click listener.
        binding.retry.setOnIntervalClickListener {
            mCatEyeLockBindViewModel.cancelBind()
            mCatEyeLockAddViewModel.disconnect()
            Navigation.findNavController(it).navigateUp()
        }

        // Binding is started only from the SUCCESS branch, so startBind never runs before the
        // connection is up.
        mCatEyeLockAddViewModel.connectStatus.observe(viewLifecycleOwner) {
            when (it) {
                CatEyeLockAddViewModel.CONNECT_STATUS.START -> {
                    mAdapter.addData(0, "正在连接设备", false)
                }
                CatEyeLockAddViewModel.CONNECT_STATUS.SUCCESS -> {
                    mAdapter.addData(2, "设备连接成功，正在获取服务", true)
                    mCatEyeLockBindViewModel.startBind()
                }

                CatEyeLockAddViewModel.CONNECT_STATUS.DISCONTINUE -> {
                    // A disconnect closes any open password dialog, because its result could no
                    // longer reach the lock.
                    mSetPwdDialog?.dismiss()
                    mAdapter.addData(1, "设备断开", false)
                    binding.retry.visibility = View.VISIBLE
                }

                CatEyeLockAddViewModel.CONNECT_STATUS.FAIL -> {
                    mAdapter.addData(1, "设备连接失败", true)
                    binding.retry.visibility = View.VISIBLE
                }
            }
        }

        // Three states: null means the admin password query failed; true means the lock already
        // has one and the user must type it on the lock's keypad; false means binding proceeds
        // with no password step here.
        mCatEyeLockBindViewModel.managerPassword.observe(viewLifecycleOwner) {
            if (it == null) {
                binding.retry.visibility = View.VISIBLE
                mAdapter.addData(1, "查询管理员密码失败", false)
                return@observe
            }

            if (it) {

                binding.tips0.text = "第三步 验证密码"
                binding.tips1.text = "请在门锁上输入管理员密码"
                binding.tips2.visibility = View.GONE
                binding.imageView.setImageResource(R.mipmap.img_ic_input_password)
                mAdapter.addData(2, "请在键盘上输入管理员密码", false)
            } else {
                mAdapter.addData(2, "开始绑定", false)
            }
        }

        // On success the SN is passed under "currentDeviceSN" to the naming screen but under "sn"
        // to the Wi-Fi screen; view?.let skips navigation if the view is already gone. On failure
        // the second value is shown via toString, so a null message appears as "null".
        mCatEyeLockBindViewModel.bindResult.observe(viewLifecycleOwner) { result ->
            if (result.first) {
                if (mCatEyeLockAddViewModel.isJumpOverWiFi()) {//跳过联网操作，跳转到设置名称界面
                    val bundle = Bundle()
                    bundle.putString("currentDeviceSN", mCatEyeLockBindViewModel.getDeviceSN())
                    view?.let { v ->
                        Navigation.findNavController(v).navigate(
                            R.id.action_catEyeLockBindFragment_to_catEyeLockSetNameFragment,
                            bundle
                        )
                    }
                } else {//跳转到配网界面
                    val bundle = Bundle()
                    bundle.putString("sn", mCatEyeLockBindViewModel.getDeviceSN())
                    view?.let { v ->
                        Navigation.findNavController(v).navigate(
                            R.id.action_catEyeLockBindFragment_to_catEyeLockSetWifiingFragment,
                            bundle
                        )
                    }
                }
            } else {

                mAdapter.addData(1, result.second.toString(), false)
                binding.retry.visibility = View.VISIBLE
            }
        }

        // Any emitted value switches the hints to the password step and opens the first pass of
        // the set-password dialog.
        mCatEyeLockBindViewModel.inputPassword.observe(viewLifecycleOwner) {
            binding.tips0.text = "第三步 验证密码"
            binding.tips1.text = "请在门锁上输入管理员密码"
            binding.tips2.visibility = View.GONE
            binding.imageView.setImageResource(R.mipmap.img_ic_input_password)
            showSetPwdDialog(false)
        }

        mCatEyeLockBindViewModel.deviceMismatch.observe(viewLifecycleOwner) {
            showDeviceMismatchDialog()
        }

    }

    /**
     * Two-pass entry: entering 123456 stores it and reopens the dialog asking to repeat it;
     * entering 123456 again calls addNumPassword, while 123457 shows a mismatch toast and restarts
     * at the first pass. The previous dialog is dismissed first, so mSetPwdDialog holds only the
     * latest one for onDetach to close; with no context (detached) nothing is shown.
     */
    internal fun showSetPwdDialog(isAgainPassword: Boolean) {
        val ctx = this.context ?: return
        mSetPwdDialog?.dismiss()
        mSetPwdDialog = SetPwdDialog(ctx).apply {
            numberInputview.setIsPasswordMode(false)
            setTitleText(if (isAgainPassword) "请再次输入密码" else "设置管理员密码")
            setButtonText(if (isAgainPassword) "下一步" else "再次输入")
            setCancelable(false)
            setListener(object : SetPwdDialog.ConfirmHandle {
                override fun handle(dialog: Dialog, password: String) {
                    // Input shorter than six characters is ignored and the dialog stays open,
                    // since it is not cancelable.
                    if (password.length < 6) return
                    dialog.dismiss()

                    if (!isAgainPassword) {
                        mManagerPassword = password
                        showSetPwdDialog(true)
                    } else {
                        mAgainManagerPassword = password
                        if (TextUtils.equals(mManagerPassword, mAgainManagerPassword)) {
                            mCatEyeLockBindViewModel.addNumPassword(password)
                        } else {
                            Toast.makeText(ctx, "两次密码不一致", Toast.LENGTH_SHORT).show()
                            showSetPwdDialog(false)
                        }
                    }
                }

                override fun inputComplete(dialog: Dialog, result: String) {
                }

            })
            show()
        }
    }

    /**
     * This dialog is not stored in a field, so onDetach does not dismiss it; its OK button
     * finishes the whole activity rather than returning to the previous screen.
     */
    private fun showDeviceMismatchDialog() {
        val ctx = context ?: return

        val dialog = BaseDialog(ctx)
        val binding = ImgDialogDeviceMismatchBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        dialog.setWidthRatio(0.84f)

        binding.okBtn.setOnClickListener {
            activity?.finish()
        }

        dialog.show()
    }

    companion object {
        /**
         * Argument key under which the caller must put the BleDevice read in onResume.
         */
        const val BIND_DEVICE_KEY = "BindDevice"
    }

}
