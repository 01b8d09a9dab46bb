// Stand-in for the LRouter page router (com.aleyn.router), which no package registry serves:
// the route record that the generated com.module.router.*__ModuleRouter__Registered code registers.
package com.aleyn.router.core

/**
 * One route: [path] as callers build it, a [description], its [type] (0, an activity: the only
 * kind the generated routes use) and the [destination] class name.
 */
class RouteMeta(
    val path: String,
    val description: String,
    val type: Int,
    val destination: String
)
