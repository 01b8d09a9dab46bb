/*
 * Limits text input to mMaxBytes by estimating each UTF-16 character's UTF-8 size. filter returns
 * null to accept the input, "" to reject it, or the longest prefix of the input that fits.
 */
package net.wt.gate.common.utils

import android.text.InputFilter
import android.text.Spanned

class Utf8ByteLengthFilter(val mMaxBytes: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // 计算待输入文本的字节长度
        var inputBytes = 0
        for (i in start until end) {
            val c = source[i]
            inputBytes += when {
                // Each char counts as 1, 2 or 3 bytes by its code, so a surrogate pair is counted
                // as 3 + 3 = 6.
                c.code < 128 -> 1    // ASCII 字符占1字节
                c.code < 2048 -> 2   // 两字节编码的字符
                else -> 3            // 三字节编码的字符
            }
        }

        // 计算当前文本的字节长度（排除即将被替换的部分）
        var currentBytes = 0
        for (i in dest.indices) {
            // Characters in dstart until dend are being replaced, so they are left out of the
            // current size.
            if (i < dstart || i >= dend) {
                val c = dest[i]
                currentBytes += when {
                    c.code < 128 -> 1
                    c.code < 2048 -> 2
                    else -> 3
                }
            }
        }

        // 计算剩余可用字节数
        val remainingBytes = mMaxBytes - currentBytes

        // 无剩余空间，舍弃新输入内容
        if (remainingBytes <= 0) return ""

        // 有足够空间输入，允许
        if (remainingBytes >= inputBytes) return null

        // 如果没有足够空间完全输入，尝试截取能够完全容纳进去的部分
        var accumulatedBytes = 0
        for (i in start until end) {
            val c = source[i]
            var charBytes = 1
            if (c.code >= 128 && c.code < 2048) {
                charBytes = 2
            } else if (c.code >= 2048) {
                charBytes = 3
            }

            accumulatedBytes += charBytes

            // Example: dest "abc" (3 bytes), mMaxBytes 5, typing "你": remaining is 2, the first
            // char makes 3 > 2, so the filter returns an empty prefix.
            if (accumulatedBytes > remainingBytes) {
                // 返回不超出限制的部分
                val cut = if (i > start && c.isLowSurrogate() && source[i - 1].isHighSurrogate()) i - 1 else i
                return source.subSequence(start, cut)
            }
        }

        return null // 全部可以输入
    }
}
