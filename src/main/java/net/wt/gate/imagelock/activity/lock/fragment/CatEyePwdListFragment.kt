/*
 * Lists the credentials of one kind for a lock user, picked by currentType on the detail view
 * model shared across the activity, and lets the user rename or delete an entry. The list lives in
 * that shared view model, while this fragment's own CatEyePwdListViewModel sends the rename and
 * delete requests and reports back through LiveData. Tapping an entry stores it in
 * mCurrentSelectPwd and opens a bottom menu, then a rename or confirm dialog, a loading dialog and
 * the request. The observers then patch the shared list by userId and redraw the adapter, and the
 * add button opens the add screen for the current kind.
 */
package net.wt.gate.imagelock.activity.lock.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.LoadingDialog
import net.wt.gate.common.extend.isSpecialChar
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.utils.JiaToast
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.activity.lock.adapter.CatEyePwdListAdapter
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyePwdListViewModel
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeUserDetailViewModel
import net.wt.gate.imagelock.bean.CatEyePasswordBean
import net.wt.gate.imagelock.databinding.ImgFragmentPwdListBinding
import net.wt.gate.imagelock.dialog.BottomSingleDialog
import net.wt.gate.imagelock.dialog.EditDialog
import net.wt.gate.imagelock.dialog.SelectDialog

class CatEyePwdListFragment : BaseFragment() {
    /**
     * Scoped to the activity, so currentType and the credential list are the same objects other
     * screens of that activity see.
     */
    private lateinit var mCatEyeUserDetailViewModel: CatEyeUserDetailViewModel
    /**
     * Scoped to this fragment, so its result LiveData only reaches this fragment's observers.
     */
    lateinit var mCatEyePwdListViewModel: CatEyePwdListViewModel
    private var mBinding: ImgFragmentPwdListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = mBinding!!
    private lateinit var mAdapter: CatEyePwdListAdapter
    private var mPasswordModifyDialog: BottomSingleDialog<String>? = null
    /**
     * The entry last tapped. The update and delete observers match list entries against its
     * userId, not against the bean passed to the request, so it must still point at the right
     * entry when a result arrives.
     */
    private var mCurrentSelectPwd: CatEyePasswordBean? = null

    private var mRenameDialog: EditDialog? = null

