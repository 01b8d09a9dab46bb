/*
 * Registers the indoorscreen module's three activity paths with LRouter. Each path is paired with
 * a fully qualified class name. The other hooks do nothing.
 */
package com.module.router

import com.aleyn.router.LRouter
import com.aleyn.router.core.RouteMeta

object indoorscreen__ModuleRouter__Registered {
    @JvmStatic
    fun registerRouter() {
        LRouter.registerRoute(RouteMeta("/indoorscreen/BindResultActivity", "", 0, "net.wt.gate.indoorscreen.activity.bind.BindResultActivity"))
        // The path ends in DetailActivity but names the class DetailsActivity. Callers must use
        // the path exactly as written here, not the class name.
        LRouter.registerRoute(RouteMeta("/indoorscreen/DetailActivity", "", 0, "net.wt.gate.indoorscreen.activity.details.DetailsActivity"))
        LRouter.registerRoute(RouteMeta("/indoorscreen/QrCodeActivity", "", 0, "net.wt.gate.indoorscreen.activity.qrcode.QrCodeActivity"))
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
