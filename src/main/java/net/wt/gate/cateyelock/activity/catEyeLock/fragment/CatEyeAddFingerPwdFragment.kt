/*
 * Runs the fingerprint enrollment screen. Tapping continue hides the guide, shows the recording
 * group and starts enrollment through CatEyeAddFingerPwdViewModel, whose progress events step an
 * image and a count out of five. Success, failure, or a CONNECT_DISCONTINUE status from the
 * activity-scoped CatEyeLockViewModel each navigate to the shared result screen with a "result"
 * flag, plus "pwdId" on success. The title-bar back button and the hardware back key both call
 * cancelFingerPwd before navigating up. Observers are bound to viewLifecycleOwner, so they stop
 * when the view is destroyed.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.fragment

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeAddFingerPwdViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeLockViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.ConnectStatus
import net.wt.gate.cateyelock.databinding.CateyeFragmentAddFingerPwdBinding
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.extend.setOnIntervalClickListener

class CatEyeAddFingerPwdFragment : BaseFragment() {
    /**
     * Counts progress events since the last continue tap. It chooses the step image and the
     * progress text, and is reset to 0 before each addFingerPwd call.
     */
    private var mCount = 0
    private lateinit var mLockViewModel: CatEyeLockViewModel
    private lateinit var mCatEyeAddFingerPwdViewModel: CatEyeAddFingerPwdViewModel
    private var mBinding: CateyeFragmentAddFingerPwdBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; reading it
     * outside that window throws.
     */
    private val binding get() = mBinding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Activity scope gives every fragment in this activity the same CatEyeLockViewModel, so
        // connection status is shared. The add view model below belongs to this fragment alone.
        // Both are fetched here so they exist before onViewCreated registers observers.
        mLockViewModel = ViewModelProvider(requireActivity()).get(CatEyeLockViewModel::class.java)
        mCatEyeAddFingerPwdViewModel =
            ViewModelProvider(this).get(CatEyeAddFingerPwdViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = CateyeFragmentAddFingerPwdBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept alive while the
        // fragment object survives.
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLayout.title.text = "添加指纹"
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so focus and the key listener are set up again after returning
        // from another screen.
        initBack()
    }

    private fun initBack() {
        // The root view gets key events only while it holds focus, hence focusable-in-touch-mode
        // plus requestFocus before attaching the listener.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN)
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        mCatEyeAddFingerPwdViewModel.cancelFingerPwd()
                        val controller = Navigation.findNavController(v)
                        controller.navigateUp()
                        // Returning true consumes the back press so default handling does not also
                        // run; key-up events and other keys fall through to false.
                        return@setOnKeyListener true
                    }
                }
            false
        }
    }

    fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            mCatEyeAddFingerPwdViewModel.cancelFingerPwd();
            Navigation.findNavController(it).navigateUp();
        }
        binding.continueBtn.setOnIntervalClickListener {
            binding.guideGroup.visibility = View.GONE
            binding.recordGroup.visibility = View.VISIBLE
            mCount = 0
            mCatEyeAddFingerPwdViewModel.addFingerPwd()
        }

        //监听添加指纹密码成功
        mCatEyeAddFingerPwdViewModel.addFingerPwdSucceedResult.observe(viewLifecycleOwner, Observer {
            val argument = Bundle()
            argument.putBoolean("result", true)
            argument.putInt("pwdId", it!!)
            view?.let {
                Navigation.findNavController(it)
                    .navigate(R.id.action_catEyeAddFingerPwdFragment_to_catEyeAddPwdResultFragment, argument)
            }
        })
        //监听添加指纹密码失败
        mCatEyeAddFingerPwdViewModel.addFingerPwdFailResult.observe(viewLifecycleOwner, Observer {
            Toast.makeText(context, it?.description, Toast.LENGTH_SHORT).show()
            val argument = Bundle()
            argument.putBoolean("result", false)
            view?.let {
                Navigation.findNavController(it)
                    .navigate(R.id.action_catEyeAddFingerPwdFragment_to_catEyeAddPwdResultFragment, argument)
            }
        })
        //监听添加指纹密码进度
        mCatEyeAddFingerPwdViewModel.addFingerPwdProgressResult.observe(viewLifecycleOwner, Observer {
            // Worked example: the first event shows finger1 and 1/5, and the fifth shows finger5
            // and 5/5. A sixth keeps finger5, raises mCount to 6 and switches the text to the
            // supplementary-entry prompt.
            when (mCount) {
                0 -> binding.fingerRecordIcon.setImageResource(R.mipmap.cateye_add_finger1)
                1 -> binding.fingerRecordIcon.setImageResource(R.mipmap.cateye_add_finger2)
                2 -> binding.fingerRecordIcon.setImageResource(R.mipmap.cateye_add_finger3)
                3 -> binding.fingerRecordIcon.setImageResource(R.mipmap.cateye_add_finger4)
                4 -> binding.fingerRecordIcon.setImageResource(R.mipmap.cateye_add_finger5)
                else -> binding.fingerRecordIcon.setImageResource(R.mipmap.cateye_add_finger5)
            }
            mCount++
            if (mCount <= 5)
                binding.fingerRecordProgress.text = "${mCount}/5录入成功"
            else
                binding.fingerRecordProgress.text = "请补充录入"
        })
        //监听设备连接状态
        mLockViewModel.connectStatus.observe(viewLifecycleOwner, Observer {
            // Only a dropped connection is handled: enrollment is cancelled and the result screen
            // opens with result=false. Any other status is ignored.
            when (it) {
                ConnectStatus.CONNECT_DISCONTINUE -> {
                    mCatEyeAddFingerPwdViewModel.cancelFingerPwd()
                    val argument = Bundle()
                    argument.putBoolean("result", false)
                    view?.let {
                        Navigation.findNavController(it)
                            .navigate(R.id.action_catEyeAddFingerPwdFragment_to_catEyeAddPwdResultFragment, argument)
                    }
                }
                else -> {}
            }
        })
    }

}
