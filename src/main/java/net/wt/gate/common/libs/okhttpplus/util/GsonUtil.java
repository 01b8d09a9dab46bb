/*
 * Keeps one Gson instance, built once in the static block, and routes every helper through it to
 * write objects as JSON or read JSON back as a class, a runtime Type, a typed List or a Map. On
 * API 23 and above that instance also skips final fields besides transient and static ones, while
 * older versions get a default Gson. getGson returns the same instance, so code calling Gson
 * directly gets the same field rules as the helpers.
 */
package net.wt.gate.common.libs.okhttpplus.util;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public final class GsonUtil {
    private static Gson sGson;

    static {
        if (Build.VERSION.SDK_INT >= 23) {
            sGson = new GsonBuilder()
                    .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                    .create();
        } else {
            sGson = new Gson();
        }
    }

    public static Gson getGson() {
        return sGson;
    }

    /**
     * 转为json字符串
     */
    public static String toJson(Object obj) {
        if (obj == null) {
            // A null argument comes out as the JSON literal null.
            return sGson.toJson(JsonNull.INSTANCE);
        }
        return sGson.toJson(obj);
    }

    /**
     * json字符串转为实例
     */
    public static <T> T fromJson(String json, Class<T> clazz) throws JsonSyntaxException {
        return sGson.fromJson(json, (Type) clazz);
    }

    /**
     * json字符串转为实例
     */
    public static <T> T fromJson(String json, Type type) throws JsonSyntaxException {
        return sGson.fromJson(json, type);
    }

    /**
     * json字符串转为List
     */
    public static <T> List<T> toList(String json, Class<T> clazz) throws JsonSyntaxException {
        // getParameterized builds a List of clazz at runtime, so each element is read as clazz.
        return sGson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    /**
     * json字符串转为Map
     */
    public static <T> Map<String, T> toMap(String json) throws JsonSyntaxException {
        return sGson.fromJson(json, new TypeToken<Map<String, T>>() {}.getType());
    }

    /**
     * 用法：List<Map<String, T>> dataList = toMapList(json);
     */
    public static <T> List<Map<String, T>> toMapList(String json) throws JsonSyntaxException {
        return sGson.fromJson(json, new TypeToken<List<Map<String, T>>>() {}.getType());
    }
}
