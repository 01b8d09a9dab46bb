package net.wt.gate.main.ui.activity.main.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.data.sp.UserDataSP
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.databinding.MainFragmentMeBinding
import net.wt.gate.main.ui.activity.about.AboutActivity
import net.wt.gate.main.ui.activity.family.FamilyActivity
import net.wt.gate.main.ui.activity.help.HelpActivity
import net.wt.gate.main.ui.activity.pushsetting.PushSettingActivity
import net.wt.gate.main.ui.activity.settings.SettingsActivity

/**
 * "我的" tab of the main screen: the user's name and avatar, and the entries to the pages of the
 * account.
 */
class MeFragment : BaseFragment() {

    private val mBinding: MainFragmentMeBinding by lazy { MainFragmentMeBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
    }

    private fun initListener() {
        // 设置
        mBinding.settings.setOnIntervalClickListener {
            startActivity(Intent(requireContext(), SettingsActivity::class.java))
        }
        // 家庭管理
        mBinding.familyManage.setOnIntervalClickListener {
            startActivity(Intent(requireContext(), FamilyActivity::class.java))
        }
        // 推送设置
        mBinding.pushManager.setOnIntervalClickListener {
            startActivity(Intent(requireContext(), PushSettingActivity::class.java))
        }
        // 帮助
        mBinding.help.setOnIntervalClickListener {
            startActivity(Intent(requireContext(), HelpActivity::class.java))
        }
        // 关于我们
        mBinding.aboutUs.setOnIntervalClickListener {
            startActivity(Intent(requireContext(), AboutActivity::class.java))
        }
    }

    /**
     * Re-read on every resume, so a name or avatar changed in the personal info page shows on return.
     */
    override fun onResume() {
        super.onResume()
        showUserInfo()
    }

    /**
     * Hidden and shown by MainActivity when the tabs switch, which does not resume the fragment.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            showUserInfo()
        }
    }

    /**
     * A user who never set a nickname is shown by the account (phone number).
     */
    private fun showUserInfo() {
        mBinding.name.text = if (TextUtils.isEmpty(UserDataSP.nickName)) UserDataSP.account else UserDataSP.nickName
        mBinding.headImage.setImageURI(UserDataSP.headImg)
    }
}
