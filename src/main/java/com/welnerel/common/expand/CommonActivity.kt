/*
 * Treats the soft keyboard as shown when the visible frame's bottom falls below two thirds of the
 * decor view's height.
 */
package com.welnerel.common.expand

import android.app.Activity
import android.graphics.Rect

/**
 * 判断软键盘是否显示
 */
fun Activity.isShowInputMethod(): Boolean {
    return window.decorView.run {

        // Uses integer math. For example, a height of 1800 gives 1200, so a visible bottom of 1000
        // returns true.
        height * 2 / 3 > with(Rect()) {
            window.decorView.getWindowVisibleDisplayFrame(this)
            bottom
        }
    }
}
