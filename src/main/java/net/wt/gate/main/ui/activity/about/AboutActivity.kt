/*
 * Shows the about screen: a fixed version label, an upgrade check, an app-store rating link,
 * agreement and privacy pages in WebViewActivity, and the filing website in a browser. Taps on the
 * icon are counted in clickToHideActivity through mClickTime and mClickCount, and a quick burst of
 * taps opens HideMainActivity.
 */
package net.wt.gate.main.ui.activity.about

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainActivityAboutUsBinding
import net.wt.gate.main.ui.activity.common.WebViewActivity
import net.wt.gate.main.ui.activity.hide.HideMainActivity
import net.wt.gate.main.util.ScoreUtil
import net.wt.gate.main.work.upgrade.UpgradeWork

/**
 * 关于我们
 */
class AboutActivity : BaseActivity() {
    /**
     * Lazy inflation defers building the binding until onCreate first reads it.
     */
    private val mBinding by lazy {
        MainActivityAboutUsBinding.inflate(layoutInflater)
    }
    /**
     * mClickTime holds the time of the first tap in the current burst, and mClickCount holds the
     * taps counted since then.
     */
    private var mClickTime: Long = 0L;
    private var mClickCount: Int = 0;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
    }

    private fun initView() {
        mBinding.titleLayout.title.setText(R.string.main_about_we)
        mBinding.titleLayout.back.setOnClickListener {
            finish()
        }
        mBinding.iconImg.setOnClickListener {
            clickToHideActivity()
        }
        mBinding.softwareVersion.setText("V3.2.52")
        mBinding.newVersionUpdate.setOnIntervalClickListener{
            // Runs the check on the IO dispatcher within the activity's lifecycle scope, so the
            // work is cancelled when the activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                UpgradeWork.startCheck(true,false)
            }
        }
        mBinding.score.setOnIntervalClickListener{
            ScoreUtil.goAppShop(this,packageName)
        }
        mBinding.userAgreement.setOnIntervalClickListener{
            WebViewActivity.lancher(this,null,"https://static.app.example/userAgreement.html")
        }
        mBinding.privacyPolicy.setOnIntervalClickListener{
            WebViewActivity.lancher(this,null,"https://static.app.example/privacyPolicy.html")
        }
        mBinding.beian.setOnIntervalClickListener {
            val intent= Intent()
            intent.setAction("android.intent.action.VIEW")
            val url = "https://beian.miit.gov.cn/"
            intent.setData(Uri.parse(url))
            startActivity(intent)
        }
        // Underlines the filing text so it reads as a link.
        mBinding.beian.paint.flags = Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * A burst expires 3000 ms after its first tap, not its last. Taps one to six raise the count
     * from 0 to 6, and the seventh tap within the window opens the hidden screen. For example,
     * taps every 400 ms open it at 2400 ms, but a seventh tap at 3100 ms resets the count and
     * starts a new burst.
     */
    private fun clickToHideActivity() {
        // Skips the expiry check before the first recorded tap.
        if (mClickCount != 0 && mClickTime != 0L) {
            if (System.currentTimeMillis() - mClickTime > 3000L) {
                mClickCount = 0
            }
        }
        if (mClickCount == 0) {
            mClickTime = System.currentTimeMillis()
        }
        if (mClickCount >= 6) {
            mClickCount = 0
            startActivity(Intent(this, HideMainActivity::class.java))
            return;
        }
        mClickCount++
    }
}
