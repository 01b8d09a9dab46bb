/*
 * Stand-in for the app's cloud: adding devices: device detail, binding, names, unbinding, product secrets, device registration and properties.
 * Bound devices stand in their family's new_devices / old_devices lists (as
 * AppGetFamilyDeviceDetailListWithOldData reads them); what a bind or a device reported is kept per
 * device name (find it with bound(name)).
 */
package cloud.standin;

import static cloud.standin.CloudState.BAD_REQUEST;
import static cloud.standin.CloudState.NO_PERMISSION;
import static cloud.standin.CloudState.Refusal;
import static cloud.standin.CloudState.required;
import static cloud.standin.CloudState.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Answers the app's device actions from data held in memory. A bind first checks, through
 * bindFamily, that the caller owns or manages the family. It then calls put, which records a Bound
 * under the device name and adds its JSON entry to that family's new or old device list, dropping
 * any earlier binding of the same name. Most product lookups go by the first two letters of the
 * device name. Device-signed calls need a bound device: dynamicRegister sets its secret once, and
 * postProperties refuses a device until that secret is set.
 */
final class DeviceCloud extends CloudPart {

    static final int DEVICE_NOT_FOUND = 2001;
    static final int PRODUCT_NOT_FOUND = 2002;

    /** A product of the catalogue: what the cloud knows of every device whose name starts with its key. */
    static final class Product {
        final String category;
        final String productId;
        final String name;
        final String secret;
        final int deviceType;
        final String[] lockFunction;

        Product(String category, String name, int deviceType, String... lockFunction) {
            this.category = category;
            this.productId = "p" + category + "01";
            this.name = name;
            this.secret = "ps-" + category.toLowerCase(Locale.ROOT) + "-0001";
            this.deviceType = deviceType;
            this.lockFunction = lockFunction;
        }
    }

    /** New-platform products by category key (the first two letters of a device name). */
    private static final Map<String, Product> PRODUCTS = new LinkedHashMap<>();

    static {
        for (Product p : new Product[]{
                new Product("DL", "蓝牙锁", 0, "DP", "FP", "NFC"),
                new Product("WB", "无线锁", 1, "DP", "FP", "NFC", "CATEYE", "ASR", "FACEID", "PP", "DN"),
                new Product("YK", "门锁", 0, "DP", "FP", "CATEYE"),
                new Product("PB", "拍照锁", 0, "DP", "FP", "NFC", "CATEYE"),
                new Product("AC", "室内屏", 0)}) {
            PRODUCTS.put(p.category, p);
        }
    }

    /** A device bound to a family. */
    static final class Bound {
        final String name;
        long homeId;
        /** The new-platform product, or null for an old-platform device (AN, CA, YT). */
        final Product product;
        /** The family list entry the home screen reads. */
        final JsonObject entry;
        /** What the bind carried and the device reported since (snake_case names, e.g. mac, master_blekey, wifi_ssid). */
        final JsonObject properties = new JsonObject();
        String deviceSecret;

        Bound(String name, long homeId, Product product, JsonObject entry) {
            this.name = name;
            this.homeId = homeId;
            this.product = product;
            this.entry = entry;
        }

        String nick() {
            return str(entry, "device_nick");
        }
    }

    private final Map<String, Bound> bound = new LinkedHashMap<>();

    DeviceCloud(CloudState state, CloudStandIn cloud) {
        super(state, cloud);
    }

    /** The bound device of that name, or null. */
    Bound bound(String deviceName) {
        return deviceName == null ? null : bound.get(deviceName);
    }

    /** The devices bound to a family, in bind order. */
    List<Bound> boundIn(long homeId) {
        List<Bound> out = new ArrayList<>();
        for (Bound b : bound.values()) {
            if (b.homeId == homeId) out.add(b);
        }
        return out;
    }

