/*
 * Registers the imagelock module's two activity paths with LRouter. Each path maps to an activity
 * class named as a string. The other three hooks have empty bodies.
 */
package com.module.router

import com.aleyn.router.LRouter
import com.aleyn.router.core.RouteMeta

object imagelock__ModuleRouter__Registered {
    @JvmStatic
    fun registerRouter() {
        // The class names are strings, so moving either activity to another package means editing
        // these lines.
        LRouter.registerRoute(RouteMeta("/imagelock/LockAddActivity", "", 0, "net.wt.gate.imagelock.activity.add.LockAddActivity"))
        LRouter.registerRoute(RouteMeta("/imagelock/LockActivity", "", 0, "net.wt.gate.imagelock.activity.lock.LockActivity"))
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
