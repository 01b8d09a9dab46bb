/*
 * Stand-in for the app's cloud: the photo lock's old-platform REST paths (api/v1/app/device/picLock/...,
 * and api/v1/app/system/getOtaInfo for a photo lock). It keeps, per lock (by its SN), the Wi-Fi
 * module bound to it, the lock's users and their credentials, the doorbell photos its module sent and
 * the doorbell's open requests; and the lock firmware offered per photo lock model. A lock is
 * reached only by members of the family it is bound to (DeviceCloud keeps the binding and answers
 * the rename path).
 */
package cloud.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

final class ImageLockCloud extends CloudPart {

    private static final String PREFIX = "api/v1/app/device/picLock/";
    /** The lock is not on Wi-Fi (getWifiInfo). */
    static final int NOT_ON_WIFI = 3006;
    /** A newer Wi-Fi module firmware is offered (getWifiOtaInfo). */
    static final int WIFI_UPDATE = 7006;
    /** The Wi-Fi module's model, the firmware it ships with and the newest the cloud offers for it. */
    static final String WIFI_MODEL = "PIC-WIFI-1";
    static final String WIFI_SHIPPED_VERSION = "1.0.0";
    static final String WIFI_LATEST_VERSION = "1.0.1";
    /** The answer of getOtaInfo when no newer lock firmware is offered. */
    static final int NO_UPDATE = 10014;

    static final class Lock {
        final String deviceSn;
        String wifiSn;
        String wifiName;
        String wifiVersion;
        final List<JsonObject> members = new ArrayList<>();
        /** Newest first: {createTime, fileUrl, title}. */
        final List<JsonObject> alerts = new ArrayList<>();
        /** eventId -> 1 once the module has opened the door for it. */
        final Map<String, Integer> unlocks = new HashMap<>();

        Lock(String deviceSn) {
            this.deviceSn = deviceSn;
        }
    }

    private final Map<String, Lock> locks = new LinkedHashMap<>();
    /** Bind tokens handed out by getBindToken, to the user that asked. */
    private final Map<String, Long> bindTokens = new HashMap<>();
    private int nextMemberId = 1;
    private int nextPasswordId = 1;
    /** Lock firmware the cloud offers, per photo lock model: {fileUrl, softVersion, content}. */
    private final Map<String, JsonObject> firmware = new HashMap<>();

    ImageLockCloud(CloudState state, CloudStandIn cloud) {
        super(state, cloud);
    }

    @Override
    JsonElement rest(String path, CloudState.User user, JsonElement body, byte[] file, String fileName) {
        if (path.equals("api/v1/app/system/getOtaInfo")) {
            return lockFirmware(user, body.getAsJsonObject());
        }
        if (!path.startsWith(PREFIX)) return null;
        String p = path.substring(PREFIX.length());
        if (p.equals("member/deletePwd")) return deletePasswords(user, body);
        JsonObject b = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        switch (p) {
            case "getBindToken": return bindToken(user);
            case "bindCatEye": return bindWifi(user, b);
            case "getWifiInfo": return wifiInfo(lock(user, CloudState.required(b, "deviceSn")));
            case "updateWifiName": return updateWifiName(user, b);
            case "getWifiOtaInfo": return wifiOta(lockByWifi(user, CloudState.required(b, "wifiSn")));
            case "agreeUpgrade": return agreeUpgrade(lockByWifi(user, CloudState.required(b, "wifiSn")));
            case "alertMsgList": return alerts(user, b);
            case "bellHandle": return bellHandle(user, b);
            case "pollingUnlock": return pollingUnlock(user, b);
            case "member/list": return memberList(lock(user, CloudState.required(b, "deviceSn")));
            case "member/save": return saveMember(user, b);
            case "member/update": return updateMember(user, b);
            case "member/delete": return deleteMember(user, b);
            case "member/savePwd": return savePassword(user, b);
            case "member/updatePwd": return updatePassword(user, b);
            default: return null;
        }
    }

    /** The lock of that SN, bound to one of the user's families (DeviceCloud refuses others). */
    private Lock lock(CloudState.User user, String deviceSn) {
        cloud.part(DeviceCloud.class).boundFor(user, deviceSn);
        return locks.computeIfAbsent(deviceSn, Lock::new);
    }

