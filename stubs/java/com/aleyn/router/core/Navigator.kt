// Stand-in for the LRouter page router (com.aleyn.router), which no package registry serves:
// one navigation request — a path, its extras, how to start it.
package com.aleyn.router.core

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import com.aleyn.router.LRouter

class Navigator(val path: String, bundle: Bundle?) {

    val extras: Bundle = bundle?.let { Bundle(it) } ?: Bundle()

    private var launcher: ActivityResultLauncher<Intent>? = null

    fun withString(key: String, value: String?): Navigator = apply { extras.putString(key, value) }

    fun withParcelable(key: String, value: Parcelable?): Navigator = apply { extras.putParcelable(key, value) }

    /** The activity is then started through [launcher], so its result comes back there. */
    fun withActivityLaunch(launcher: ActivityResultLauncher<Intent>): Navigator = apply { this.launcher = launcher }

    /**
     * Starts the activity registered for [path] with the extras. With no [context] the
     * application given to LRouter.init starts it in a new task. A path with no route, or no
     * context at all, is reported to [callback] (onLost) and nothing starts.
     */
    @JvmOverloads
    fun navigation(context: Context? = null, callback: NavCallback? = null) {
        val route = LRouter.findRoute(path)
        val ctx = context ?: LRouter.app
        if (route == null || ctx == null) {
            callback?.onLost(this)
            return
        }
        val intent = Intent().setClassName(ctx, route.destination).putExtras(extras)
        val l = launcher
        if (l != null) {
            l.launch(intent)
        } else {
            if (context == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ctx.startActivity(intent)
        }
        callback?.onArrival(this)
    }
}
