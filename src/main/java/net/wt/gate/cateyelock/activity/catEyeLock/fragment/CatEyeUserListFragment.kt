/*
 * Shows the cat-eye lock's users, plus stored passwords that match no user, by loading them
 * through CatEyeUserListViewModel with the device state, function list and device name held in the
 * activity-scoped CatEyeLockViewModel. A load starts from onResume or the refresh button and shows
 * a non-cancelable loading dialog. The list view model's LiveData observers then hide that dialog
 * and either fill the adapter or show the failure views. Adapter callbacks open the add-user or
 * user-detail screens, or a confirmation dialog that deletes an unmatched password. If Bluetooth
 * fails or drops while the loading dialog is up, the fragment navigates back.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.catEyeLock.adapter.CatEyeUserListAdapter
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeLockViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeUserListViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.ConnectStatus
import net.wt.gate.cateyelock.bean.CatEyeLocalPasswordBean
import net.wt.gate.cateyelock.bean.CatEyeUserBean
import net.wt.gate.cateyelock.databinding.CateyeFragmentUserListBinding
import net.wt.gate.cateyelock.dialog.SelectDialog
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.LoadingDialog
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.utils.JiaToast

/**
 * 猫眼锁用户列表页
 */
class CatEyeUserListFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding accessor throws if it is
     * read outside that window.
     */
    private var mBinding: CateyeFragmentUserListBinding? = null

    private val binding get() = mBinding!!

    private lateinit var mLockViewModel: CatEyeLockViewModel
    private lateinit var mCatEyeUserListViewModel: CatEyeUserListViewModel

    private var mLoadingDialog: LoadingDialog? = null

    lateinit var mAdapter: CatEyeUserListAdapter

    private var mDeleteDialog: SelectDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to the activity, so device state and connection status are shared with other
        // fragments of the same activity; the list view model below belongs to this fragment
        // alone.
        mLockViewModel = ViewModelProvider(requireActivity())[CatEyeLockViewModel::class.java]
        mCatEyeUserListViewModel = ViewModelProvider(this)[CatEyeUserListViewModel::class.java]
    }

    /**
     * Dismisses both dialogs so neither stays on screen once the fragment leaves its activity.
     */
    override fun onDetach() {
        super.onDetach()
        mDeleteDialog?.dismiss()
        mDeleteDialog = null
        hideLoadingDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.mBinding = CateyeFragmentUserListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleLayout.title.text = "用户管理"

        this.mAdapter = CatEyeUserListAdapter()
        binding.userList.adapter = mAdapter
        binding.userList.layoutManager = LinearLayoutManager(context)
        initListener()
    }

    override fun onResume() {
        super.onResume()
        val deviceStateBean = mLockViewModel.deviceStateResult.value
        // With no device state, the failure views and refresh button are shown and no load starts.
        if (deviceStateBean == null) {
            binding.failImage.visibility = View.VISIBLE
            binding.failText.visibility = View.VISIBLE
            binding.refresh.visibility = View.VISIBLE
            return
        }
        val abilityTag = mLockViewModel.currentBleDeviceInfo?.functionList
        val sn = mLockViewModel.currentFamilyDevice?.deviceName
        // If the function list or device name is missing, nothing loads and no dialog or failure
        // view appears.
        if (abilityTag == null || sn == null) {
            return
        }
        // Runs on every resume, so coming back from the add or detail screens reloads the list.
        mCatEyeUserListViewModel.postPasswordData(sn, deviceStateBean, abilityTag)
        showLoadingDialog()
    }

    fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            this.view?.let { view ->
                Navigation.findNavController(view).navigateUp()
            }
        }
        // Needs the same three inputs as onResume, but does nothing at all if any of them is
        // missing.
        binding.refresh.setOnIntervalClickListener {
            val abilityTag = mLockViewModel.currentBleDeviceInfo?.functionList
            val deviceStateBean = mLockViewModel.deviceStateResult.value
            val sn = mLockViewModel.currentFamilyDevice?.deviceName
            if (abilityTag == null || deviceStateBean == null || sn == null) {
                return@setOnIntervalClickListener
            }
            mCatEyeUserListViewModel.postPasswordData(sn, deviceStateBean, abilityTag)
            showLoadingDialog()
        }
        mAdapter.setOnClickListener(object : CatEyeUserListAdapter.OnClickListener {
            override fun onAdd() {
                view?.let { view ->
                    val bundle = Bundle()
                    // The device name may be null, in which case the bundle carries null under
                    // this key.
                    bundle.putString("DeviceSn", mLockViewModel.currentFamilyDevice?.deviceName)
                    Navigation.findNavController(view).navigate(R.id.action_catEyeUserListFragment_to_catEyeAddUserFragment, bundle)
                }
            }

            override fun onClickUserItem(bean: CatEyeUserBean) {
                val bundle = Bundle()
                bundle.putParcelable("userData", bean)
                view?.let { view ->
                    Navigation.findNavController(view).navigate(R.id.action_catEyeUserListFragment_to_catEyeUserDetailFragment, bundle)
                }
            }

            override fun onClickNotMatchPwdDeleteItem(bean: CatEyeLocalPasswordBean) {
                showDeleteDialog(bean)
            }
        })
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        // setOnClickListener above needs mAdapter, which onViewCreated assigns before calling this
        // method.
        mCatEyeUserListViewModel.handlerUserDataListData.observe(viewLifecycleOwner) {
            binding.failImage.visibility = View.GONE
            binding.failText.visibility = View.GONE
            binding.refresh.visibility = View.GONE
            hideLoadingDialog()
            binding.userList.visibility = View.VISIBLE
            mAdapter.refreshUserListData(it)
        }
        // Unlike the user-list observer, this one leaves the failure views as they are.
        mCatEyeUserListViewModel.noMatchPasswordListResult.observe(viewLifecycleOwner) { list ->
            hideLoadingDialog()
            binding.userList.visibility = View.VISIBLE
            mAdapter.refreshNotMatchListData(list)
        }
        mCatEyeUserListViewModel.deleteNoMatchPasswordResult.observe(viewLifecycleOwner) {
            // Only a null result is reported; a non-null result triggers nothing here.
            if (it == null) {
                JiaToast.show("删除失败")
            }
        }
        mCatEyeUserListViewModel.failureResult.observe(viewLifecycleOwner) {
            JiaToast.show(it)
            hideLoadingDialog()
            // Hides the list and brings back the failure views and refresh button, reversing the
            // success observer.
            binding.userList.visibility = View.GONE
            binding.failImage.visibility = View.VISIBLE
            binding.failText.visibility = View.VISIBLE
            binding.refresh.visibility = View.VISIBLE
        }
        mLockViewModel.connectStatus.observe(viewLifecycleOwner) {
            if (it == ConnectStatus.CONNECT_FAIL || it == ConnectStatus.CONNECT_DISCONTINUE) {
                // An open loading dialog marks a load in progress; only then does a disconnect
                // show the toast and go back, otherwise the status change is ignored.
                if (mLoadingDialog?.isShowing == true) {
                    JiaToast.show("蓝牙已断开")
                    this.view?.let { view ->
                        Navigation.findNavController(view).navigateUp()
                    }
                }
            }
        }
    }

    fun showDeleteDialog(bean: CatEyeLocalPasswordBean) {
        // Any earlier dialog is closed first. Without a context, mDeleteDialog ends up null and
        // the later calls do nothing.
        mDeleteDialog?.dismiss()
        mDeleteDialog = context?.let { SelectDialog(it, false, "提示", "是否确定要删除？", "取消", "确定") }
        mDeleteDialog?.leftButton?.setOnClickListener { mDeleteDialog?.dismiss() }
        mDeleteDialog?.rightButton?.setOnClickListener {
            mDeleteDialog?.dismiss()
            // The outcome arrives through deleteNoMatchPasswordResult, observed in initListener.
            mCatEyeUserListViewModel.deleteNoMatchPassword(bean)
        }
        mDeleteDialog?.show()
    }

    private fun showLoadingDialog() {
        // Replacing any open dialog keeps repeated loads from stacking dialogs. Because it cannot
        // be cancelled, only hideLoadingDialog closes it, from the observers or onDetach.
        // requireContext throws if the fragment is detached.
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
        mLoadingDialog = LoadingDialog(requireContext(), "数据同步中...")
        mLoadingDialog?.setCancelable(false)
        mLoadingDialog?.show()
    }

    private fun hideLoadingDialog() {
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
    }

}
