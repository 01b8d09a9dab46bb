/*
 * Runs the NFC card binding screen of a lock through a fragment-scoped CatEyeAddNfcPwdViewModel.
 * Tapping the bind button hides it and calls addNfcPassword. The success result opens the
 * add-result screen with "result" true and the delivered Int as "pwdId". A failure, or a
 * disconnect reported by the activity-scoped CatEyeLockViewModel, opens that screen with "result"
 * false. Both the title back button and the hardware back key call cancelNfcPassword before
 * navigating up.
 */
package net.wt.gate.imagelock.activity.lock.fragment

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeAddNfcPwdViewModel
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeLockViewModel
import net.wt.gate.imagelock.activity.lock.viewmodel.ConnectStatus
import net.wt.gate.imagelock.databinding.ImgFragmentAddNfcPwdBinding

class CatEyeAddNfcPwdFragment : Fragment() {

    /**
     * Activity-scoped, so its connection state is shared with other fragments of the same
     * activity.
     */
    private lateinit var mLockViewModel: CatEyeLockViewModel

    private lateinit var mCatEyeAddNfcPwdViewModel: CatEyeAddNfcPwdViewModel

    private var mBinding: ImgFragmentAddNfcPwdBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws a
     * NullPointerException.
     */
    private val binding: ImgFragmentAddNfcPwdBinding
        get() = mBinding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mLockViewModel = ViewModelProvider(requireActivity()).get(CatEyeLockViewModel::class.java)
        mCatEyeAddNfcPwdViewModel =
            ViewModelProvider(this).get(CatEyeAddNfcPwdViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ImgFragmentAddNfcPwdBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLayout.title.text = "添加门卡"
        // Observers registered here are tied to the view lifecycle owner, so each new view gets
        // its own set.
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Reinstalled on each resume so the root view regains focus and its key listener keeps
        // receiving the back key.
        initBack()
    }

    private fun initBack() {
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                mCatEyeAddNfcPwdViewModel.cancelNfcPassword()
                Navigation.findNavController(v).navigateUp()
                true
            } else {
                false
            }
        }
    }

    private fun initListener() {
        //返回
        binding.titleLayout.back.setOnClickListener {
            mCatEyeAddNfcPwdViewModel.cancelNfcPassword()
            Navigation.findNavController(it).navigateUp()
        }

        binding.bindBtn.setOnIntervalClickListener {
            // A GONE view takes no clicks, so the button cannot be tapped again on this view.
            binding.bindBtn.visibility =View.GONE
            mCatEyeAddNfcPwdViewModel.addNfcPassword()
        }

        //添加门卡成功
        mCatEyeAddNfcPwdViewModel.addNfcPasswordSucceedResult.observe(viewLifecycleOwner) {
            val bundle = Bundle()
            bundle.putBoolean("result", true)
            bundle.putInt("pwdId", it)
            // Navigation is skipped when the view is already gone.
            view?.let { view ->
                Navigation.findNavController(view).navigate(
                    R.id.action_catEyeAddNfcPwdFragment_to_catEyeAddPwdResultFragment,
                    bundle
                )
            }
        }

        //添加门卡失败
        mCatEyeAddNfcPwdViewModel.addNfcPasswordFailResult.observe(viewLifecycleOwner) {
            // Shows the failure's description before navigating; no pwdId is passed in this case.
            Toast.makeText(context, it.description, Toast.LENGTH_SHORT).show()
            val bundle = Bundle()
            bundle.putBoolean("result", false)
            view?.let { view ->
                Navigation.findNavController(view).navigate(
                    R.id.action_catEyeAddNfcPwdFragment_to_catEyeAddPwdResultFragment,
                    bundle
                )
            }
        }
        mLockViewModel.connectStatus.observe(viewLifecycleOwner) {
            // Other statuses are ignored; on a disconnect, cancelNfcPassword is called before the
            // result screen opens with result false.
            if (it == ConnectStatus.CONNECT_DISCONTINUE) {
                mCatEyeAddNfcPwdViewModel.cancelNfcPassword()
                val bundle = Bundle()
                bundle.putBoolean("result", false)
                view?.let { view ->
                    Navigation.findNavController(view).navigate(
                        R.id.action_catEyeAddNfcPwdFragment_to_catEyeAddPwdResultFragment,
                        bundle
                    )
                }
            }
        }
    }
}
