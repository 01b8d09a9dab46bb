/*
 * Lets the user name a lock whose serial number comes in the fragment arguments under
 * DEVICE_SN_KEY, with a default name filled in. The finish button checks the text and passes it to
 * a ViewModel that belongs to this fragment alone. That ViewModel's setNameResult LiveData decides
 * what happens next: success opens the main activity and closes this one, and any other result
 * shows a toast.
 */
package net.wt.gate.imagelock.activity.add.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.aleyn.router.LRouter
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.extend.isSpecialChar
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.imagelock.activity.add.viewmodel.CatEyeLockSetNameViewModel
import net.wt.gate.imagelock.databinding.ImgFragmentLockSetNameBinding
import net.yt.lib.sdk.utils.ButtonDelayUtil

class CatEyeLockSetNameFragment : BaseFragment() {
    private var mBinding: ImgFragmentLockSetNameBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because mBinding is null then.
     */
    private val binding get() = mBinding!!
    private lateinit var mViewModel: CatEyeLockSetNameViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModel = ViewModelProvider(this)[CatEyeLockSetNameViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = ImgFragmentLockSetNameBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLayout.title.text = "设置门锁名称"
        binding.editName.setText("智能传图锁")
        initListener()
    }

    fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            LRouter.build("/main/MainActivity").navigation()
            activity?.finish()
        }
        binding.finishBtn.setOnIntervalClickListener {
            // Only this emptiness check trims, so "   " is rejected; the special-character check
            // and the posted name both use the untrimmed text.
            if (binding.editName.text.toString().trim().isEmpty()) {
                Toast.makeText(context, "请输入设备名称", Toast.LENGTH_SHORT).show()
            } else if (binding.editName.text.toString().isSpecialChar()) {
                Toast.makeText(context, "名称不能含有特殊字符", Toast.LENGTH_SHORT).show()
            } else {
                if (ButtonDelayUtil.isFastClick()) {
                    // With no serial number in the arguments, no request is sent and nothing is
                    // shown.
                    arguments?.getString(DEVICE_SN_KEY)?.let { sn ->
                        mViewModel.postSetName(sn, binding.editName.text.toString())
                    }
                }
            }
        }
        mViewModel.setNameResult.observe(viewLifecycleOwner) {
            // A null result counts as a failed request rather than a server answer.
            if (it == null) {
                Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show()
            } else {
                // Both 0 and 200 count as success; any other code shows the server's msg.
                if (it.code == 0 || it.code == 200) {
                    LRouter.build("/main/MainActivity").navigation()
                    activity?.finish()
                } else {
                    Toast.makeText(context, it.msg, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        const val DEVICE_SN_KEY = "currentDeviceSN"
    }
}
