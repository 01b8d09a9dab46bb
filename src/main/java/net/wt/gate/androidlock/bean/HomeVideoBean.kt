/*
 * Immutable record of one home video: id, file URL, content, creation time.
 */
package net.wt.gate.androidlock.bean

data class HomeVideoBean(
    val content: String,
    val createTime: String,
    val fileUrl: String,
    val id: Int
)
