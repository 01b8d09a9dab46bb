/*
 * Shows the screen reached after adding a password, fingerprint, door card or face to a lock user,
 * and saves a name for that new entry. Arguments give the success flag and new entry id.
 * Activity-scoped view models give the user, the entry type and the connection state, and a
 * fragment-scoped view model posts the save. savePwd records in mIsBack whether the save came from
 * back navigation, then posts the request. The addPasswordResult observer hides the loading dialog
 * and uses that flag to decide whether a failed save still returns to the password list.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicBoolean
import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.catEyeLock.CatEyeLockActivity
import net.wt.gate.cateyelock.activity.catEyeLock.adapter.CatEyeNameListAdapter
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeAddPwdResultViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeLockViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeUserDetailViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.ConnectStatus
import net.wt.gate.cateyelock.databinding.CateyeFragmentAddPwdResultBinding
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.LoadingDialog
import net.wt.gate.common.extend.isSpecialChar
import net.wt.gate.common.extend.notNullLet
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.libs.http.HttpCallback2
import net.wt.gate.common.utils.JiaToast

/**
 * Each UI branch is keyed on mResult and on mCatEyeUserDetailViewModel.currentType, so both must
 * be set before initView runs.
 */
class CatEyeAddPwdResultFragment : BaseFragment() {
    private var mLoadingDialog: LoadingDialog? = null
    private var mBinding: CateyeFragmentAddPwdResultBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because mBinding is null.
     */
    private val binding get() = mBinding!!
    private lateinit var mAdapter: CatEyeNameListAdapter

    /**
     * Written in savePwd before the request and read in the result observer, so the observer knows
     * whether the save came from back navigation.
     */
    private val mIsBack = AtomicBoolean(false)
    var mPwdId = 0
    /**
     * True when the add succeeded. Only success offers naming, and back navigation then saves
     * instead of simply leaving.
     */
    private var mResult = false

    /**
     * Becomes the type label plus mPwdId in initView. It prefills the name field and is the name
     * sent when leaving via back.
     */
    var mDefaultName = ""
    lateinit var mCatEyeAddPwdResultViewModel: CatEyeAddPwdResultViewModel
    private lateinit var mCatEyeUserDetailViewModel: CatEyeUserDetailViewModel
    private lateinit var mLockViewModel: CatEyeLockViewModel

    companion object {
        const val RESULT_KEY = "result"
        const val PWD_ID_KEY = "pwdId"
    }

