/*
 * Displays help content in a WebView in one of four modes chosen by an intent extra: a remote
 * page, plain text, a single image, or text that already holds HTML markup. The jump helpers write
 * the mode, title, a portrait flag, and either a URL or text. onCreate reads the mode and title
 * into fields, initView configures the WebView, and initData loads the content for the mode.
 * Outside web mode, the title is drawn as an h1 inside HTML built by htmlText or htmlImage instead
 * of in the native helpTitle view.
 */
package net.wt.gate.main.ui.activity.help

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebSettings
import androidx.core.view.isGone
import androidx.core.view.isVisible
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainActivityHelpWebBinding

class HelpWebActivity : BaseActivity() {

    companion object {
        /**
         * Mode values are only compared for equality in initData, and an unrecognised value loads
         * nothing.
         */
        private const val MODE_WEB = 0x3 //网页 模式
        private const val MODE_TEXT = 0x2 //文本 模式
        private const val MODE_IMAGE = 0x4 //图片 模式
        private const val MODE_WEB_TEXT = 0x5 //网页文本 模式
        const val TITLE = "title"
        const val MODE = "mode"

        const val TEXT = "text"

        const val IS_PORTRAIT = "isPortrait"

        const val URL_PATH = "url"

        /**
         * This is the plain-text entry point; the text is HTML-escaped later, so any markup in it
         * shows literally.
         */
        fun jumpTextMode(ctx: Context, title: String, text: String) {
            val intent = Intent(ctx, HelpWebActivity::class.java)
            intent.putExtra(IS_PORTRAIT, true)
            intent.putExtra(TITLE, title)
            intent.putExtra(TEXT, text)
            intent.putExtra(MODE, MODE_TEXT)
            ctx.startActivity(intent)
        }

        fun jumpWebMode(ctx: Context, title: String, url: String) {
            val intent = Intent(ctx, HelpWebActivity::class.java)
            intent.putExtra(IS_PORTRAIT, true)
            intent.putExtra(TITLE, title)
            intent.putExtra(URL_PATH, url)
            intent.putExtra(MODE, MODE_WEB)
            ctx.startActivity(intent)
        }

        fun jumpImageMode(ctx: Context, title: String, url: String) {
            val intent = Intent(ctx, HelpWebActivity::class.java)
            intent.putExtra(IS_PORTRAIT, true)
            intent.putExtra(TITLE, title)
            intent.putExtra(URL_PATH, url)
            intent.putExtra(MODE, MODE_IMAGE)
            ctx.startActivity(intent)
        }

        /**
         * Unlike jumpTextMode, text passed here goes into the page unescaped, so its tags render
         * as HTML and its newlines are not converted.
         */
        fun jumpWebTextMode(ctx: Context, title: String, text: String) {
            val intent = Intent(ctx, HelpWebActivity::class.java)
            intent.putExtra(IS_PORTRAIT, true)
            intent.putExtra(TITLE, title)
            intent.putExtra(TEXT, text)
            intent.putExtra(MODE, MODE_WEB_TEXT)
            ctx.startActivity(intent)
        }
    }

    private val mBinding by lazy {
        MainActivityHelpWebBinding.inflate(layoutInflater)
    }

