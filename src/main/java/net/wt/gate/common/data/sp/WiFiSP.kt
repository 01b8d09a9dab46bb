/*
 * Remembers the Wi-Fi network name and password in the private "WiFiData" preferences file. Both
 * are loaded once on first use, and each assignment is committed to disk synchronously.
 */
package net.wt.gate.common.data.sp

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.Delegates
import net.yt.lib.sdk.core.AppHelper

object WiFiSP {

    private val mSp: SharedPreferences = AppHelper.I().app.getSharedPreferences("WiFiData", Context.MODE_PRIVATE)

    var wifiName: String by Delegates.observable(mSp.getString("wifiName", "") ?: "") { _, _, newValue ->
        mSp.edit().putString("wifiName", newValue).commit()
    }

    var wifiPassword: String by Delegates.observable(mSp.getString("wifiPassword", "") ?: "") { _, _, newValue ->
        mSp.edit().putString("wifiPassword", newValue).commit()
    }

}