    private var mLoadingDialog: LoadingDialog? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created in onAttach so both view models exist before onViewCreated reads currentType.
        mCatEyePwdListViewModel = ViewModelProvider(this).get(CatEyePwdListViewModel::class.java)
        mCatEyeUserDetailViewModel = ViewModelProvider(requireActivity()).get(CatEyeUserDetailViewModel::class.java)
    }

    /**
     * Dismisses the tracked dialogs and the loading dialog so none stays on screen after the
     * fragment leaves its host.
     */
    override fun onDetach() {
        super.onDetach()
        mPasswordModifyDialog?.dismiss()
        mPasswordModifyDialog = null
        mRenameDialog?.dismiss()
        mRenameDialog = null
        hideLoadingDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = ImgFragmentPwdListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Types 1, 2, 3 and 5 set a title; any other value leaves the layout's title text
        // unchanged.
        when (mCatEyeUserDetailViewModel.currentType) {
            1 -> binding.titleLayout.title.text = "密码"
            2 -> binding.titleLayout.title.text = "指纹"
            3 -> binding.titleLayout.title.text = "门卡"
            5 -> binding.titleLayout.title.text = "人脸"
        }
        binding.pwdList.layoutManager = LinearLayoutManager(context)
        mAdapter = CatEyePwdListAdapter()
        binding.pwdList.adapter = mAdapter
        // The list is read with a safe call elsewhere, so it can be null; the adapter gets it
        // together with the type.
        mAdapter.refreshData(mCatEyeUserDetailViewModel.getCurrentTypePwdList(), mCatEyeUserDetailViewModel.currentType)
        initListener()
    }

    fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }
        binding.add.setOnIntervalClickListener {
            val navController = Navigation.findNavController(it)
            // Same type codes as the title; any other type makes the add button do nothing.
            when (mCatEyeUserDetailViewModel.currentType) {
                1 -> navController.navigate(R.id.action_catEyePwdListFragment_to_catEyeAddNumPwdFragment)
                2 -> navController.navigate(R.id.action_catEyePwdListFragment_to_catEyeAddFingerPwdFragment)
                3 -> navController.navigate(R.id.action_catEyePwdListFragment_to_catEyeAddNfcPwdFragment)
                5 -> navController.navigate(R.id.action_catEyePwdListFragment_to_catEyeAddFacePwdFragment)
            }

        }
        mAdapter.setOnClickListener {
            mCurrentSelectPwd = it
            // userId is parsed as hexadecimal, so "00" gives 0; an entry with that id and type 0
            // gets no menu. A userId that is not valid hex makes toInt throw.
            if (it.userId.toInt(16) == 0 && it.type == 0) {
                return@setOnClickListener
            }
            showPasswordModifyDialog(it)
        }
        // A null result means no response and shows the network message; codes 0 and 200 count as
        // success, anything else shows the server's msg.
        mCatEyePwdListViewModel.updatePasswordResult.observe(viewLifecycleOwner) {
            if (it == null) {
                hideLoadingDialog()
                JiaToast.show(R.string.cateye_network_anomaly)
                return@observe
            }
            if (it.code != 0 && it.code != 200) {
                hideLoadingDialog()
                JiaToast.show(it.msg)
                return@observe
            }
            // On success, data becomes the new description of the matching entry, changed in place
            // in the shared list so the activity's other screens see it too.
            mCatEyeUserDetailViewModel.getCurrentTypePwdList()?.firstOrNull { pwdBean ->
                pwdBean.userId == mCurrentSelectPwd?.userId
            }?.description = it.data
            mAdapter.refreshData(mCatEyeUserDetailViewModel.getCurrentTypePwdList(), mCatEyeUserDetailViewModel.currentType)
            hideLoadingDialog()
        }
        // Any value on this LiveData counts as success: every entry whose userId matches the
        // selected one is removed before redrawing.
        mCatEyePwdListViewModel.deletePasswordResult.observe(viewLifecycleOwner) {
            mCatEyeUserDetailViewModel.getCurrentTypePwdList()?.removeAll { pwdBean ->
                pwdBean.userId == mCurrentSelectPwd?.userId
            }
            mAdapter.refreshData(mCatEyeUserDetailViewModel.getCurrentTypePwdList(), mCatEyeUserDetailViewModel.currentType)
            hideLoadingDialog()
        }
        // The emitted value is used directly as the toast text.
        mCatEyePwdListViewModel.deletePasswordFail.observe(viewLifecycleOwner) {
            hideLoadingDialog()
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Menu positions are 0 rename, 1 delete, 2 cancel; only the first two open a further dialog.
     */
    fun showPasswordModifyDialog(bean: CatEyePasswordBean) {
        mPasswordModifyDialog?.dismiss()
        mPasswordModifyDialog = BottomSingleDialog<String>(context, "", "", "",
            net.wt.gate.common.R.layout.item_text_1, listOf<String>("重命名", "删除", "取消"),
            object : BottomSingleDialog.OnBuildView<String> {
                override fun onBuildView(position: Int, selectedPosition: Int, parent: ViewGroup, resource: Int, data: List<String>?): View? {
                    val textView = LayoutInflater.from(parent.context).inflate(resource, parent, false) as TextView
                    textView.text = data?.get(position)
                    return textView
                }
            })
        mPasswordModifyDialog?.setOnBottomSingleDialogListener(object : BottomSingleDialog.OnBottomSingleDialogListener<String>() {
            override fun onViewCreated(view: View, dialog: BottomSingleDialog<String>?) {
                super.onViewCreated(view, dialog)
                // Hides the dialog's title and both buttons so only the three menu items show.
                dialog?.title?.visibility = View.GONE
                dialog?.leftBtn?.visibility = View.GONE
                dialog?.rightBtn?.visibility = View.GONE
            }

            override fun onClickItem(position: Int, itemView: View, dialog: BottomSingleDialog<String>?) {
                super.onClickItem(position, itemView, dialog)
                when (position) {
                    0 -> {
                        showRenameDialog(bean)
                    }

                    1 -> {
                        showDeleteDialog(bean)
                    }
                }
                // Runs after every item, cancel included, so the menu always closes after a
                // choice.
                mPasswordModifyDialog?.dismiss()
            }
        })
        mPasswordModifyDialog?.show(childFragmentManager, "showPasswordModifyDialog")
    }

    fun showRenameDialog(bean: CatEyePasswordBean) {
        mRenameDialog?.dismiss()
        // Null when the fragment has no context; every later call then does nothing through the
        // safe calls.
        mRenameDialog = context?.let {
            EditDialog(it, false, "重命名",
                bean.description, "", "取消",
                "确定")
        }
        mRenameDialog?.mLeftButton?.setOnClickListener {
            mRenameDialog?.dismiss()
        }
        mRenameDialog?.mRightButton?.setOnIntervalClickListener {
            val name = mRenameDialog?.mEditContent?.text.toString()
            // A blank name, such as "   ", is rejected first, then any name isSpecialChar flags;
            // only a name passing both starts the request.
            if (name.trim().isEmpty()) {
                JiaToast.show("请输入名称")
                return@setOnIntervalClickListener
            }
            if (isSpecialChar(name)) {
                JiaToast.show("名称不能含有特殊字符")
                return@setOnIntervalClickListener
            }
            // The loading dialog is shown before the request so the update observer, which hides
            // it on every outcome, has something to close.
            showLoadingDialog()
            mCatEyePwdListViewModel.postUpdatePassword(name, bean)
            mRenameDialog?.dismiss()
        }
        mRenameDialog?.show()

    }

    private fun showDeleteDialog(bean: CatEyePasswordBean) {
        // Held only in a local, so unlike the other dialogs onDetach does not dismiss it.
        val dialog = context?.let {
            SelectDialog(it, false, "提示", "删除后该数据将不存在，是否确认删除？",
                "取消", "确认")
        }
        dialog?.leftButton?.setOnClickListener { dialog.dismiss() }
        dialog?.rightButton?.setOnIntervalClickListener {
            dialog.dismiss()
            // The delete observers hide this loading dialog whether the delete succeeds or fails.
            showLoadingDialog()
            mCatEyePwdListViewModel.deletePassword(bean)
        }
        dialog?.show()
    }

    /**
     * Any existing loading dialog is dismissed first, so only one is tracked; it is not
     * cancelable, so it stays until an observer or onDetach hides it.
     */
    fun showLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog?.dismiss()
            mLoadingDialog = null
        }
        mLoadingDialog = LoadingDialog(context, "请稍后...")
        mLoadingDialog!!.setCancelable(false)
        mLoadingDialog!!.show()
    }

    /**
     * Does nothing when no loading dialog is shown, so every observer branch can call it.
     */
    private fun hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog?.dismiss()
            mLoadingDialog = null
        }
    }
}