    private Lock lockByWifi(CloudState.User user, String wifiSn) {
        for (Lock l : locks.values()) {
            if (wifiSn.equals(l.wifiSn)) return lock(user, l.deviceSn);
        }
        throw new CloudState.Refusal(CloudState.BAD_REQUEST, "WiFi模块未绑定");
    }

    private JsonElement bindToken(CloudState.User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        bindTokens.put(token, user.userId);
        JsonObject o = new JsonObject();
        o.addProperty("bindToken", token);
        return o;
    }

    private JsonElement bindWifi(CloudState.User user, JsonObject b) {
        Lock l = lock(user, CloudState.required(b, "deviceSn"));
        String token = CloudState.required(b, "bindToken");
        Long owner = bindTokens.get(token);
        if (owner == null || owner != user.userId) {
            throw new CloudState.Refusal(CloudState.BAD_REQUEST, "绑定凭据无效");
        }
        String wifiSn = CloudState.required(b, "wifiSn");
        for (Lock other : locks.values()) {
            // a module paired with another lock leaves the one it served before
            if (other != l && wifiSn.equals(other.wifiSn)) other.wifiSn = null;
        }
        bindTokens.remove(token);
        if (!wifiSn.equals(l.wifiSn)) l.wifiVersion = WIFI_SHIPPED_VERSION;
        l.wifiSn = wifiSn;
        l.wifiName = CloudState.str(b, "wifiName");
        return new JsonObject();
    }

    private JsonElement wifiInfo(Lock l) {
        if (l.wifiSn == null) throw new CloudState.Refusal(NOT_ON_WIFI, "设备未配网");
        JsonObject o = new JsonObject();
        o.addProperty("wifiModel", WIFI_MODEL);
        o.addProperty("wifiName", l.wifiName);
        o.addProperty("wifiSn", l.wifiSn);
        o.addProperty("wifiVersion", l.wifiVersion);
        return o;
    }

    private JsonElement updateWifiName(CloudState.User user, JsonObject b) {
        Lock l = lock(user, CloudState.required(b, "deviceSn"));
        if (l.wifiSn == null) throw new CloudState.Refusal(NOT_ON_WIFI, "设备未配网");
        l.wifiName = CloudState.required(b, "wifiName");
        return new JsonObject();
    }

    private JsonElement wifiOta(Lock l) {
        JsonObject o = new JsonObject();
        o.addProperty("newVersion", WIFI_LATEST_VERSION);
        o.addProperty("currentVersion", l.wifiVersion);
        if (!WIFI_LATEST_VERSION.equals(l.wifiVersion)) {
            throw new CloudState.Refusal(WIFI_UPDATE, "有新的WiFi固件", o);
        }
        return o;
    }

    /** The module takes the offered firmware. */
    private JsonElement agreeUpgrade(Lock l) {
        l.wifiVersion = WIFI_LATEST_VERSION;
        return new JsonObject();
    }

