/*
 * Collects a numeric password typed twice, checks it, and asks CatEyeAddNumPwdViewModel to add it
 * with a role taken from the user held in the activity-scoped CatEyeUserDetailViewModel. Both view
 * models are fetched in onAttach, while the view binding exists only between onCreateView and
 * onDestroyView. The next-step button checks the input, shows a non-cancelable loading dialog and
 * starts the request. The success and failure LiveData observers hide that dialog and open the
 * result page with a "result" flag. The title back button and the hardware back key both call
 * cancelAddNumPassword before going up.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.fragment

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
import androidx.navigation.Navigation
import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeAddNumPwdViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeUserDetailViewModel
import net.wt.gate.cateyelock.databinding.CateyeFragmentAddNumPasswordBinding
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.LoadingDialog
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.yt.lib.lock.cypress.beans.RoleType

class CatEyeAddNumPwdFragment : BaseFragment() {


    /**
     * Comes from the activity's ViewModelStore, so it holds the user picked on an earlier screen
     * of the same activity; only currentUserData.type is read here.
     */
    private lateinit var mCatEyeUserDetailViewModel: CatEyeUserDetailViewModel
    /**
     * Scoped to this fragment; it owns the add and cancel calls and the two result LiveData
     * observed in initListener.
     */
    private lateinit var mCatEyeAddNumPwdViewModel: CatEyeAddNumPwdViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // 在 Fragment 绑定时初始化 ViewModel
        mCatEyeUserDetailViewModel = ViewModelProvider(requireActivity()).get(CatEyeUserDetailViewModel::class.java)
        mCatEyeAddNumPwdViewModel = ViewModelProvider(this).get(CatEyeAddNumPwdViewModel::class.java)
    }

    override fun onDetach() {
        super.onDetach()
        // Closes a loading dialog that is still open so it does not outlive the fragment's
        // context.
        hideLoadingDialog()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window throws
     * a NullPointerException from the !! getter.
     */
    private var mBinding: CateyeFragmentAddNumPasswordBinding? = null
    private val binding: CateyeFragmentAddNumPasswordBinding
        get() = mBinding!!

    /**
     * Holds at most one dialog: showLoadingDialog replaces it and hideLoadingDialog nulls it.
     */
    private var mLoadingDialog: LoadingDialog? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = CateyeFragmentAddNumPasswordBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view tree is not kept alive by the fragment.
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLayout.title.text = "添加密码"
        // Both fields start masked with their eye toggles unselected; initListener reads the
        // toggle's selected state to know which mode is active.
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
        // Runs on every resume so the root view takes focus again, because its key listener only
        // gets key events while it has focus.
        initBack()
    }

    /**
     * 拦截返回键：取消添加后返回上一页
     */
    private fun initBack() {
        // The root view must be focusable in touch mode and focused before its OnKeyListener can
        // see the back key.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent? ->
            if (event!!.action == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK
            ) {
                mCatEyeAddNumPwdViewModel.cancelAddNumPassword()
                Navigation.findNavController(v!!).navigateUp()
                return@setOnKeyListener true
            }
            false
        }
    }

    private fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            mCatEyeAddNumPwdViewModel.cancelAddNumPassword()
            Navigation.findNavController(it).navigateUp()
        }
        // Each tap flips between plain and masked text, and setSelection moves the cursor back to
        // the end of the text after the switch.
        binding.showEditPassword.setOnClickListener {
            if (!binding.showEditPassword.isSelected) {
                binding.showEditPassword.isSelected = true
                binding.editPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.editPassword.setSelection(binding.editPassword.text.length)
            } else {
                binding.showEditPassword.isSelected = false
                binding.editPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.editPassword.setSelection(binding.editPassword.text.length)
            }
        }
        binding.showAgainEditPassword.setOnClickListener {
            if (!binding.showAgainEditPassword.isSelected) {
                binding.showAgainEditPassword.isSelected = true
                binding.againEditPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.againEditPassword.setSelection(binding.againEditPassword.text.length)
            } else {
                binding.showAgainEditPassword.isSelected = false
                binding.againEditPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.againEditPassword.setSelection(binding.againEditPassword.text.length)
            }
        }
        binding.nextStep.setOnIntervalClickListener{
            // Checks run in order: either field empty gives "enter password", different texts give
            // "passwords differ", and fewer than 6 characters gives the length message. For
            // example, "123456" and "123457" fail on the mismatch, while "12345" typed twice fails
            // on length.
            if (TextUtils.isEmpty(binding.editPassword.text)
                || TextUtils.isEmpty(binding.againEditPassword.text)){
                Toast.makeText(context,"请输入密码", Toast.LENGTH_SHORT).show()
            } else {
                if (!TextUtils.equals(binding.editPassword.text,binding.againEditPassword.text)) {
                    Toast.makeText(context,"两次密码不一致", Toast.LENGTH_SHORT).show()
                } else if (binding.editPassword.text.length < 6) {
                    Toast.makeText(context,"请输入6-8位数的密码", Toast.LENGTH_SHORT).show()
                } else {
                    showLoadingDialog()

                    // A type of 0 maps to MANAGER, and any other value maps to NORMAL.
                    val roleType = if (mCatEyeUserDetailViewModel.currentUserData.type == 0) RoleType.MANAGER else RoleType.NORMAL
                    mCatEyeAddNumPwdViewModel.addNumPassword( roleType,
                        binding.editPassword.text.toString())

                }
            }

        }
        // The success value is the new password's id; it!! throws if a null is posted. The result
        // page gets result=true and pwdId.
        mCatEyeAddNumPwdViewModel.addNumPasswordSucessResult.observe(viewLifecycleOwner) {
            hideLoadingDialog()
            val bundle = Bundle()
            bundle.putBoolean("result", true)
            bundle.putInt("pwdId", it!!)
            // The navigation is skipped if the view is already gone by the time the result
            // arrives.
            view?.let { view ->
                Navigation.findNavController(view)
                    .navigate(
                        R.id.action_catEyeAddNumPwdFragment_to_catEyeAddPwdResultFragment,
                        bundle
                    )
            }
        }
        // On failure the error description is shown, then the same result page opens with
        // result=false and no pwdId.
        mCatEyeAddNumPwdViewModel.addNumPasswordFailResult.observe(viewLifecycleOwner) {
            hideLoadingDialog()
            Toast.makeText(context, it?.description, Toast.LENGTH_SHORT).show()
            val bundle = Bundle()
            bundle.putBoolean("result", false)
            view?.let { view ->
                Navigation.findNavController(view)
                    .navigate(
                        R.id.action_catEyeAddNumPwdFragment_to_catEyeAddPwdResultFragment,
                        bundle
                    )
            }
        }
    }

    private fun showLoadingDialog() {
        // Any earlier dialog is dismissed first so repeated submits do not stack dialogs.
        // setCancelable(false) means only the result observers or onDetach can close it.
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
        mLoadingDialog = LoadingDialog(requireContext(), "添加中...").apply {
            setCancelable(false)
        }
        mLoadingDialog?.show()
    }

    private fun hideLoadingDialog() {
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
    }
}
