package net.wt.gate.common.extend

import com.google.gson.Gson

/**
 * The shared Gson that maps snake_case keys to camelCase fields.
 */
fun getGsonUnderline2Hump(): Gson = gsonUnderline2Hump
