package net.wt.gate.common.extend

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * 带有下划线命名等转换规则的 Gson
 */
val gsonUnderline2Hump: Gson = GsonBuilder()
    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
/**
 * 默认的配置，常规的反序列化需要使用
 */
internal val mGson by lazy { Gson() }

/**
 * 将 json 转化为指定的实体对象
 *
 * @return T 转换后的实体对象
 */
inline fun <reified T> String.fromJsonToBean(): T {
    // Because T is reified, the TypeToken keeps generic arguments, so a List<Foo> target still
    // gets Foo elements.
    val type = object : TypeToken<T>() {}.type
    // Uses the underscore naming policy, so a key field_name fills a field fieldName.
    return gsonUnderline2Hump.fromJson(this, type)
}

/**
 * 将 json 转化为指定的实体对象
 *
 * @param type 转换类型，例如:
 * val type = object : TypeToken<MutableList<T>>() {}.type
 */
fun <T> String.jsonToList(type: Type): MutableList<T> {
    // The element type comes only from type. T is not checked against it.
    return gsonUnderline2Hump.fromJson(this, type)
}
