/*
 * Converts layout sizes to pixels: dp values through the display density, and Double fractions by
 * multiplying the screen width or height.
 */
package net.wt.gate.common.extend

import android.content.Context
import android.util.TypedValue

/**
 * dp值转像素
 */
fun Int.dp2px(ctx: Context): Float {
    val metrics = ctx.resources.displayMetrics
    // For example, 10 dp at density 2.0 gives 20f px.
    val px = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), metrics
    )
    return px
}

/**
 * 按屏幕宽度计算比例，返回px
 */
fun Double.scaleToScreenWidth(ctx: Context): Double = this * ctx.resources.displayMetrics.widthPixels

/**
 * 按屏幕高度计算比例，返回px
 */
fun Double.scaleToScreenHeight(ctx: Context): Double = this * ctx.resources.displayMetrics.heightPixels
