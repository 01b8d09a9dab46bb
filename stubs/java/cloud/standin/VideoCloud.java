/*
 * Stand-in for the app's cloud: the video side: wake-up, P2P and RTC information, remote unlock, knock, camera switch.
 * The cameras themselves are device stand-ins (stubs/java/device/standin); this part keeps what the
 * cloud knows of them: each bound device's P2P credentials, who holds a cat-eye call, when each
 * doorbell was last pressed, the smart doors' remote unlocks, knocks and camera switches. A camera
 * Bluetooth lock's camera reports its Tencent XP2P product and device and its mounting (property,
 * which the Bluetooth lock part's AppGetDeviceData asks for what the lock itself did not report).
 */
package cloud.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class VideoCloud extends CloudPart {

    /** A cat-eye call is held this long after its last heartbeat. */
    static final long RTC_HOLD_MS = 10_000;
    /** A remote unlock is allowed this long after the doorbell was pressed. */
    static final long RING_WINDOW_MS = 60_000;

    /** What the cloud keeps of one camera device. */
    static final class Camera {
        final String deviceName;
        /** Smart door: the 8-character RTC id. */
        final String p2pId;
        /** Smart door: the P2P password the cloud gave the door, "P2P/" and the id (SmartDoorNetwork checks it). */
        final String password;
        long rungAt;
        long rtcHolder = -1;
        long rtcUntil;
        int knocks;
        int cameraSwitches;
        int wakeups;
        /** Remote unlocks by their timeStamp: the remoteUnlockStatus each ended with. */
        final Map<Long, Integer> unlocks = new HashMap<>();
        long lastUnlock = -1;

        Camera(String deviceName) {
            this.deviceName = deviceName;
            this.p2pId = String.format(Locale.ROOT, "%08X", deviceName.hashCode());
            this.password = "P2P/" + p2pId;
        }
    }

    private final Map<String, Camera> cameras = new HashMap<>();

    VideoCloud(CloudState state, CloudStandIn cloud) {
        super(state, cloud);
    }

    @Override
    JsonElement action(String action, CloudState.User user, JsonObject body, byte[] file, String fileName) {
        switch (action) {
            case "AppCallDeviceCmdSync": return callDeviceCmd(CloudStandIn.need(user), body);
            case "AppGetTencentXP2PInfo": return xp2pInfo(CloudStandIn.need(user), body);
            default: return null;
        }
    }

    @Override
    JsonElement rest(String path, CloudState.User user, JsonElement body, byte[] file, String fileName) {
        if (!body.isJsonObject()) return null;
        JsonObject b = body.getAsJsonObject();
        switch (path) {
            case "api/v1/app/device/lancens/refreshDeviceToken": return deviceToken(user, b);
            case "api/v1/app/device/lancens/getRtcStatus": return rtcStatus(user, b);
            case "api/v1/app/device/lancens/refreshRtcStatus": return rtcRefresh(user, b);
            case "api/v1/app/device/lancens/releaseRtcStatus": return rtcRelease(user, b);
            case "api/v1/app/device/door/getRtcInfo": return rtcInfo(user, b);
            case "api/v1/app/device/door/remote/unlock": return remoteUnlock(user, b);
            case "api/v1/app/device/door/remote/pollingUnlock": return pollingUnlock(user, b);
            case "api/v1/app/device/door/remote/knock": camera(user, CloudState.required(b, "deviceSn")).knocks++; return JsonNull.INSTANCE;
            case "api/v1/app/device/door/switchCamera": camera(user, CloudState.required(b, "deviceSn")).cameraSwitches++; return JsonNull.INSTANCE;
            default: return null;
        }
    }

    // ------------------------------------------------------------------ devices

    /** The device of that name in one of the user's families, or null. */
    JsonObject device(CloudState.User user, String deviceName) {
        for (CloudState.Family f : state.familiesOf(user)) {
            for (JsonObject d : f.newDevices) if (deviceName.equals(CloudState.str(d, "device_name"))) return d;
            for (JsonObject d : f.oldDevices) if (deviceName.equals(CloudState.str(d, "device_name"))) return d;
        }
        return null;
    }

    /** The camera of a device the user may see; refused when it is not in one of the user's families. */
    Camera camera(CloudState.User user, String deviceName) {
        if (device(user, deviceName) == null) throw new CloudState.Refusal(CloudState.NO_PERMISSION, "设备不存在或无权限");
        return cameras.computeIfAbsent(deviceName, Camera::new);
    }

    /**
     * The doorbell of that bound device was pressed: each member of its family gets the doorbell
     * alarm of the device's kind (cat-eye, smart door, photo Bluetooth lock with its photo, or camera
     * Bluetooth lock).
     */
    void ring(String deviceName) {
        DeviceCloud.Bound b = cloud.part(DeviceCloud.class).bound(deviceName);
        if (b == null) throw new IllegalArgumentException("not bound: " + deviceName);
        cameras.computeIfAbsent(deviceName, Camera::new).rungAt = System.currentTimeMillis();
        JsonObject inner = new JsonObject();
        inner.addProperty("device_name", deviceName);
        inner.addProperty("device_nick", b.nick());
        String event;
        switch (deviceName.substring(0, 2).toUpperCase(Locale.ROOT)) {
            case "CA":
                event = "doorbell_lancent";
                break;
            case "AN":
                event = "doorbell_smartdoor";
                inner.addProperty("model", CloudState.str(JsonParser.parseString(CloudState.str(b.entry, "detail"))
                        .getAsJsonObject(), "deviceModel"));
                break;
            case "PB": // the photo Bluetooth lock: its doorbell comes with the visitor's photo
                event = "doorbell_picblelock";
                inner.addProperty("product_id", CloudState.str(b.entry, "product_id"));
                inner.addProperty("pic_url", cloud.store(deviceName + "-bell.png", "image/png", BlelockCloud.Placeholder.png()));
                inner.addProperty("rotation_angle", "0");
                break;
            default:
                event = "doorbell_wireless_ble";
                inner.addProperty("product_id", CloudState.str(b.entry, "product_id"));
                break;
        }
        for (CloudState.Member m : state.familyById(b.homeId).members) {
            JsonObject alarm = new JsonObject();
            alarm.addProperty("data", HomeCloud.event(event, inner));
            cloud.part(HomeCloud.class).add(state.userById(m.userId), alarm);
        }
    }

    private boolean rung(Camera c) {
        return System.currentTimeMillis() - c.rungAt <= RING_WINDOW_MS;
    }

    // ------------------------------------------------------------------ cat-eye (lancens)

    private JsonElement deviceToken(CloudState.User user, JsonObject b) {
        CloudState.required(b, "uid");
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("asc", "1");
        o.addProperty("per", "3600");
        o.addProperty("starttime", String.valueOf(now / 1000));
        o.addProperty("endtime", String.valueOf(now / 1000 + 3600));
        o.addProperty("message", "");
        return o;
    }

    /** true: the call was free (or already this user's) and is now held for this user. */
    private JsonElement rtcStatus(CloudState.User user, JsonObject b) {
        Camera c = camera(user, CloudState.required(b, "deviceSn"));
        long now = System.currentTimeMillis();
        boolean free = c.rtcHolder < 0 || c.rtcHolder == user.userId || now > c.rtcUntil;
        if (free) {
            c.rtcHolder = user.userId;
            c.rtcUntil = now + RTC_HOLD_MS;
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", free);
        return o;
    }

    private JsonElement rtcRefresh(CloudState.User user, JsonObject b) {
        Camera c = camera(user, CloudState.required(b, "deviceSn"));
        if (c.rtcHolder == user.userId) c.rtcUntil = System.currentTimeMillis() + RTC_HOLD_MS;
        return JsonNull.INSTANCE;
    }

    private JsonElement rtcRelease(CloudState.User user, JsonObject b) {
        Camera c = camera(user, CloudState.required(b, "deviceSn"));
        if (c.rtcHolder == user.userId) c.rtcHolder = -1;
        return JsonNull.INSTANCE;
    }

    // ------------------------------------------------------------------ smart door

    private JsonElement rtcInfo(CloudState.User user, JsonObject b) {
        Camera c = camera(user, CloudState.required(b, "deviceSn"));
        JsonObject o = new JsonObject();
        o.addProperty("rtcId", c.p2pId);
        o.addProperty("rtcPassword", c.password);
        o.addProperty("rtcIp", "127.0.0.1");
        return o;
    }

    /**
     * Compares the password (AES/ECB/PKCS5 under the SN's last 16 characters, Base64) with the one
     * the door reported at binding (detail.password). remoteUnlockStatus: 1 opened, 2 wrong password,
     * 3 remote unlock off (no password on the door), 4 the doorbell was not pressed.
     */
    private JsonElement remoteUnlock(CloudState.User user, JsonObject b) {
        String sn = CloudState.required(b, "deviceSn");
        long timeStamp = CloudState.requiredLong(b, "timeStamp");
        Camera c = camera(user, sn);
        String doorPassword = doorPassword(device(user, sn));
        int status;
        if (doorPassword == null || doorPassword.isEmpty()) {
            status = 3;
        } else if (!rung(c)) {
            status = 4;
        } else {
            status = doorPassword.equals(decrypt(sn, CloudState.str(b, "password"))) ? 1 : 2;
        }
        c.unlocks.put(timeStamp, status);
        return JsonNull.INSTANCE;
    }

    private JsonElement pollingUnlock(CloudState.User user, JsonObject b) {
        Camera c = camera(user, CloudState.required(b, "deviceSn"));
        Integer status = c.unlocks.get(CloudState.requiredLong(b, "timeStamp"));
        JsonObject o = new JsonObject();
        o.addProperty("remoteUnlockStatus", status == null ? 0 : status);
        return o;
    }

    private static String doorPassword(JsonObject device) {
        String detail = CloudState.str(device, "detail");
        if (detail == null) return null;
        try {
            return CloudState.str(JsonParser.parseString(detail).getAsJsonObject(), "password");
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String decrypt(String sn, String password) {
        if (password == null || password.isEmpty() || sn.length() < 16) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] key = sn.substring(sn.length() - 16).getBytes(StandardCharsets.UTF_8);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(password)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ camera Bluetooth locks

    /**
     * wakeup: 0 = the lock is awake. remote_unlock: 0 opened, 2 the doorbell was not pressed,
     * 4 already opened for this ring.
     */
    private JsonElement callDeviceCmd(CloudState.User user, JsonObject b) {
        String deviceName = CloudState.required(b, "device_name");
        String cmd = CloudState.required(b, "cmd");
        Camera c = camera(user, deviceName);
        int result;
        switch (cmd) {
            case "wakeup":
                c.wakeups++;
                result = 0;
                break;
            case "remote_unlock":
                if (!rung(c)) {
                    result = 2;
                } else if (c.lastUnlock == c.rungAt) {
                    result = 4;
                } else {
                    c.lastUnlock = c.rungAt;
                    result = 0;
                }
                break;
            default:
                throw new CloudState.Refusal(CloudState.BAD_REQUEST, "参数错误 cmd");
        }
        JsonObject output = new JsonObject();
        output.addProperty("result", result);
        JsonObject o = new JsonObject();
        o.addProperty("device_name", deviceName);
        o.addProperty("cmd", cmd);
        o.add("output", output);
        return o;
    }

    /**
     * What a camera lock's camera (a product of device type 1) reports of itself, for
     * AppGetDeviceData: its Tencent XP2P product and device (p2p_info, a JSON string) and its
     * mounting, a quarter turn (device_video_rotation_angle, in steps of 90°). null otherwise.
     */
    JsonElement property(DeviceCloud.Bound b, String name) {
        if (b.product == null || b.product.deviceType != 1) return null;
        switch (name) {
            case "p2p_info":
                JsonObject p2p = new JsonObject();
                p2p.addProperty("tx_product_id", txProduct(b));
                p2p.addProperty("tx_device_name", b.name);
                return new com.google.gson.JsonPrimitive(p2p.toString());
            case "device_video_rotation_angle":
                return new com.google.gson.JsonPrimitive("1");
            default:
                return null;
        }
    }

    private static String txProduct(DeviceCloud.Bound b) {
        return "TX" + b.product.productId.toUpperCase(Locale.ROOT);
    }

    /** The XP2P info string for the Tencent product and device of a camera lock the user may see (its p2p_info). */
    private JsonElement xp2pInfo(CloudState.User user, JsonObject b) {
        String product = CloudState.required(b, "tx_product_id");
        String device = CloudState.required(b, "tx_device_name");
        DeviceCloud.Bound bound = cloud.part(DeviceCloud.class).boundFor(user, device);
        if (property(bound, "p2p_info") == null || !txProduct(bound).equals(product)) {
            throw new CloudState.Refusal(CloudState.BAD_REQUEST, "设备不支持音视频");
        }
        JsonObject o = new JsonObject();
        o.addProperty("x_p2p_info", "XP2P/" + product + "/" + device);
        return o;
    }

    /** What the cloud holds for a device, as JSON (tests read it through CloudStandIn). */
    String report(String deviceName) {
        Camera c = cameras.get(deviceName);
        JsonObject o = new JsonObject();
        if (c == null) return o.toString();
        o.addProperty("knocks", c.knocks);
        o.addProperty("camera_switches", c.cameraSwitches);
        o.addProperty("wakeups", c.wakeups);
        o.addProperty("rtc_held", c.rtcHolder >= 0 && System.currentTimeMillis() <= c.rtcUntil);
        return o.toString();
    }
}
