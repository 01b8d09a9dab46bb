/*
 * Single activity for both the forgot-password flow and the change-password flow, told apart by an
 * integer "mode" extra. Callers start it through one of the two companion helpers, and each helper
 * sets its own mode. onCreate reads the mode and loads the matching navigation graph into the
 * layout's NavHostFragment.
 */
package net.wt.gate.main.ui.activity.changePwd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainActivityChangePwdBinding

class ChangePwdActivity :BaseActivity(){
    private val binding by lazy {
        MainActivityChangePwdBinding.inflate(layoutInflater)
    }

    /**
     * Defaults to the forgot-password mode until onCreate reads the extra.
     */
    private var mode = LOGIN_FORGOT_PASSWORD

    companion object {
        const val LOGIN_FORGOT_PASSWORD = 0
        const val CHANGE_PASSWORD = 1

        fun loginForgotPasswordJump(ctx: Context){
            val intent = Intent(ctx,ChangePwdActivity::class.java)
            intent.putExtra("mode", LOGIN_FORGOT_PASSWORD)
            ctx.startActivity(intent)
        }

        fun changePasswordJump(ctx: Context){
            val intent = Intent(ctx,ChangePwdActivity::class.java)
            intent.putExtra("mode", CHANGE_PASSWORD)
            ctx.startActivity(intent)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before the lookup below, because the NavHostFragment only
        // exists once the layout is inflated.
        setContentView(binding.root)
        // If the extra is missing, the mode falls back to LOGIN_FORGOT_PASSWORD.
        mode = intent.getIntExtra("mode",LOGIN_FORGOT_PASSWORD)
        val host: NavHostFragment = supportFragmentManager.findFragmentById(R.id.changePwdFragment)
                as NavHostFragment
        val navController = host.navController
        // Any value other than the two constants sets no graph at all.
        when(mode){
            LOGIN_FORGOT_PASSWORD->{
                navController.setGraph(R.navigation.main_forgot_pwd_nav)
            }
            CHANGE_PASSWORD->{
                navController.setGraph(R.navigation.main_change_pwd_nav)
            }
        }

    }

}
