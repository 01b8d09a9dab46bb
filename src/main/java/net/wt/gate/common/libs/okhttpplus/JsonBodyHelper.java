/*
 * Collects named number, boolean and string values through chained addParams calls, and build
 * turns them into one flat JSON object string.
 */
package net.wt.gate.common.libs.okhttpplus;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.selsavex.lib.okhttpplus.Constant;
import net.yt.lib.log.L;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @file SRC:net.wt.gate.common.libs.okhttpplus.JsonBodyHelper.java
 * @package PKG:net.wt.gate.common.libs.okhttpplus
 * @class CLS:JsonBodyHelper
 * @description : body参数构建辅助类
 */
public class JsonBodyHelper {

    /**
     * Created lazily on the first addParams call, so a helper with no parameters builds "{}". A
     * repeated name overwrites the earlier value, and because this is a HashMap the keys need not
     * appear in insertion order.
     */
    private Map<String, Object> params;

    public JsonBodyHelper addParams(String name, int value) {
        if (params == null) {
            params = new HashMap<>();
        }

        params.put(name, value);
        return this;
    }

    /**
     * A null String is stored as given; JSONObject.put with a null value removes the key, so that
     * name is left out of the output.
     */
    public JsonBodyHelper addParams(String name, String value) {
        if (params == null) {
            params = new HashMap<>();
        }

        params.put(name, value);
        return this;
    }

    public JsonBodyHelper addParams(String name, long value) {
        if (params == null) {
            params = new HashMap<>();
        }

        params.put(name, value);
        return this;
    }

    public JsonBodyHelper addParams(String name, boolean value) {
        if (params == null) {
            params = new HashMap<>();
        }

        params.put(name, value);
        return this;
    }

    public JsonBodyHelper addParams(String name, double value) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(name, value);
        return this;
    }

    public JsonBodyHelper addParams(String name, float value) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(name, value);
        return this;
    }

    public String build() {
        try {
            JSONObject jsonObject = new JSONObject();
            if (params == null) {
                return jsonObject.toString();
            }
            Set<Map.Entry<String, Object>> set = params.entrySet();
            for (Map.Entry<String, Object> entry : set) {
                // JSONObject.put throws JSONException for a null name or a non-finite number, for
                // example a double NaN. That case is logged and makes build return null instead of
                // a string.
                jsonObject.put(entry.getKey(), entry.getValue());
            }

            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            L.ee(Constant.LOG_TAG, "\u6dfb\u52a0body\u53c2\u6570\u53d1\u751f\u5f02\u5e38\uff1a" + e);
            return null;
        }
    }
}
