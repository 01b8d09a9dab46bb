package net.wt.gate.cateyelock.bean

/**
 * One line of the bind progress list: state 0 in progress, 1 failed, 2 succeeded, and its text.
 */
class BindInfoBean {
    var state: Int = 0
    var info: String = ""
}
