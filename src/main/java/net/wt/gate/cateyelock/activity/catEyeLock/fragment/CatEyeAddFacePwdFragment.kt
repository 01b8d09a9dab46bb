/*
 * Runs a face-enrollment screen: a guide is shown first, and the continue button switches to the
 * recording view and asks the fragment's own view model to start adding a face password. That view
 * model reports back through three LiveData streams (success, failure, progress), and the
 * activity-scoped lock view model reports the connection status. Success, failure and
 * disconnection all navigate to the same result destination, with a "result" boolean in the
 * bundle. Leaving by the title back button or the hardware back key cancels the enrollment before
 * navigating up.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.fragment

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeAddFacePwdViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeLockViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.ConnectStatus
import net.wt.gate.cateyelock.databinding.CateyeFragmentAddFacePwdBinding
import net.wt.gate.common.base.BaseFragment

class CatEyeAddFacePwdFragment : BaseFragment() {
    private var mBinding: CateyeFragmentAddFacePwdBinding? = null
    /**
     * Non-null accessor, valid only between onCreateView and onDestroyView; calling it outside
     * that window throws because mBinding is null.
     */
    private val binding get() = mBinding!!

    /**
     * 锁数据
     */
    private lateinit var mLockViewModel: CatEyeLockViewModel

    /**
     * 人脸数据
     */
    private lateinit var mCatEyeAddFacePwdViewModel: CatEyeAddFacePwdViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to the activity, so this is the same lock instance that other fragments of the
        // activity get; the face view model below is scoped to this fragment only.
        mLockViewModel = ViewModelProvider(requireActivity()).get(CatEyeLockViewModel::class.java)
        mCatEyeAddFacePwdViewModel =
            ViewModelProvider(this).get(CatEyeAddFacePwdViewModel::class.java)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = CateyeFragmentAddFacePwdBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released; the observers are
        // tied to viewLifecycleOwner, so they also stop here and never touch a null binding.
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLayout.title.text = "添加人脸"
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, because a key listener only receives key events while its view
        // holds focus, and focus may have moved while the fragment was paused.
        initBack()
    }

    private fun initBack() {
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mCatEyeAddFacePwdViewModel.cancelFacePassword()
                    Navigation.findNavController(v)
                        .navigateUp()
                    return@setOnKeyListener true
                }
            }
            return@setOnKeyListener false
        }
    }

    fun initListener() {
        binding.titleLayout.back.setOnClickListener { v: View ->
            mCatEyeAddFacePwdViewModel.cancelFacePassword()
            Navigation.findNavController(v)
                .navigateUp()
        }

        binding.continueBtn.setOnClickListener {
            binding.guideGroup.visibility = View.GONE
            binding.recordGroup.visibility = View.VISIBLE
            mCatEyeAddFacePwdViewModel.addFacePassword()
        }

        // On success the result screen gets result=true plus the new password's id from bean.id;
        // if the view is already gone, navigation is skipped.
        mCatEyeAddFacePwdViewModel.addFaceSucceedResult.observe(viewLifecycleOwner) { bean ->
            //添加成功
            val bundle = Bundle()
            bundle.putBoolean("result", true)
            bundle.putInt("pwdId", bean.id)
            val currentView = view ?: return@observe
            Navigation.findNavController(currentView)
                .navigate(
                    R.id.action_catEyeAddFacePwdFragment_to_catEyeAddPwdResultFragment,
                    bundle
                )
        }

        mCatEyeAddFacePwdViewModel.addFaceFailResult.observe(viewLifecycleOwner) { errorCode ->
            //添加失败
            Toast.makeText(context, errorCode?.description, Toast.LENGTH_SHORT).show()
            val bundle = Bundle()
            bundle.putBoolean("result", false)
            val currentView = view ?: return@observe
            Navigation.findNavController(currentView)
                .navigate(
                    R.id.action_catEyeAddFacePwdFragment_to_catEyeAddPwdResultFragment,
                    bundle
                )
        }

        mCatEyeAddFacePwdViewModel.addFaceProgressResult.observe(viewLifecycleOwner) { bean ->
            //人脸录入提示
            when (bean.direct) {
                1 -> {
                    binding.progressIcon.setImageResource(R.drawable.cateye_ic_face_8)
                    binding.progressText.text = "1/5录入成功"
                }
                2 -> {
                    binding.progressIcon.setImageResource(R.drawable.cateye_ic_face_6)
                    binding.progressText.text = "2/5录入成功"
                }
                3 -> {
                    binding.progressIcon.setImageResource(R.drawable.cateye_ic_face_7)
                    binding.progressText.text = "3/5录入成功"
                }
                4 -> {
                    binding.progressIcon.setImageResource(R.drawable.cateye_ic_face_5)
                    binding.progressText.text = "4/5录入成功"
                }
                5 -> {
                    binding.progressIcon.setImageResource(R.drawable.cateye_ic_face_4)
                    binding.progressText.text = "5/5录入成功"
                }
                else -> {}
            }
            // state gives the hint for the current frame, such as 6 for a face that is too far
            // away; unknown values keep the previous hint.
            when (bean.state) {
                0 -> {
                    binding.tips2.text = "人脸正常"
                }
                1 -> {
                    binding.tips2.text = "未检测到人脸"
                }
                2 -> {
                    binding.tips2.text = "人脸太靠近图片上边沿，未能录入"
                }
                3 -> {
                    binding.tips2.text = "人脸太靠近图片下边沿，未能录入"
                }
                4 -> {
                    binding.tips2.text = "人脸太靠近图片左边沿，未能录入"
                }
                5 -> {
                    binding.tips2.text = "人脸太靠近图片右边沿，未能录入"
                }
                6 -> {
                    binding.tips2.text = "人脸距离太远，未能录入"
                }
                7 -> {
                    binding.tips2.text = "人脸距离太近，未能录入"
                }
                else -> {}
            }
        }

        // LiveData replays its latest value to a new observer, so if the lock is already
        // disconnected when this view is created, the enrollment is cancelled and the result
        // screen opens at once with result=false; any other status is ignored.
        mLockViewModel.connectStatus.observe(viewLifecycleOwner) { connectStatus ->
            //连接状态
            if (connectStatus == ConnectStatus.CONNECT_DISCONTINUE) {
                mCatEyeAddFacePwdViewModel.cancelFacePassword()
                val bundle = Bundle()
                bundle.putBoolean("result", false)
                view?.let {
                    Navigation.findNavController(it)
                        .navigate(
                            R.id.action_catEyeAddFacePwdFragment_to_catEyeAddPwdResultFragment,
                            bundle
                        )
                }
            }
        }
    }
}
