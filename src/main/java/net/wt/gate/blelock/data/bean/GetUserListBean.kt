/*
 * Wraps a mutable list of UserBean entries, so users can be added or removed in place.
 */
package net.wt.gate.blelock.data.bean

data class GetUserListBean(var users: MutableList<UserBean>)
