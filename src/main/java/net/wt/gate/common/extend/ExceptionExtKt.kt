/*
 * Turns a caught exception into a message for the user. Six network-related exception types
 * (unknown host, socket and connect timeouts, malformed URL, SSL handshake, no route to host) all
 * map to the same localized network-error string. That string is read from the application context
 * held by AppHelper. Any other exception yields its own message, or "unknown error" when that
 * message is null.
 */
package net.wt.gate.common.extend

import java.net.MalformedURLException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import net.wt.gate.common.R
import net.yt.lib.sdk.core.AppHelper
import org.apache.http.conn.ConnectTimeoutException

/**
 * 捕获的常规错误的本地化解析
 */
fun Exception.descriptionError(): String {
    return when (this) {
        is UnknownHostException ->
            AppHelper.I().app.getString(R.string.common_network_error_please_check_the_network_and_try_again)

        is SocketTimeoutException ->
            AppHelper.I().app.getString(R.string.common_network_error_please_check_the_network_and_try_again)

        is ConnectTimeoutException ->
            AppHelper.I().app.getString(R.string.common_network_error_please_check_the_network_and_try_again)

        is MalformedURLException ->
            AppHelper.I().app.getString(R.string.common_network_error_please_check_the_network_and_try_again)

        is SSLHandshakeException ->
            AppHelper.I().app.getString(R.string.common_network_error_please_check_the_network_and_try_again)

        is NoRouteToHostException ->
            AppHelper.I().app.getString(R.string.common_network_error_please_check_the_network_and_try_again)

        else -> message ?: "unknown error"
    }
}
