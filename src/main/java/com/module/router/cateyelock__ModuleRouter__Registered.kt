/*
 * Registers the cateyelock module's two activity paths with LRouter. Each path is paired with a
 * fully qualified class name. The definition, initializer and interceptor hooks are empty.
 */
package com.module.router

import com.aleyn.router.LRouter
import com.aleyn.router.core.RouteMeta

object cateyelock__ModuleRouter__Registered {
    @JvmStatic
    fun registerRouter() {
        // The package segments catEyeAdd and catEyeLock are written in camel case, so the strings
        // must match the real packages exactly.
        LRouter.registerRoute(RouteMeta("/cateyelock/CatEyeLockAddActivity", "", 0, "net.wt.gate.cateyelock.activity.catEyeAdd.CatEyeLockAddActivity"))
        LRouter.registerRoute(RouteMeta("/cateyelock/CatEyeLockActivity", "", 0, "net.wt.gate.cateyelock.activity.catEyeLock.CatEyeLockActivity"))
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
