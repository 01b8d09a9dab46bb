/*
 * Shows the details of one lock user, passed as a parcelable under USER_DATA_KEY, and lets that
 * user be renamed or deleted or their credential lists opened. onAttach fetches two
 * activity-scoped view models and copies the argument into both mUserData and the detail view
 * model, so initView can draw labels, counts and credential rows once the view exists. Rename and
 * delete send requests through CatEyeUserDetailViewModel. Its LiveData results are observed in
 * initListener, which shows a toast, dismisses the loading dialog or navigates back. Credential
 * rows store a type code in the shared view model before navigating to the password list.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeLockViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeUserDetailViewModel
import net.wt.gate.cateyelock.bean.CatEyeUserBean
import net.wt.gate.cateyelock.databinding.CateyeFragmentUserDetailBinding
import net.wt.gate.cateyelock.dialog.EditDialog
import net.wt.gate.cateyelock.dialog.SelectDialog
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.LoadingDialog
import net.wt.gate.common.extend.isSpecialChar
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.utils.JiaToast

import org.json.JSONArray

class CatEyeUserDetailFragment : BaseFragment() {

    companion object {
        const val USER_DATA_KEY = "userData"
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws through
     * checkNotNull if it is read outside that window.
     */
    private var mBinding: CateyeFragmentUserDetailBinding? = null
    private val binding get() = checkNotNull(mBinding)
    private lateinit var mCatEyeLockViewModel: CatEyeLockViewModel
    lateinit var mCatEyeUserDetailViewModel: CatEyeUserDetailViewModel
    var mUserData: CatEyeUserBean? = null
    private var mLoadingDialog: LoadingDialog? = null
    private var mRenameDialog: EditDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both view models are scoped to the activity, so the password list screen reached by
        // jumpPasswordList sees the same instances, including currentUserData and currentType.
        mCatEyeLockViewModel = ViewModelProvider(requireActivity()).get(CatEyeLockViewModel::class.java)
        mCatEyeUserDetailViewModel =
            ViewModelProvider(requireActivity()).get(CatEyeUserDetailViewModel::class.java)
        arguments?.let { bundle ->
            if (bundle.containsKey(USER_DATA_KEY)) {
                mUserData = bundle.getParcelable(USER_DATA_KEY)
                // The bean is read a second time for the view model; the !! throws if the key is
                // present but maps to null.
                mCatEyeUserDetailViewModel.currentUserData = bundle.getParcelable<CatEyeUserBean>(USER_DATA_KEY)!!
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Both dialogs are dismissed and dropped here so that neither is still showing or
        // referenced once the fragment leaves its host.
        mRenameDialog?.dismiss()
        mRenameDialog = null
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mBinding = CateyeFragmentUserDetailBinding.inflate(layoutInflater, container, false)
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

    private fun initView() {
        binding.titleLayout.title.text = "用户详情"
        binding.userName.text = mUserData?.nickName
        // Type 0 gets the blue style and hides the delete and rename rows. Every other type,
        // including a null user, takes the else branch.
        when (mUserData?.type) {
            0 -> {
                binding.identity.text = "管理员"
                binding.identity.setTextColor(resources.getColor(net.wt.gate.common.R.color.color_1DAEFC))
                binding.identity.setBackgroundResource(R.drawable.cateye_shape_blue_rectangle_12dp)
                binding.userIcon.setImageResource(R.drawable.cateye_ic_user_2)
                binding.delete.visibility = View.GONE
                binding.modifyName.visibility = View.GONE
            }

            else -> {
                binding.identity.text = "普通成员"
                binding.identity.setBackgroundResource(R.drawable.cateye_shape_yellow_rectangle_12dp)
                binding.userIcon.setImageResource(R.drawable.cateye_ic_user_3)
            }
        }
        mUserData?.let {
            val digitalPasswordList = it.digitalPasswordList
            // Each credential count shows a fixed placeholder text when its list is null or empty,
            // and otherwise the list size; three fingerprint entries, for example, show "3".
            if (digitalPasswordList.isNullOrEmpty()) {
                binding.numPwdCount.text = "无"
            } else {
                binding.numPwdCount.text = digitalPasswordList.size.toString()
            }
            val fingerprintPasswordList = it.fingerprintPasswordList
            if (fingerprintPasswordList.isNullOrEmpty()) {
                binding.fingerPwdCount.text = "无"
            } else {
                binding.fingerPwdCount.text = fingerprintPasswordList.size.toString()
            }
            val nfcPasswordList = it.nfcPasswordList
            if (nfcPasswordList.isNullOrEmpty()) {
                binding.nfcPwdCount.text = "无"
            } else {
                binding.nfcPwdCount.text = nfcPasswordList.size.toString()
            }
            val facePasswordList = it.facePasswordList
            if (facePasswordList.isNullOrEmpty()) {
                binding.facePwdCount.text = "无"
            } else {
                binding.facePwdCount.text = facePasswordList.size.toString()
            }
        }

        // Reveal the credential rows for the functions the device reports
        mCatEyeLockViewModel.deviceStateResult.value?.let {
            // A row becomes visible only when the device's function list contains its code ("DP",
            // "FP", "NFC" or "FACEID") and the matching enable flag is anything other than 1. The
            // loop only ever sets VISIBLE, so a row already shown stays shown. The loop is skipped
            // entirely while deviceStateResult holds no value.
            val functionArray = JSONArray(mCatEyeLockViewModel.currentBleDeviceInfo?.functionList)
            for (i in 0 until functionArray.length()) {
                val item = functionArray.get(i)
                if (item == "DP") {
                    if (it.passwordEnable != 1) {
                        binding.numPwd.visibility = View.VISIBLE
                        binding.numPwdCount.visibility = View.VISIBLE
                    }
                } else if (item == "FP") {
                    if (it.fingerEnable != 1) {
                        binding.fingerPwd.visibility = View.VISIBLE
                        binding.fingerPwdCount.visibility = View.VISIBLE
                    }
                } else if (item == "NFC") {
                    if (it.nfcEnable != 1) {
                        binding.nfcPwd.visibility = View.VISIBLE
                        binding.nfcPwdCount.visibility = View.VISIBLE
                    }
                } else if (item == "FACEID") {
                    if (it.faceEnable != 1) {
                        binding.facePwd.visibility = View.VISIBLE
                        binding.facePwdCount.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }
        binding.modifyName.setOnClickListener {
            showRenameDialog()
        }
        binding.delete.setOnIntervalClickListener {
            showDeleteDialog()
        }
        // The values 1, 2, 3 and 5 are written to currentType for the password list screen to
        // read; this class gives them no further meaning.
        binding.numPwd.setOnIntervalClickListener {
            jumpPasswordList(it, 1)
        }
        binding.fingerPwd.setOnIntervalClickListener {
            jumpPasswordList(it, 2)
        }
        binding.nfcPwd.setOnIntervalClickListener {
            jumpPasswordList(it, 3)
        }
        binding.facePwd.setOnIntervalClickListener {
            jumpPasswordList(it, 5)
        }
        // A null result is treated as a network failure. Codes 0 and 200 both count as success,
        // and success closes this screen with navigateUp.
        mCatEyeUserDetailViewModel.deleteUserResult.observe(viewLifecycleOwner) {
            if (it == null) {
                mLoadingDialog?.dismiss()
                JiaToast.show(R.string.cateye_network_anomaly)
            } else if (it.code != 0 && it.code != 200) {
                mLoadingDialog?.dismiss()
                JiaToast.show(it.msg)
            } else {
                mLoadingDialog?.dismiss()
                view?.let {
                    Navigation.findNavController(it).navigateUp()
                }
            }
        }
        mCatEyeUserDetailViewModel.deleteLocalPasswordFailResult.observe(viewLifecycleOwner) {
            mLoadingDialog?.dismiss()
            JiaToast.show(it)
            // After a failed local password deletion, initView redraws the labels, counts and rows
            // from mUserData and the current device state.
            initView()
        }
        mCatEyeUserDetailViewModel.postModifyNameResult.observe(viewLifecycleOwner) {
            // Rename results leave the loading dialog alone because renaming never shows it.
            if (it == null) {
                JiaToast.show("网络异常")
            } else if (it.code != 0 && it.code != 200) {
                JiaToast.show(it.msg)
            } else {
                JiaToast.show("修改成功")
            }
        }
    }

    private fun jumpPasswordList(view: View, type: Int) {
        // currentType must be set before navigate is called, so that the next screen finds it in
        // the shared view model.
        mCatEyeUserDetailViewModel.currentType = type
        Navigation.findNavController(view)
            .navigate(R.id.action_catEyeUserDetailFragment_to_catEyePwdListFragment)
    }

    private fun showRenameDialog() {
        // Any earlier rename dialog is dismissed first, so that mRenameDialog tracks only one
        // dialog.
        mRenameDialog?.dismiss()
        mRenameDialog = context?.let {
            EditDialog(it, false, "重命名", "请输入名称", mUserData?.nickName, "取消", "确定")
        }
        mRenameDialog?.mLeftButton?.setOnClickListener { mRenameDialog?.dismiss() }
        mRenameDialog?.mRightButton?.setOnIntervalClickListener {
            val newName = mRenameDialog?.mEditContent?.text.toString()
            // A name that is blank after trimming, or that isSpecialChar flags, is refused with a
            // toast, and the dialog stays open.
            if (newName.trim().isEmpty()) {
                JiaToast.show("请输入名称")
                return@setOnIntervalClickListener
            }
            if (newName.isSpecialChar()) {
                JiaToast.show("名称不能含有特殊字符")
                return@setOnIntervalClickListener
            }
            // The label changes before any reply arrives. The request is sent only when both the
            // device name and the user id are non-null, and the dialog closes in either case.
            binding.userName.text = newName
            mCatEyeLockViewModel.currentFamilyDevice?.deviceName?.let { deviceName ->
                mUserData?.id?.let {
                    mCatEyeUserDetailViewModel.postModifyName(deviceName, it, newName)
                }
            }
            mRenameDialog?.dismiss()
        }
        mRenameDialog?.show()
    }

    private fun showDeleteDialog() {
        val selectDialog = context?.let {
            SelectDialog(
                it, false,
                "提示", "是否确认删除？", "取消", "确认"
            )
        }
        selectDialog?.leftButton?.setOnClickListener {
            selectDialog?.dismiss()
        }
        // The loading dialog is shown before postDeleteUser, and the deleteUserResult or
        // deleteLocalPasswordFailResult observer dismisses it.
        selectDialog?.rightButton?.setOnIntervalClickListener {
            selectDialog?.dismiss()
            showLoadingDialog()
            mUserData?.let {
                mCatEyeUserDetailViewModel.postDeleteUser(it)
            }
        }
        selectDialog?.show()
    }

    /**
     * The dialog is created on first use and then reused. Because it is not cancelable, it stays
     * up until an observer or onDetach dismisses it.
     */
    fun showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(requireContext(), "正在删除...").apply {
                this.setCancelable(false)
            }
        }
        mLoadingDialog?.show()
    }
}
