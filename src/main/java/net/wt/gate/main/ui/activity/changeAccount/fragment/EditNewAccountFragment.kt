/*
 * Screen where the user enters a new phone number and asks for a verification code for it. The
 * button is enabled only while the typed text passes isValidPhoneNumber, and its state is
 * rechecked after every edit and on each resume. A click shows a loading dialog and hands the
 * number to the activity-scoped ChangeAccountViewModel. The fragment then waits for one of two
 * LiveData results: success goes to the verify-code screen, and failure shows the error in a tips
 * dialog.
 */
package net.wt.gate.main.ui.activity.changeAccount.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.SimpleLoadingDialog
import net.wt.gate.common.dialog.SimpleTipsDialog
import net.wt.gate.common.extend.isValidPhoneNumber
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainFragmentEditNewAccountBinding
import net.wt.gate.main.ui.activity.changeAccount.ChangeAccountViewModel

class EditNewAccountFragment: BaseFragment() {
    private val binding by lazy {
        MainFragmentEditNewAccountBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the hosting activity, so every fragment that fetches it through requireActivity()
     * shares this one instance and its results.
     */
    private val viewModel by lazy {
        ViewModelProvider(this.requireActivity()).get(ChangeAccountViewModel::class.java)
    }

    private val loadingDialog by lazy {
        SimpleLoadingDialog(requireContext())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        // Run after the listeners are attached so the button matches the field's initial text
        // before any typing happens.
        updateBtnState()
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume so the button matches whatever text the field holds when the
        // user returns to this screen.
        updateBtnState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The loading dialog is closed here as well, so it does not stay up if the fragment is
        // destroyed while a request is still pending.
        loadingDialog.dismiss()
    }

    private fun initView() {
        binding.titleLayout.title.text = "更换手机号"

    }

    private fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.getVerificationCode.setOnIntervalClickListener {
            // The dialog stays open until one of the two observers below fires, or until onDestroy
            // runs.
            loadingDialog.show()
            viewModel.verificationCode(binding.editAccount.text.toString())
        }
        binding.editAccount.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                updateBtnState()
            }

        })

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack duplicate handlers.
        viewModel.verificationCodeSuccess.observe(viewLifecycleOwner) {
            loadingDialog.dismiss()
            findNavController().navigate(R.id.main_action_main_editnewaccountfragment_to_main_changeaccountverifycodefragment)
        }


        viewModel.verificationCodeFail.observe(viewLifecycleOwner){
            loadingDialog.dismiss()
            context?.apply {
                // The failure value is shown through toString() as the dialog message, with
                // main_commit as the button text.
                SimpleTipsDialog(this,it.toString(),this@EditNewAccountFragment.getString(R.string.main_commit)).show()
            }
        }

    }

    /**
     * The background, clickability and enabled flag are always switched together, so a disabled
     * button never looks or acts active.
     */
    private fun updateBtnState() {
        if (binding.editAccount.text.toString().isValidPhoneNumber()){
            binding.getVerificationCode.setBackgroundResource(R.drawable.main_my_btn_bg_selector)
            binding.getVerificationCode.isClickable = true
            binding.getVerificationCode.isEnabled = true
        }else{
            binding.getVerificationCode.setBackgroundResource(R.drawable.main_shape_fad0ae_radius_5dp)
            binding.getVerificationCode.isClickable = false
            binding.getVerificationCode.isEnabled = false
        }

    }

}
