/*
 * Registers the blelock module's two activity paths with LRouter. Each path maps to an activity
 * class named as a string. The other hooks have empty bodies.
 */
package com.module.router

import com.aleyn.router.LRouter
import com.aleyn.router.core.RouteMeta

object blelock__ModuleRouter__Registered {
    @JvmStatic
    fun registerRouter() {
        // Paths carry the /blelock/ prefix, so DetailActivity here stays distinct from
        // /indoorscreen/DetailActivity.
        LRouter.registerRoute(RouteMeta("/blelock/DetailActivity", "", 0, "net.wt.gate.blelock.ui.activity.detail.DetailActivity"))
        LRouter.registerRoute(RouteMeta("/blelock/BindActivity", "", 0, "net.wt.gate.blelock.ui.activity.bind.BindActivity"))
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
