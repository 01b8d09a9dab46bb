/*
 * Pairs an image URL with an integer result code.
 */
package net.wt.gate.blelock.data.bean

data class ImageAcquireBean(
    val url: String,
    val result: Int
)
