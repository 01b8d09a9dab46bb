/*
 * Pairs a member id with a user id, both held as Long.
 */
package net.wt.gate.main.data.bean

data class AddMemberByPhoneBean(
    val memberId: Long,
    val userId: Long
)
