/*
 * Exposes the Application of an AndroidViewModel as a Context, so view models can load string
 * resources by id.
 */
package net.wt.gate.common.extend

import android.app.Application
import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

val AndroidViewModel.context: Context
    inline get() = this.getApplication<Application>()

fun AndroidViewModel.getString(@StringRes resId :Int) : String = context.getString(resId)
