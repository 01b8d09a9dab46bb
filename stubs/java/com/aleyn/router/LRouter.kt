// Stand-in for the LRouter page router (com.aleyn.router), which no package registry serves:
// keeps the routes registered by the generated code and starts the activity of a path.
package com.aleyn.router

import android.app.Application
import android.os.Bundle
import com.aleyn.router.core.Navigator
import com.aleyn.router.core.RouteMeta
import com.aleyn.router.inject.ILRouterGenerate
import java.util.concurrent.ConcurrentHashMap

object LRouter {

    private const val GENERATED = "com.fendarel.LRouterGenerateImpl"

    private val routes = ConcurrentHashMap<String, RouteMeta>()

    @Volatile
    internal var app: Application? = null
        private set

    /**
     * Keeps [application] and runs the generated registration class (routes, then interceptors
     * and initializers). Without the generated class no route is known.
     */
    @JvmStatic
    fun init(application: Application) {
        app = application
        val generate = try {
            Class.forName(GENERATED).getDeclaredConstructor().newInstance() as ILRouterGenerate
        } catch (e: ClassNotFoundException) {
            null
        }
        generate?.initModuleRouter()
        generate?.registerIntercept()
        generate?.registerAllInitializer()
    }

    /** A later registration of the same path replaces the earlier one. */
    @JvmStatic
    fun registerRoute(meta: RouteMeta) {
        routes[meta.path] = meta
    }

    internal fun findRoute(path: String): RouteMeta? = routes[path]

    @JvmStatic
    @JvmOverloads
    fun build(path: String, bundle: Bundle? = null): Navigator = Navigator(path, bundle)
}
