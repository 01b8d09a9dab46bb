/*
 * Screen for adding a family member: the user enters a name and phone number, and the fragment's
 * own FamilyMemberAddViewModel sends them with the selected family's homeId. On success, a
 * FamilyMemberBean is appended to the chosen family held by the activity-scoped FamilyVM, and the
 * screen navigates back. The submit button is enabled only while both fields contain text. Two
 * text watchers keep it in sync. A loading dialog covers the time between the submit tap and
 * either the success or the failure observer.
 */
package net.wt.gate.main.ui.activity.family.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import net.selsavex.lib.okhttpplus.OkhttpPlus
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.constant.FamilyRole
import net.wt.gate.common.dialog.SimpleLoadingDialog
import net.wt.gate.common.dialog.SimpleTipsDialog
import net.wt.gate.common.extend.setClickHideInputMethod
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.utils.KeyboardUtil
import net.wt.gate.common.utils.Utf8ByteLengthFilter
import net.wt.gate.main.R
import net.wt.gate.main.data.bean.FamilyMemberBean
import net.wt.gate.main.data.sp.NationCodeSP
import net.wt.gate.main.databinding.MainFragmentFamilyMemberAddBinding
import net.wt.gate.main.ui.activity.family.viewmodel.FamilyMemberAddViewModel
import net.wt.gate.main.ui.activity.family.viewmodel.FamilyVM

/**
 * 添加家庭成员[Fragment]
 */
class FamilyMemberAddFragment : BaseFragment() {

    /**
     * Inflated once and reused, so onCreateView always returns the same root view.
     */
    private val mBinding: MainFragmentFamilyMemberAddBinding by lazy { MainFragmentFamilyMemberAddBinding.inflate(layoutInflater) }
    /**
     * Scoped to the activity, so its chooseFamily is shared with the other fragments of that
     * activity, and changes made here are visible to them.
     */
    private val mFamilyVM: FamilyVM by lazy { ViewModelProvider(requireActivity())[FamilyVM::class.java] }
    private val mFamilyMemberAddViewModel: FamilyMemberAddViewModel by lazy {
        ViewModelProvider(this)[FamilyMemberAddViewModel::class.java]
    }
    private val mLoadingDialog: SimpleLoadingDialog by lazy { SimpleLoadingDialog(requireContext()) }
    /**
     * Snapshot of the inputs taken at submit time. The success observer builds the member from
     * these values, not from the fields, which may have been edited since.
     */
    private var mName = ""
    private var mPhone = ""

    override fun onDetach() {
        super.onDetach()
        // Cancels OkhttpPlus work registered under this fragment when it detaches.
        OkhttpPlus.instance().cancel(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard whenever the screen stops, for example when navigating away.
        KeyboardUtil.hintKeyBoard(activity)
    }

    private fun initView() {
        mBinding.titleLayout.title.setText(R.string.main_add_member)
        // Shows the saved nation name and code. With nationCode 86 the text ends in "(+86)".
        mBinding.countyCodeValue.text = "${NationCodeSP.nationName} (+${NationCodeSP.nationCode})"
        // Caps the name input with Utf8ByteLengthFilter(48).
        mBinding.memberNameEdit.filters = arrayOf<InputFilter>(Utf8ByteLengthFilter(48))
        // Appends an asterisk to the label and colours only that last character. For a 4-character
        // label the string has length 5, and the span covers index 4 to 5.
        var name = "${mBinding.memberName.text}*"
        mBinding.memberName.text = changeFontColor(name, name.length - 1, name.length)
        var phone = "${mBinding.phoneNumber.text}*"
        mBinding.phoneNumber.text = changeFontColor(phone, phone.length - 1, phone.length)
        // Starts disabled because the name and phone fields are empty.
        updateSubmitBtnState()
    }

    private fun initListener() {
        // Tapping outside the inputs hides the keyboard.
        activity?.let { mBinding.root.setClickHideInputMethod(it) }

        mBinding.titleLayout.back.setOnClickListener { Navigation.findNavController(requireView()).navigateUp() }
        mBinding.memberNameEdit.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateSubmitBtnState()
            }
        })
        mBinding.phoneNumberEdit.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateSubmitBtnState()
            }
        })
        // Reads both fields into mName and mPhone, shows the loading dialog, and passes the phone
        // value as the third argument of addMemberByEmail.
        mBinding.submitBtn.setOnIntervalClickListener {
            mName = mBinding.memberNameEdit.text.toString()
            mPhone = mBinding.phoneNumberEdit.text.toString()
            mLoadingDialog.show()
            mFamilyMemberAddViewModel.addMemberByEmail(mName, mFamilyVM.chooseFamily.homeId, mPhone)
        }

        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed. The
        // emitted value supplies the userId and memberId of the new member.
        mFamilyMemberAddViewModel.getAddMemberSuccess().observe(viewLifecycleOwner) {
            mLoadingDialog.dismiss()
            val family = mFamilyVM.chooseFamily
            when {
                // The request may already have succeeded when no family is selected. In that case
                // only a tip is shown and nothing is stored locally.
                family == null -> {
                    //无选中的家庭
                    context?.let { SimpleTipsDialog(it, R.string.main_family_information_is_empty, R.string.main_ok).show() }
                }
                // A null or empty members list also gets only a tip, so no member is appended to
                // an empty family here.
                family.members.isNullOrEmpty() -> {
                    //家庭成员为空
                    context?.let { SimpleTipsDialog(it, R.string.main_family_members_are_empty, R.string.main_ok).show() }
                }
                else -> {
                    //成功
                    val member = FamilyMemberBean(
                        mName,
                        it.userId,
                        FamilyRole.INVITEE.code,
                        it.memberId,
                        mPhone,
                        NationCodeSP.nationCode,
                        ""
                    )
                    // Adds the new member to the shared family object with the INVITEE role, the
                    // saved nation code and an empty last field, then returns to the previous
                    // screen.
                    family.members.add(member)
                    Navigation.findNavController(requireView()).navigateUp()
                }
            }
        }
        // The failure message from the view model is shown as-is in a tip dialog after the loading
        // dialog closes.
        mFamilyMemberAddViewModel.getAddMemberFail().observe(viewLifecycleOwner) { message ->
            mLoadingDialog.dismiss()
            context?.let { SimpleTipsDialog(it, message, getString(R.string.main_ok)).show() }
        }
    }

    /**
     * 更新提交按钮状态
     */
    private fun updateSubmitBtnState() {
        // Both the name and the phone are required. The submit button stays disabled while either
        // is empty, and both watchers re-run this check.
        if (mBinding.memberNameEdit.text.toString().isNotEmpty() && mBinding.phoneNumberEdit.text.toString().isNotEmpty()) {
            // Enabled state uses the yellow background, and the disabled state below uses the grey
            // one.
            mBinding.submitBtn.isEnabled = true
            mBinding.submitBtn.setBackgroundResource(R.drawable.main_shape_yellow_rectangle_5dp)
        } else {
            mBinding.submitBtn.isEnabled = false
            mBinding.submitBtn.setBackgroundResource(R.drawable.main_shape_cccccc_rectangle_5dp_2)
        }
    }

    /**
     * 改变字体颜色
     */
    private fun changeFontColor(source: String, start: Int, end: Int): SpannableString {
        // Colours the half-open range [start, end). SPAN_INCLUSIVE_EXCLUSIVE means text inserted
        // at start would take the colour, but text inserted at end would not.
        val result = SpannableString(source)
        val span = ForegroundColorSpan(Color.parseColor("#FFD93D3D"))
        result.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return result
    }

}
