package net.wt.gate.cateyelock.bean

/**
 * One line of the bind progress list; the one implementation is the photo lock module's bean.
 */
class BindInfoBean : net.wt.gate.imagelock.bean.BindInfoBean()
