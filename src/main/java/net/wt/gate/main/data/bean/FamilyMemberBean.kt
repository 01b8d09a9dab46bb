/*
 * Describes one family member; phone, countryCode and email may each be null.
 */
package net.wt.gate.main.data.bean

data class FamilyMemberBean(
    var nickname: String,
    var userId: Long,
    // 2 管理员 1 普通员
    var role: Int,
    var memberId: Long,
    var phone: String?,
    var countryCode: String?,
    var email: String?
)
