/*
 * Plays a help video full screen from a URL passed as an intent extra through jump. onCreate sets
 * the URI, attaches a media controller anchored to the video view and requests playback. Once the
 * video is prepared, the orientation is locked to match the video's shape.
 */
package net.wt.gate.main.ui.activity.help

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.main.databinding.MainActivityHelpVideoPlayBinding

class HelpVideoPlayActivity : BaseActivity() {

    private val mBinding by lazy { MainActivityHelpVideoPlayBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        window.statusBarColor = -0x1000000
        window.decorView.run {
            systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        // Reads the extra that jump stores under the same key.
        val url = intent.getStringExtra(URL)
        mBinding.videoView.setVideoURI(Uri.parse(url))

        val mediaController = MediaController(this)
        mediaController.setAnchorView(mBinding.videoView)
        mBinding.videoView.setMediaController(mediaController)
        // Starting before preparation only records that playback is wanted; VideoView begins
        // playing once the media is ready.
        mBinding.videoView.start()
        // A 720x1280 video locks to portrait; 1920x1080 locks to landscape, and so does a square
        // video, because equal sides fall to the else branch.
        mBinding.videoView.setOnPreparedListener { mp ->
            requestedOrientation = if (mp.videoHeight > mp.videoWidth) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
        mBinding.videoView.setOnCompletionListener {
        }
        mBinding.back.setOnClickListener { finish() }
    }

    companion object {
        private const val URL = "url"
        fun jump(ctx: Context, url: String) {
            val intent = Intent(ctx, HelpVideoPlayActivity::class.java)
            intent.putExtra(URL, url)
            ctx.startActivity(intent)
        }
    }
}
