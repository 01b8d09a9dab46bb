package net.wt.gate.common.extend

/**
 * The checks of StringExt.kt in call form, for callers that pass the text.
 */
fun isValidPhoneNumber(text: String): Boolean = text.isValidPhoneNumber()

fun isSpecialChar(text: String): Boolean = text.isSpecialChar()
