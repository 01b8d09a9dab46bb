/*
 * Screen for creating a family: the user types a name, capped at 48 UTF-8 bytes, may open the
 * city-location activity for an address, and submits both to the activity-scoped FamilyVM. The
 * submit button is enabled only while the name is non-empty, and this is re-checked on every text
 * change and on each resume. Submitting shows a loading dialog that stays up until the view
 * model's failure or success LiveData fires. Both observers dismiss it, and success also navigates
 * back. A non-empty value posted to addressLd is copied into the address field and then cleared.
 */
package net.wt.gate.main.ui.activity.family.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.SimpleLoadingDialog
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.utils.JiaToast
import net.wt.gate.common.utils.KeyboardUtil
import net.wt.gate.common.utils.Utf8ByteLengthFilter
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainFragmentAddFamilyBinding
import net.wt.gate.main.ui.activity.family.viewmodel.FamilyVM
import net.wt.gate.main.ui.activity.locatecity.LocateCityActivity

/**
 * 添加家庭
 */
class FamilyAddFragment : BaseFragment() {
    /**
     * Obtained from the hosting activity, so this fragment shares one FamilyVM instance with the
     * activity and with any sibling fragments that use the same owner.
     */
    private val mViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FamilyVM::class.java)
    }
    /**
     * Inflated once per fragment instance and returned by onCreateView, which ignores its own
     * inflater and container.
     */
    private val mBinding by lazy {
        MainFragmentAddFamilyBinding.inflate(layoutInflater)
    }

    private val mLoadingDialog by lazy { SimpleLoadingDialog(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.titleLayout.title.setText(R.string.main_create_a_family)
        // 家庭名称最多48个UTF-8字节
        mBinding.familyNameEdit.filters = arrayOf<InputFilter>(Utf8ByteLengthFilter(48))
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the dialog if it is still showing when the fragment is destroyed, for example
        // when leaving before a result arrives.
        mLoadingDialog.dismiss()
    }

    override fun onStop() {
        super.onStop()

        // Hides the soft keyboard each time the fragment stops.
        KeyboardUtil.hintKeyBoard(activity)
    }

    override fun onResume() {
        super.onResume()

        // The name field can already hold text when the screen returns without a new text-change
        // event, so the button state is recomputed here as well.
        updateBtnStatus()
    }

    private fun initListener() {
        mBinding.titleLayout.back.setOnClickListener {
            Navigation.findNavController(requireView()).navigateUp()
        }

        mBinding.familyNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateBtnStatus()
            }
        })

        mBinding.familyAddressEdit.setOnClickListener {
            activity?.let {
                val intent = Intent(it, LocateCityActivity::class.java)
                intent.putExtra("title", getString(R.string.main_home_location))
                // Launched from the activity, not the fragment, so the result goes to the
                // activity's onActivityResult under LocateCityActivity.REQUEST_CODE.
                requireActivity().startActivityForResult(intent, LocateCityActivity.REQUEST_CODE)
            }
        }

        // 提交按钮
        mBinding.submitBtn.setOnIntervalClickListener {
            var name = mBinding.familyNameEdit.text.toString()
            if (name.isEmpty()) {
                JiaToast.show(R.string.main_please_enter_a_family_name)
                return@setOnIntervalClickListener
            }

            // The dialog is dismissed only by the addFamilyFail or addFamilySuccess observers
            // below.
            mLoadingDialog.show()
            mViewModel.addFamily(name, mBinding.familyAddressEdit.text.toString())
        }

        // 添加失败
        mViewModel.addFamilyFail.observe(viewLifecycleOwner) {
            mLoadingDialog.dismiss()

            // The message is the localized prefix, a full-width colon, and then the value emitted
            // by addFamilyFail.
            JiaToast.show("${getString(R.string.main_failed_to_add_family)}：${it}")
        }

        // 添加成功
        mViewModel.addFamilySuccess.observe(viewLifecycleOwner) {
            mLoadingDialog.dismiss()
            Navigation.findNavController(requireView()).navigateUp()
        }

        // 返回地址
        mViewModel.addressLd.observe(viewLifecycleOwner) {
            if (TextUtils.isEmpty(it))
                return@observe
            mBinding.familyAddressEdit.setText(it)
            // Resetting to "" marks the address as consumed. If the observer fires again with this
            // value, the isEmpty check skips it, so a stale address cannot overwrite the field.
            mViewModel.addressLd.value = ""
        }
    }

    // 按钮状态
    private fun updateBtnStatus() {
        // Enabled, clickable and background are always set together: an empty name gives the grey
        // disabled shape, and any text gives the yellow enabled shape.
        val str = mBinding.familyNameEdit.text.toString()
        if (str.isEmpty()) {
            mBinding.submitBtn.isEnabled = false
            mBinding.submitBtn.isClickable = false
            mBinding.submitBtn.setBackgroundResource(R.drawable.main_shape_cccccc_rectangle_5dp_2)
        } else {
            mBinding.submitBtn.isEnabled = true
            mBinding.submitBtn.isClickable = true
            mBinding.submitBtn.setBackgroundResource(R.drawable.main_shape_yellow_rectangle_5dp)
        }
    }
}
