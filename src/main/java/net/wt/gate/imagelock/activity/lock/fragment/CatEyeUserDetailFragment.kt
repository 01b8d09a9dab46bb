/*
 * Shows one cat-eye lock user's details: name, role, a count for each password type, and which
 * credential rows are visible. onAttach reads the user from the fragment arguments, and initView
 * fills the layout from that user plus the lock view model's device state and function list. Both
 * view models come from the activity, so other fragments of that activity share the same
 * instances. Rename and delete open dialogs that call the detail view model, and LiveData
 * observers registered in initListener on the view lifecycle handle the results. A rename is
 * applied only after the result reports success, and a successful delete navigates up.
 */
package net.wt.gate.imagelock.activity.lock.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation.findNavController
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.LoadingDialog
import net.wt.gate.common.extend.isSpecialChar
import net.wt.gate.common.extend.notNullLet
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.utils.JiaToast
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeLockViewModel
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeUserDetailViewModel
import net.wt.gate.imagelock.bean.CatEyeUserBean
import net.wt.gate.imagelock.databinding.ImgFragmentUserDetailBinding
import net.wt.gate.imagelock.dialog.EditDialog
import net.wt.gate.imagelock.dialog.SelectDialog
import org.json.JSONArray

class CatEyeUserDetailFragment : BaseFragment() {
    private var mBinding: ImgFragmentUserDetailBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because mBinding is null outside
     * that window.
     */
    private val binding get() = mBinding!!

    //猫眼锁viewmodel
    private lateinit var mCatEyeLockViewModel: CatEyeLockViewModel

    //用户详情viewmodel
    internal lateinit var mCatEyeUserDetailViewModel: CatEyeUserDetailViewModel

    //重命名弹框
    private var mRenameDialog: EditDialog? = null

    //loading弹框
    private var mLoadingDialog: LoadingDialog? = null

    //用户信息
    internal var mUserData: CatEyeUserBean? = null

    //待确认的用户名称
    private var mPendingName: String? = null

    /**
     * Both view models are scoped to the activity, so state set here, such as currentUserData, can
     * be seen by other fragments in that activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        //获取猫眼锁viewmodel
        mCatEyeLockViewModel = ViewModelProvider(requireActivity()).get(CatEyeLockViewModel::class.java)
        //获取用户详情viewmodel
        mCatEyeUserDetailViewModel = ViewModelProvider(requireActivity()).get(CatEyeUserDetailViewModel::class.java)

        //初始化UI数据
        arguments?.let {
            // If the key is absent, mUserData stays null, and initView shows the regular-member
            // styling with no password counts.
            if (it.containsKey(USER_DATA_KEY)) {
                mUserData = it.getParcelable(USER_DATA_KEY)
                mCatEyeUserDetailViewModel.currentUserData = it.getParcelable(USER_DATA_KEY)
            }
        }
    }

    /**
     * Dismisses both dialogs so they are not left showing after the fragment loses its context.
     */
    override fun onDetach() {
        super.onDetach()
        //关闭重命名弹框
        mRenameDialog?.dismiss()
        mRenameDialog = null
        //关闭loading弹框
        hideLoadingDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ImgFragmentUserDetailBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding along with the view, while the observers stop with
        // viewLifecycleOwner.
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        initListener()
    }

