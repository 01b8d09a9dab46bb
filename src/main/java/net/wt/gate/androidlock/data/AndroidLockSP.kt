/*
 * Saves and reads one preview image address per sn in a private SharedPreferences file, keyed as
 * the sn plus "ImageAddress".
 */
package net.wt.gate.androidlock.data

import android.content.Context

import net.wt.gate.common.app.CommonAppLife

object AndroidLockSP {

    private val mEdit = CommonAppLife.app.getSharedPreferences("AndroidLockSP", Context.MODE_PRIVATE).edit()
    private val mSP = CommonAppLife.app.getSharedPreferences("AndroidLockSP", Context.MODE_PRIVATE)

    fun savePreviewImageAddress(sn: String, address: String) {
        mEdit.putString("${sn}ImageAddress", address).apply()
    }

    fun getPreviewImageAddress(sn: String): String? {
        // Gives an empty string when nothing was saved for this sn.
        return mSP.getString("${sn}ImageAddress", "");
    }
}