    /**
     * Arguments are read here, before any view exists, so initView can rely on mResult and mPwdId.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            mResult = it.getBoolean(RESULT_KEY)
            mPwdId = it.getInt(PWD_ID_KEY)
        }
        // Lock and user-detail view models come from the activity, so their state is shared with
        // the screens that led here; the result view model is scoped to this fragment alone.
        mLockViewModel = ViewModelProvider(requireActivity()).get(CatEyeLockViewModel::class.java)
        mCatEyeUserDetailViewModel =
            ViewModelProvider(requireActivity()).get(CatEyeUserDetailViewModel::class.java)
        mCatEyeAddPwdResultViewModel =
            ViewModelProvider(this)[CatEyeAddPwdResultViewModel::class.java]
    }

    override fun onDetach() {
        super.onDetach()
        // Dismisses a still-open loading dialog so it does not outlive the fragment's host.
        hideLoadingDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = CateyeFragmentAddPwdResultBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the view hierarchy be released while the fragment
        // instance lives on.
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAdapter = CatEyeNameListAdapter()
        // Five columns, matching the five finger names supplied for the fingerprint case, so those
        // names fill a single row.
        binding.nameList.layoutManager = GridLayoutManager(context, 5)
        binding.nameList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.getChildLayoutPosition(view) != 0) { //第一项左边不需要偏移
                    // Every item except position 0 gets a 10dp left gap, converted from dp to
                    // pixels with the current display metrics.
                    outRect.left =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            10f, resources.displayMetrics
                        ).toInt()
                }
            }
        })
        initView()
        initListener()
    }

    fun initView() {
        binding.userName.text = mCatEyeUserDetailViewModel.currentUserData.nickName
        if (mResult) {
            binding.resultIcon.setImageResource(R.mipmap.cateye_ic_success_1)
            binding.retryBtn.visibility = View.GONE
            binding.finishBtn.visibility = View.VISIBLE
            binding.userName.visibility = View.VISIBLE
            binding.editName.visibility = View.VISIBLE
        } else {
            binding.resultIcon.setImageResource(R.mipmap.cateye_ic_faile_1)
            binding.retryBtn.visibility = View.VISIBLE
            binding.finishBtn.visibility = View.GONE
        }
        // For a type outside 1, 2, 3 and 5, no text is set and mDefaultName stays empty, so the
        // name field starts blank.
        when (mCatEyeUserDetailViewModel.currentType) {
            1 -> {
                binding.tips.text = if (mResult) "添加密码成功" else "添加密码失败"
                binding.titleLayout.title.text = if (mResult) "添加密码成功" else "添加密码失败"
                // For example, with mPwdId 7 the default name becomes 密码7.
                mDefaultName = "密码${mPwdId}"
            }

            2 -> {
                if (mResult) {
                    binding.nameList.visibility = View.VISIBLE
                    binding.nameList.adapter = mAdapter
                    // Tapping one of these names copies it into the name field via the adapter
                    // listener set in initListener.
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

    override fun onResume() {
        super.onResume()
        view?.let {
            it.isFocusableInTouchMode = true
            it.requestFocus()
            // Matching only ACTION_DOWN keeps the back key's up event from triggering a second pop
            // or save. Returning true consumes the key, so the default back handling never runs.
            it.setOnKeyListener { v, keyCode, event ->
                if (KeyEvent.ACTION_DOWN == event.action && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!mResult) {
                        Navigation.findNavController(v)
                            .popBackStack(R.id.catEyePwdListFragment, false)
                        return@setOnKeyListener true
                    } else {
                        // On success, leaving still saves the entry, using the default name
                        // without the checks the finish button applies.
                        savePwd(true)
                        return@setOnKeyListener true
                    }
                }
                false
            }
        }
    }

    private fun initListener() {
        binding.titleLayout.back.setOnIntervalClickListener {
            if (!mResult) {
                Navigation.findNavController(it)
                    .popBackStack(R.id.catEyePwdListFragment, false)
            } else {
                savePwd(true)
            }
        }
        binding.retryBtn.setOnIntervalClickListener {
            // Retrying needs a live connection: it is refused while connecting, and a dropped or
            // failed connection opens the activity's disconnect dialog.
            if (mLockViewModel.connectStatus.value == ConnectStatus.CONNECT_START) {
                JiaToast.show("正在连接蓝牙")
                return@setOnIntervalClickListener
            }
            if (mLockViewModel.connectStatus.value == ConnectStatus.CONNECT_DISCONTINUE || mLockViewModel.connectStatus.value == ConnectStatus.CONNECT_FAIL) {
                (activity as CatEyeLockActivity).showDisConnectedDialog()
                return@setOnIntervalClickListener
            }
            // Returns to the add screen for the current type so the step can be repeated; any
            // other type leaves the user on this screen.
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
            // The empty check trims, but the text later sent is untrimmed, so surrounding spaces
            // are kept in the saved name.
            if (binding.editName.text.toString().trim().isEmpty()) {
                JiaToast.show("请输入名称")
                return@setOnIntervalClickListener
            }
            if (isSpecialChar(binding.editName.text.toString())) {
                JiaToast.show("名称不能含有特殊字符")
                return@setOnIntervalClickListener
            }
            savePwd(false)
        }
        mAdapter.setOnClickListener {
            binding.editName.setText(it)
        }
        mCatEyeAddPwdResultViewModel.addPasswordResult.observe(viewLifecycleOwner) {
            hideLoadingDialog()
            // A null result is shown as a network error. When the save came from back navigation
            // the user still leaves; otherwise they stay here and can try again.
            if (it == null) {
                JiaToast.show("网络异常,保存失败")
                if (mIsBack.get()) {
                    view?.let { v ->
                        Navigation.findNavController(v)
                            .popBackStack(R.id.catEyePwdListFragment, false)
                    }
                }
                return@observe
            }
            if (HttpCallback2.isFailCode(it.code)) {
                JiaToast.show(it.msg)
                if (mIsBack.get()) {
                    view?.let { v ->
                        Navigation.findNavController(v)
                            .popBackStack(R.id.catEyePwdListFragment, false)
                    }
                }
                return@observe
            }
            // On success the new entry is added to the shared user-detail state before returning
            // to the list.
            mCatEyeUserDetailViewModel.addCurrentTypePwd(it.data)
            view?.let { v ->
                Navigation.findNavController(v)
                    .popBackStack(R.id.catEyePwdListFragment, false)
            }
        }
    }

    private fun savePwd(isBack: Boolean) {
        mIsBack.set(isBack)
        // Maps the screen's type to the request's type code: 2 becomes 1, 3 becomes 2, 5 becomes
        // 3, and anything else, including 1, becomes 0.
        val type = when (mCatEyeUserDetailViewModel.currentType) {
            2 -> {
                1
            }

            3 -> {
                2
            }

            5 -> {
                3
            }

            else -> 0
        }
        // The current device's deviceName is passed to the request as deviceSn, along with the
        // current user's id.
        notNullLet(
            mLockViewModel.currentFamilyDevice?.deviceName,
            mCatEyeUserDetailViewModel.currentUserData.id
        ) { deviceSn, userId ->
            // Shown only with the request, whose result hides it.
            showLoadingDialog()
            //这里传mPwdId
            val name = if (isBack) {
                mDefaultName
            } else {
                binding.editName.text.toString()
            }
            mCatEyeAddPwdResultViewModel
                .postAddPassword(name, userId, type, mPwdId, deviceSn)
        }
    }

    private fun showLoadingDialog() {
        // Any earlier dialog is dismissed first so only one is tracked and shown at a time.
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
        mLoadingDialog = LoadingDialog(requireContext(), "请稍后...")
        // Not cancelable, so the user cannot dismiss it before the result observer hides it.
        mLoadingDialog!!.setCancelable(false)
        mLoadingDialog!!.show()
    }

    private fun hideLoadingDialog() {
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
    }


}
