/*
 * Collects a numeric password twice, checks it, and hands it to CatEyeAddNumPwdViewModel to add,
 * showing a loading dialog until that view model reports a result. Success or failure is observed
 * through two LiveData streams, and both navigate to the same result screen with a "result" flag.
 * The role for the new password comes from CatEyeUserDetailViewModel, which is scoped to the
 * activity so it holds the user chosen on an earlier screen. Leaving by the title back button or
 * the hardware back key cancels the add before navigating up.
 */
package net.wt.gate.imagelock.activity.lock.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation.findNavController
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.LoadingDialog
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeAddNumPwdViewModel
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeUserDetailViewModel
import net.wt.gate.imagelock.databinding.ImgFragmentAddNumPasswordBinding
import net.yt.lib.lock.cypress.beans.RoleType

//猫眼，添加数字密码
class CatEyeAddNumPwdFragment: BaseFragment() {

    /**
     * Scoped to this fragment, so its add request and result streams belong to this screen only.
     */
    private lateinit var mCatEyeAddNumPwdViewModel : CatEyeAddNumPwdViewModel
    /**
     * Scoped to the activity, so it shares currentUserData with the other screens of that
     * activity.
     */
    private lateinit var mCatEyeUserDetailViewModel : CatEyeUserDetailViewModel

    private var mBinding: ImgFragmentAddNumPasswordBinding? = null
    /**
     * Throws unless called between onCreateView and onDestroyView, while mBinding is set.
     */
    private val binding get() = mBinding!!
    private var loadingDialog: LoadingDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mCatEyeAddNumPwdViewModel = ViewModelProvider(this)[CatEyeAddNumPwdViewModel::class.java]
        mCatEyeUserDetailViewModel = ViewModelProvider(requireActivity())[CatEyeUserDetailViewModel::class.java]
    }

    override fun onDetach() {
        super.onDetach()
        // Dismisses any dialog still open so it does not outlive the fragment.
        hideLoadingDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = ImgFragmentAddNumPasswordBinding.inflate(layoutInflater,container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive.
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLayout.title.text = "添加密码"
        binding.editPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.editPassword.setSelection(binding.editPassword.text.length)
        binding.showEditPassword.isSelected = false
        binding.againEditPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.againEditPassword.setSelection(binding.editPassword.text.length)
        binding.showAgainEditPassword.isSelected = false
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the root view regains focus and keeps receiving key events after
        // returning from another screen.
        initBack()
    }

    private fun initBack(){
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                mCatEyeAddNumPwdViewModel.cancelAddNumPassword()
                findNavController(v).navigateUp()
                true
            } else {
                false
            }
        }
    }

    private fun initListener(){
        binding.titleLayout.back.setOnClickListener {
            mCatEyeAddNumPwdViewModel.cancelAddNumPassword()
            findNavController(it).navigateUp()
        }
        binding.showEditPassword.setOnClickListener {
            // The selected state records whether the text is shown in plain form; each tap flips
            // it and swaps the transformation.
            if(!binding.showEditPassword.isSelected){
                binding.showEditPassword.isSelected = true
                binding.editPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                // Changing the transformation resets the cursor, so it is moved back to the end of
                // the text.
                binding.editPassword.setSelection(binding.editPassword.text.length)
            } else {
                binding.showEditPassword.isSelected = false
                binding.editPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.editPassword.setSelection(binding.editPassword.text.length)
            }
        }
        binding.showAgainEditPassword.setOnClickListener {
            if(!binding.showAgainEditPassword.isSelected){
                binding.showAgainEditPassword.isSelected = true
                binding.againEditPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.againEditPassword.setSelection(binding.againEditPassword.text.length)
            } else {
                binding.showAgainEditPassword.isSelected = false
                binding.againEditPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.againEditPassword.setSelection(binding.againEditPassword.text.length)
            }
        }
        // Checks run in order: either field empty, fields not equal, then length below 6; e.g.
        // "12345" in both fields passes the first two checks and stops at the third.
        binding.nextStep.setOnIntervalClickListener {
            if(TextUtils.isEmpty(binding.editPassword.text) || TextUtils.isEmpty(binding.againEditPassword.text)){
                Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show()
                return@setOnIntervalClickListener
            }
            if(!TextUtils.equals(binding.editPassword.text,binding.againEditPassword.text)){
                Toast.makeText(context, "两次密码不一致", Toast.LENGTH_SHORT).show()
                return@setOnIntervalClickListener
            }
            if(binding.editPassword.text.length < 6){
                Toast.makeText(context, "请输入6-8位数的密码", Toast.LENGTH_SHORT).show()
                return@setOnIntervalClickListener
            }
            showLoadingDialog()
            // A user type of 0 maps to MANAGER; any other type, or no current user, maps to
            // NORMAL.
            val roleType = if(mCatEyeUserDetailViewModel.currentUserData?.type == 0) RoleType.MANAGER else RoleType.NORMAL
            mCatEyeAddNumPwdViewModel.addNumPassword(roleType,binding.editPassword.text.toString())
        }
        // Observed with viewLifecycleOwner, so it fires only while this view exists; the value is
        // the new password id, passed on as "pwdId".
        mCatEyeAddNumPwdViewModel.addNumPasswordSucessResult.observe(viewLifecycleOwner){
            hideLoadingDialog()
            val bundle = Bundle()
            bundle.putBoolean("result",true)
            bundle.putInt("pwdId",it)
            // The view can be null here, and navigation happens only when it is not.
            view?.also {view ->
                findNavController(view).navigate(R.id.action_catEyeAddNumPwdFragment_to_catEyeAddPwdResultFragment,bundle)
            }
        }
        // On failure both fields are cleared, the error description is shown, and the result
        // screen opens with result=false and no "pwdId".
        mCatEyeAddNumPwdViewModel.addNumPasswordFailResult.observe(viewLifecycleOwner){
            hideLoadingDialog()
            binding.editPassword.setText("")
            binding.againEditPassword.setText("")
            Toast.makeText(context,it.description, Toast.LENGTH_SHORT).show()
            val bundle = Bundle()
            bundle.putBoolean("result",false)
            view?.also {view ->
                findNavController(view).navigate(R.id.action_catEyeAddNumPwdFragment_to_catEyeAddPwdResultFragment,bundle)
            }
        }
    }

    private fun showLoadingDialog() {
        // Any earlier dialog is dismissed first so at most one is open.
        loadingDialog?.dismiss()
        loadingDialog = null
        loadingDialog = LoadingDialog(context, "添加中...").also {
            // Cannot be cancelled by the user; it closes only through hideLoadingDialog, which
            // runs from either result observer or from onDetach.
            it.setCancelable(false)
        }
        loadingDialog?.show()
    }

    private fun hideLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

}
