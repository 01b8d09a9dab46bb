/*
 * Stores doorbell entries as one JSON list in private SharedPreferences, keeping at most one entry
 * per sn. Each read parses the stored string afresh and drops entries whose time is now or past.
 * Each write serializes the whole list back and commits it synchronously through the observed
 * property.
 */
package net.wt.gate.blelock.data.sp

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.properties.Delegates
import net.wt.gate.blelock.data.bean.DoorbellBean
import net.yt.lib.sdk.core.AppHelper

object DoorbellSP {

    private val mSp: SharedPreferences =
        AppHelper.I().app.getSharedPreferences("BleLockDoorbellSP", Context.MODE_PRIVATE)
    private val mGson = Gson()

    /**
     * Loaded from preferences once, when the object is first used; each later assignment commits
     * the new JSON before returning.
     */
    private var doorbellData: String by Delegates.observable(
        mSp.getString("doorbellData", "") ?: ""
    ) { _, _, newValue ->
        mSp.edit().putString("doorbellData", newValue).commit()
    }

    fun addData(bean: DoorbellBean) {
        val data = getData().toMutableList()
        data.removeIf {
            System.currentTimeMillis() >= it.time
        }
        // Any existing entry with the same sn is removed, so the new bean replaces it and is
        // appended at the end.
        val first = data.firstOrNull { it.sn == bean.sn }
        first?.let { data.remove(it) }
        data.add(bean)
        doorbellData = mGson.toJson(data)
    }

    private fun getData(): List<DoorbellBean> {
        if (doorbellData.isEmpty()) {
            return emptyList()
        }
        // A TypeToken carries the list's element type, which is erased at runtime.
        val type = object : TypeToken<List<DoorbellBean?>?>() {}.type
        val toList = mGson.fromJson<List<DoorbellBean>>(doorbellData, type).toMutableList()
        // Entries whose time has passed are treated as expired
        toList.removeIf { System.currentTimeMillis() >= it.time }
        return toList
    }

    fun find(deviceName: String): DoorbellBean? {
        return getData().firstOrNull { it.sn == deviceName }
    }

    fun remove(deviceName: String) {
        val data = getData().toMutableList()
        data.removeIf { it.sn == deviceName }
        doorbellData = mGson.toJson(data)
    }
}
