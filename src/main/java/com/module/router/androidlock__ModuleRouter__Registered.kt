/*
 * Registers the androidlock module's three activity paths with LRouter. Each path is wrapped in a
 * RouteMeta that pairs a path under /androidlock/ with a fully qualified activity class name. The
 * other three hooks do nothing.
 */
package com.module.router

import com.aleyn.router.LRouter
import com.aleyn.router.core.RouteMeta

object androidlock__ModuleRouter__Registered {
    @JvmStatic
    fun registerRouter() {
        // The class is named by a string, so moving or renaming the activity means editing it
        // here. The /androidlock/ prefix keeps BindResultActivity apart from the one under
        // /indoorscreen/.
        LRouter.registerRoute(RouteMeta("/androidlock/AddDeviceActivity", "", 0, "net.wt.gate.androidlock.activity.add.AddDeviceActivity"))
        LRouter.registerRoute(RouteMeta("/androidlock/BindResultActivity", "", 0, "net.wt.gate.androidlock.activity.bind.BindResultActivity"))
        LRouter.registerRoute(RouteMeta("/androidlock/ADDetailActivity", "", 0, "net.wt.gate.androidlock.activity.detail.ADDetailActivity"))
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
