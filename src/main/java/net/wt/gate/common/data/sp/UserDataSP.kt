/*
 * Keeps the user's profile and session values in the private "UserDataSP" preferences file and
 * mirrors each one as an in-memory property. Each property is loaded once when the object is first
 * used. Each assignment writes through to disk with a blocking commit, and the commit result is
 * ignored. Properties initialise in declaration order, so mobile must stay above account for its
 * loaded value to serve as account's default.
 */
package net.wt.gate.common.data.sp

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.Delegates
import net.yt.lib.sdk.core.AppHelper

object UserDataSP {

    private val mSP: SharedPreferences = AppHelper.I().app.getSharedPreferences("UserDataSP", Context.MODE_PRIVATE)

    /**
     * The `?: ""` turns a null from getString into an empty string, so string properties are never
     * null.
     */
    var mobile: String by Delegates.observable(mSP.getString("mobile", "") ?: "") { _, _, newValue ->
        mSP.edit().putString("mobile", newValue).commit()
    }

    var countryCode: String by Delegates.observable(mSP.getString("countryCode", "") ?: "") { _, _, newValue ->
        mSP.edit().putString("countryCode", newValue).commit()
    }

    var token: String by Delegates.observable(mSP.getString("token", "") ?: "") { _, _, newValue ->
        mSP.edit().putString("token", newValue).commit()
    }

    // Falls back to the stored mobile number when no account has been saved yet
    var account: String by Delegates.observable(mSP.getString("account", mobile) ?: "") { _, _, newValue ->
        mSP.edit().putString("account", newValue).commit()
    }

    var gender: Int by Delegates.observable(mSP.getInt("gender", 0)) { _, _, newValue ->
        mSP.edit().putInt("gender", newValue).commit()
    }

    var nickName: String by Delegates.observable(mSP.getString("nickName", "") ?: "") { _, _, newValue ->
        mSP.edit().putString("nickName", newValue).commit()
    }

    var headImg: String by Delegates.observable(mSP.getString("headImg", "") ?: "") { _, _, newValue ->
        mSP.edit().putString("headImg", newValue).commit()
    }

    /**
     * A value of -1 means no user id has been saved yet.
     */
    var userId: Long by Delegates.observable(mSP.getLong("userId", -1L)) { _, _, newValue ->
        mSP.edit().putLong("userId", newValue).commit()
    }
}
