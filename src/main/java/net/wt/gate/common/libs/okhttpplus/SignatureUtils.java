package net.wt.gate.common.libs.okhttpplus;

import android.util.Base64;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs the common request headers: HMAC-SHA1, keyed with the secret, over
 * "METHOD&amp;" + the headers sorted by name as "name=value" pairs joined by "&amp;" (names and
 * values URL-encoded); the result is Base64 without line breaks.
 */
public class SignatureUtils {

    public static String generate(String method, Map<String, String> parameter, String secret) throws Exception {
        StringBuilder toSign = new StringBuilder(method).append('&');
        boolean first = true;
        for (Map.Entry<String, String> entry : new TreeMap<>(parameter).entrySet()) {
            if (!first) {
                toSign.append('&');
            }
            first = false;
            toSign.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        byte[] digest = mac.doFinal(toSign.toString().getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(digest, Base64.NO_WRAP);
    }

    private static String encode(String value) throws Exception {
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }
}
