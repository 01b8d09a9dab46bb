/*
 * Declares an empty subclass of the Getui PushService, adding no behavior of its own.
 */
package net.yt.lib.pushgetui

import com.igexin.sdk.PushService

class GetuiService : PushService()
