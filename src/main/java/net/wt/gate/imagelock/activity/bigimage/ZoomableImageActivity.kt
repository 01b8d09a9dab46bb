/*
 * Full-screen viewer that loads the image from the "url" extra into a zoomable Fresco view with a
 * black status bar. Callers open it through jump, which stores the url under the same key that
 * onCreate reads, and the back button just finishes the activity.
 */
package net.wt.gate.imagelock.activity.bigimage

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.view.ViewCompat
import com.facebook.drawee.backends.pipeline.Fresco
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.imagelock.databinding.ImgActivityZoomableImageBinding
import net.wt.gate.imagelock.libs.zoomable.DoubleTapGestureListener

class ZoomableImageActivity : BaseActivity() {
    private lateinit var mBinding: ImgActivityZoomableImageBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ImgActivityZoomableImageBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        window.statusBarColor = Color.BLACK;
        // Clears the light-bar appearance so the status bar icons are drawn light and stay visible
        // against the black background.
        ViewCompat.getWindowInsetsController(mBinding.root)?.isAppearanceLightStatusBars = false
        mBinding.zoomableImage.setTapListener(DoubleTapGestureListener(mBinding.zoomableImage))
        // When the extra is absent, getStringExtra returns null and the controller is built with a
        // null uri.
        val controller = Fresco.newDraweeControllerBuilder().setUri(intent.getStringExtra("url"))
            .build()
        mBinding.zoomableImage.setController(controller)
        mBinding.back.setOnClickListener { finish() }
    }

    companion object {
        fun jump(context: Context, url: String) {
            val intent = Intent(context, ZoomableImageActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
