/*
 * Stand-in for the app's cloud, which cannot be had here: a plain HTTP server on 127.0.0.1 that
 * keeps accounts, tokens, verification codes, profiles, families, device lists and messages in memory
 * (CloudState) and answers the action gateway the app posts to:
 *   POST <prefix>/api/app/smarthome, .../smarthome/token, .../smarthome/upload_token,
 *   .../smarthome/upload and <prefix>/api/device, for the prefixes "gateway" and "jiaiot",
 * routed on the "action" header, answered with {"code","msg","data","id","t"} (code 0 = success,
 * snake_case keys). Signatures are accepted unchecked; token actions check the "token" header and
 * answer the envelope of code 401 when it is unknown (the old REST paths answer HTTP 401).
 * Uploaded files and the avatar catalogue are served by GET.
 */
package cloud.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class CloudStandIn {

    private static final Pattern APP_PATH =
            Pattern.compile("^/(?:gateway|jiaiot)/api/app/smarthome(/token|/upload_token|/upload)?/?$");
    private static final Pattern DEVICE_PATH = Pattern.compile("^/(?:gateway|jiaiot)/api/device/?$");
    private static final Pattern AVATAR_PATH = Pattern.compile("^/common/avatar/head(\\d\\d)\\.png$");
    private static final Pattern FILE_PATH = Pattern.compile("^/files/([0-9a-f]+)/[^/]*$");
    /** The old platform's REST paths. */
    private static final Pattern REST_PATH = Pattern.compile("^/(api/v1/.+?)/?$");

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final CloudState state = new CloudState();
    private final Map<String, StoredFile> files = new HashMap<>();
    /** The module parts, asked in turn for what the account and family actions here don't answer. */
    private final List<CloudPart> parts;
    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;

    private static final class StoredFile {
        final String contentType;
        final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Multipart form: text fields and the one file part named "file". */
    private static final class Form {
        final Map<String, String> fields = new HashMap<>();
        String fileName;
        String fileType;
        byte[] file;
    }

    private CloudStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloud-standin");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // the smart door part answers the indoor screens' state before the Bluetooth locks' part answers the rest
        parts = Arrays.asList(new HomeCloud(state, this), new AppCloud(state, this), new DeviceCloud(state, this),
                new VideoCloud(state, this), new SmartDoorCloud(state, this), new BlelockCloud(state, this),
                new CatEyeCloud(state, this), new ImageLockCloud(state, this));
    }

    /** The part of the given class, for a part that builds on another's state. */
    <T extends CloudPart> T part(Class<T> type) {
        for (CloudPart p : parts) {
            if (type.isInstance(p)) return type.cast(p);
        }
        throw new IllegalArgumentException(type.getName());
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static CloudStandIn start(int port) throws IOException {
        CloudStandIn s = new CloudStandIn(port);
        s.server.start();
        return s;
    }

    /** E.g. "http://127.0.0.1:PORT/"; the app takes it from the system property net.wt.gate.cloud. */
    public String baseUrl() {
        return baseUrl;
    }

    /** Tests only: the doorbell of that bound device is pressed (VideoCloud.ring). */
    public void ring(String deviceName) {
        synchronized (state) {
            part(VideoCloud.class).ring(deviceName);
        }
    }

    /** Tests only: what the cloud holds of that device's video side, as JSON (VideoCloud.report). */
    public String video(String deviceName) {
        synchronized (state) {
            return part(VideoCloud.class).report(deviceName);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last verification code sent to an account (any type), or null. */
    public String lastCode(String account) {
        synchronized (state) {
            return state.lastCode(account);
        }
    }

    /** Tests only: gives an account a home message, dated now. */
    public void addHomeMessage(String account, String title, String content) {
        synchronized (state) {
            state.addHomeMessage(account, title, content);
        }
    }

    /**
     * Tests only: holds an alarm for an account and pushes it to the account's app. alarmJson is an
     * item of AppGetAlarm, e.g. {"data": "...", "expired_time": 30}: its id is the cloud's,
     * create_time defaults to now and expired_time (seconds) to 60. Answers the alarm's id.
     */
    public long addAlarm(String account, String alarmJson) {
        synchronized (state) {
            CloudState.User u = state.userByAccount(account);
            if (u == null) throw new IllegalArgumentException("no account " + account);
            return part(HomeCloud.class).add(u, JsonParser.parseString(alarmJson).getAsJsonObject());
        }
    }

    /** Tests only: puts a device entry (new_devices / old_devices item JSON) into a family's list. */
    public void addFamilyDevice(String homeId, String oldPlatform, String deviceJson) {
        synchronized (state) {
            part(HomeCloud.class).addDevice(Long.parseLong(homeId), Boolean.parseBoolean(oldPlatform),
                    JsonParser.parseString(deviceJson).getAsJsonObject());
        }
    }

    /** Tests only: gives an account a message of one device, dated now. */
    public void addDeviceMessage(String account, String deviceName, String deviceNick, String title, String content) {
        synchronized (state) {
            CloudState.User u = state.userByAccount(account);
            if (u == null) throw new IllegalArgumentException("no account " + account);
            part(HomeCloud.class).addDeviceMessage(u, deviceName, deviceNick, title, content);
        }
    }

    /** Tests only: adds a help entry (type as AppGetQuestAndHelpList reports it) for every account. */
    public void addHelp(String title, String content, int type) {
        synchronized (state) {
            state.addHelp(title, content, type);
        }
    }

    /** Starts the stand-in on the given port (default 0 = any free port) and prints its base URL. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        CloudStandIn s = start(port);
        System.out.println(s.baseUrl());
        // the server's dispatcher thread keeps the JVM running until the process is ended
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if ("GET".equals(method)) {
                serveFile(ex, path);
                return;
            }
            Matcher rest = REST_PATH.matcher(path);
            if ("POST".equals(method) && rest.matches()) {
                answerRest(ex, rest.group(1), ex.getRequestHeaders().getFirst("token"),
                        ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
                return;
            }
            Matcher app = APP_PATH.matcher(path);
            boolean device = DEVICE_PATH.matcher(path).matches();
            if (!"POST".equals(method) || (!app.matches() && !device)) {
                sendRaw(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String endpoint = device ? "device" : (app.group(1) == null ? "" : app.group(1).substring(1));
            byte[] body = readAll(ex.getRequestBody());
            String action = ex.getRequestHeaders().getFirst("action");
            String token = ex.getRequestHeaders().getFirst("token");
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            answer(ex, endpoint, action, token, contentType, body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendEnvelope(ex, 500, 500, String.valueOf(e.getMessage()), null);
        } finally {
            ex.close();
        }
    }

    private void answer(HttpExchange ex, String endpoint, String action, String token,
                        String contentType, byte[] body) throws IOException {
        if (action == null || action.isEmpty()) {
            sendEnvelope(ex, 200, CloudState.BAD_REQUEST, "缺少 action", null);
            return;
        }
        boolean upload = endpoint.startsWith("upload");
        Form form = null;
        JsonObject json;
        if (upload) {
            form = parseMultipart(contentType, body);
            json = new JsonObject();
            for (Map.Entry<String, String> e : form.fields.entrySet()) json.addProperty(e.getKey(), e.getValue());
        } else {
            json = parseJson(body);
            if (json == null) {
                sendEnvelope(ex, 200, CloudState.BAD_REQUEST, "请求体不是 JSON 对象", null);
                return;
            }
            // a device-signed action names its device in the headers: the parts read them from the body
            for (String h : endpoint.equals("device") ? new String[]{"product_id", "device_name"} : new String[0]) {
                String v = ex.getRequestHeaders().getFirst(h);
                if (v != null && !json.has(h)) json.addProperty(h, v);
            }
        }
        synchronized (state) {
            CloudState.User user = state.userForToken(token);
            boolean tokenPath = endpoint.equals("token") || endpoint.equals("upload_token");
            if (tokenPath && user == null) {
                sendEnvelope(ex, 200, CloudState.TOKEN_INVALID, "Token失效", null);
                return;
            }
            JsonElement data;
            try {
                data = dispatch(endpoint, action, user, token, json, form);
            } catch (NeedsToken e) {
                sendEnvelope(ex, 200, CloudState.TOKEN_INVALID, "Token失效", null);
                return;
            } catch (CloudState.Refusal r) {
                sendEnvelope(ex, 200, r.code, r.getMessage(), r.data);
                return;
            }
            if (data == UNKNOWN) {
                sendEnvelope(ex, 200, CloudState.UNKNOWN_ACTION, "不支持的 action: " + action, null);
                return;
            }
            sendEnvelope(ex, 200, CloudState.OK, "success", data);
        }
    }

    /**
     * An old-platform REST call: {code, msg, data}, code 0 = success, camelCase keys. A multipart
     * body reaches the parts as a JSON object of its fields, and its file through {@link #store}.
     */
    private void answerRest(HttpExchange ex, String path, String token, String contentType, byte[] body)
            throws IOException {
        Form form = null;
        JsonElement json;
        if (contentType != null && contentType.startsWith("multipart/")) {
            form = parseMultipart(contentType, body);
            JsonObject o = new JsonObject();
            for (Map.Entry<String, String> e : form.fields.entrySet()) o.addProperty(e.getKey(), e.getValue());
            json = o;
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            try {
                json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            } catch (JsonParseException e) {
                sendEnvelope(ex, 200, CloudState.BAD_REQUEST, "请求体不是 JSON", null);
                return;
            }
        }
        synchronized (state) {
            CloudState.User user = state.userForToken(token);
            if (user == null) {
                sendEnvelope(ex, 401, CloudState.TOKEN_INVALID, "Token失效", null);
                return;
            }
            JsonElement data = null;
            try {
                for (CloudPart part : parts) {
                    data = part.rest(path, user, json, form == null ? null : form.file, form == null ? null : form.fileName);
                    if (data != null) break;
                }
            } catch (CloudState.Refusal r) {
                sendEnvelope(ex, 200, r.code, r.getMessage(), r.data);
                return;
            }
            if (data == null) {
                sendRaw(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            sendEnvelope(ex, 200, CloudState.OK, "success", data);
        }
    }

    /** Keeps a file and answers the URL under which it is served. */
    String store(String fileName, String contentType, byte[] bytes) {
        String id = UUID.randomUUID().toString().replace("-", "");
        String name = fileName == null || fileName.isEmpty() ? "file" : fileName;
        files.put(id, new StoredFile(contentType == null ? "application/octet-stream" : contentType, bytes));
        return baseUrl + "files/" + id + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static final JsonElement UNKNOWN = new JsonObject();

    static final class NeedsToken extends RuntimeException {
    }

    static CloudState.User need(CloudState.User user) {
        if (user == null) throw new NeedsToken();
        return user;
    }

    private JsonElement dispatch(String endpoint, String action, CloudState.User user, String token,
                                 JsonObject b, Form form) {
        for (CloudPart part : parts) {
            JsonElement data = endpoint.equals("device") ? part.device(action, b) : part.action(action, user, b, form == null ? null : form.file, form == null ? null : form.fileName);
            if (data != null) return data;
        }
        if (endpoint.equals("device")) {
            return UNKNOWN;
        }
        switch (action) {
            // accounts (no token)
            case "AppSendVerificationCode": return state.sendVerificationCode(b);
            case "AppCheckVerificationCode": return state.checkVerificationCode(b);
            case "AppUserRegister":
            case "AppRegisterCellphoneUser": return state.register(b);
            case "AppUserLogin":
            case "AppLoginCellphoneUser": return state.login(b);
            case "AppUserResetPassword":
            case "AppResetPasswordByCellphone": return state.resetPassword(b);
            case "AppCheckUpgrade": return state.checkUpgrade(b);
            // accounts (token)
            case "AppLogout": need(user); return state.logout(token);
            case "AppUserUnregister":
            case "AppUnregister": return state.unregister(need(user), b);
            case "AppUserModifyAccount": return state.modifyAccount(need(user), b);
            case "AppGetUser": return state.getUser(need(user));
            case "AppUpdateUser": return state.updateUser(need(user), b);
            case "AppUpdatePushId": return state.updatePushId(need(user), b);
            case "AppGetUserAvatarList": need(user); return state.avatarList(baseUrl);
            case "AppGetQuestAndHelpList": need(user); return state.helpList(b);
            case "AppUploadSingleFileByToken": need(user); return storeUpload(form);
            // families
            case "AppGetFamilyList": return state.familyList(need(user));
            case "AppCreateFamily": return state.createFamily(need(user), b);
            case "AppGetFamilyDetail": return state.familyDetail(need(user), b);
            case "AppModifyFamily": return state.modifyFamily(need(user), b);
            case "AppExitFamily": return state.exitFamily(need(user), b);
            case "AppDeleteFamily": return state.deleteFamily(need(user), b);
            case "AppModifyMemberIdentity": return state.modifyMemberIdentity(need(user), b);
            case "AppModifyMember": return state.modifyMember(need(user), b);
            case "AppDeleteFamilyMember": return state.deleteMember(need(user), b);
            case "AppInviteMemberByCellPhone": return state.inviteMember(need(user), b);
            case "AppInviteMemberAnswer": return state.inviteAnswer(need(user), b);
            // devices
            case "AppGetFamilyDeviceDetailListWithOldData": return state.familyDevices(need(user), b);
            // messages
            case "AppGetUserHomeMessage": return state.homeMessages(need(user), b);
            case "AppIsHomeMessageHasUnread": return state.homeMessageHasUnread(need(user));
            case "AppGetUserAllDeviceLatestMessage": return state.deviceLatestMessages(need(user));
            case "AppGetAllDeviceMessageReadInfo": return state.deviceMessageReadInfo(need(user));
            case "AppGetDeviceMessage": return state.deviceMessages(need(user), b);
            default: return UNKNOWN;
        }
    }

    private JsonElement storeUpload(Form form) {
        if (form == null || form.file == null) throw new CloudState.Refusal(CloudState.BAD_REQUEST, "缺少文件");
        JsonObject data = new JsonObject();
        data.addProperty("file_url", store(form.fileName, form.fileType, form.file));
        return data;
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        Matcher avatar = AVATAR_PATH.matcher(path);
        if (avatar.matches() && CloudState.isAvatar(Integer.parseInt(avatar.group(1)))) {
            sendRaw(ex, 200, "image/png", avatarPng(Integer.parseInt(avatar.group(1))));
            return;
        }
        Matcher file = FILE_PATH.matcher(path);
        StoredFile stored = null;
        if (file.matches()) {
            synchronized (state) {
                stored = files.get(file.group(1));
            }
        }
        if (stored == null) {
            sendRaw(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        sendRaw(ex, 200, stored.contentType, stored.bytes);
    }

    /** A plain one-colour square, a different hue for each avatar of the catalogue. */
    private static byte[] avatarPng(int index) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(index / 12f, 0.5f, 0.85f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private void sendEnvelope(HttpExchange ex, int status, int code, String msg, JsonElement data)
            throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? new JsonObject() : data);
        o.addProperty("id", UUID.randomUUID().toString());
        o.addProperty("t", System.currentTimeMillis());
        sendRaw(ex, status, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendRaw(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    /** An empty body is {}; anything but a JSON object gives null. */
    private static JsonObject parseJson(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ multipart/form-data

    private static Form parseMultipart(String contentType, byte[] body) {
        Form form = new Form();
        String boundary = null;
        if (contentType != null) {
            for (String p : contentType.split(";")) {
                p = p.trim();
                if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                    boundary = p.substring("boundary=".length()).replace("\"", "");
                }
            }
        }
        if (boundary == null) throw new CloudState.Refusal(CloudState.BAD_REQUEST, "不是 multipart/form-data");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int end = next - 2; // CRLF before the next delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
            String name = null;
            String fileName = null;
            String type = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = param(line, "name");
                    fileName = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring("content-type:".length()).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    form.file = content;
                    form.fileName = fileName;
                    form.fileType = type;
                } else {
                    form.fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
        return form;
    }

    private static String param(String header, String key) {
        Matcher m = Pattern.compile("(?:^|;)\\s*" + key + "=\"([^\"]*)\"").matcher(header.substring(header.indexOf(':') + 1));
        if (!m.find()) return null;
        // the client escapes only the quote and line breaks inside a quoted name
        return m.group(1).replace("%22", "\"").replace("%0A", "\n").replace("%0D", "\r");
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
