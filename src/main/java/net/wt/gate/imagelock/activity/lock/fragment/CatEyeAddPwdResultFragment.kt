/*
 * Shows whether adding a lock credential succeeded and lets the user name it and save it. The
 * credential is a password, fingerprint, card or face, chosen by currentType 1, 2, 3 or 5. The
 * result flag and credential id come from the fragment arguments. The lock and user-detail view
 * models are shared with the activity, while the view model that posts the save belongs to this
 * fragment. On success, Finish or back calls savePwd, and the addPasswordResult observer hides the
 * dialog, records the returned data and pops to the password list. On failure, Retry pops back to
 * the add screen for the current type, unless Bluetooth is connecting or disconnected.
 */
package net.wt.gate.imagelock.activity.lock.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicBoolean
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.LoadingDialog
import net.wt.gate.common.extend.isSpecialChar
import net.wt.gate.common.extend.notNullLet
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.libs.http.HttpCallback2
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.activity.lock.LockActivity
import net.wt.gate.imagelock.activity.lock.adapter.CatEyeNameListAdapter
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeAddPwdResultViewModel
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeLockViewModel
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeUserDetailViewModel
import net.wt.gate.imagelock.activity.lock.viewmodel.ConnectStatus
import net.wt.gate.imagelock.databinding.ImgFragmentAddPwdResultBinding

class CatEyeAddPwdResultFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window makes
     * checkNotNull throw IllegalStateException.
     */
    private var mBinding: ImgFragmentAddPwdResultBinding? = null
    private val binding get() = checkNotNull(mBinding)

    /**
     * Scoped to the activity, so the connection status and current device set by earlier screens
     * are visible here.
     */
    private lateinit var mLockViewModel: CatEyeLockViewModel
    private lateinit var mCatEyeUserDetailViewModel: CatEyeUserDetailViewModel
    private var mLoadingDialog: LoadingDialog? = null
    /**
     * Scoped to this fragment, so its addPasswordResult is observed only by this screen.
     */
    private lateinit var mCatEyeAddPwdResultViewModel: CatEyeAddPwdResultViewModel

    private lateinit var mAdapter: CatEyeNameListAdapter
    /**
     * Whether the add succeeded; stays false when no arguments are given, so the failure layout is
     * shown.
     */
    private var mResult = false
    /**
     * Credential id from the arguments, defaulting to 0; it feeds both the default name and the
     * save request.
     */
    private var mPwdId = 0
    /**
     * Set by savePwd before each request and read when the result arrives; when true, a failed
     * save still pops to the list, and when false the user stays here to try again.
     */
    private val mIsBack = AtomicBoolean(false)
    /**
     * Type prefix plus id, so type 1 with id 3 gives 密码3; stays empty for an unlisted type.
     */
    private var mDefaultName = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mLockViewModel = ViewModelProvider(requireActivity())[CatEyeLockViewModel::class.java]
        mCatEyeUserDetailViewModel =
            ViewModelProvider(requireActivity())[CatEyeUserDetailViewModel::class.java]
        mCatEyeAddPwdResultViewModel =
            ViewModelProvider(this)[CatEyeAddPwdResultViewModel::class.java]

        // Read here, before onCreateView, so initView already sees the result flag and id.
        arguments?.let {
            mResult = it.getBoolean(RESULT_KEY, false)
            mPwdId = it.getInt(PWD_ID_KEY, 0)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dismisses any open dialog so it is not left showing after the fragment leaves its
        // activity.
        hideLoadingDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ImgFragmentAddPwdResultBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAdapter = CatEyeNameListAdapter()
        // Five columns, matching the five finger names loaded for a successful fingerprint add.
        binding.nameList.layoutManager = GridLayoutManager(context, 5)
        binding.nameList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every cell except position 0 gets a 10dp left gap converted to pixels, so at
                // density 3 that is 30px.
                if (parent.getChildLayoutPosition(view) != 0) {
                    outRect.left = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        resources.displayMetrics
                    ).toInt()
                }
            }
        })
        // initView and initListener need both the binding and mAdapter, so they run after both
        // exist.
        initView()
        initListener()
    }

    /**
     * Handles type codes 1, 2, 3 and 5. Any other code sets no tips or title and leaves the name
     * field blank.
     */
    fun initView() {
        binding.userName.text = mCatEyeUserDetailViewModel.currentUserData?.nickName

        // userName and editName are made visible only on success; on failure they keep their
        // layout visibility.
        if (mResult) {
            binding.resultIcon.setImageResource(R.mipmap.img_ic_success_1)
            binding.retryBtn.visibility = View.GONE
            binding.finishBtn.visibility = View.VISIBLE
            binding.userName.visibility = View.VISIBLE
            binding.editName.visibility = View.VISIBLE
        } else {
            binding.resultIcon.setImageResource(R.mipmap.img_ic_faile_1)
            binding.retryBtn.visibility = View.VISIBLE
            binding.finishBtn.visibility = View.GONE
        }

        when (mCatEyeUserDetailViewModel.currentType) {
            1 -> {
                binding.tips.text = if (mResult) "添加密码成功" else "添加密码失败"
                binding.titleLayout.title.text = if (mResult) "添加密码成功" else "添加密码失败"
                mDefaultName = "密码${mPwdId}"
            }

            2 -> {
                if (mResult) {
                    binding.nameList.visibility = View.VISIBLE
                    binding.nameList.adapter = mAdapter
                    // Only a successful fingerprint add shows the finger grid; tapping a name
                    // copies it into the edit field.
                    mAdapter.refreshData(mutableListOf("拇指", "食指", "中指", "无名指", "尾指"))
                }
                binding.tips.text = if (mResult) "添加指纹成功" else "添加指纹失败"
                binding.titleLayout.title.text = if (mResult) "添加指纹成功" else "添加指纹失败"
                mDefaultName = "指纹${mPwdId}"
            }

            3 -> {
                binding.tips.text = if (mResult) "添加门卡成功" else "添加门卡失败"
                binding.titleLayout.title.text = if (mResult) "添加门卡成功" else "添加门卡失败"
                mDefaultName = "门卡${mPwdId}"
            }

            5 -> {
                binding.tips.text = if (mResult) "添加人脸成功" else "添加人脸失败"
                binding.titleLayout.title.text = if (mResult) "添加人脸成功" else "添加人脸失败"
                mDefaultName = "人脸${mPwdId}"
            }
        }

        binding.editName.setText(mDefaultName)
    }

    /**
     * Reinstalled on each resume; the view must be focusable and focused to receive key events.
     */
    override fun onResume() {
        super.onResume()
        view?.apply {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        when (keyCode) {
                            KeyEvent.KEYCODE_BACK -> {
                                // On success, back saves under the default name, ignoring edits;
                                // on failure it returns straight to the list.
                                if (mResult) {
                                    savePwd(true)
                                } else {
                                    Navigation.findNavController(v)
                                        .popBackStack(R.id.catEyePwdListFragment, false)
                                }
                                // Consuming the press stops the default back handling from popping
                                // the stack a second time.
                                return true
                            }
                        }
                    }
                    // Only ACTION_DOWN of back is handled, so the matching ACTION_UP and all other
                    // keys pass through.
                    return false
                }
            })
        }
    }

    private fun initListener() {
        // Mirrors the hardware back handling in onResume.
        binding.titleLayout.back.setOnIntervalClickListener {
            if (mResult) {
                savePwd(true)
            } else {
                Navigation.findNavController(it).popBackStack(R.id.catEyePwdListFragment, false)
            }
        }

        binding.retryBtn.setOnIntervalClickListener {
            // Retry is blocked while connecting or after a disconnect or failed connect; any other
            // status goes on to navigation.
            if (mLockViewModel.connectStatus.value == ConnectStatus.CONNECT_START) {
                Toast.makeText(context, "正在连接蓝牙", Toast.LENGTH_SHORT).show()
                return@setOnIntervalClickListener
            } else if (mLockViewModel.connectStatus.value == ConnectStatus.CONNECT_DISCONTINUE
                || mLockViewModel.connectStatus.value == ConnectStatus.CONNECT_FAIL
            ) {
                (activity as LockActivity).showDisConnectedDialog()
                return@setOnIntervalClickListener
            }
            // Pops to the add screen of the current type; an unlisted type leaves the screen where
            // it is.
            when (mCatEyeUserDetailViewModel.currentType) {
                1 -> {
                    Navigation.findNavController(it)
                        .popBackStack(R.id.catEyeAddNumPwdFragment, false)
                }

                2 -> {
                    Navigation.findNavController(it)
                        .popBackStack(R.id.catEyeAddFingerPwdFragment, false)
                }

                3 -> {
                    Navigation.findNavController(it)
                        .popBackStack(R.id.catEyeAddNfcPwdFragment, false)
                }

                5 -> {
                    Navigation.findNavController(it)
                        .popBackStack(R.id.catEyeAddFacePwdFragment, false)
                }
            }
        }

        binding.finishBtn.setOnIntervalClickListener {
            // A blank check on the trimmed text runs first, then isSpecialChar on the untrimmed
            // text, which is also what gets saved.
            if (binding.editName.text.toString().trim().isEmpty()) {
                Toast.makeText(context, "请输入名称", Toast.LENGTH_SHORT).show()
                return@setOnIntervalClickListener
            }
            if (isSpecialChar(binding.editName.text.toString())) {
                Toast.makeText(context, "名称不能含有特殊字符", Toast.LENGTH_SHORT).show()
                return@setOnIntervalClickListener
            }
            savePwd(false)
        }

        mAdapter.setOnClickListener {
            binding.editName.setText(it)
        }

        // Bound to the view lifecycle. The dialog is hidden first, whatever the outcome.
        mCatEyeAddPwdResultViewModel.addPasswordResult.observe(viewLifecycleOwner) {
            hideLoadingDialog()
            // A null result is treated as a network failure.
            if (it == null) {
                Toast.makeText(context, "网络异常,保存失败", Toast.LENGTH_SHORT).show()
                if (mIsBack.get()) {
                    view?.run {
                        Navigation.findNavController(this)
                            .popBackStack(R.id.catEyePwdListFragment, false)
                    }
                }
                return@observe
            }
            // A fail code shows the server's msg; as with null, it pops to the list only when the
            // save came from a back action.
            if (HttpCallback2.isFailCode(it.code)) {
                Toast.makeText(context, it.msg, Toast.LENGTH_SHORT).show()
                if (mIsBack.get()) {
                    view?.run {
                        Navigation.findNavController(this)
                            .popBackStack(R.id.catEyePwdListFragment, false)
                    }
                }
                return@observe
            }
            // Only this path records the new credential on the user-detail view model before
            // returning to the list.
            mCatEyeUserDetailViewModel.addCurrentTypePwd(it.data)
            view?.run {
                Navigation.findNavController(this).popBackStack(R.id.catEyePwdListFragment, false)
            }
        }
    }

    private fun savePwd(isBack: Boolean) {
        mIsBack.set(isBack)
        // Map the current credential type to the type code passed to postAddPassword
        val type = when (mCatEyeUserDetailViewModel.currentType) {
            // For example, a face (currentType 5) is sent as 3.
            1 -> 0
            2 -> 1
            3 -> 2
            5 -> 3
            else -> 0
        }
        val sn = mLockViewModel.currentFamilyDevice?.deviceName
        val memberId = mCatEyeUserDetailViewModel.currentUserData?.id

        // The dialog and the request come only when both the device name and the member id are
        // non-null, since only the request's result hides the dialog.
        notNullLet(sn, memberId) { s, m ->
            showLoadingDialog()
            // A back-triggered save uses mDefaultName, so the user's edits are dropped.
            val name = if (isBack) mDefaultName else binding.editName.text.toString()
            mCatEyeAddPwdResultViewModel.postAddPassword(name, m, type, mPwdId, s)
        }
    }

    /**
     * Any earlier dialog is dismissed first so that only one is showing. It cannot be cancelled,
     * so it stays until the result observer hides it.
     */
    private fun showLoadingDialog() {
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
        mLoadingDialog =
            LoadingDialog(
                context,
                "请稍后..."
            ).apply {
                setCancelable(false)
            }
        mLoadingDialog?.show()
    }

    /**
     * Does nothing when no dialog is showing.
     */
    private fun hideLoadingDialog() {
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
    }

    companion object {
        /**
         * Argument keys the navigating screen must set; missing keys fall back to false and 0.
         */
        const val RESULT_KEY = "result"
        const val PWD_ID_KEY = "pwdId"
    }
}
