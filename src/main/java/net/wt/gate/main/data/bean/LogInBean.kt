/*
 * Holds a login result as Gson decodes it: the user's profile fields, the numeric user id and the
 * token, each read from its annotated JSON key.
 */
package net.wt.gate.main.data.bean

import com.google.gson.annotations.SerializedName

data class LogInBean(
    @SerializedName(value = "avatar")
    val avatar: String,

    @SerializedName(value = "email")
    val email: String,

    @SerializedName(value = "gender")
    val gender: Int,

    @SerializedName(value = "name")
    val name: String,

    @SerializedName(value = "phone")
    val phone: String,

    @SerializedName(value = "token")
    val token: String,

    @SerializedName(value = "user_id")
    val userId: Long,
)
