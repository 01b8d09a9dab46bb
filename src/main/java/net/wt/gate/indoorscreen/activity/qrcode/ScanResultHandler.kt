package net.wt.gate.indoorscreen.activity.qrcode

import android.content.Intent
import com.google.mlkit.vision.barcode.common.Barcode
import net.wt.gate.indoorscreen.activity.bind.BindResultActivity

/**
 * 扫码结果处理器
 */
internal class ScanResultHandler(private val activity: QrCodeActivity) : (List<Barcode>) -> Unit {
    /**
     * Barcodes are checked in order, and the first one containing "token=" is sent to binding. A
     * barcode with an empty value is skipped; if the first barcode is empty, a failure dialog is
     * shown.
     */
    override fun invoke(barcodes: List<Barcode>) {
        if (barcodes.isEmpty()) return
        barcodes.forEach {
            if (it.displayValue.isNullOrEmpty()) {
                return@forEach
            }
            if (it.displayValue!!.contains("token=")) {
                activity.mDetector?.close()
                val intent = Intent(activity, BindResultActivity::class.java)
                intent.putExtra("bindInfo", it.displayValue)
                activity.mActivityResult.launch(intent)
                return
            }
        }
        if (barcodes.first().displayValue.isNullOrEmpty()) {
            activity.mDetector?.close()
            activity.mDetector = null
            activity.showFailDialog("请扫描室内屏设备二维码")
            return
        }
        // When nothing matches "token=", the first barcode's value is still sent to binding.
        activity.mDetector?.close()
        val intent = Intent(activity, BindResultActivity::class.java)
        intent.putExtra("bindInfo", barcodes.first().displayValue)
        activity.mActivityResult.launch(intent)
    }
}
