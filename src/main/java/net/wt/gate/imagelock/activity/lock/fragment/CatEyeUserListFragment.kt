/*
 * Shows the cat-eye lock's user list. On each resume it asks CatEyeUserListViewModel for password
 * data, using the device state, function list and device name held by the activity-scoped
 * CatEyeLockViewModel, and shows a loading dialog that cannot be cancelled. Observers on the list
 * view model fill the adapter with users and unmatched passwords, or switch to a failure view
 * whose refresh button repeats the request. Adapter callbacks open the add-user or user-detail
 * screens, or a confirm dialog that deletes an unmatched password. If the lock disconnects while
 * the loading dialog is up, the screen navigates back.
 */
package net.wt.gate.imagelock.activity.lock.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager

import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.LoadingDialog
import net.wt.gate.common.extend.notNullLet
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.utils.JiaToast
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.activity.lock.adapter.CatEyeUserListAdapter
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeLockViewModel
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeUserListViewModel
import net.wt.gate.imagelock.activity.lock.viewmodel.ConnectStatus
import net.wt.gate.imagelock.bean.CatEyeLocalPasswordBean
import net.wt.gate.imagelock.bean.CatEyeUserBean
import net.wt.gate.imagelock.databinding.ImgFragmentUserListBinding
import net.wt.gate.imagelock.dialog.SelectDialog

/**
 * @描述： 猫眼用户列表
 **/