    private JsonElement alerts(CloudState.User user, JsonObject b) {
        Lock l = lockByWifi(user, CloudState.required(b, "wifiSn"));
        int page = CloudState.intOr(b, "page", 1);
        int size = CloudState.intOr(b, "pageSize", 10);
        if (page < 1 || size < 1) throw new CloudState.Refusal(CloudState.BAD_REQUEST, "分页参数错误");
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(l.alerts.size(), page * size); i++) {
            out.add(l.alerts.get(i).deepCopy());
        }
        return out;
    }

    /** The user asks the module to open the door for a doorbell event; the module opens at once. */
    private JsonElement bellHandle(CloudState.User user, JsonObject b) {
        Lock l = lockByWifi(user, CloudState.required(b, "wifiSn"));
        String eventId = CloudState.required(b, "eventId");
        if (CloudState.intOr(b, "handle", 0) == 1) l.unlocks.put(eventId, 1);
        return new JsonObject();
    }

    private JsonElement pollingUnlock(CloudState.User user, JsonObject b) {
        Lock l = lockByWifi(user, CloudState.required(b, "wifiSn"));
        JsonObject o = new JsonObject();
        o.addProperty("unlock", l.unlocks.getOrDefault(CloudState.required(b, "eventId"), 0));
        return o;
    }

    private List<JsonObject> members(Lock l) {
        if (l.members.isEmpty()) {
            l.members.add(newMember(l, "管理员", 0));
        }
        return l.members;
    }

    private JsonObject newMember(Lock l, String nickName, int type) {
        JsonObject m = new JsonObject();
        m.addProperty("deviceSn", l.deviceSn);
        m.addProperty("id", nextMemberId++);
        m.addProperty("nickName", nickName);
        m.addProperty("type", type);
        return m;
    }

    /** Credential kinds by the type the app sends (0 password, 1 fingerprint, 2 card, 3 face). */
    private static final String[] KINDS = {"digitalPassword", "fingerprintPassword", "nfcPassword", "facePassword"};

    private final Map<Integer, List<JsonObject>> passwords = new HashMap<>();

    private JsonElement memberList(Lock l) {
        JsonArray out = new JsonArray();
        for (JsonObject m : members(l)) {
            JsonObject o = m.deepCopy();
            for (int type = 0; type < KINDS.length; type++) {
                JsonArray list = new JsonArray();
                for (JsonObject p : passwords.getOrDefault(m.get("id").getAsInt(), new ArrayList<>())) {
                    if (p.get("type").getAsInt() == type) list.add(p.deepCopy());
                }
                o.addProperty(KINDS[type], list.size() == 0 ? "" : list.toString());
                o.add(KINDS[type] + "List", list);
            }
            out.add(o);
        }
        return out;
    }

    private JsonObject member(Lock l, int id) {
        for (JsonObject m : members(l)) {
            if (m.get("id").getAsInt() == id) return m;
        }
        throw new CloudState.Refusal(CloudState.MEMBER_NOT_FOUND, "用户不存在");
    }

    private JsonElement saveMember(CloudState.User user, JsonObject b) {
        Lock l = lock(user, CloudState.required(b, "deviceSn"));
        String nick = CloudState.required(b, "nickName");
        members(l);
        JsonObject m = newMember(l, nick, 1);
        l.members.add(m);
        return m.deepCopy();
    }

    private JsonElement updateMember(CloudState.User user, JsonObject b) {
        Lock l = lock(user, CloudState.required(b, "deviceSn"));
        member(l, (int) CloudState.requiredLong(b, "id")).addProperty("nickName", CloudState.required(b, "nickName"));
        return new JsonObject();
    }

    private JsonElement deleteMember(CloudState.User user, JsonObject b) {
        Lock l = lock(user, CloudState.required(b, "deviceSn"));
        JsonObject m = member(l, (int) CloudState.requiredLong(b, "id"));
        l.members.remove(m);
        passwords.remove(m.get("id").getAsInt());
        return new JsonObject();
    }

    private static int type(JsonObject b) {
        int type = (int) CloudState.requiredLong(b, "type");
        if (type < 0 || type >= KINDS.length) throw new CloudState.Refusal(CloudState.BAD_REQUEST, "密码类型错误");
        return type;
    }

    private JsonElement savePassword(CloudState.User user, JsonObject b) {
        Lock l = lock(user, CloudState.required(b, "deviceSn"));
        JsonObject m = member(l, (int) CloudState.requiredLong(b, "memberId"));
        JsonObject p = new JsonObject();
        p.addProperty("id", nextPasswordId++);
        p.addProperty("deviceSn", l.deviceSn);
        p.addProperty("memberId", m.get("id").getAsInt());
        p.addProperty("memberType", m.get("type").getAsInt());
        p.addProperty("nickname", m.get("nickName").getAsString());
        p.addProperty("type", type(b));
        p.addProperty("userId", CloudState.required(b, "userId"));
        p.addProperty("description", CloudState.str(b, "description"));
        passwords.computeIfAbsent(m.get("id").getAsInt(), k -> new ArrayList<>()).add(p);
        return new JsonObject();
    }

    private JsonObject password(int memberId, String userId, int type) {
        for (JsonObject p : passwords.getOrDefault(memberId, new ArrayList<>())) {
            if (p.get("userId").getAsString().equalsIgnoreCase(userId) && p.get("type").getAsInt() == type) return p;
        }
        return null;
    }

    private JsonElement updatePassword(CloudState.User user, JsonObject b) {
        Lock l = lock(user, CloudState.required(b, "deviceSn"));
        JsonObject m = member(l, (int) CloudState.requiredLong(b, "memberId"));
        JsonObject p = password(m.get("id").getAsInt(), CloudState.required(b, "userId"), type(b));
        if (p == null) throw new CloudState.Refusal(CloudState.BAD_REQUEST, "密码不存在");
        p.addProperty("description", CloudState.str(b, "description"));
        return new JsonObject();
    }

    /** A JSON array of {deviceSn, memberId, userId, type}: each credential of that lock slot and kind goes. */
    private JsonElement deletePasswords(CloudState.User user, JsonElement body) {
        if (!body.isJsonArray()) throw new CloudState.Refusal(CloudState.BAD_REQUEST, "参数应为数组");
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject d = e.getAsJsonObject();
            Lock l = lock(user, CloudState.required(d, "deviceSn"));
            String userId = CloudState.required(d, "userId");
            int type = type(d);
            for (JsonObject m : members(l)) {
                Iterator<JsonObject> it = passwords.getOrDefault(m.get("id").getAsInt(), new ArrayList<>()).iterator();
                while (it.hasNext()) {
                    JsonObject p = it.next();
                    if (p.get("userId").getAsString().equalsIgnoreCase(userId) && p.get("type").getAsInt() == type) it.remove();
                }
            }
        }
        return new JsonObject();
    }

    /** The lock firmware offered for a bound photo lock's (category YT) model; null for other devices. */
    private JsonElement lockFirmware(CloudState.User user, JsonObject b) {
        String sn = CloudState.str(b, "deviceSn");
        DeviceCloud.Bound bound = cloud.part(DeviceCloud.class).bound(sn);
        if (bound == null || !"YT".equals(CloudState.str(bound.entry, "product_id"))) return null;
        lock(user, sn);
        String model = CloudState.str(b, "deviceModel");
        JsonObject offered = model == null ? null : firmware.get(model);
        if (offered == null || offered.get("softVersion").getAsString().equals(CloudState.str(b, "softwareVersion"))) {
            throw new CloudState.Refusal(NO_UPDATE, "已是最新版本");
        }
        return offered.deepCopy();
    }

    /** Offers a lock firmware package (a zip holding the .bin) for a photo lock model, as the maker's upload would. */
    void offerFirmware(String model, String softVersion, String content, byte[] bytes) {
        JsonObject o = new JsonObject();
        o.addProperty("fileUrl", cloud.store("piclock-firmware.zip", "application/zip", bytes));
        o.addProperty("softVersion", softVersion);
        o.addProperty("content", content);
        firmware.put(model, o);
    }

    /**
     * The lock's Wi-Fi module (the device named by its wifiSn) reports an event; "doorbell": a visitor
     * rang, and the module's camera took a photo, which joins the lock's alerts and rings the family's
     * phones. Null for other devices.
     */
    @Override
    JsonElement device(String action, JsonObject body) {
        if (!action.equals("DevicePostEvent")) return null;
        String wifiSn = CloudState.str(body, "device_name");
        Lock l = null;
        for (Lock each : locks.values()) {
            if (wifiSn != null && wifiSn.equals(each.wifiSn)) l = each;
        }
        if (l == null) return null;
        if (!"doorbell".equals(CloudState.str(body, "event"))) {
            throw new CloudState.Refusal(CloudState.BAD_REQUEST, "未知事件");
        }
        JsonObject a = new JsonObject();
        a.addProperty("createTime", System.currentTimeMillis());
        a.addProperty("fileUrl", cloud.store("doorbell.png", "image/png", photo(l.alerts.size())));
        a.addProperty("title", "有人按门铃");
        l.alerts.add(0, a);
        ring(l, a.get("fileUrl").getAsString());
        return new JsonObject();
    }

    /** The doorbell rings on the phones of the lock's family: a doorbell_piclock alarm for each member. */
    private void ring(Lock l, String photoUrl) {
        DeviceCloud.Bound b = cloud.part(DeviceCloud.class).bound(l.deviceSn);
        CloudState.Family f = b == null ? null : state.familyById(b.homeId);
        if (f == null) return;
        JsonObject data = new JsonObject();
        data.addProperty("device_name", l.deviceSn);
        data.addProperty("device_nick", b.nick());
        data.addProperty("pic_url", photoUrl);
        data.addProperty("wifi_sn", l.wifiSn);
        for (CloudState.Member m : f.members) {
            CloudState.User u = state.userById(m.userId);
            if (u == null) continue;
            JsonObject alarm = new JsonObject();
            alarm.addProperty("data", HomeCloud.event("doorbell_piclock", data));
            cloud.part(HomeCloud.class).add(u, alarm);
        }
    }

    /** The module's camera stand-in: a plain picture, its colour changing with each ring. */
    private static byte[] photo(int ring) {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((ring * 0.17f) % 1f, 0.6f, 0.8f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
