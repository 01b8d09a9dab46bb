// Stand-in for the LRouter page router (com.aleyn.router), which no package registry serves:
// the interface of the generated class com.fendarel.LRouterGenerateImpl that LRouter.init runs.
package com.aleyn.router.inject

interface ILRouterGenerate {
    fun registerIntercept()

    fun registerAllInitializer()

    fun initModuleRouter()

    fun injectAutowired(target: Any?)
}
