/*
 * Records a palm print on a Bluetooth lock and registers it as an unlock method for one user, then
 * shows a success or failure screen. onAttach reads the device name, user id and user level from
 * the arguments and picks the activity-scoped view model from the level. onViewCreated checks
 * those arguments before wiring the title and the back and bind buttons. startAdd records on the
 * IO dispatcher and hands the new entry to the view model, whose callback chooses the next screen.
 * The mIsAdding flag is shared between startAdd and both back handlers, so a cancel command is
 * sent only while a recording is in progress.
 */
package net.wt.gate.blelock.ui.activity.detail.add.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.wt.gate.blelock.R
import net.wt.gate.blelock.data.bean.UserBean
import net.wt.gate.blelock.databinding.BlFragmentDetailAddPalmPrintBinding
import net.wt.gate.blelock.repository.DeviceBleRepository
import net.wt.gate.blelock.ui.activity.detail.IUserUnlockVM
import net.wt.gate.blelock.ui.activity.detail.user.viewmodel.UserVM
import net.wt.gate.blelock.ui.activity.detail.user2.viewmodel.User2VM
import net.wt.gate.blelock.util.UserUtil
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.LoadingDialog
import net.wt.gate.common.extend.setOnBackKeyListener
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.utils.JiaToast
import net.yt.lib.lock.cypress.beans.LockType
import net.yt.lib.lock.cypress.beans.RoleType

/**
 * 添加掌纹
 */
class DetailAddPalmPrintFragment : BaseFragment() {
    private lateinit var mUserVM: IUserUnlockVM
    /**
     * Inflated once on first use and reused, so onCreateView always returns the same root view.
     */
    private val mBinding: BlFragmentDetailAddPalmPrintBinding by lazy {
        BlFragmentDetailAddPalmPrintBinding.inflate(layoutInflater)
    }

    private var mWaitForDialog: LoadingDialog? = null
    private var mDeviceName: String? = null
    /**
     * Becomes -1 when USER_ID is absent from the arguments; onViewCreated treats -1 as missing.
     */
    private var mUserId: Long? = 0L
    private var mUserLevel: String? = null

    // 是否有添加用户的操作
    private val mIsAdding = AtomicBoolean(false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDeviceName = arguments?.getString("DEVICE_NAME", null)
        mUserId = arguments?.getLong("USER_ID", -1L)
        mUserLevel = arguments?.getString("USER_LEVEL", null)
        //获取VM
        mUserVM = if ("user" == mUserLevel) {
            // The view model is scoped to the activity, so it shares state with other screens of
            // the same activity; any level other than "user" gets User2VM.
            ViewModelProvider(requireActivity())[UserVM::class.java]
        } else {
            ViewModelProvider(requireActivity())[User2VM::class.java]
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a dialog that is still showing if the fragment is destroyed mid-recording.
        mWaitForDialog?.dismiss()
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
        //参数缺失时提示并返回
        if (TextUtils.isEmpty(mDeviceName) || (mUserId != null && -1L == mUserId) || TextUtils.isEmpty(
                mUserLevel
            )
        ) {
            // Reached when the device name or level is empty, or the user id is -1.
            JiaToast.show(R.string.bl_parameter_null)
            Navigation.findNavController(requireView()).navigateUp()
        } else {
            initView()
            initListener()
        }
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume so each return to this screen installs the handler; the cancel runs on
        // IO without being awaited, and navigation happens immediately.
        mBinding.root.setOnBackKeyListener {
            lifecycleScope.launch(Dispatchers.IO) {
                if (mIsAdding.get()) {
                    DeviceBleRepository().addPalmTextureCancel()
                }
            }
            view?.let { v ->
                Navigation.findNavController(v).navigateUp()
            }
        }
    }

    private fun initView() {
        mBinding.apply {
            //标题
            titleLayout.title.text = getString(R.string.bl_add_palm_print)
        }
    }

    private fun initListener() {
        mBinding.apply {
            //后退
            titleLayout.back.setOnClickListener { view ->
                lifecycleScope.launch(Dispatchers.IO) {
                    if (mIsAdding.get()) {
                        DeviceBleRepository().addPalmTextureCancel()
                    }
                }
                // Navigation does not wait for the cancel launched just above.
                Navigation.findNavController(view).navigateUp()
            }
            //绑定按钮
            bindBtn.setOnIntervalClickListener {
                startAdd()
            }
        }
    }

    /**
     * 开始添加掌纹
     */
    private fun startAdd() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The coroutine runs on IO, so showing the dialog must switch to the main thread.
                withContext(Dispatchers.Main) {
                    showWaitDialog(getString(R.string.bl_recording))
                }
                // 标记添加操作
                mIsAdding.set(true)
                // mIsAdding is set just before this so that a back press during the blocking
                // addPalmTexture call sends addPalmTextureCancel; it is cleared once an id comes
                // back.
                val repository = DeviceBleRepository()
                // 录入掌纹
                val uniqueId = repository.addPalmTexture(RoleType.NORMAL)
                // The display name is the palm print label followed by the id, so an id of 5 gives
                // that label ending in 5.
                val item = UserBean(
                    uniqueId,
                    UserUtil.getUserTypeByCypressType(LockType.PALM_PRINT),
                    getString(R.string.bl_palm_print) + uniqueId
                )
                mIsAdding.set(false)
                // 添加
                mUserVM.addUserUnlock(mDeviceName, mUserId!!, item) {
                    // A true result passes the same arguments plus the new item to the success
                    // screen; false sends PALM_PRINT_TYPE and the level to the failure screen.
                    mWaitForDialog?.dismiss()
                    if (it) {
                        val data = Bundle()
                        data.putString("DEVICE_NAME", mDeviceName)
                        data.putLong("USER_ID", mUserId!!)
                        data.putString("USER_LEVEL", mUserLevel)
                        data.putParcelable("ITEM", item)
                        view?.let { it1 ->
                            Navigation.findNavController(it1).navigate(
                                R.id.bl_action_detailaddpalmprintfragment_to_detailaddsucessfragment,
                                data
                            )
                        }
                    } else {
                        val data = Bundle()
                        data.putInt("USER_TYPE", DetailAddFailFragment.PALM_PRINT_TYPE)
                        data.putString("USER_LEVEL", mUserLevel)
                        view?.let { it1 ->
                            Navigation.findNavController(it1).navigate(
                                R.id.bl_action_detailaddpalmprintfragment_to_detailaddfailfragment,
                                data
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception from recording or from building the item lands here; clearing the
                // flag stops a later back press from sending a cancel, and the UI work moves to
                // the main thread.
                mIsAdding.set(false)
                withContext(Dispatchers.Main) {
                    mWaitForDialog?.dismiss()
                    val data = Bundle()
                    data.putInt("USER_TYPE", DetailAddFailFragment.PALM_PRINT_TYPE)
                    data.putString("USER_LEVEL", mUserLevel)
                    view?.let {
                        Navigation.findNavController(it).navigate(
                            R.id.bl_action_detailaddpalmprintfragment_to_detailaddfailfragment,
                            data
                        )
                    }
                }
            }
        }
    }

    /**
     * 显示等待框
     */
    fun showWaitDialog(info: String) {
        // Closing the previous dialog first keeps repeated calls from stacking dialogs.
        mWaitForDialog?.dismiss()
        mWaitForDialog = LoadingDialog(requireContext(), info).apply {
            // The user cannot dismiss it by tapping; it closes through startAdd's result paths or
            // through onDestroy.
            setCancelable(false)
        }
        mWaitForDialog?.setCanceledOnTouchOutside(false)
        mWaitForDialog?.show()
    }
}
