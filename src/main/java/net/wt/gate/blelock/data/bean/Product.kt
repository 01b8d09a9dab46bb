/*
 * Product id, name and optional Tags, read by Gson from snake_case JSON keys.
 */
package net.wt.gate.blelock.data.bean

import com.google.gson.annotations.SerializedName

data class Product(
    @SerializedName("product_id")
    val productId: String?,
    @SerializedName("product_name")
    val productName: String?,
    val tags: Tags?
)