    /** The bound device of that name in one of the user's families; refuses otherwise. */
    Bound boundFor(CloudState.User u, String deviceName) {
        Bound b = bound(deviceName);
        if (b == null) throw new Refusal(DEVICE_NOT_FOUND, "设备不存在");
        CloudState.Family f = state.familyById(b.homeId);
        if (f == null) throw new Refusal(DEVICE_NOT_FOUND, "设备不存在");
        state.caller(f, u, false);
        return b;
    }

    @Override
    JsonElement action(String action, CloudState.User user, JsonObject body, byte[] file, String fileName) {
        switch (action) {
            case "AppGetDeviceDetail": return deviceDetail(CloudStandIn.need(user), body);
            case "AppIsBleLockSupportKeyboardForOldPlatform": CloudStandIn.need(user); return supportKeyboard(body);
            case "AppBindBleLockDevice": return bindBleLock(CloudStandIn.need(user), body);
            case "AppBindLockDeviceForOldPlatform": return bindOldPlatform(CloudStandIn.need(user), body);
            case "AppTokenBindDevice": return tokenBind(CloudStandIn.need(user), body);
            case "AppUpdateDeviceNick": return updateNick(CloudStandIn.need(user), required(body, "device_name"), required(body, "device_nick"));
            case "AppUnbindDevice": return unbind(CloudStandIn.need(user), body);
            case "AppGetProductSecret": CloudStandIn.need(user); return productSecret(body);
            default: return null;
        }
    }

    @Override
    JsonElement device(String action, JsonObject body) {
        switch (action) {
            case "DeviceDynamicRegisterProduct": return dynamicRegister(body);
            case "DevicePostProperties": return postProperties(body);
            default: return null;
        }
    }

    @Override
    JsonElement rest(String path, CloudState.User user, JsonElement body, byte[] file, String fileName) {
        switch (path) {
            case "api/v1/app/device/lancens/updateDeviceName":
                return renameOld(user, body.getAsJsonObject(), "name");
            case "api/v1/app/device/picLock/updateDeviceName":
                return renameOld(user, body.getAsJsonObject(), "deviceName");
            default: return null;
        }
    }

    // ------------------------------------------------------------------ lookups

    private static Product product(String deviceName) {
        return deviceName == null || deviceName.length() < 2 ? null : PRODUCTS.get(deviceName.substring(0, 2));
    }

    private JsonElement deviceDetail(CloudState.User u, JsonObject body) {
        JsonArray devices = new JsonArray();
        JsonElement names = body.get("device_names");
        if (names == null || !names.isJsonArray()) throw new Refusal(BAD_REQUEST, "缺少参数 device_names");
        for (JsonElement n : names.getAsJsonArray()) {
            String name = n.getAsString();
            Product p = product(name);
            if (p == null) continue;
            Bound b = bound(name);
            devices.add(b != null ? b.entry.deepCopy() : newEntry(p, name, p.name, 0));
        }
        JsonObject data = new JsonObject();
        data.add("devices", devices);
        return data;
    }

    private static JsonElement supportKeyboard(JsonObject body) {
        required(body, "device_name");
        String type = required(body, "device_type").toUpperCase(Locale.ROOT);
        if (!type.equals("CA") && !type.equals("YT") && product(type) == null) {
            throw new Refusal(PRODUCT_NOT_FOUND, "不支持的设备类型");
        }
        JsonObject data = new JsonObject();
        data.addProperty("support_keyboard", true);
        return data;
    }

