/*
 * Shows the lock's entries of one type (the shared user-detail ViewModel's current type picks the
 * title and the add screen) in a list, and lets the user rename or delete an entry. A tap on an
 * entry opens a bottom menu, then a rename or confirm dialog, and each request goes through the
 * fragment-scoped list ViewModel behind a blocking loading dialog. The LiveData observers
 * registered in initListener apply each result in place to the activity-scoped list and then
 * redraw the adapter. The result handlers match on mCurrentSelectPwd, so it must be set by the
 * item tap before any request is sent.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.catEyeLock.adapter.CatEyePwdListAdapter
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyePwdListViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeUserDetailViewModel
import net.wt.gate.cateyelock.bean.CatEyePasswordBean
import net.wt.gate.cateyelock.databinding.CateyeFragmentPwdListBinding
import net.wt.gate.cateyelock.dialog.BottomSingleDialog
import net.wt.gate.cateyelock.dialog.EditDialog
import net.wt.gate.cateyelock.dialog.SelectDialog
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.LoadingDialog
import net.wt.gate.common.extend.isSpecialChar
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.utils.JiaToast

class CatEyePwdListFragment : BaseFragment() {
    private lateinit var mCatEyePwdListViewModel: CatEyePwdListViewModel
    private lateinit var mCatEyeUserDetailViewModel: CatEyeUserDetailViewModel
    /**
     * Non-null only between onCreateView and onDestroyView, so the view is not held after it is
     * destroyed.
     */
    private var mBinding: CateyeFragmentPwdListBinding? = null
    lateinit var mAdapter: CatEyePwdListAdapter
    private var mLoadingDialog: LoadingDialog? = null
    /**
     * Throws if read outside the view lifecycle, so use it only from onViewCreated until
     * onDestroyView.
     */
    private val binding get() = mBinding!!
    /**
     * Set on every item tap; the update and delete observers use its userId to find which list
     * entry to change.
     */
    var mCurrentSelectPwd: CatEyePasswordBean? = null

    var mPasswordModifyDialog: BottomSingleDialog<String>? = null
    var mRenameDialog: EditDialog? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This ViewModel belongs to the fragment, while the user-detail one below belongs to the
        // activity, so the list and currentType are shared with the other screens of that
        // activity.
        mCatEyePwdListViewModel = ViewModelProvider(this)[CatEyePwdListViewModel::class.java]

        mCatEyeUserDetailViewModel =
            ViewModelProvider(requireActivity())[CatEyeUserDetailViewModel::class.java]
    }

    /**
     * Dismisses the stored dialogs and the loading dialog so none of them outlives the fragment.
     */
    override fun onDetach() {
        super.onDetach()
        mPasswordModifyDialog?.dismiss()
        mPasswordModifyDialog = null

        mRenameDialog?.dismiss()
        mRenameDialog = null

        hideLoadingDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = CateyeFragmentPwdListBinding.inflate(getLayoutInflater(), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Types 1, 2, 3 and 5 get the password, fingerprint, door card and face titles; any other
        // value leaves the layout's default title.
        when (mCatEyeUserDetailViewModel.currentType) {
            1 -> {
                binding.titleLayout.title.text = "密码"
            }

            2 -> {
                binding.titleLayout.title.text = "指纹"
            }

            3 -> {
                binding.titleLayout.title.text = "门卡"
            }

            5 -> {
                binding.titleLayout.title.text = "人脸"
            }
        }

        // initListener below registers the adapter's click listener, so mAdapter must be created
        // first.
        binding.pwdList.layoutManager = LinearLayoutManager(context)
        mAdapter = CatEyePwdListAdapter()
        binding.pwdList.adapter = mAdapter
        mAdapter.refreshData(
            mCatEyeUserDetailViewModel.getCurrentTypePwdList(),
            mCatEyeUserDetailViewModel.currentType
        )
        initListener()
    }


    /**
     * Called once per view from onViewCreated; the observers are tied to viewLifecycleOwner so
     * they stop when the view is destroyed.
     */
    fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }

        // Uses the same type values as the title switch; for any other type a tap does nothing.
        binding.add.setOnIntervalClickListener {
            when (mCatEyeUserDetailViewModel.currentType) {
                1 -> {
                    //去添加密码
                    Navigation.findNavController(it)
                        .navigate(R.id.action_catEyePwdListFragment_to_catEyeAddNumPwdFragment)
                }

                2 -> {
                    Navigation.findNavController(it)
                        .navigate(R.id.action_catEyePwdListFragment_to_catEyeAddFingerPwdFragment)
                }

                3 -> {
                    Navigation.findNavController(it)
                        .navigate(R.id.action_catEyePwdListFragment_to_catEyeAddNfcPwdFragment)
                }

                5 -> {
                    Navigation.findNavController(it)
                        .navigate(R.id.action_catEyePwdListFragment_to_catEyeAddFacePwdFragment)
                }
            }
        }

        mAdapter.setOnClickListener { bean ->
            mCurrentSelectPwd = bean
            // userId is read as hex, so "00" gives 0 and "0A" gives 10; an entry with id 0 and
            // type 0 gets no menu, though it still becomes the current selection.
            if (Integer.parseInt(bean.userId, 16) == 0 && bean.type == 0) {
                return@setOnClickListener
            }
            showPasswordModifyDialog(bean)
        }

        //更新密码结果
        mCatEyePwdListViewModel.updatePasswordResult.observe(viewLifecycleOwner) {
            // A null result means the request got no usable response, shown as a network error.
            if (it == null) {
                hideLoadingDialog()
                JiaToast.show(R.string.cateye_network_anomaly)
                return@observe
            }
            // Only codes 0 and 200 count as success; any other code shows the server's msg.
            if (it.code == 0 || it.code == 200) {
                //更新成功
                if (mCatEyeUserDetailViewModel.getCurrentTypePwdList() != null) {
                    // Matches by the stored selection's userId, not the bean sent with the
                    // request, and takes the first match.
                    val currentPwd =
                        mCatEyeUserDetailViewModel.getCurrentTypePwdList()!!.firstOrNull { item ->
                            item.userId == mCurrentSelectPwd?.userId
                        }
                    if (currentPwd != null) {
                        // On success, data holds the new name and is written into the shared bean,
                        // so other screens see it without a reload.
                        currentPwd.description = it.data
                    }
                }
                mAdapter.refreshData(
                    mCatEyeUserDetailViewModel.getCurrentTypePwdList(),
                    mCatEyeUserDetailViewModel.currentType
                )
                hideLoadingDialog()
            } else {
                hideLoadingDialog()
                JiaToast.show(it.msg)
            }
        }

        //删除密码结果
        mCatEyePwdListViewModel.deletePasswordResult.observe(viewLifecycleOwner) {
            //删除成功
            val ite = mCatEyeUserDetailViewModel.getCurrentTypePwdList()?.iterator()
            // The iterator removes every entry with the selected userId from the shared list in
            // place, without a concurrent-modification error.
            while (ite?.hasNext() == true) {
                val item = ite.next()
                if (item.userId == mCurrentSelectPwd?.userId) {
                    ite.remove()
                }
            }
            mAdapter.refreshData(
                mCatEyeUserDetailViewModel.getCurrentTypePwdList(),
                mCatEyeUserDetailViewModel.currentType)
            hideLoadingDialog()
        }

        mCatEyePwdListViewModel.deletePasswordFail.observe(viewLifecycleOwner) {
            hideLoadingDialog()
            JiaToast.show(it)
        }
    }


    /**
     * Rebuilds the menu on every tap; the earlier instance is dismissed first so only one is
     * stored.
     */
    fun showPasswordModifyDialog(bean: CatEyePasswordBean) {
        mPasswordModifyDialog?.dismiss()
        mPasswordModifyDialog = BottomSingleDialog<String>(
            context,
            "",
            "",
            "",
            net.wt.gate.common.R.layout.item_text_1,
            listOf("重命名", "删除", "取消"),
            object : BottomSingleDialog.OnBuildView<String> {
                override fun onBuildView(
                    position: Int,
                    selectedPosition: Int,
                    parent: ViewGroup,
                    layoutRes: Int,
                    dataList: MutableList<String>?
                ): View {
                    val itemView = LayoutInflater.from(parent.context).inflate(layoutRes,parent, false) as TextView
                    itemView.text = dataList?.get(position)
                    return itemView
                }
            }
        ).apply {
            setOnBottomSingleDialogListener(object :
                BottomSingleDialog.OnBottomSingleDialogListener<String>() {
                override fun onViewCreated(
                    view: View,
                    dialog: BottomSingleDialog<String>?
                ) {

                    super.onViewCreated(view, dialog)
                    // Title and both buttons are hidden, so the menu shows just its three text
                    // rows.
                    dialog?.title?.visibility = View.GONE
                    dialog?.leftBtn?.visibility = View.GONE
                    dialog?.rightBtn?.visibility = View.GONE
                }

                override fun onClickItem(
                    position: Int,
                    itemView: View,
                    dialog: BottomSingleDialog<String>?
                ) {
                    super.onClickItem(position, itemView, dialog)
                    // Position 2, "cancel", has no branch and only closes the menu below.
                    when (position) {
                        0 -> {
                            //重命名
                            showRenameDialog(bean)
                        }

                        1 -> {
                            //删除
                            showDeleteDialog(bean)
                        }
                    }
                    mPasswordModifyDialog?.dismiss()
                }

            })
        }
        mPasswordModifyDialog?.show(childFragmentManager, "showPasswordModifyDialog")
    }

    /**
     * If the fragment has no context, mRenameDialog stays null and the final show does nothing.
     */
    fun showRenameDialog(bean: CatEyePasswordBean) {
        mRenameDialog?.dismiss()
        // The current description fills the edit field, so the user edits the existing name.
        mRenameDialog = context?.let {
            EditDialog(
                it,
                false,
                "重命名",
                bean.description,
                "",
                "取消",
                "确定"
            )
        }.also {
            it?.mLeftButton?.setOnClickListener { mRenameDialog?.dismiss() }
        }?.also {
            // The interval listener keeps a quick second tap from sending the update twice.
            it.mRightButton?.setOnIntervalClickListener {
                val text = mRenameDialog?.mEditContent?.text.toString()
                // A name that is empty or only spaces is rejected before any request.
                if (text.trim().isEmpty()) {
                    JiaToast.show("请输入名称")
                    return@setOnIntervalClickListener
                }
                // isSpecialChar returning true means the name is refused.
                val isOk = text.isSpecialChar()
                if (isOk) {
                    JiaToast.show("名称不能含有特殊字符")
                    return@setOnIntervalClickListener
                }
                showLoadingDialog()
                // The list is not changed here; the update observer applies the new name when the
                // result arrives.
                mCatEyePwdListViewModel.postUpdatePassword(text, bean)
                mRenameDialog?.dismiss()
            }
        }
        mRenameDialog?.show()
    }

    /**
     * The confirm dialog is kept only in the chain and is not stored in a field.
     */
    private fun showDeleteDialog(bean: CatEyePasswordBean) {
        context?.let {
            SelectDialog(
                it,
                false,
                "提示",
                "删除后该数据将不存在，是否确认删除？",
                "取消",
                "确认"
            )
        }?.also { dialog ->
            dialog.leftButton?.setOnClickListener {
                dialog.dismiss()
            }
        }?.also { dialog ->
            dialog.rightButton?.setOnIntervalClickListener {
                dialog.dismiss()
                showLoadingDialog()
                // The deleted entry is removed from the list only by the deletePasswordResult
                // observer.
                mCatEyePwdListViewModel.deletePassword(bean)
            }
        }?.show()
    }

    /**
     * Any earlier loading dialog is closed first, so repeated calls never stack two of them.
     */
    fun showLoadingDialog() {
        mLoadingDialog?.dismiss()
        mLoadingDialog = null

        // requireContext throws if the fragment is no longer attached.
        mLoadingDialog = LoadingDialog(requireContext(), "请稍后...")
        // Not cancelable, so it stays up until a result, failure or onDetach hides it.
        mLoadingDialog?.setCancelable(false)
        mLoadingDialog?.show()
    }

    private fun hideLoadingDialog() {
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
    }
}
