// Stand-in for the LRouter page router (com.aleyn.router), which no package registry serves:
// the outcome of a navigation.
package com.aleyn.router.core

interface NavCallback {
    /** No route is registered for the path (or there is nothing to start it from). */
    fun onLost(navigator: Navigator)

    /** The activity has been started. */
    fun onArrival(navigator: Navigator)
}