    private JsonElement productSecret(JsonObject body) {
        JsonElement ids = body.get("product_ids");
        if (ids == null || !ids.isJsonArray()) throw new Refusal(BAD_REQUEST, "缺少参数 product_ids");
        JsonArray products = new JsonArray();
        for (JsonElement id : ids.getAsJsonArray()) {
            for (Product p : PRODUCTS.values()) {
                if (p.productId.equals(id.getAsString())) {
                    JsonObject o = new JsonObject();
                    o.addProperty("product_id", p.productId);
                    o.addProperty("product_secret", p.secret);
                    products.add(o);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("products", products);
        return data;
    }

    // ------------------------------------------------------------------ binding

    /** The family a bind goes to; only its owner or a manager may add devices. */
    private CloudState.Family bindFamily(CloudState.User u, long homeId) {
        CloudState.Family f = state.familyById(homeId);
        if (f == null) throw new Refusal(CloudState.FAMILY_NOT_FOUND, "家庭不存在");
        int role = state.caller(f, u, false).role;
        if (role != state.roleOwner && role != state.roleManager) throw new Refusal(NO_PERMISSION, "没有权限添加设备");
        return f;
    }

    private static JsonObject parseObject(JsonObject body, String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) throw new Refusal(BAD_REQUEST, "缺少参数 " + key);
        try {
            JsonElement o = e.isJsonObject() ? e : JsonParser.parseString(e.getAsString());
            if (o.isJsonObject()) return o.getAsJsonObject();
        } catch (JsonParseException | IllegalStateException ignored) {
            // answered below
        }
        throw new Refusal(BAD_REQUEST, "参数错误 " + key);
    }

    private static long homeId(JsonObject o) {
        return CloudState.requiredLong(o, "home_id");
    }

    private JsonObject newEntry(Product p, String name, String nick, long createTime) {
        JsonObject o = new JsonObject();
        o.addProperty("product_id", p.productId);
        o.addProperty("product_name", p.name);
        o.addProperty("product_icon", "");
        o.addProperty("category_icon", "");
        o.addProperty("category_key", p.category);
        o.addProperty("device_name", name);
        o.addProperty("device_nick", nick);
        JsonArray functions = new JsonArray();
        for (String f : p.lockFunction) functions.add(f);
        o.add("lock_function", functions);
        o.addProperty("model", p.category + "01");
        o.addProperty("lock_series", p.category + "01");
        o.addProperty("lock_type", "");
        o.addProperty("lock_series_code", "");
        o.addProperty("status", 1);
        o.addProperty("active", createTime == 0 ? 0 : 1);
        o.addProperty("create_time", createTime);
        o.addProperty("device_type", p.deviceType);
        JsonObject tag = new JsonObject();
        tag.addProperty("device_video_rotation_angle", "0");
        o.add("product_tag", tag);
        return o;
    }

    /** Puts a device into a family's list, taking it out of wherever it stood before. */
    private Bound put(CloudState.Family f, String name, Product product, JsonObject entry) {
        drop(name);
        Bound b = new Bound(name, f.homeId, product, entry);
        bound.put(name, b);
        (product != null ? f.newDevices : f.oldDevices).add(entry);
        return b;
    }

    private void drop(String name) {
        Bound old = bound.remove(name);
        CloudState.Family f = old == null ? null : state.familyById(old.homeId);
        if (f != null) {
            f.newDevices.remove(old.entry);
            f.oldDevices.remove(old.entry);
        }
    }

    private static JsonObject answer(Bound b) {
        JsonObject data = new JsonObject();
        data.addProperty("product_id", b.product != null ? b.product.productId : str(b.entry, "product_id"));
        data.addProperty("device_name", b.name);
        return data;
    }

    /** AppBindBleLockDevice: a new-platform Bluetooth lock (DL, WB, ...). */
    private JsonElement bindBleLock(CloudState.User u, JsonObject body) {
        String name = required(body, "device_name");
        Product p = product(name);
        if (p == null) throw new Refusal(PRODUCT_NOT_FOUND, "设备不存在");
        JsonObject info = parseObject(body, "device_info");
        CloudState.Family f = bindFamily(u, homeId(parseObject(body, "bind_info")));
        String nick = str(body, "device_nick");
        Bound b = put(f, name, p, newEntry(p, name, nick == null || nick.isEmpty() ? p.name : nick, System.currentTimeMillis()));
        for (Map.Entry<String, JsonElement> e : info.entrySet()) b.properties.add(e.getKey(), e.getValue());
        return answer(b);
    }

    private static JsonObject oldEntry(String category, String name, String nick, JsonObject detail) {
        JsonObject o = new JsonObject();
        o.addProperty("product_id", category);
        o.addProperty("product_name", category);
        o.addProperty("device_name", name);
        o.addProperty("device_nick", nick);
        o.addProperty("icon", "");
        o.addProperty("detail", detail.toString());
        return o;
    }

    /** AppBindLockDeviceForOldPlatform: Bluetooth kinds (ca, yt, and other prefixes) or a smart door's QR text (an). */
    private JsonElement bindOldPlatform(CloudState.User u, JsonObject body) {
        String type = required(body, "device_type").toUpperCase(Locale.ROOT);
        CloudState.Family f = bindFamily(u, CloudState.requiredLong(body, "home_id"));
        if (type.equals("AN")) return bindSmartDoor(f, required(body, "bind_info"));
        String name = required(body, "device_name");
        JsonObject info = parseObject(body, "bind_info");
        Product p = product(name);
        if (p != null) {
            // a new-platform lock sent down the old path: it stands with the new devices
            Bound b = put(f, name, p, newEntry(p, name, nickOr(info, p.name), System.currentTimeMillis()));
            b.properties.addProperty("mac", str(info, "deviceMac"));
            b.properties.addProperty("ble_device_uuid", str(info, "bleDeviceUuid"));
            b.properties.addProperty("master_blekey", str(info, "masterBlekey"));
            b.properties.addProperty("slave_blekey", str(info, "slaveBlekey"));
            b.properties.addProperty("hardware_version", str(info, "hardwareVersion"));
            b.properties.addProperty("software_version", str(info, "softwareVersion"));
            return answer(b);
        }
        if (!type.equals("CA") && !type.equals("YT")) throw new Refusal(PRODUCT_NOT_FOUND, "不支持的设备类型");
        JsonObject detail = new JsonObject();
        String mac = str(info, "deviceMac");
        detail.addProperty("bleDeviceUuid", str(info, "bleDeviceUuid"));
        detail.addProperty("deviceMac", mac == null ? "" : mac.replace(":", "").toUpperCase(Locale.ROOT));
        detail.addProperty("deviceModel", str(info, "deviceModel"));
        // the old platform lists a cat-eye or photo lock's unlock functions: number password, fingerprint, card, face
        detail.addProperty("functionList", "[\"DP\",\"FP\",\"NFC\",\"FACEID\"]");
        detail.addProperty("hardwareVersion", str(info, "hardwareVersion"));
        detail.addProperty("softwareVersion", str(info, "softwareVersion"));
        detail.addProperty("masterBlekey", str(info, "masterBlekey"));
        detail.addProperty("slaveBlekey", str(info, "slaveBlekey"));
        String passwordId = str(info, "passwordId");
        detail.addProperty("passwordId", passwordId == null ? "000000" : passwordId);
        detail.addProperty("remark", "");
        JsonElement keyboard = info.get("isKeyboard");
        detail.addProperty("isKeyboard", keyboard == null || keyboard.isJsonNull() || keyboard.getAsBoolean());
        if (type.equals("CA")) detail.addProperty("remoteUnlockPassword", "");
        Bound b = put(f, name, null, oldEntry(type, name, nickOr(info, type), detail));
        b.properties.addProperty("mac", detail.get("deviceMac").getAsString());
        return answer(b);
    }

    private static String nickOr(JsonObject info, String fallback) {
        String nick = str(info, "name");
        return nick == null || nick.isEmpty() ? fallback : nick;
    }

    /**
     * A smart door bound by its QR text, which holds bindToken: a JSON object or key=value pairs
     * (separated by &, ',' or ';'); the device name is its deviceSn / sn / device_name, else AN and
     * the token.
     */
    private JsonElement bindSmartDoor(CloudState.Family f, String qr) {
        Map<String, String> fields = qrFields(qr);
        String token = fields.get("bindToken");
        if (token == null || token.isEmpty()) throw new Refusal(BAD_REQUEST, "二维码无效");
        String name = fields.getOrDefault("deviceSn", fields.getOrDefault("sn", fields.get("device_name")));
        if (name == null || name.isEmpty()) name = "AN" + token.toUpperCase(Locale.ROOT);
        JsonObject detail = new JsonObject();
        detail.addProperty("deviceMac", fields.getOrDefault("deviceMac", ""));
        detail.addProperty("deviceModel", fields.getOrDefault("deviceModel", fields.getOrDefault("model", "s01")));
        for (String k : new String[]{"deviceAppVersion", "platformVersion", "devicePlatform", "devicePlatformVersion",
                "sensetimeVersion", "cypressMac", "cypressModel", "cypressHardwareVersion", "cypressSoftwareVersion",
                "password", "deviceSeries", "functionList"}) {
            detail.addProperty(k, fields.getOrDefault(k, ""));
        }
        detail.addProperty("type", 0);
        Bound b = put(f, name, null, oldEntry("AN", name, "智能门", detail));
        return answer(b);
    }

    private static Map<String, String> qrFields(String qr) {
        Map<String, String> out = new LinkedHashMap<>();
        try {
            JsonElement e = JsonParser.parseString(qr);
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                    out.put(en.getKey(), en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString());
                }
                return out;
            }
        } catch (JsonParseException ignored) {
            // key=value text
        }
        String text = qr.contains("?") ? qr.substring(qr.indexOf('?') + 1) : qr;
        for (String pair : text.split("[&,;]")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
        }
        return out;
    }

