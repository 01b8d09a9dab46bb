package net.wt.gate.common.extend

import net.wt.gate.common.utils.CheckStringUtils

/**
 * A mainland mobile number: 11 digits starting with 1, e.g. 13800138000.
 */
fun String.isValidPhoneNumber(): Boolean = matches("^1\\d{10}$".toRegex())

/**
 * At least one letter, one digit and six or more characters, e.g. "abc123".
 */
fun String.isValidPassword(): Boolean = matches("^(?=.*[A-Za-z])(?=.*\\d).{6,}$".toRegex())

/**
 * True when the text holds a special character, which a name must not.
 */
fun String.isSpecialChar(): Boolean = CheckStringUtils.isSpecialChar(this)
