/*
 * Exposes the shared top-level Gson instances through companion functions; each call returns the
 * same underscore-mapping or lazily created default instance.
 */
package net.wt.gate.common.extend

import com.google.gson.Gson

class GsonExt {
    companion object {
        /**
         * 带有下划线命名转换规则的 gson，例如 field_name -> fieldName
         * @see gsonUnderline2Hump
         */
        fun getGsonUnderline2Hump(): Gson {
            return gsonUnderline2Hump
        }

        /**
         * 默认的配置，常规的反序列化需要使用
         */
        fun getDefaultGson(): Gson {
            return mGson
        }

    }
}