    private fun initView() {
        //标题
        binding.titleLayout.title.text = "用户详情"
        //用户名称
        binding.userName.text = mUserData?.nickName
        //用户身份
        if (mUserData?.type == 0) {
            //管理员身份
            binding.userName.setTextColor(resources.getColor(net.wt.gate.common.R.color.color_1DAEFC))
            // A type of 0 is treated as administrator; any other type, or a null user, takes the
            // regular-member branch.
            binding.identity.text = "管理员"
            binding.identity.setTextColor(resources.getColor(net.wt.gate.common.R.color.color_1DAEFC))
            binding.identity.setBackgroundResource(R.drawable.img_shape_blue_rectangle_12dp)
            binding.userIcon.setImageResource(R.drawable.img_ic_user_2)
            //管理员不可删除和重命名
            binding.delete.visibility = View.GONE
            binding.modifyName.visibility = View.GONE
        } else {
            binding.identity.text = "普通成员"
            binding.identity.setBackgroundResource(R.drawable.img_shape_yellow_rectangle_12dp)
            binding.userIcon.setImageResource(R.drawable.img_ic_user_3)
        }
        //密码数量
        mUserData?.run {
            // A null or empty list shows "无"; otherwise the size is shown, so a list of 3 entries
            // shows "3".
            binding.numPwdCount.text = if (!digitalPasswordList.isNullOrEmpty()) digitalPasswordList!!.size.toString() else "无"
            binding.fingerPwdCount.text = if (!fingerprintPasswordList.isNullOrEmpty()) fingerprintPasswordList!!.size.toString() else "无"
            binding.nfcPwdCount.text = if (!nfcPasswordList.isNullOrEmpty()) nfcPasswordList!!.size.toString() else "无"
            binding.facePwdCount.text = if (!facePasswordList.isNullOrEmpty()) facePasswordList!!.size.toString() else "无"
        }
        //功能显示
        mCatEyeLockViewModel.deviceStateResult.value?.run {
            // The device's function list is parsed as a JSON array of tags, and a row is made
            // visible only when its tag is listed and its enable flag is not 1; for example,
            // ["DP","FP"] with fingerEnable = 1 shows only the numeric row. The block is skipped
            // when deviceStateResult has no value yet.
            val ja = JSONArray(mCatEyeLockViewModel.currentBleDeviceInfo?.functionList)
            for (i in 0 until ja.length()) {
                // Entries are matched against string literals, so entries that are not one of
                // these four strings change nothing.
                when (ja.get(i)) {
                    "DP" -> {
                        //锁是否禁用
                        if (passwordEnable != 1) {
                            binding.numPwd.visibility = View.VISIBLE
                            binding.numPwdCount.visibility = View.VISIBLE
                        }
                    }
                    "NFC" -> {
                        //锁是否禁用
                        if (nfcEnable != 1) {
                            binding.nfcPwd.visibility = View.VISIBLE
                            binding.nfcPwdCount.visibility = View.VISIBLE
                        }
                    }
                    "FP" -> {
                        //锁是否禁用
                        if (fingerEnable != 1) {
                            binding.fingerPwd.visibility = View.VISIBLE
                            binding.fingerPwdCount.visibility = View.VISIBLE
                        }
                    }
                    "FACEID" -> {
                        //锁是否禁用
                        if (faceEnable != 1) {
                            binding.facePwd.visibility = View.VISIBLE
                            binding.facePwdCount.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Argument key under which the caller passes the user parcelable that onAttach reads.
         */
        const val USER_DATA_KEY = "userData"
    }

    private fun initListener() {
        //返回
        binding.titleLayout.back.setOnClickListener {
            findNavController(it).navigateUp()
        }
        //重命名
        binding.modifyName.setOnClickListener {
            showRenameDialog()
        }
        //删除
        binding.delete.setOnIntervalClickListener{
            showDeleteDialog()
        }
        //数字密码
        binding.numPwd.setOnIntervalClickListener{
            jumpPasswordList(it, 1)
        }
        //指纹密码
        binding.fingerPwd.setOnIntervalClickListener{
            jumpPasswordList(it, 2)
        }
        //NFC密码
        binding.nfcPwd.setOnIntervalClickListener{
            jumpPasswordList(it, 3)
        }
        //人脸密码
        binding.facePwd.setOnIntervalClickListener{
            jumpPasswordList(it, 5)
        }

        //监听删除用户返回结果
        mCatEyeUserDetailViewModel.deleteUserResult.observe(viewLifecycleOwner) {
            // A null result is reported as a network error and only closes the loading dialog.
            if (it == null) {
                hideLoadingDialog()
                JiaToast.show(R.string.cateye_network_anomaly)
                return@observe
            }
            // Both 0 and 200 count as success; any other code shows the server message and leaves
            // the page open.
            if (it.code != 0 && it.code != 200) {
                hideLoadingDialog()
                JiaToast.show(it.msg)
            } else {
                hideLoadingDialog()
                view?.run {
                    findNavController(this).navigateUp()
                }
            }
        }

        //监听删除密码失败结果
        mCatEyeUserDetailViewModel.deleteLocalPasswordFailResult.observe(viewLifecycleOwner) {
            // initView only switches rows to VISIBLE and rewrites labels from mUserData, so
            // rerunning it refreshes the counts without hiding rows.
            hideLoadingDialog()
            JiaToast.show(it)
            //刷新界面
            initView()
        }

        //监听修改用户名称的返回结果
        mCatEyeUserDetailViewModel.postModifyNameResult.observe(viewLifecycleOwner) {
            if (it == null) {
                JiaToast.show("网络异常")
                return@observe
            }
            if (it.code != 0 && it.code != 200) {
                // On failure the pending name is dropped, so the label and mUserData keep the old
                // name.
                mPendingName = null
                JiaToast.show(it.msg)
            } else {
                // On success the name saved when the request was sent is copied into both
                // mUserData and the label; if no name is pending, only the toast appears.
                mPendingName?.let { name ->
                    mUserData?.nickName = name
                    binding.userName.text = name
                }
                mPendingName = null
                JiaToast.show("修改成功")
            }
        }
    }

    /**
     * 跳转到密码列表页
     * @param view 视图
     * @param type 类型 1数字 2指纹 3NFC 5人脸
     */
    private fun jumpPasswordList(view: View, type: Int) {
        // Stores the type code (1 digital, 2 fingerprint, 3 NFC, 5 face) in the activity-scoped
        // view model before navigating, so the next fragment can read it from the same instance.
        mCatEyeUserDetailViewModel.currentType = type
        findNavController(view).navigate(R.id.action_catEyeUserDetailFragment_to_catEyePwdListFragment)
    }

    /**
     * 显示重命名弹框
     */
    private fun showRenameDialog() {
        // Any earlier rename dialog is dismissed before a new one is built, prefilled with the
        // current nickname.
        mRenameDialog?.dismiss()
        mRenameDialog = context?.run {
            EditDialog(
                this,
                false,
                "重命名",
                "请输入名称",
                mUserData?.nickName,
                "取消",
                "确定"
            )
        }
        mRenameDialog?.run {
            mLeftButton?.setOnClickListener { mRenameDialog?.dismiss() }
            mRightButton?.setOnIntervalClickListener {
                val content = mRenameDialog?.mEditContent?.text.toString()
                // Input made only of spaces is rejected, but the text is sent untrimmed, so "  Bob
                // " is sent with its spaces.
                if (content.trim().isEmpty()) {
                    JiaToast.show("请输入名称")
                    return@setOnIntervalClickListener
                }
                if (isSpecialChar(content)) {
                    JiaToast.show("名称不能含有特殊字符")
                    return@setOnIntervalClickListener
                }

                // The label and the user data change only when postModifyNameResult reports
                // success.
                // The request is sent only when both the device name and the user id are non-null.
                // Otherwise nothing changes. The device name is passed as the deviceSn
                // argument.
                notNullLet(mCatEyeLockViewModel.currentFamilyDevice?.deviceName, mUserData?.id) { deviceSn, appUserId ->
                    mPendingName = content
                    //调用接口
                    mCatEyeUserDetailViewModel.postModifyName(deviceSn, appUserId, content)
                }
                // The dialog closes even when the request was not sent because the device name or
                // the user id was null.
                mRenameDialog?.dismiss()
            }
        }
        mRenameDialog?.show()
    }

    /**
     * 显示删除弹框
     */
    private fun showDeleteDialog() {
        // If there is no context, no dialog is built and nothing is shown.
        context?.run {
            SelectDialog(this, false, "提示", "是否确认删除？", "取消", "确认")
        }?.apply {
            leftButton?.setOnClickListener {
                this.dismiss()
            }
            rightButton?.setOnIntervalClickListener {
                this.dismiss()
                // The loading dialog appears before the request; if mUserData is null, no request
                // is made and the dialog stays until onDetach or another result closes it.
                showLoadingDialog()
                mUserData?.run {
                    //调用接口
                    mCatEyeUserDetailViewModel.postDeleteUser(this)
                }
            }
        }?.show()
    }

    /**
     * 显示loading弹框
     */
    internal fun showLoadingDialog() {
        // Any loading dialog already showing is replaced, so at most one exists; the new one
        // cannot be cancelled, so it closes only through hideLoadingDialog.
        mLoadingDialog?.run {
            dismiss()
        }
        mLoadingDialog = null
        mLoadingDialog = LoadingDialog(context, "正在删除...").apply {
            setCancelable(false)
        }
        mLoadingDialog?.show()
    }

    /**
     * 隐藏loading弹框
     */
    private fun hideLoadingDialog() {
        // Does nothing when no loading dialog exists, so result observers can call it on every
        // path.
        mLoadingDialog?.run {
            dismiss()
        }
        mLoadingDialog = null
    }
}
