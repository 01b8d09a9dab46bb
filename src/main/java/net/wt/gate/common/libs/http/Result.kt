/*
 * Server reply envelope holding a business code, a message and typed data, which simpleCheckRes
 * compares with a success code.
 */
package net.wt.gate.common.libs.http

data class Result<T>(var code: Int, var msg: String, var data: T)
