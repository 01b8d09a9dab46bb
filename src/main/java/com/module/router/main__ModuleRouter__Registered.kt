/*
 * Registers the main module's two activity paths with LRouter, one for login and one for the main
 * screen. The other three hooks are empty.
 */
package com.module.router

import com.aleyn.router.LRouter
import com.aleyn.router.core.RouteMeta

object main__ModuleRouter__Registered {
    @JvmStatic
    fun registerRouter() {
        // The path is matched as written, so /main/LoginActivity must match what callers pass.
        LRouter.registerRoute(RouteMeta("/main/LoginActivity", "", 0, "net.wt.gate.main.ui.activity.account.LoginActivity"))
        LRouter.registerRoute(RouteMeta("/main/MainActivity", "", 0, "net.wt.gate.main.ui.activity.main.MainActivity"))
    }

    @JvmStatic
    fun initDefinition() {
    }

    @JvmStatic
    fun registerInitializer() {
    }

    @JvmStatic
    fun addInterceptor() {
    }
}