    /** AppTokenBindDevice: an indoor screen by the token of its QR code. */
    private JsonElement tokenBind(CloudState.User u, JsonObject body) {
        String token = required(body, "bind_token");
        CloudState.Family f = bindFamily(u, homeId(parseObject(body, "bind_info")));
        Product p = PRODUCTS.get("AC");
        String name = "AC" + token;
        String nick = str(body, "device_nick");
        Bound b = put(f, name, p, newEntry(p, name, nick == null || nick.isEmpty() ? p.name : nick, System.currentTimeMillis()));
        return answer(b);
    }

    // ------------------------------------------------------------------ names and unbinding

    private JsonElement updateNick(CloudState.User u, String name, String nick) {
        if (nick.trim().isEmpty()) throw new Refusal(BAD_REQUEST, "名称不能为空");
        boundFor(u, name).entry.addProperty("device_nick", nick);
        return new JsonObject();
    }

    private JsonElement renameOld(CloudState.User u, JsonObject body, String nickKey) {
        return updateNick(u, required(body, "deviceSn"), required(body, nickKey));
    }

    private JsonElement unbind(CloudState.User u, JsonObject body) {
        Bound b = boundFor(u, required(body, "device_name"));
        drop(b.name);
        return new JsonObject();
    }

    // ------------------------------------------------------------------ device-signed actions

