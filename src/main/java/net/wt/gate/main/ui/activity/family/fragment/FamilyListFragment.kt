/*
 * Shows the user's families in a list and sends each tap either to an accept-or-refuse invitation
 * dialog or to a detail load followed by navigation to the management screen. The fragment calls
 * the shared FamilyVM and reacts to its LiveData results, switching between the list and an error
 * view and showing or hiding one loading dialog. The home being answered is stored before the
 * invitation request, so the result observer can update or remove that home. The list is reloaded
 * on every resume, on tapping the error view, and on each AnswerFamilyInvite event.
 */
package net.wt.gate.main.ui.activity.family.fragment

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.constant.FamilyRole
import net.wt.gate.common.data.bean.FamilyBean
import net.wt.gate.common.dialog.SimpleLoadingDialog
import net.wt.gate.common.extend.setOnBackKeyListener
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.libs.eventbus.GlobalEventBus
import net.wt.gate.common.work.network.NetworkCheckWork
import net.wt.gate.main.R
import net.wt.gate.main.data.event.AnswerFamilyInvite
import net.wt.gate.main.databinding.MainFragmentFamilyListBinding
import net.wt.gate.main.ui.activity.family.adapter.FamilyListAdapter
import net.wt.gate.main.ui.activity.family.viewmodel.FamilyVM
import net.wt.gate.main.ui.dialog.SelectDialog
import net.wt.gate.main.util.ButtonDelayUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FamilyListFragment : BaseFragment() {
    private val mFamilyListAdapter by lazy { FamilyListAdapter() }
    private val mWaitForDialog by lazy { SimpleLoadingDialog(requireContext()) }
    /**
     * Scoped to the host activity, so any fragment of that activity that requests FamilyVM this
     * way gets this same instance and its loaded data.
     */
    private val mFamilyVM by lazy { ViewModelProvider(requireActivity())[FamilyVM::class.java] }
    /**
     * Inflated once per fragment instance, and onCreateView returns this same root every time it
     * is called.
     */
    private val mBinding by lazy { MainFragmentFamilyListBinding.inflate(layoutInflater) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration lasts from attach to detach, so onEvent0 can run while no view exists; it
        // only calls the VM.
        GlobalEventBus.register(this)
    }

    override fun onDetach() {
        super.onDetach()
        GlobalEventBus.unregister(this)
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
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including when returning from the add or manage screens.
        mFamilyVM.familyList()
        // The back key does the same as the title back button: it hands isRefreshFamilyData back
        // to the calling activity under the "isRefreshFamilyData" key with RESULT_OK, then closes
        // the activity.
        mBinding.root.setOnBackKeyListener {
            val intent = Intent()
            intent.putExtra("isRefreshFamilyData", mFamilyVM.isRefreshFamilyData)
            requireActivity().setResult(RESULT_OK, intent)
            requireActivity().finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading the lazy dialog here creates it if it was never shown.
        mWaitForDialog.dismiss()
    }

    private fun initView() {
        mBinding.titleLayout.title.setText(R.string.main_family_management)
        mBinding.networkErrorView.visibility = View.GONE
        mBinding.familyListRecyclerview.adapter = mFamilyListAdapter
        mBinding.familyListRecyclerview.layoutManager = LinearLayoutManager(context)
    }

    private fun initListener() {
        mBinding.titleLayout.back.setOnIntervalClickListener {
            val intent = Intent()
            intent.putExtra("isRefreshFamilyData", mFamilyVM.isRefreshFamilyData)
            requireActivity().setResult(RESULT_OK, intent)
            requireActivity().finish()
        }
        mBinding.networkErrorView.setOnIntervalClickListener {
            mFamilyVM.familyList()
        }
        mBinding.addFamilyBtn.setOnIntervalClickListener {
            // Adding a family is blocked with a toast when NetworkCheckWork reports no network, so
            // the add screen is only opened while online.
            if (NetworkCheckWork.get().isAvailable().not()) {
                Toast.makeText(context, R.string.main_unable_to_connect_to_network, Toast.LENGTH_SHORT).show()
                return@setOnIntervalClickListener
            }
            view?.let { Navigation.findNavController(it).navigate(R.id.action_familyListFragment_to_familyAddFragment) }
        }
        mFamilyListAdapter.setOnItemClickListener(object : FamilyListAdapter.OnItemClickListener {
            override fun onItemClick(bean: FamilyBean, position: Int) {
                // Rows with the INVITEE role open the invitation dialog. Any other role shows the
                // loading dialog and loads that home's detail, and familyDetailSuccess then
                // dismisses the dialog and navigates.
                if (ButtonDelayUtil.isFastClick()) {
                    if (FamilyRole.INVITEE.code == bean.role) {
                        showInviteFamilyQueryDialog(bean)
                    } else {
                        mWaitForDialog.show()
                        mFamilyVM.familyDetail(bean.homeId)
                    }
                }
            }
        })

        // Success and failure toggle the same three views in opposite ways, so only the list and
        // add button, or only the error view, are visible at a time.
        mFamilyVM.familyListSuccess.observe(viewLifecycleOwner) { list ->
            mBinding.networkErrorView.visibility = View.GONE
            mBinding.addFamilyBtn.visibility = View.VISIBLE
            mBinding.familyListRecyclerview.visibility = View.VISIBLE
            mFamilyListAdapter.refreshData(list)
        }
        mFamilyVM.familyListFail.observe(viewLifecycleOwner) { s ->
            mBinding.familyListRecyclerview.visibility = View.GONE
            mBinding.addFamilyBtn.visibility = View.GONE
            mBinding.networkErrorView.visibility = View.VISIBLE
            Toast.makeText(context, s, Toast.LENGTH_SHORT).show()
        }
        mFamilyVM.familyDetailSuccess.observe(viewLifecycleOwner) { _ ->
            mWaitForDialog.dismiss()
            // The detail value itself is ignored here; only its arrival triggers the move to the
            // manage screen.
            view?.let { Navigation.findNavController(it).navigate(R.id.action_familyListFragment_to_familyManageFragment) }
        }
        mFamilyVM.familyDetailFail.observe(viewLifecycleOwner) { s: String ->
            mWaitForDialog.dismiss()
            Toast.makeText(context, s, Toast.LENGTH_SHORT).show()
        }

        // Needs mInviteFamilyData to have been set by showInviteFamilyQueryDialog, because reading
        // an unset lateinit throws. True changes the home's role to NORMAL, and false deletes the
        // home by its homeId.
        mFamilyVM.inviteSuccess.observe(viewLifecycleOwner) { b: Boolean ->
            mWaitForDialog.dismiss()
            // 接受邀请则改为普通成员，拒绝则移除该家庭
            if (b) {
                mFamilyVM.changeFamilyRoleByHomeId(mInviteFamilyData.homeId, FamilyRole.NORMAL.code)
            } else {
                mFamilyVM.deleteFamilyByHomeId(mInviteFamilyData.homeId)
            }
        }
        mFamilyVM.inviteFail.observe(viewLifecycleOwner) { s: String ->
            mWaitForDialog.dismiss()
            Toast.makeText(context, s, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 收到邀请应答事件后刷新家庭列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent0(e: AnswerFamilyInvite) {
        mFamilyVM.familyList()
    }

    /**
     * Holds the home whose invitation is being answered; it is replaced on each dialog and read by
     * the inviteSuccess observer.
     */
    private lateinit var mInviteFamilyData: FamilyBean

    /**
     * 弹出家庭邀请确认弹框
     */
    private fun showInviteFamilyQueryDialog(familyBean: FamilyBean) {
        // Stored before the dialog opens, so the answer result can be matched to this home even
        // though inviteSuccess carries only a Boolean.
        mInviteFamilyData = familyBean
        val dialog = SelectDialog(
            requireActivity(), true,
            getString(R.string.main_invitation_confirm),
            getString(R.string.main_invitation_to_be_confirmed, familyBean.name),
            getString(R.string.main_refuse_to_join),
            getString(R.string.main_accept_an_invitation)
        )
        dialog.setOnDialogListener(object : SelectDialog.OnDialogListener {
            // The left button carries the refuse label, so it answers false; the right button
            // answers true. Both show the loading dialog, which the invite observers dismiss.
            override fun onClickLeft(dialog: SelectDialog) {
                dialog.dismiss()
                mWaitForDialog.show()
                mFamilyVM.inviteMemberAnswer(familyBean.homeId, false)
            }

            override fun onClickRight(dialog: SelectDialog) {
                dialog.dismiss()
                mWaitForDialog.show()
                mFamilyVM.inviteMemberAnswer(familyBean.homeId, true)
            }
        })
        dialog.show()
    }
}
