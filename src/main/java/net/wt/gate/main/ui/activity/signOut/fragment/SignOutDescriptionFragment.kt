/*
 * Shows the first step of account cancellation: a title bar, an explanation with one word colored,
 * and a submit button. The binding is created lazily from the fragment's layoutInflater, and
 * onCreateView returns its root. onViewCreated sets the title and makes the back button finish the
 * hosting activity. It makes submit follow a navigation action to the next fragment, then fills in
 * the styled text.
 */
package net.wt.gate.main.ui.activity.signOut.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainFragmentSignOutDescriptionBinding

class SignOutDescriptionFragment : BaseFragment() {

    private val mBinding: MainFragmentSignOutDescriptionBinding by lazy {
        MainFragmentSignOutDescriptionBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.titleLayout.title.setText(R.string.main_cancel_account)
        mBinding.titleLayout.back.setOnClickListener {
            activity?.finish()
        }
        mBinding.submit.setOnIntervalClickListener {
            findNavController().navigate(R.id.main_action_main_signoutdescriptionfragment_to_main_signoutgetcodefragment)
        }

        val msg = "如果您确定提交“注销账号”申请，账号注销将 立即 完成注销服务。我们将删除您账户中的个人数据。"
        val string = SpannableString(msg)
        // The span covers exactly the two characters of "立即". The end index is exclusive, so start
        // + 2 stops right after the word. The color string is parsed with its leading alpha byte.
        string.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF3378b7")),
            msg.indexOf("立即"),
            msg.indexOf("立即") + 2,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        mBinding.content.text = string

    }
}
