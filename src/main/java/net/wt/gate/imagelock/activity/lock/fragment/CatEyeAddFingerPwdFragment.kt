/*
 * Runs the fingerprint enrollment screen of a lock: a guide layout first, then a record layout
 * driven by progress events from a fragment-scoped CatEyeAddFingerPwdViewModel. Tapping continue
 * starts enrollment through addFingerPwd, and each progress event advances a step image and a
 * counter text. Success, failure, or a disconnect reported by the activity-scoped
 * CatEyeLockViewModel opens the add-result screen with a boolean "result" argument, plus "pwdId"
 * on success. Leaving through the title back button or the hardware back key calls cancelFingerPwd
 * before navigating up.
 */
package net.wt.gate.imagelock.activity.lock.fragment

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeAddFingerPwdViewModel
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeLockViewModel
import net.wt.gate.imagelock.activity.lock.viewmodel.ConnectStatus
import net.wt.gate.imagelock.databinding.ImgFragmentAddFingerPwdBinding

class CatEyeAddFingerPwdFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so this instance and its connection state are shared with other
     * fragments of the same activity that request it.
     */
    private lateinit var mLockViewModel: CatEyeLockViewModel

    /**
     * Scoped to this fragment, so the enrollment state lives as long as the fragment rather than
     * only its view.
     */
    private lateinit var mCatEyeAddFingerPwdViewModel: CatEyeAddFingerPwdViewModel

    /**
     * Counts progress events since the last continue tap, picks the step image and counter text,
     * and is reset to 0 when a new enrollment starts.
     */
    private var mCount = 0

    private var mBinding: ImgFragmentAddFingerPwdBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws a
     * NullPointerException.
     */
    private val binding: ImgFragmentAddFingerPwdBinding
        get() = mBinding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mLockViewModel = ViewModelProvider(requireActivity()).get(CatEyeLockViewModel::class.java)
        mCatEyeAddFingerPwdViewModel =
            ViewModelProvider(this).get(CatEyeAddFingerPwdViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ImgFragmentAddFingerPwdBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLayout.title.text = "添加指纹"
        // Listeners and observers touch the binding, so they are set up here after the view
        // exists, tied to the view lifecycle owner.
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Reinstalled on every resume so the root view takes focus again, because the key listener
        // only receives keys while that view has focus.
        initBack()
    }

    private fun initBack() {
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                mCatEyeAddFingerPwdViewModel.cancelFingerPwd()
                Navigation.findNavController(v).navigateUp()
                true
            } else {
                false
            }
        }
    }

    fun initListener() {
        //返回
        binding.titleLayout.back.setOnClickListener {
            mCatEyeAddFingerPwdViewModel.cancelFingerPwd()
            Navigation.findNavController(it).navigateUp()
        }
        //继续录入
        binding.continueBtn.setOnIntervalClickListener {
            // Switches from the guide layout to the record layout and restarts the count before
            // asking the view model to add the fingerprint.
            binding.guideGroup.visibility = View.GONE
            binding.recordGroup.visibility = View.VISIBLE
            mCount = 0
            mCatEyeAddFingerPwdViewModel.addFingerPwd()
        }
        mCatEyeAddFingerPwdViewModel.addFingerPwdSucceedResult.observe(viewLifecycleOwner) {
            val bundle = Bundle()
            bundle.putBoolean("result", true)
            // The Int delivered on success is passed on as the new password id.
            bundle.putInt("pwdId", it)
            view?.let { view ->
                Navigation.findNavController(view).navigate(
                    R.id.action_catEyeAddFingerPwdFragment_to_catEyeAddPwdResultFragment,
                    bundle
                )
            }
        }
        mCatEyeAddFingerPwdViewModel.addFingerPwdFailResult.observe(viewLifecycleOwner) {
            // Shows the failure's description, then opens the result screen with result false and
            // no pwdId.
            Toast.makeText(context, it.description, Toast.LENGTH_SHORT).show()
            val bundle = Bundle()
            bundle.putBoolean("result", false)
            view?.let { view ->
                Navigation.findNavController(view).navigate(
                    R.id.action_catEyeAddFingerPwdFragment_to_catEyeAddPwdResultFragment,
                    bundle
                )
            }
        }
        mCatEyeAddFingerPwdViewModel.addFingerPwdProgressResult.observe(viewLifecycleOwner) {
            // The image is chosen from the count before it is incremented: events 1 to 5 show
            // images 1 to 5, and any later event keeps image 5.
            when (mCount) {
                0 -> {
                    binding.fingerRecordIcon.setImageResource(R.mipmap.img_add_finger1)
                }

                1 -> {
                    binding.fingerRecordIcon.setImageResource(R.mipmap.img_add_finger2)
                }

                2 -> {
                    binding.fingerRecordIcon.setImageResource(R.mipmap.img_add_finger3)
                }

                3 -> {
                    binding.fingerRecordIcon.setImageResource(R.mipmap.img_add_finger4)
                }

                4 -> {
                    binding.fingerRecordIcon.setImageResource(R.mipmap.img_add_finger5)
                }

                else -> {
                    binding.fingerRecordIcon.setImageResource(R.mipmap.img_add_finger5)
                }
            }
            mCount += 1
            // Traced after the increment: the third event gives mCount 3 and the text "3/5录入成功";
            // from the sixth event on, mCount is 6 or more and the text becomes "请补充录入".
            if (mCount <= 5) {
                binding.fingerRecordProgress.text = mCount.toString() + "/5" + "录入成功"
            } else {
                binding.fingerRecordProgress.text = "请补充录入"
            }
        }
        mLockViewModel.connectStatus.observe(viewLifecycleOwner) {
            // Other statuses are ignored; on a disconnect, the pending enrollment is cancelled
            // before the result screen opens with result false.
            if (it == ConnectStatus.CONNECT_DISCONTINUE) {
                mCatEyeAddFingerPwdViewModel.cancelFingerPwd()
                val bundle = Bundle()
                bundle.putBoolean("result", false)
                view?.let { view ->
                    Navigation.findNavController(view).navigate(
                        R.id.action_catEyeAddFingerPwdFragment_to_catEyeAddPwdResultFragment,
                        bundle
                    )
                }
            }
        }
    }
}
