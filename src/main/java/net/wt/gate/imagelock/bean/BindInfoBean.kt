package net.wt.gate.imagelock.bean

/**
 * One line of the pairing progress list: state 0 in progress, 1 failed, 2 done, and its text.
 * Open, so the cat-eye module's bean of the same name can be this one.
 */
open class BindInfoBean {
    var state: Int = 0
    var info: String = ""
}
