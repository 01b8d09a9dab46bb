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
 * The cloud stand-in the app talks to in these tests: one server for the whole test JVM, started
 * before HttpUrlConstant is first read (it takes the host from the system property
 * net.wt.gate.cloud once). Accounts are set up and checked through the cloud's own HTTP API.
 */
public final class TestCloud {

    /** Key under which the one server of this JVM is kept in the system properties. */
    private static final String SERVER = "net.wt.gate.main.ui.TestCloud.server";
    private static final AtomicInteger sPhone = new AtomicInteger((int) (System.nanoTime() % 1_000_000));

    private TestCloud() {
    }

    /**
     * The server of this JVM, started on first use. It is kept in the system properties, not in a
     * static field, because each Robolectric sandbox loads these classes again while the host
     * setting (a system property) is read once per sandbox; so every sandbox talks to this one
     * server and asks it for the codes it sent.
     */
    public static Object get() {
        synchronized (System.getProperties()) {
            Object server = System.getProperties().get(SERVER);
            if (server == null) {
                try {
                    server = CloudStandIn.start(0);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                System.getProperties().put(SERVER, server);
                System.setProperty(HttpUrlConstant.HOST_SETTING, call(server, "baseUrl"));
            }
            assertEquals("HttpUrlConstant was read before this cloud started",
                    call(server, "baseUrl"), HttpUrlConstant.getBeanUrl());
            return server;
        }
    }

    private static String call(Object server, String method, Object... args) {
        try {
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            return (String) server.getClass().getMethod(method, types).invoke(server, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String baseUrl() {
        return call(get(), "baseUrl");
    }

    /** A phone number no earlier test used. */
    public static String newPhone() {
        return String.format("139%08d", sPhone.incrementAndGet() % 100_000_000);
    }

    public static String lastCode(String phone) {
        return call(get(), "lastCode", phone);
    }

    /** Signs an account up through the cloud's API (code, then register). */
    public static void register(String phone, String password) {
        assertEquals(0, post("AppSendVerificationCode", null,
                body("country_code", "86", "account", phone, "type", 0)).get("code").getAsInt());
        assertEquals(0, post("AppUserRegister", null, body("country_code", "86", "account", phone,
                "password", MD5Util.sha256Str(password), "verification_code", lastCode(phone))).get("code").getAsInt());
    }

    /** The cloud's answer code to a login with this phone and password (0 = logged in). */
    public static int loginCode(String phone, String password) {
        return post("AppUserLogin", null, body("country_code", "86", "account", phone,
                "password", MD5Util.sha256Str(password), "platform", 1)).get("code").getAsInt();
    }

    /** The profile the cloud holds for this token ("data" of AppGetUser). */
    public static JsonObject user(String token) {
        return post("AppGetUser", token, new JsonObject()).getAsJsonObject("data");
    }

    public static JsonObject body(Object... keysAndValues) {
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

    public static JsonObject post(String action, String token, JsonObject body) {
        try {
            URL url = new URL(baseUrl() + "jiaiot/api/app/smarthome" + (token == null ? "" : "/token"));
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
