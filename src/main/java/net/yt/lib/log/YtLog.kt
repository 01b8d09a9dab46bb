package net.yt.lib.log

/**
 * State shared by the logging facade [L] and the Kotlin helpers of this package: whether XLog has
 * been set up, and the logcat tag used until it is.
 */
class YtLog {
    companion object {
        /** True once XLog has been initialised; until then every message goes to android.util.Log. */
        @Volatile
        var hasInit: Boolean = false

        /** The logcat tag of all messages written while [hasInit] is false. */
        var tag: String = "YtLog"
    }
}
