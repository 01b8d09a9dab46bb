/*
 * Collects typed key/value pairs through chained addParams calls and serialises them into one flat
 * JSON object string with build. The map is created lazily on the first add, so a helper with no
 * params builds an empty object. The params are never cleared, so build can be called again and
 * gives the same content.
 */
package net.wt.gate.common.libs.okhttpplus.help;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.wt.gate.common.libs.okhttpplus.Constant;
import net.yt.lib.log.L;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class JsonBodyHelper {

    private Map<String, Object> params;

    public JsonBodyHelper addParams(String key, int value) {
        if (params == null) {
            params = new HashMap<>();
        }

        // Adding an existing key again overwrites the earlier value, whatever its type, and
        // because the map is a HashMap the JSON field order need not follow the order of the
        // calls.
        params.put(key, value);
        return this;
    }

    public JsonBodyHelper addParams(String key, String value) {
        if (params == null) {
            params = new HashMap<>();
        }

        params.put(key, value);
        return this;
    }

    public JsonBodyHelper addParams(String key, long value) {
        if (params == null) {
            params = new HashMap<>();
        }

        params.put(key, value);
        return this;
    }

    public JsonBodyHelper addParams(String key, boolean value) {
        if (params == null) {
            params = new HashMap<>();
        }

        params.put(key, value);
        return this;
    }

    public JsonBodyHelper addParams(String key, double value) {
        if (params == null) {
            params = new HashMap<>();
        }

        params.put(key, value);
        return this;
    }

    public JsonBodyHelper addParams(String key, float value) {
        if (params == null) {
            params = new HashMap<>();
        }

        params.put(key, value);
        return this;
    }

    /**
     * Returns the JSON text, an empty object when nothing was added, or null after logging when
     * JSONObject rejects an entry, such as a NaN or infinite double or float.
     */
    public String build() {
        try {
            JSONObject jsonObject = new JSONObject();
            if (params == null) {
                return jsonObject.toString();
            }
            Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            L.ee(Constant.LOG_TAG, "添加body参数发生异常：" + e);
        }
        return null;
    }
}
