/*
 * Scans QR codes from the camera and sends the decoded text to a bind screen chosen by its
 * content. Each resume builds a CameraX controller whose analyzer, on one background thread,
 * converts frames for the shared ML Kit detector. onStop closes and clears that detector, so
 * frames arriving while it is null are only released. A match launches a routed bind activity
 * through the launcher registered in onViewCreated, and its result either finishes the host
 * activity or pops back.
 */
package net.wt.gate.main.ui.activity.bind.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.view.LifecycleCameraController
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.Navigation
import com.aleyn.router.LRouter
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.Executors
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.TipsDialog
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainFragmentQrCodeBinding

class QrCodeFragment : BaseFragment() {
    private val mBinding by lazy { MainFragmentQrCodeBinding.inflate(layoutInflater) }
    private lateinit var mLifecycleCameraController: LifecycleCameraController
    /**
     * One thread runs frame analysis in order; it is shut down only in onDestroy, so it outlives
     * each view.
     */
    private val mExecutor by lazy { Executors.newSingleThreadExecutor() }
    /**
     * Set in onResume and cleared in onStop and before the fail dialog opens; the analyzer reads
     * it on each frame and skips decoding while it is null.
     */
    var mDetector: BarcodeScanner? = null//二维码解析器

    //仅支持二维码
    private val mOptions = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return mBinding.root
    }

    /**
     * Registered in onViewCreated, before the fragment starts, and handed to the router so the
     * bind activity's result comes back to the callback below.
     */
    private lateinit var mActivityResult: ActivityResultLauncher<Intent>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivityResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Only RESULT_OK is handled. A null intent leaves bindResult null and nothing happens;
            // an intent without the BindResult extra reads as false and pops back, while true
            // finishes the host activity.
            if (it.resultCode == Activity.RESULT_OK) {
                val data = it.data
                val bindResult = data?.getBooleanExtra("BindResult", false)
                bindResult?.let { success ->
                    if (success){
                        activity?.finish()
                    }else{
                        Navigation.findNavController(view).popBackStack()
                    }
                }
            }
        }
        mBinding.title.setText(R.string.main_scan_qr_code)
        mBinding.back.setOnIntervalClickListener {
            Navigation.findNavController(it).popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()
        // A new controller is built on every resume, then any earlier detector is closed before a
        // new one replaces it, so decoding starts once the client exists.
        initQrCode()
        mDetector?.close()
        mDetector = BarcodeScanning.getClient(mOptions)
        setupImmersiveMode(true)
    }

    override fun onStop() {
        // Clearing the reference, not just closing it, makes the analyzer drop frames until the
        // next resume.
        super.onStop()
        mDetector?.close()
        mDetector = null
        setupImmersiveMode(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mExecutor.shutdown()
    }

    private fun initQrCode() {
        val executor = mExecutor
        mLifecycleCameraController = LifecycleCameraController(requireContext())
        // Binding to the view lifecycle ties camera start and stop to the preview view rather than
        // to the fragment.
        mLifecycleCameraController.bindToLifecycle(viewLifecycleOwner)
        mLifecycleCameraController.setImageCaptureFlashMode(ImageCapture.FLASH_MODE_AUTO)
        mLifecycleCameraController.setImageAnalysisAnalyzer(
            executor,
            object : ImageAnalysis.Analyzer {
                override fun analyze(imageProxy: ImageProxy) {
                    val mediaImage = imageProxy.image
                    if (mediaImage == null) {
                        imageProxy.close()
                        return
                    }
                    val image =
                        InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
                    val detector = mDetector
                    if (detector == null) {
                        // release the frame so the analyzer keeps receiving new ones
                        imageProxy.close()
                        return
                    }
                    // The task listeners are added without an executor, so they run on the main
                    // thread, where navigation and dialogs can run.
                    detector.process(image).addOnSuccessListener { list ->
                            run {
                                // No QR code in this frame; the complete listener still releases
                                // it.
                                if (list.isEmpty()) return@addOnSuccessListener
                                for (item in list) {
                                    // Items are checked in order; the first one with an empty
                                    // value ends the callback without navigating.
                                    if (!item.displayValue.isNullOrEmpty()) {
                                        // The token= test runs first and is case-sensitive:
                                        // a?token=1 goes to the indoor screen, while bindToken=abc
                                        // has an uppercase T, fails here and reaches the lock
                                        // check.
                                        val isIndoor = item.displayValue!!.contains("token=")
                                        if (isIndoor) {
                                            mDetector?.close()
                                            jumpIndoorScreenBind(item.displayValue!!)
                                            return@addOnSuccessListener
                                        }
                                        val isAndroidLock = item.displayValue!!.contains("bindToken")
                                        if (isAndroidLock) {
                                            mDetector?.close()
                                            jumpAndroidLockBind(item.displayValue!!)
                                            return@addOnSuccessListener
                                        }
                                    } else {
                                        return@addOnSuccessListener
                                    }
                                }
                                // Reached only when every item has a value but none holds either
                                // marker; the first code's text is still sent to the lock bind
                                // screen.
                                if (!list.first().displayValue.isNullOrEmpty()) {
                                    mDetector?.close()
                                    jumpAndroidLockBind(list.first().displayValue!!)
                                } else {
                                    mDetector?.close()
                                    mDetector = null
                                    val tips = getString(R.string.main_please_scan_a_valid_qr_code)
                                    showFailDialog(tips)
                                }

                            }
                        }?.addOnFailureListener {
                            run {}
                        }?.addOnCompleteListener {
                            // Runs after success or failure, so each frame is released once
                            // decoding ends either way.
                            imageProxy.close()
                        }
                }
            }
        )
        mBinding.previewView.controller = mLifecycleCameraController
    }




    fun jumpAndroidLockBind(bindInfo:String) {
        // The raw QR text is passed as the bindInfo string; launching through mActivityResult
        // brings the bind result back to the callback in onViewCreated.
        LRouter.build("/androidlock/BindResultActivity").withActivityLaunch(mActivityResult).withString("bindInfo", bindInfo)
            .navigation(requireContext())
    }

    fun jumpIndoorScreenBind(bindInfo:String) {
        LRouter.build("/indoorscreen/BindResultActivity").withActivityLaunch(mActivityResult).withString("bindInfo", bindInfo)
            .navigation(requireContext())
    }

    private fun setupImmersiveMode(isHide: Boolean) {
        val window = requireActivity().window
        // Without a view there is no controller, and both branches do nothing.
        val wic = view?.let { WindowInsetsControllerCompat(window, it) }

        if (isHide) {
            wic?.hide(WindowInsetsCompat.Type.systemBars())
            wic?.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            wic?.show(WindowInsetsCompat.Type.systemBars())
            wic?.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
        }
    }

    fun showFailDialog(msg: String) {
        context?.let {
            val failDialog = TipsDialog(
                it,
                false,
                getString(R.string.main_prompt),
                "$msg",
                getString(R.string.main_ok)
            )
            failDialog.setOnDialogListener {
                //点击了OK按钮
                mDetector = BarcodeScanning.getClient(mOptions)
                it.dismiss()//消失
            }
            failDialog.show()
        }
    }

}
