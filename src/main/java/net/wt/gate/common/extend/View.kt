/*
 * Adds click and key helpers to views: a throttled click listener, a click that hides the soft
 * keyboard, and a back-key hook. The throttle keeps its time in file-level state that every view
 * shares, so a tap on one view also blocks taps on other views for 400 ms.
 */
package net.wt.gate.common.extend

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.welnerel.common.expand.isShowInputMethod

/**
 * 防止view重复快速点击
 */
private var clickInterval = 400L
/**
 * Set at each accepted click; starting at 0 lets the first click through.
 */
private var lastTime = 0L

fun View.setOnIntervalClickListener(onIntervalClickListener: (View) -> Unit) {
    this.setOnClickListener {
        // If the last accepted click was at 1000 ms, a tap at 1350 ms is dropped and one at 1401
        // ms runs.
        if (SystemClock.elapsedRealtime() - lastTime > clickInterval) {
            lastTime = SystemClock.elapsedRealtime()
            onIntervalClickListener.invoke(it)
        }
    }
}

fun View.setClickHideInputMethod(activity: Activity) {
    this.setOnClickListener {
        if (activity.isShowInputMethod()) {
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}

fun View.setOnBackKeyListener(onBackKeyListener: () -> Unit) {
    // A view gets key events only when it is focusable and focused, so these two calls come before
    // the listener.
    this.isFocusableInTouchMode = true
    this.requestFocus()
    this.setOnKeyListener { v, keyCode, event ->
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            onBackKeyListener.invoke()
            true
        } else {
            false
        }
    }
}
