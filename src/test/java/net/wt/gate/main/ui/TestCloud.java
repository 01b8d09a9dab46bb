package net.wt.gate.main.ui;

import static org.junit.Assert.assertEquals;

import cloud.standin.CloudStandIn;

import net.wt.gate.common.constant.HttpUrlConstant;
import net.wt.gate.common.utils.MD5Util;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The cloud stand-in the app talks to in these tests: one server for every test of this class
 * loader, started before HttpUrlConstant is first read (it takes the host from the system property
 * net.wt.gate.cloud once). Accounts are set up and checked through the cloud's own HTTP API.
 */
final class TestCloud {

    private static CloudStandIn sCloud;
    private static final AtomicInteger sPhone = new AtomicInteger((int) (System.nanoTime() % 1_000_000));

    private TestCloud() {
    }

    static synchronized CloudStandIn get() {
        if (sCloud == null) {
            try {
                sCloud = CloudStandIn.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(HttpUrlConstant.HOST_SETTING, sCloud.baseUrl());
            assertEquals("HttpUrlConstant was read before this cloud started",
                    sCloud.baseUrl(), HttpUrlConstant.getBeanUrl());
        }
        return sCloud;
    }

    /** A phone number no earlier test used. */
    static String newPhone() {
        return String.format("139%08d", sPhone.incrementAndGet() % 100_000_000);
    }

    static String lastCode(String phone) {
        return get().lastCode(phone);
    }

    /** Signs an account up through the cloud's API (code, then register). */
    static void register(String phone, String password) {
        assertEquals(0, post("AppSendVerificationCode", null,
                body("country_code", "86", "account", phone, "type", 0)).get("code").getAsInt());
        assertEquals(0, post("AppUserRegister", null, body("country_code", "86", "account", phone,
                "password", MD5Util.sha256Str(password), "verification_code", lastCode(phone))).get("code").getAsInt());
    }

    /** The cloud's answer code to a login with this phone and password (0 = logged in). */
    static int loginCode(String phone, String password) {
        return post("AppUserLogin", null, body("country_code", "86", "account", phone,
                "password", MD5Util.sha256Str(password), "platform", 1)).get("code").getAsInt();
    }

    /** The profile the cloud holds for this token ("data" of AppGetUser). */
    static JsonObject user(String token) {
        return post("AppGetUser", token, new JsonObject()).getAsJsonObject("data");
    }

    static JsonObject body(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            if (v instanceof Number) {
                o.addProperty((String) keysAndValues[i], (Number) v);
            } else {
                o.addProperty((String) keysAndValues[i], String.valueOf(v));
            }
        }
        return o;
    }

    static JsonObject post(String action, String token, JsonObject body) {
        try {
            URL url = new URL(get().baseUrl() + "jiaiot/api/app/smarthome" + (token == null ? "" : "/token"));
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            c.setRequestProperty("action", action);
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            return JsonParser.parseString(buf.toString(StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
