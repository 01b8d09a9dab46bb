/*
 * Drives a face-enrollment screen: it shows a guide, starts enrollment in a fragment-scoped view
 * model when the user continues, and shows the progress updates that view model emits. Success,
 * failure, or a disconnect reported by the activity-scoped lock view model all navigate to the
 * same result destination, with a "result" flag and, on success, a "pwdId". Back from the title
 * bar or the hardware key calls cancelFacePassword before navigating up. Both view models are
 * obtained in onAttach, before onViewCreated registers observers, and the binding exists only
 * between onCreateView and onDestroyView.
 */
package net.wt.gate.imagelock.activity.lock.fragment

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import net.wt.gate.common.base.BaseFragment
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeAddFacePwdViewModel
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeLockViewModel
import net.wt.gate.imagelock.activity.lock.viewmodel.ConnectStatus
import net.wt.gate.imagelock.databinding.ImgFragmentAddFacePwdBinding

class CatEyeAddFacePwdFragment : BaseFragment() {
    /**
     * Obtained through requireActivity(), so connection status comes from the instance shared with
     * the hosting activity rather than one owned by this screen.
     */
    private lateinit var mLockViewModel: CatEyeLockViewModel
    /**
     * Scoped to this fragment, so its state is dropped when the fragment is destroyed.
     */
    private lateinit var mCatEyeAddFacePwdViewModel: CatEyeAddFacePwdViewModel

    private var mBinding: ImgFragmentAddFacePwdBinding? = null
    /**
     * Throws IllegalStateException when read outside the view lifecycle, before onCreateView or
     * after onDestroyView, because mBinding is null there.
     */
    private val binding: ImgFragmentAddFacePwdBinding
        get() = checkNotNull(mBinding)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Done in onAttach so both fields are set before onViewCreated's observers read them.
        mLockViewModel = ViewModelProvider(requireActivity())[CatEyeLockViewModel::class.java]
        mCatEyeAddFacePwdViewModel = ViewModelProvider(this)[CatEyeAddFacePwdViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = ImgFragmentAddFacePwdBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be collected while the fragment stays
        // on the back stack.
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleLayout.title.text = "添加人脸"

        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Reinstalled on every resume so the root view regains focus, since the key listener only
        // receives events while its view is focused.
        initBack()
    }

    private fun initBack() {
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        // Same cancel-then-navigate order as the title-bar back button.
                        mCatEyeAddFacePwdViewModel.cancelFacePassword()
                        Navigation.findNavController(v).navigateUp()
                        true
                    }

                    else -> false
                }
            } else {
                false
            }
        }
    }

    fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            mCatEyeAddFacePwdViewModel.cancelFacePassword()
            Navigation.findNavController(it).navigateUp()
        }

        binding.continueBtn.setOnClickListener {
            // Swaps the guide panel for the recording panel before enrollment starts, so progress
            // updates land on visible views.
            binding.guideGroup.visibility = View.GONE
            binding.recordGroup.visibility = View.VISIBLE
            mCatEyeAddFacePwdViewModel.addFacePassword()
        }

        // Observers are bound to viewLifecycleOwner, so they are removed with the view and
        // registered again when a new view runs initListener.
        mCatEyeAddFacePwdViewModel.addFaceSucceedResult.observe(viewLifecycleOwner) {
            //添加成功
            val bundle = bundleOf("result" to true, "pwdId" to it.id)
            // Navigation is skipped when the fragment has no view.
            view?.let {
                Navigation.findNavController(it).navigate(
                    R.id.action_catEyeAddFacePwdFragment_to_catEyeAddPwdResultFragment,
                    bundle
                )
            }
        }

        mCatEyeAddFacePwdViewModel.addFaceFailResult.observe(viewLifecycleOwner) {
            //添加失败
            Toast.makeText(context, it.description, Toast.LENGTH_SHORT).show()

            val bundle = bundleOf("result" to false)
            view?.let {
                Navigation.findNavController(it).navigate(
                    R.id.action_catEyeAddFacePwdFragment_to_catEyeAddPwdResultFragment,
                    bundle
                )
            }
        }

        mCatEyeAddFacePwdViewModel.addFaceProgressResult.observe(viewLifecycleOwner) {
            // 录入进度：第 1-5 次
            when (it.direct) {
                1 -> {
                    binding.progressIcon.setImageResource(R.drawable.img_ic_face_8)
                    binding.progressText.text = "1/5录入成功"
                }

                2 -> {
                    binding.progressIcon.setImageResource(R.drawable.img_ic_face_6)
                    binding.progressText.text = "2/5录入成功"
                }

                3 -> {
                    binding.progressIcon.setImageResource(R.drawable.img_ic_face_7)
                    binding.progressText.text = "3/5录入成功"
                }

                4 -> {
                    binding.progressIcon.setImageResource(R.drawable.img_ic_face_5)
                    binding.progressText.text = "4/5录入成功"
                }

                5 -> {
                    binding.progressIcon.setImageResource(R.drawable.img_ic_face_4)
                    binding.progressText.text = "5/5录入成功"
                }
            }
            // Both when blocks run on each emission, so one update can change progress and tip
            // together; state values outside 0 to 7 keep the previous tip.
            when (it.state) {
                0 -> {
                    // 正常
                    binding.tips2.text = "人脸正常"
                }

                1 -> {
                    // 未检测到人脸
                    binding.tips2.text = "未检测到人脸"
                }

                2 -> {
                    // 上边沿错误
                    binding.tips2.text = "人脸太靠近图片上边沿，未能录入"
                }

                3 -> {
                    // 下边沿错误
                    binding.tips2.text = "人脸太靠近图片下边沿，未能录入"
                }

                4 -> {
                    // 左边沿错误
                    binding.tips2.text = "人脸太靠近图片左边沿，未能录入"
                }

                5 -> {
                    // 右边沿错误
                    binding.tips2.text = "人脸太靠近图片右边沿，未能录入"
                }

                6 -> {
                    // 太远
                    binding.tips2.text = "人脸距离太远，未能录入"
                }

                7 -> {
                    // 太近
                    binding.tips2.text = "人脸距离太近，未能录入"
                }
            }
        }

        // Only CONNECT_DISCONTINUE triggers any action; every other status is ignored.
        mLockViewModel.connectStatus.observe(viewLifecycleOwner) {
            when (it) {
                ConnectStatus.CONNECT_DISCONTINUE -> {
                    // 连接断开
                    mCatEyeAddFacePwdViewModel.cancelFacePassword()
                    // Sends the same bundle as the failure path, so the result screen cannot tell
                    // a disconnect from a failed enrollment.
                    val bundle = bundleOf("result" to false)
                    view?.let {
                        Navigation.findNavController(it)
                            .navigate(
                                R.id.action_catEyeAddFacePwdFragment_to_catEyeAddPwdResultFragment,
                                bundle
                            )
                    }
                }
                else -> {}
            }
        }
    }
}
