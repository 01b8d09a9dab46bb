/*
 * Carries one optional integer result, which may be null.
 */
package net.wt.gate.blelock.data.bean

data class OutputBean(
    val result: Int?
)
