/*
 * Holds one head-image entry that Gson decodes, each property read from the JSON key named in its
 * annotation.
 */
package net.wt.gate.main.data.bean

import com.google.gson.annotations.SerializedName

data class HeadImageBean(
    @SerializedName(value = "icon_id")
    val iconId: String,

    @SerializedName(value = "name")
    val name: String,

    @SerializedName(value = "url")
    val url: String,

    @SerializedName(value = "style")
    val style: String,
)
