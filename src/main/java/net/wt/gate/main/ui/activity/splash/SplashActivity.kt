/*
 * Decides where the app goes at launch, and it re-checks this each time the screen becomes
 * visible. With no stored token, it shows the statement-and-terms dialog until the user has
 * agreed, and after that it slides up the log-in and sign-in buttons. With a token, it either
 * closes itself when other activities are already on the stack, or opens MainActivity and
 * finishes. isRunAnim ties later starts to the first run so the slide-in plays only once per
 * instance.
 */
package net.wt.gate.main.ui.activity.splash

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import net.wt.gate.common.app.ActivityStacks
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.common.data.events.UserAgreeEvent
import net.wt.gate.common.data.sp.DeviceDataSP
import net.wt.gate.common.data.sp.UserDataSP
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.libs.eventbus.GlobalEventBus
import net.wt.gate.main.databinding.MainActivitySplashBinding
import net.wt.gate.main.ui.activity.account.LoginActivity
import net.wt.gate.main.ui.activity.main.MainActivity
import net.wt.gate.main.ui.activity.signIn.SignInActivity
import net.wt.gate.main.ui.dialog.StatementAndTermsDialog

@Suppress("DEPRECATION")
class SplashActivity : BaseActivity() {

    /**
     * Set when the button slide-in starts, so later onStart calls don't push the already visible
     * buttons back off-screen and replay the animation.
     */
    private var isRunAnim = false

    private val mBinding : MainActivitySplashBinding by lazy { MainActivitySplashBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(mBinding.root)
        initListener()
    }

    override fun onStart() {
        super.onStart()
        // Routing is done on every start, not only on creation, so returning here from login or
        // sign-in checks the token again.
        init()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            // Back ends the whole process instead of just finishing this activity.
            System.exit(0)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun initListener() {
        mBinding.logIn.setOnIntervalClickListener {
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
        }

        mBinding.signIn.setOnIntervalClickListener {
            val intent = Intent(this, SignInActivity::class.java)
            startActivity(intent)
        }
    }

    private fun init(){
        lifecycleScope.launch {
            if (TextUtils.isEmpty(UserDataSP.token)) {
                if (!DeviceDataSP.getInstance().getUserAgree()) {
                    showStatementAndTerms()
                    return@launch
                }

                if (!isRunAnim) startShowBtnAnim()
            } else {
                ActivityStacks.getInstance().printAllActivity()
                // With a token and more than one activity on the stack, this screen only closes
                // itself and leaves the existing activities in front instead of opening a second
                // MainActivity.
                if (ActivityStacks.getInstance().getStack().size > 1) {
                    finish()
                    return@launch
                }

                val intent = Intent(this@SplashActivity, MainActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
    }

    private fun showStatementAndTerms(){
        val dialog = StatementAndTermsDialog()
        dialog.show(supportFragmentManager, "statementAndTerms")
        dialog.setOnClickQuitListener {
            finish()
        }
        dialog.setOnClickAgreeListener {
            // Agreement is stored before the event is posted, so any later init sees getUserAgree
            // as true and skips the dialog.
            DeviceDataSP.getInstance().setUserAgree(true)
            GlobalEventBus.post(UserAgreeEvent().also { it.agree = true })

            val intent = Intent(this, LoginActivity::class.java)
            // Login is started through the dialog fragment, and the dialog is not dismissed here.
            dialog.startActivity(intent)
        }
    }

    private fun startShowBtnAnim(){
        // 240 dp in pixels; for example, at a density of 3 this is 720 px. The layout starts that
        // far below its place and moves back to zero offset over 500 ms.
        val showDistance = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            240f,
            resources.displayMetrics
        )

        mBinding.btnLayout.translationY = showDistance
        mBinding.btnLayout.visibility = View.VISIBLE
        val animator = mBinding.btnLayout.animate()
        animator.translationYBy(-showDistance)
        animator.duration = 500
        isRunAnim = true
    }

}
