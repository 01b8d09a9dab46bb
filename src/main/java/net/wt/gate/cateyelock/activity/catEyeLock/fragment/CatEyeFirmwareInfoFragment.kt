/*
 * Shows the lock's current Bluetooth firmware version, checks whether an update is offered, and
 * passes the offered version on to the upgrade screen. Both LiveData values come from the
 * activity-scoped CatEyeLockViewModel. Each onResume asks that model for update info. The
 * observers set up in initListener then show the update group, show the latest-version text, or
 * show a toast and navigate up. The update button reads whatever firmwareUpdateInfoResult holds at
 * click time and sends its version and file URL in the navigation bundle.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeLockViewModel
import net.wt.gate.cateyelock.bean.FirmwareUpdateInfoBean
import net.wt.gate.cateyelock.databinding.CateyeFragmentFirmwareInfoBinding
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.libs.http.Result

/**
 * 固件升级信息fragment
 */
class CatEyeFirmwareInfoFragment : BaseFragment() {

    /**
     * Activity-scoped, so this is the same instance, with the same LiveData, that other fragments
     * of the activity get; it is set in onAttach before any view exists.
     */
    private lateinit var mCatEyeLockViewModel: CatEyeLockViewModel
    private var mBinding: CateyeFragmentFirmwareInfoBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; after mBinding is cleared, this getter
     * throws.
     */
    private val binding get() = mBinding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mCatEyeLockViewModel =
            ViewModelProvider(requireActivity())[CatEyeLockViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = CateyeFragmentFirmwareInfoBinding.inflate(layoutInflater, container, false)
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
        // Runs on every resume, so coming back from the upgrade screen sends a fresh request and
        // the observers get a new result.
        updateBluetoothFirmware()
    }

    /**
     * 设置view
     */
    fun initView() {
        binding.currentVersion.text = "正在获取当前版本信息"
        binding.titleLayout.title.setText("蓝牙固件版本")
    }

    /**
     * 设置监听
     */
    fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            backUp()
        }
        // If no update info has arrived yet, the bundle goes out empty and the upgrade screen's
        // getString calls return null.
        binding.updateBtn.setOnIntervalClickListener {
            val bundle = Bundle()
            val firmwareData =
                (mCatEyeLockViewModel.firmwareUpdateInfoResult.value as Result<FirmwareUpdateInfoBean>?)
            firmwareData?.data?.apply {
                bundle.putString(CatEyeFirmwareUpFragment.SOFT_VERSION_KEY, softVersion)
                bundle.putString(CatEyeFirmwareUpFragment.FILE_URL_KEY, fileUrl)
            }
            Navigation.findNavController(it)
                .navigate(
                    R.id.action_catEyeFirmwareInfoFragment_to_catEyeFirmwareUpFragment,
                    bundle
                )
        }

        // Tied to viewLifecycleOwner, so a recreated view is handed the latest stored value again;
        // a stored null closes the screen once more.
        mCatEyeLockViewModel.versionResult.observe(viewLifecycleOwner) { versionInfo ->
            if (versionInfo == null) {
                //版本信息请求失败或者未知异常，弹出提示信息并退出界面
                Toast.makeText(context, "版本信息获取失败", Toast.LENGTH_SHORT).show()
                backUp()
                return@observe
            }
            binding.currentVersion.text =
                "当前版本:${mCatEyeLockViewModel.versionResult.value?.softwareVersion}"
        }
        // Checked in order: null, then code 10014 (update group hidden, latest version shown),
        // then any code other than 0 or 200 (server msg shown, screen left), else the offer is
        // shown; e.g. code 200 with softVersion 1.2 gives 版本V1.2, a line break, then the content.
        mCatEyeLockViewModel.firmwareUpdateInfoResult.observe(viewLifecycleOwner) { result ->
            if (result == null) {
                //异常处理
                Toast.makeText(
                    context, R.string.cateye_network_anomaly, Toast.LENGTH_SHORT
                ).show()
                backUp()
                return@observe
            }
            if (result.code == 10014) {
                //无需更新
                binding.updateGroup.visibility = View.GONE
                binding.currentVersion.text =
                    "当前已是最新版本:${mCatEyeLockViewModel.versionResult.value?.softwareVersion}"
                return@observe
            }
            if (result.code != 0 && result.code != 200) {
                //返回异常，无法得到版本更新信息
                Toast.makeText(context, result.msg, Toast.LENGTH_SHORT).show()
                backUp()
                return@observe
            }
            //正常可更新
            binding.updateGroup.visibility = View.VISIBLE
            binding.updateContent.text =
                "版本V${result.data?.softVersion}\n${result.data?.content}"
        }
    }

    /**
     * 获取固件更新信息
     */
    private fun updateBluetoothFirmware() {
        // The toast only announces the request; the answer arrives later through the
        // firmwareUpdateInfoResult observer.
        Toast.makeText(context, "正在获取版本信息,请稍后", Toast.LENGTH_SHORT).show()
        mCatEyeLockViewModel.postFirmwareUpdateInfo()
    }

    ///////////////////////////////////////////////////////////////////////////
    // 工具方法
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 返回上级界面
     */
    private fun backUp() {
        // view is null once the view has been destroyed, and then nothing is navigated.
        view?.let {
            Navigation.findNavController(it).navigateUp()
        }
    }
}
