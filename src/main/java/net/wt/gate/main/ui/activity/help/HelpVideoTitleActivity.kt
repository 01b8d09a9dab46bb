/*
 * Shows a help video's title and a frame taken from the video, and opens the player when that
 * frame is tapped. The jump helper writes the title and URL extras. initView decodes the frame on
 * the IO dispatcher through getVideoThumbnail, then switches to the main thread to show it with
 * the play icon. initListener passes the same URL extra to HelpVideoPlayActivity.
 */
package net.wt.gate.main.ui.activity.help

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainActivityHelpVideoTitleBinding

class HelpVideoTitleActivity : BaseActivity() {

    companion object {
        private const val TITLE = "title"
        private const val URL = "url"
        /**
         * Opening the screen through jump keeps the extra keys in step with those that initView
         * and initListener read back.
         */
        fun jump(ctx: Context, title: String, url: String) {
            val intent = Intent(ctx, HelpVideoTitleActivity::class.java)
            intent.putExtra(TITLE, title)
            intent.putExtra(URL, url)
            ctx.startActivity(intent)
        }
    }

    private val mBinding by lazy {
        MainActivityHelpVideoTitleBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
        initListener()
    }

    private fun initView() {
        mBinding.titleLayout.title.setText(R.string.main_assist)
        mBinding.videoTitle.text = intent.getStringExtra(TITLE)
        // With no URL extra nothing is decoded, so the image and play icon keep their layout
        // defaults.
        intent.getStringExtra(URL)?.let { url ->
            lifecycleScope.launch(Dispatchers.IO) {
                val bitmap = getVideoThumbnail(url)
                // Views are touched only on the main thread, and the play icon appears even when
                // decoding failed and the bitmap is null.
                withContext(Dispatchers.Main) {
                    mBinding.playIcon.visibility = View.VISIBLE
                    mBinding.videoImage.setImageBitmap(bitmap)
                }
            }
        }
    }

    private fun initListener() {
        mBinding.titleLayout.back.setOnClickListener {
            finish()
        }
        mBinding.videoImage.setOnIntervalClickListener {
            intent.getStringExtra(URL)?.let { url ->
                HelpVideoPlayActivity.jump(this@HelpVideoTitleActivity, url)
            }
        }
    }

    /**
     * 生成缩略图
     * @param url
     */
    fun getVideoThumbnail(url: String): Bitmap? {
        // A RuntimeException from reading the source returns null rather than ending the IO
        // coroutine, and finally releases the retriever on both paths.
        val media = MediaMetadataRetriever()
        return try {
            media.setDataSource(url)
            media.frameAtTime
        } catch (e: RuntimeException) {
            null
        } finally {
            media.release()
        }
    }
}
