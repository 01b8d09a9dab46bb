/*
 * Lets the user name a newly added cat-eye lock. The name field starts with a default, and the
 * finish button checks the text before posting it through CatEyeLockSetNameViewModel with the
 * device serial from the fragment arguments. The result comes back through setNameResult. Its
 * observer either goes to the main activity and finishes this one, or shows the server message.
 */
package net.wt.gate.cateyelock.activity.catEyeAdd.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.aleyn.router.LRouter

import net.wt.gate.cateyelock.activity.catEyeAdd.viewmodel.CatEyeLockSetNameViewModel
import net.wt.gate.cateyelock.databinding.CateyeFragmentLockSetNameBinding
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.extend.isSpecialChar
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.yt.lib.sdk.utils.ButtonDelayUtil

class CatEyeLockSetNameFragment : BaseFragment() {
    companion object {
        /**
         * Argument key for the device serial. When this argument is absent, the finish button
         * still checks the name but never sends a request.
         */
        const val DEVICE_SN_KEY = "currentDeviceSN"
    }

    private var mBinding: CateyeFragmentLockSetNameBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because mBinding is null.
     */
    private val binding get() = mBinding!!

    private lateinit var mViewModel: CatEyeLockSetNameViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to this fragment, so its state is not shared with the other fragments of the add
        // flow.
        mViewModel = ViewModelProvider(this)[CatEyeLockSetNameViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = CateyeFragmentLockSetNameBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLayout.apply {
            title.text = "设置门锁名称"
        }
        binding.editName.setText("智能猫眼锁")
        initListener()
    }

    fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            LRouter.build("/main/MainActivity").navigation()
            this.activity?.finish()
        }

        binding.finishBtn.setOnIntervalClickListener {
            // Rejects empty or whitespace-only names; the special-character check and the request
            // both use the untrimmed text.
            if (binding.editName.text.toString().trim().isEmpty()) {
                Toast.makeText(context, "请输入设备名称", Toast.LENGTH_SHORT).show()
                return@setOnIntervalClickListener
            }

            if (binding.editName.text.toString().isSpecialChar()) {
                Toast.makeText(context, "名称不能含有特殊字符", Toast.LENGTH_SHORT).show()
                return@setOnIntervalClickListener
            }

            // The request goes out only when ButtonDelayUtil.isFastClick() returns true; otherwise
            // the tap does nothing.
            if (ButtonDelayUtil.isFastClick()) {
                arguments?.getString(DEVICE_SN_KEY)?.let {
                    mViewModel.postSetName(it, binding.editName.text.toString())
                }
            }
        }
        mViewModel.setNameResult.observe(viewLifecycleOwner) {
            // A null result is shown as a network error, and codes 0 and 200 both count as
            // success.
            if (it == null) {
                Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show()
                return@observe
            }
            if (it.code == 0 || it.code == 200) {
                LRouter.build("/main/MainActivity").navigation()
                this.activity?.finish()
            } else {
                Toast.makeText(context, it.msg, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
