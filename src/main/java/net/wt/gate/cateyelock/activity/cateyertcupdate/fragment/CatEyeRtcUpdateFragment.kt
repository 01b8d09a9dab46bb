/*
 * Shows progress and then the outcome of a cat-eye firmware update. It shares
 * CatEyeRtcUpdateViewModel with its activity, starts an update check through updateVersion on each
 * resume, and observes the progress and result events. The first progress value reveals the
 * progress views, and the result hides them and shows the success or failure views. The binding is
 * valid only between onCreateView and onDestroyView.
 */
package net.wt.gate.cateyelock.activity.cateyertcupdate.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.cateyertcupdate.viewmodel.CatEyeRtcUpdateViewModel
import net.wt.gate.cateyelock.databinding.CateyeFragmentRtcUpdateBinding
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.extend.setOnIntervalClickListener

class CatEyeRtcUpdateFragment : BaseFragment() {
    private var mBinding: CateyeFragmentRtcUpdateBinding? = null
    /**
     * Throws if accessed before onCreateView or after onDestroyView, for example from a late
     * callback.
     */
    private val binding get() = mBinding!!

    private lateinit var mCatEyeRtcUpdateViewModel: CatEyeRtcUpdateViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to requireActivity(), so this is the same instance in which
        // CatEyeRtcUpdateActivity stored the serial.
        mCatEyeRtcUpdateViewModel = ViewModelProvider(
            requireActivity()
        ).get(CatEyeRtcUpdateViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = CateyeFragmentRtcUpdateBinding.inflate(
            layoutInflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when returning from the background, not only on first
        // display.
        mCatEyeRtcUpdateViewModel.updateVersion()
    }


    fun initView() {
        binding.titleLayout.title.text = "猫眼固件版本"
    }

    fun initListener() {
        binding.titleLayout.back.setOnClickListener { activity?.finish() }
        binding.submit.setOnIntervalClickListener { activity?.finish() }
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. A null value
        // would throw at the `!!` below.
        mCatEyeRtcUpdateViewModel.updateProgressResult.observe(viewLifecycleOwner) {
            if (binding.progress.visibility == View.GONE) {
                setProgressVisibility(View.VISIBLE)
            }
            binding.progress.progress = it!!
            // For example, a value of 45 fills the bar to 45 and shows "45%".
            binding.progressValue.text = "$it%"
        }
        mCatEyeRtcUpdateViewModel.updateResult.observe(viewLifecycleOwner) {
            setProgressVisibility(View.GONE)
            setResultVisibility(View.VISIBLE)
            // The result value must be non-null. On true, the version text reads
            // newVersionResult's value at that moment rather than observing it.
            if (it!!) {
                binding.resultIcon.setImageResource(R.drawable.cateye_ic_success_1)
                binding.resultText.text = "升级成功"
                binding.version.text =
                    "更新版本:" + mCatEyeRtcUpdateViewModel.newVersionResult.value
            } else {
                binding.resultIcon.setImageResource(R.drawable.cateye_ic_fail_1)
                binding.resultText.text = "升级失败"
            }
        }
    }

    /**
     * The parameter takes a View visibility constant such as View.GONE or View.VISIBLE, not a
     * boolean, and it switches the progress bar, value and both tips together.
     */
    private fun setProgressVisibility(isVisible: Int) {
        binding.progress.visibility = isVisible
        binding.progressValue.visibility = isVisible
        binding.tips2.visibility = isVisible
        binding.tips1.visibility = isVisible
    }

    /**
     * Switches the result icon, text, version line and finish button together, so they appear as
     * one group after the update ends.
     */
    private fun setResultVisibility(isVisible: Int) {
        binding.resultText.visibility = isVisible
        binding.submit.visibility = isVisible
        binding.version.visibility = isVisible
        binding.resultIcon.visibility = isVisible
    }
}
