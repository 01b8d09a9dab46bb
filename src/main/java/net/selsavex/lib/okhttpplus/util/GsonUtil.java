/*
 * Wraps a single shared Gson instance and exposes helpers to serialize objects and to parse JSON
 * into a class, a Type, a typed List, or maps with String keys. Every parse method passes Gson's
 * JsonSyntaxException on to the caller.
 */
package net.selsavex.lib.okhttpplus.util;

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

    /**
     * Final, transient and static fields are skipped in both directions, so a model field declared
     * final is neither written nor filled on parsing.
     */
    private static Gson sGson = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
            .create();

    public static Gson getGson() {
        return sGson;
    }

    public static String toJson(Object src) {
        // A null source becomes the JSON text null rather than an exception.
        if (src == null) {
            return sGson.toJson(JsonNull.INSTANCE);
        }
        return sGson.toJson(src);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonSyntaxException {
        return sGson.fromJson(json, (Type) classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) throws JsonSyntaxException {
        return sGson.fromJson(json, typeOfT);
    }

    public static <T> List<T> toList(String json, Class<T> clazz) throws JsonSyntaxException {
        // getParameterized builds List<clazz> at runtime, so the elements come back as instances
        // of clazz. Example: toList("[{}]", EmptyBean.class) returns a one-element
        // List<EmptyBean>.
        return sGson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static <T> Map<String, T> toMap(String json) throws JsonSyntaxException {
        // T is erased at runtime, so the map values are not converted to any class the caller
        // picks.
        return sGson.fromJson(json, (new TypeToken<Map<String, T>>() {
        }).getType());
    }

    public static <T> List<Map<String, T>> toMapList(String json) throws JsonSyntaxException {
        return sGson.fromJson(json, (new TypeToken<List<Map<String, T>>>() {
        }).getType());
    }
}
