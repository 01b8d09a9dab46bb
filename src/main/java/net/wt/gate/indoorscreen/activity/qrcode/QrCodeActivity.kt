/*
 * Runs a camera preview whose frames go, one at a time on a single background thread, to an ML Kit
 * scanner limited to QR codes, and hands any results to ScanResultHandler. mDetector is the shared
 * switch for scanning: frames are analyzed only while it is non-null. It is closed or replaced in
 * onResume, onStop, the result callback and the failure dialog. When the binding screen returns
 * RESULT_OK with BindResult true the activity finishes; with false a fresh detector resumes
 * scanning.
 */
package net.wt.gate.indoorscreen.activity.qrcode

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.view.LifecycleCameraController
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.Executors
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.common.dialog.TipsDialog
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.indoorscreen.databinding.IsActivityQrCodeBinding
import android.content.Intent

class QrCodeActivity : BaseActivity() {
    private val mBinding: IsActivityQrCodeBinding by lazy { IsActivityQrCodeBinding.inflate(layoutInflater) }
    private lateinit var mLifecycleCameraController: LifecycleCameraController
    /**
     * Every detector made in this class is built from these options, so each one looks only for QR
     * codes.
     */
    private val mOptions = BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
    /**
     * The analyzer runs on this single thread, so frames are processed in order and off the main
     * thread; onDestroy shuts it down.
     */
    private val mCameraExecutor = Executors.newSingleThreadExecutor()
    /**
     * Not private so ScanResultHandler can close or clear it; while null, frames are not sent to a
     * detector.
     */
    var mDetector: BarcodeScanner? = null
    /**
     * Registered in onCreate because activity result launchers must be registered before the
     * activity reaches STARTED.
     */
    lateinit var mActivityResult: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // If the intent has no data the result is null and nothing changes here.
                val result = it.data?.getBooleanExtra("BindResult", false)
                if (result != null) {
                    if (result) {
                        finish()
                    } else {
                        // 重新扫描
                        mDetector = BarcodeScanning.getClient(mOptions)
                    }
                }
            }
        }
        mBinding.let {
            it.title.text = "扫描二维码"
            it.back.setOnIntervalClickListener {
                finish()
            }
        }
    }

    /**
     * This runs on every resume, so each return to the foreground creates a new controller
     * and detector.
     */
    override fun onResume() {
        super.onResume()
        initQrCode()
        // Any detector left from before is closed before a new one replaces it.
        mDetector?.close()
        mDetector = BarcodeScanning.getClient(mOptions)
        setupImmersiveMode(true)
    }

    override fun onStop() {
        super.onStop()
        mDetector?.close()
        // Clearing it makes the analyzer skip detection while the activity is stopped.
        mDetector = null
        setupImmersiveMode(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mCameraExecutor.shutdown()
    }

    private fun initQrCode() {
        // 相机控制器
        mLifecycleCameraController = LifecycleCameraController(this)

        // 绑定到当前 Activity 的生命周期
        mLifecycleCameraController.bindToLifecycle(this)

        mLifecycleCameraController.imageCaptureFlashMode = ImageCapture.FLASH_MODE_AUTO
        // 设置分析器
        mLifecycleCameraController.setImageAnalysisAnalyzer(
            mCameraExecutor,
            ImageAnalysis.Analyzer { imageProxy: ImageProxy ->
                val mediaImage = imageProxy.image ?: run {
                    // A frame with no backing image is closed at once so the camera can deliver
                    // the next one.
                    imageProxy.close()
                    return@Analyzer
                }
                // The rotation tells ML Kit how far to turn the frame to read it upright.
                val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
                // The proxy is closed only when detection completes, success or failure, and until
                // then the analyzer gets no further frame.
                mDetector?.process(image)
                    ?.addOnSuccessListener(ScanResultHandler(this))
                    ?.addOnFailureListener { exception -> }
                    ?.addOnCompleteListener { imageProxy.close() }
            })

        // Attaching the controller to the preview view shows its camera feed on screen.
        mBinding.previewView.controller = mLifecycleCameraController
    }

    private fun setupImmersiveMode(isHide: Boolean) {
        val windowInsetsController = WindowInsetsControllerCompat(window, mBinding.root)
        // True on resume hides the system bars; false on stop shows them again.
        if (isHide) {
            // 隐藏状态栏和导航栏
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
            // 滑动时临时显示系统栏
            windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            // 显示状态栏和导航栏
            windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
            // 设置正常的状态栏和导航栏
            windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
        }
    }

    /**
     * When the user confirms, the dialog closes any current detector and makes a new one, so
     * scanning continues.
     */
    internal fun showFailDialog(msg: String) {
        val dialog = TipsDialog(this, false, "提示", "" + msg, "知道了")
        dialog.setOnDialogListener { confirmDialog ->
            mDetector?.close()
            mDetector = BarcodeScanning.getClient(mOptions)
            confirmDialog!!.dismiss()
        }
        dialog.show()
    }
}