    /** A registered device: the product's device from the headers product_id and device_name (in the body here). */
    private JsonElement dynamicRegister(JsonObject body) {
        String productId = required(body, "product_id");
        String name = required(body, "device_name");
        Bound b = bound(name);
        if (b == null || b.product == null || !b.product.productId.equals(productId)) {
            throw new Refusal(DEVICE_NOT_FOUND, "设备不存在");
        }
        if (b.deviceSecret == null) b.deviceSecret = UUID.randomUUID().toString().replace("-", "");
        JsonObject data = new JsonObject();
        data.addProperty("device_secret", b.deviceSecret);
        data.addProperty("product_id", productId);
        data.addProperty("device_name", name);
        return data;
    }

    /** Properties a registered device reports: each {value, time} is kept by name (its value). */
    private JsonElement postProperties(JsonObject body) {
        Bound b = bound(required(body, "device_name"));
        if (b == null || b.deviceSecret == null) throw new Refusal(DEVICE_NOT_FOUND, "设备未注册");
        JsonElement props = body.get("properties");
        if (props == null || !props.isJsonObject()) throw new Refusal(BAD_REQUEST, "缺少参数 properties");
        for (Map.Entry<String, JsonElement> e : props.getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            b.properties.add(e.getKey(), v.isJsonObject() && v.getAsJsonObject().has("value") ? v.getAsJsonObject().get("value") : v);
        }
        return new JsonObject();
    }
}