class CatEyeUserListFragment : BaseFragment() {
    private var mBinding: ImgFragmentUserListBinding? = null
    /**
     * Throws if used outside the span from onCreateView to onDestroyView, when mBinding is null.
     */
    private val binding get() = mBinding!!
    private lateinit var mLockViewModel: CatEyeLockViewModel
    private lateinit var mCatEyeUserListViewModel: CatEyeUserListViewModel
    private lateinit var mAdapter: CatEyeUserListAdapter
    private var mDeleteDialog: SelectDialog? = null
    private var mLoadingDialog: LoadingDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The lock view model is scoped to the activity, so device state and connection status are
        // shared with the other lock screens. The list view model belongs to this fragment alone.
        mLockViewModel = ViewModelProvider(requireActivity())[CatEyeLockViewModel::class.java]
        mCatEyeUserListViewModel = ViewModelProvider(this)[CatEyeUserListViewModel::class.java]
    }

    override fun onDetach() {
        super.onDetach()
        // Dialogs are dismissed and released here so that none outlives the fragment.
        mDeleteDialog?.dismiss()
        mDeleteDialog = null
        hideLoadingDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ImgFragmentUserListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps no view references after the view is destroyed.
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLayout.title.text = "用户管理"
        mAdapter = CatEyeUserListAdapter()
        binding.userList.adapter = mAdapter
        binding.userList.layoutManager = LinearLayoutManager(context)
        initListener()
    }

    /**
     * Runs on every resume, so the list reloads when the user comes back from the add or detail
     * screens.
     */
    override fun onResume() {
        super.onResume()
        val deviceState = mLockViewModel.deviceStateResult.value
        // Without a device state no request is made, and only the failure view with its refresh
        // button is shown.
        if (deviceState == null) {
            binding.run {
                failImage.visibility = View.VISIBLE
                failText.visibility = View.VISIBLE
                refresh.visibility = View.VISIBLE
            }
        } else {
            val functionList = mLockViewModel.currentBleDeviceInfo?.functionList
            val device = mLockViewModel.currentFamilyDevice
            // All three values come from the lock view model, and the device name is passed as the
            // serial number.
            notNullLet(functionList, deviceState, device?.deviceName) { fn, ds, deviceSn ->
                mCatEyeUserListViewModel.postPasswordData(deviceSn, ds, fn)
                showLoadingDialog()
            }
        }
    }

    fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            view?.let {
                Navigation.findNavController(it).navigateUp()
            }
        }
        binding.refresh.setOnIntervalClickListener {
            val functionList = mLockViewModel.currentBleDeviceInfo?.functionList
            val deviceState = mLockViewModel.deviceStateResult.value
            val deviceSn = mLockViewModel.currentFamilyDevice?.deviceName
            // This is the same request as in onResume, checked explicitly. If any value is
            // missing, the click does nothing and no loading dialog appears.
            if (functionList != null && deviceState != null && deviceSn != null) {
                mCatEyeUserListViewModel.postPasswordData(deviceSn, deviceState, functionList)
                showLoadingDialog()
            }
        }
        mAdapter.setOnClickListener(object : CatEyeUserListAdapter.OnClickListener {
            override fun onAdd() {
                view?.let {
                    val bundle = Bundle().apply {
                        // The device name may be null here and is stored under the key "DeviceSn".
                        putString("DeviceSn", mLockViewModel.currentFamilyDevice?.deviceName)
                    }
                    Navigation.findNavController(it).navigate(R.id.action_catEyeUserListFragment_to_catEyeAddUserFragment, bundle)
                }
            }

            override fun onClickUserItem(bean: CatEyeUserBean) {
                val bundle = Bundle().apply {
                    // The user bean travels as a Parcelable to the detail screen.
                    putParcelable("userData", bean)
                }
                view?.let {
                    Navigation.findNavController(it).navigate(R.id.action_catEyeUserListFragment_to_catEyeUserDetailFragment, bundle)
                }
            }

            override fun onClickNotMatchPwdDeleteItem(bean: CatEyeLocalPasswordBean) {
                showDeleteDialog(bean)
            }
        })
        // A successful user list hides the failure view and the loading dialog, and shows the
        // list.
        mCatEyeUserListViewModel.handlerUserDataListData.observe(viewLifecycleOwner) {
            binding.failImage.visibility = View.GONE
            binding.failText.visibility = View.GONE
            binding.refresh.visibility = View.GONE
            hideLoadingDialog()
            binding.userList.visibility = View.VISIBLE
            mAdapter.refreshUserListData(it)
        }
        // Unmatched passwords update only their own part of the adapter and leave the failure view
        // as it is.
        mCatEyeUserListViewModel.noMatchPasswordListResult.observe(viewLifecycleOwner) {
            hideLoadingDialog()
            binding.userList.visibility = View.VISIBLE
            mAdapter.refreshNotMatchListData(it)
        }
        mCatEyeUserListViewModel.deleteNoMatchPasswordResult.observe(viewLifecycleOwner) {
            // A null result means the delete failed. Non-null results cause no change in this
            // observer.
            if (it == null) {// 删除失败
                JiaToast.show("删除失败")
            }
        }
        // On failure the list is hidden and the failure view with its refresh button takes its
        // place.
        mCatEyeUserListViewModel.failureResult.observe(viewLifecycleOwner) {
            JiaToast.show(it)
            hideLoadingDialog()
            binding.userList.visibility = View.GONE
            binding.failImage.visibility = View.VISIBLE
            binding.failText.visibility = View.VISIBLE
            binding.refresh.visibility = View.VISIBLE
        }
        mLockViewModel.connectStatus.observe(viewLifecycleOwner) {
            if (it == ConnectStatus.CONNECT_DISCONTINUE || it == ConnectStatus.CONNECT_FAIL) {
                // A disconnect is acted on only while the loading dialog is showing, that is,
                // while a request is pending. Otherwise it is ignored here.
                if (mLoadingDialog?.isShowing == true) {
                    JiaToast.show("蓝牙已断开")
                    view?.let {
                        Navigation.findNavController(it).navigateUp()
                    }
                }
            }
        }
    }

    fun showDeleteDialog(bean: CatEyeLocalPasswordBean) {
        // Any earlier dialog is dismissed before it is replaced. If there is no context,
        // mDeleteDialog becomes null and nothing is shown.
        mDeleteDialog?.dismiss()
        mDeleteDialog = context?.let { SelectDialog(it, false, "提示", "是否确定要删除？", "取消", "确定") }
        mDeleteDialog?.getLeftButton()?.setOnClickListener {
            mDeleteDialog?.dismiss()
        }
        mDeleteDialog?.getRightButton()?.setOnClickListener {
            mDeleteDialog?.dismiss()
            // The outcome comes back through deleteNoMatchPasswordResult, which is observed in
            // initListener.
            mCatEyeUserListViewModel.deleteNoMatchPassword(bean)
        }
        mDeleteDialog?.show()
    }

    /**
     * 显示Loading弹窗
     */
    private fun showLoadingDialog() {
        // Any previous dialog is dismissed first, so repeated refresh clicks do not stack loading
        // dialogs.
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
        mLoadingDialog = LoadingDialog(context, "数据同步中...")
        // The dialog cannot be cancelled, so it closes only through hideLoadingDialog: from the
        // result and failure observers, or from onDetach.
        mLoadingDialog?.setCancelable(false)
        mLoadingDialog?.show()
    }

    /**
     * 隐藏Loading弹窗
     */
    private fun hideLoadingDialog() {
        // Does nothing when no dialog exists, so it can be called more than once.
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
    }
}
