/*
 * Stores the chosen dialing region in a private SharedPreferences file; each property is read once
 * when the object initialises and written back on every assignment.
 */
package net.wt.gate.main.data.sp

import android.content.Context
import kotlin.properties.Delegates
import net.yt.lib.sdk.core.AppHelper

/**
 * desc: 国际区号
 */
object NationCodeSP {

    private val mSp = AppHelper.I().getApp().getSharedPreferences("nationCodeData", Context.MODE_PRIVATE)

    /**
     * The observer runs commit() synchronously on every set, even when the value is unchanged.
     */
    var isFirst: Boolean by Delegates.observable(mSp.getBoolean("isFirst", true)) { _, _, new ->
        mSp.edit().putBoolean("isFirst", new).commit()
    }

    /**
     * 国家名称
     */
    var nationName: String by Delegates.observable(mSp.getString("nationName", "中国大陆") ?: "") { _, _, new ->
        mSp.edit().putString("nationName", new).commit()
    }

    /**
     * 国家code
     */
    var nationCode: String by Delegates.observable(mSp.getString("nationCode", "86") ?: "") { _, _, new ->
        mSp.edit().putString("nationCode", new).commit()
    }

}
