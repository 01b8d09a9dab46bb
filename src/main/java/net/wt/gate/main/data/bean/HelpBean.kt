/*
 * Holds one help article that Gson decodes from JSON, each property read from its annotated key;
 * besides title and content it carries category name and key, language, type and a sort value.
 */
package net.wt.gate.main.data.bean

import com.google.gson.annotations.SerializedName

data class HelpBean(
    @SerializedName(value = "id")
    val id: Int,

    @SerializedName(value = "title")
    val title: String,

    @SerializedName(value = "content")
    val content: String,

    @SerializedName(value = "type")
    val type: Int,

    @SerializedName(value = "language")
    val language: String,

    @SerializedName(value = "category_name")
    val categoryName: String,

    @SerializedName(value = "category_key")
    val categoryKey: String,

    @SerializedName(value = "sort")
    val sort: Int,
)
