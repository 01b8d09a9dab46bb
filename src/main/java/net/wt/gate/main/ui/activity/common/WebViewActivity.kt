/*
 * Opens a web page in a WebView under a title bar. The static launcher packs the title and url
 * into the Intent, and onCreate reads them back, sets up the WebView and loads the url. A chrome
 * client fills the title bar from the page's title, but only when no title was passed in. The
 * on-screen back button and the hardware back key both go through goBack, which walks the
 * WebView's history before closing, and onDestroy releases the WebView.
 */
package net.wt.gate.main.ui.activity.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.main.databinding.MainActivityWebviewBinding

/**
 * Shows one web page (user agreement, privacy policy, help pages) under the shared title bar.
 * With no title given, the page's own title is shown.
 */
class WebViewActivity : BaseActivity() {

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_URL = "url"

        /**
         * Opens url in a new WebViewActivity. A null context does nothing.
         */
        @JvmStatic
        fun lancher(context: Context?, title: String?, url: String) {
            if (context == null) return
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_URL, url)
            // Starting an activity from a context that is not an Activity, such as the
            // Application, needs FLAG_ACTIVITY_NEW_TASK; an Activity context keeps the new screen
            // in its own task.
            if (context !is android.app.Activity) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    private val mBinding: MainActivityWebviewBinding by lazy { MainActivityWebviewBinding.inflate(layoutInflater) }

    private var mTitle: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        mTitle = intent.getStringExtra(KEY_TITLE)
        // A missing url becomes an empty string, which is still handed to loadUrl.
        val url = intent.getStringExtra(KEY_URL) ?: ""

        mBinding.titleLayout.title.text = mTitle ?: ""
        mBinding.titleLayout.back.setOnClickListener { goBack() }

        mBinding.webview.settings.javaScriptEnabled = true
        mBinding.webview.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mBinding.webview.webViewClient = WebViewClient()
        mBinding.webview.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Both null and "" count as no title, so any non-empty passed title always wins
                // over the titles of loaded pages.
                if (TextUtils.isEmpty(mTitle)) {
                    mBinding.titleLayout.title.text = title ?: ""
                }
            }
        }
        mBinding.webview.loadUrl(url)
    }

    /**
     * Back steps back through the page history first, then closes the screen.
     */
    private fun goBack() {
        if (mBinding.webview.canGoBack()) {
            mBinding.webview.goBack()
        } else {
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack()
            // Returning true consumes the key, so the default handling does not finish the
            // activity while there is still history to go back through.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Frees the WebView's resources before the activity itself is torn down.
        mBinding.webview.destroy()
        super.onDestroy()
    }
}