    /**
     * Stays MODE_WEB when the intent carries no mode extra.
     */
    private var mMode = MODE_WEB
    private var mTitle: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every jump helper here sets the flag to true, and a missing flag also means portrait, so
        // landscape needs an intent built elsewhere.
        requestedOrientation = if (intent.getBooleanExtra(IS_PORTRAIT, true)) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        // Mode and title are read before super.onCreate and setContentView, so they are ready when
        // initView and initData use them.
        mMode = intent.getIntExtra(MODE, MODE_WEB)
        mTitle = intent?.getStringExtra(TITLE) ?: ""
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
        initData()
    }


    private fun initView() {
        mBinding.titleLayout.title.setText(R.string.main_assist)
        mBinding.titleLayout.back.setOnClickListener {
            finish()
        }
        val settings = mBinding.webView.settings
        settings.allowFileAccess = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.javaScriptEnabled = true
        // Zoom is turned off only for plain text; in the other modes builtInZoomControls allows
        // pinch zoom while the on-screen buttons stay hidden.
        if (mMode == MODE_TEXT)
            settings.setSupportZoom(false)
        else
            settings.setSupportZoom(true)

        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.domStorageEnabled = true

        settings.blockNetworkImage = false
        settings.loadsImagesAutomatically = true
        // Content is fetched fresh each time instead of from the WebView cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
    }

    fun initData() {
        // Web mode is the only branch that shows the native title view, and a missing URL extra
        // leaves the WebView empty.
        if (mMode == MODE_WEB) {
            mBinding.helpTitle.isVisible = true
            mBinding.helpTitle.setText(mTitle)
            intent.getStringExtra(URL_PATH)?.let { url ->
                mBinding.webView.loadUrl(url)
            }
        } else if (mMode == MODE_IMAGE) {
            mBinding.helpTitle.isGone = true
            intent.getStringExtra(URL_PATH)?.let { url ->
                mBinding.webView.loadDataWithBaseURL(
                    null, htmlImage(mTitle, url),
                    "text/html", "utf-8", null
                )
            }
        } else if (mMode == MODE_TEXT) {
            mBinding.helpTitle.isGone = true
            intent.getStringExtra(TEXT)?.let { content ->
                val newStr: String = TextUtils.htmlEncode(content).replace("\n", "<br>")
                mBinding.webView.loadDataWithBaseURL(
                    null, htmlText(mTitle, newStr),
                    "text/html", "utf-8", null
                )
            }
        } else if (mMode == MODE_WEB_TEXT) {
            mBinding.helpTitle.isGone = true
            intent.getStringExtra(TEXT)?.let { content ->
                mBinding.webView.loadDataWithBaseURL(
                    null, htmlText(mTitle, content),
                    "text/html", "utf-8", null
                )
            }
        }
    }

    /**
     * Only the title is escaped here; text is inserted as given, so the caller decides whether it
     * arrives escaped (text mode) or as raw markup (web-text mode).
     */
    private fun htmlText(title: String, text: String) = """
            <html>
            <head>
                <meta name="viewport" content="width=device-width, initial-scale=1.0">
                <style>
                    body {
                        display: flex;
                        flex-direction: column;
                        justify-content: flex-start;
                        align-items: flex-start;
                        height: 100vh;
                        margin: 0;
                        padding: 20px; /* 添加一些内边距 */
                    }
                    h1 {
                        margin: 0 0 20px 0; /* 标题与文本之间的间距 */
                    }
                    p {
                        margin: 0;
                    }
                </style>
            </head>
            <body>
                <h1><font size="3">${TextUtils.htmlEncode(title)}</font></h1>
                <p><font size="2">$text</font></p>
            </body>
            </html>
        """.trimIndent()

    /**
     * The URL is escaped so that a double quote, which becomes &quot;, cannot end the src
     * attribute early; max-width keeps wide images inside the screen width.
     */
    private fun htmlImage(title: String, url: String) = """
            <html>
            <head>
                <meta name="viewport" content="width=device-width, initial-scale=1.0">
                <style>
                    body {
                        display: flex;
                        flex-direction: column;
                        justify-content: flex-start;
                        align-items: flex-start;
                        height: 100vh;
                        margin: 0;
                        padding: 20px; /* 添加一些内边距 */
                    }
                    h1 {
                        margin: 0 0 20px 0; /* 标题与文本之间的间距 */
                    }
                      img {
                        max-width: 100%; /* 确保图片不会超出容器宽度 */
                        height: auto; /* 保持图片的宽高比 */
                    }
                </style>
            </head>
            <body>
                <h1><font size="3">${TextUtils.htmlEncode(title)}</font></h1>
                <img src="${TextUtils.htmlEncode(url)}">
            </body>
            </html>
        """.trimIndent()
}
