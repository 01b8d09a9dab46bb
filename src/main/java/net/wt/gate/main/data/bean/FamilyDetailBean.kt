/*
 * Holds a home's id, name, address, string coordinates and its editable member list.
 */
package net.wt.gate.main.data.bean

data class FamilyDetailBean(
    var homeId: Long,
    var name: String,
    var address: String,
    var lon: String,
    var lat: String,
    var members: MutableList<FamilyMemberBean>
)
