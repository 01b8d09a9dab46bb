/*
 * Shows the screen for a failed Wi-Fi change, with fixed texts and two exits. Both exits pop the
 * back stack to an earlier screen rather than pushing a new one.
 */
package net.wt.gate.imagelock.activity.lock.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.databinding.ImgFragmentLockUpdateWifiResultBinding

/**
 * 更换WiFi失败：返回门锁首页，或重新输入WiFi再试。
 */
class CatEyeLockUpdateWifiResultFragment : BaseFragment() {

    private var mBinding: ImgFragmentLockUpdateWifiResultBinding? = null
    private val binding get() = mBinding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ImgFragmentLockUpdateWifiResultBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLayout.title.text = "更换WiFi"
        binding.tips1.text = "WiFi配置失败"
        binding.tips2.text = "请确认WiFi名称和密码正确，门锁靠近路由器后重试"
        binding.titleLayout.back.setOnClickListener {
            // Pops back to the lock detail screen, dropping every screen above it while keeping
            // the detail screen itself.
            Navigation.findNavController(it).popBackStack(R.id.catEyeLockDetailFragment, false)
        }
        binding.retryBtn.setOnClickListener {
            // Pops to the Wi-Fi entry screen; with inclusive set to false that screen stays, so
            // the user can enter the details again.
            Navigation.findNavController(it).popBackStack(R.id.catEyeLockUpdateWifiFragment, false)
        }
    }
}
