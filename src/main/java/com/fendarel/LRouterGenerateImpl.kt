/*
 * Connects six module route objects to the router through the ILRouterGenerate hooks. Each hook
 * calls the modules in a fixed order: androidlock, blelock, cateyelock, imagelock, indoorscreen,
 * main. Only initModuleRouter has any effect, because registerRouter is the one member with a body
 * in those objects. The interceptor, initializer and definition hooks all reach empty bodies. A
 * module's paths are handed to LRouter.registerRoute only after initModuleRouter has run.
 */
package com.fendarel

import com.aleyn.router.inject.ILRouterGenerate
import com.module.router.androidlock__ModuleRouter__Registered
import com.module.router.blelock__ModuleRouter__Registered
import com.module.router.cateyelock__ModuleRouter__Registered
import com.module.router.imagelock__ModuleRouter__Registered
import com.module.router.indoorscreen__ModuleRouter__Registered
import com.module.router.main__ModuleRouter__Registered

class LRouterGenerateImpl : ILRouterGenerate {
    /**
     * Forwards to each module's addInterceptor. All six bodies are empty, so no interceptor is
     * added, but a module that later fills its body is reached here without changes.
     */
    override fun registerIntercept() {
androidlock__ModuleRouter__Registered.addInterceptor()
androidlock__ModuleRouter__Registered.addInterceptor()
blelock__ModuleRouter__Registered.addInterceptor()
blelock__ModuleRouter__Registered.addInterceptor()
cateyelock__ModuleRouter__Registered.addInterceptor()
cateyelock__ModuleRouter__Registered.addInterceptor()
imagelock__ModuleRouter__Registered.addInterceptor()
imagelock__ModuleRouter__Registered.addInterceptor()
indoorscreen__ModuleRouter__Registered.addInterceptor()
indoorscreen__ModuleRouter__Registered.addInterceptor()
main__ModuleRouter__Registered.addInterceptor()
main__ModuleRouter__Registered.addInterceptor()
    }

    /**
     * Uses the same module order as registerIntercept. registerInitializer is empty in all six
     * objects, so this call registers nothing.
     */
    override fun registerAllInitializer() {
androidlock__ModuleRouter__Registered.registerInitializer()
androidlock__ModuleRouter__Registered.registerInitializer()
blelock__ModuleRouter__Registered.registerInitializer()
blelock__ModuleRouter__Registered.registerInitializer()
cateyelock__ModuleRouter__Registered.registerInitializer()
cateyelock__ModuleRouter__Registered.registerInitializer()
imagelock__ModuleRouter__Registered.registerInitializer()
imagelock__ModuleRouter__Registered.registerInitializer()
indoorscreen__ModuleRouter__Registered.registerInitializer()
indoorscreen__ModuleRouter__Registered.registerInitializer()
main__ModuleRouter__Registered.registerInitializer()
main__ModuleRouter__Registered.registerInitializer()
    }

    /**
     * For each module, registerRouter runs before initDefinition. A new module needs both calls
     * and an import added here, or its paths never reach LRouter.
     */
    override fun initModuleRouter() {
androidlock__ModuleRouter__Registered.registerRouter()
androidlock__ModuleRouter__Registered.initDefinition()
androidlock__ModuleRouter__Registered.registerRouter()
androidlock__ModuleRouter__Registered.initDefinition()
blelock__ModuleRouter__Registered.registerRouter()
blelock__ModuleRouter__Registered.initDefinition()
blelock__ModuleRouter__Registered.registerRouter()
blelock__ModuleRouter__Registered.initDefinition()
cateyelock__ModuleRouter__Registered.registerRouter()
cateyelock__ModuleRouter__Registered.initDefinition()
cateyelock__ModuleRouter__Registered.registerRouter()
cateyelock__ModuleRouter__Registered.initDefinition()
imagelock__ModuleRouter__Registered.registerRouter()
imagelock__ModuleRouter__Registered.initDefinition()
imagelock__ModuleRouter__Registered.registerRouter()
imagelock__ModuleRouter__Registered.initDefinition()
indoorscreen__ModuleRouter__Registered.registerRouter()
indoorscreen__ModuleRouter__Registered.initDefinition()
indoorscreen__ModuleRouter__Registered.registerRouter()
indoorscreen__ModuleRouter__Registered.initDefinition()
main__ModuleRouter__Registered.registerRouter()
main__ModuleRouter__Registered.initDefinition()
main__ModuleRouter__Registered.registerRouter()
main__ModuleRouter__Registered.initDefinition()
    }

    /**
     * The body is empty, so the target passed in is left untouched.
     */
    override fun injectAutowired(target: Any?) {
    }
}
