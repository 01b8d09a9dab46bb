/*
 * Immutable pair of a local password id and its numeric type.
 */
package net.wt.gate.cateyelock.bean

data class CatEyeLocalPasswordBean(
	val id: Int,
	val type: Int
)
