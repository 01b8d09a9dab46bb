/*
 * Stand-in for the app's cloud: the cat-eye lock's old-platform REST paths (api/v1/app/device/lancens/...,
 * .../renvovio/member/..., api/v1/app/system/getOtaInfo). Keeps, per lock bound to a family of
 * the caller (DeviceCloud binds, names and unbinds it): the camera's P2P uid and Wi-Fi, the lock's
 * users and their credentials, and the lock firmware offered per device model.
 * Credential types as sent: 0 number password, 1 fingerprint, 2 NFC card, 3 face; a credential is
 * known by (memberId = the user's id, type, userId = the lock's slot id in hex).
 */
package cloud.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CatEyeCloud extends CloudPart {

    private static final String LANCENS = "api/v1/app/device/lancens/";
    private static final String MEMBER = "api/v1/app/device/renvovio/member/";
    /** The answer of bindCatEye when the camera is already bound under another lock. */
    static final int ALREADY_BOUND = 10042;
    /** The answer of getOtaInfo when the lock runs the newest firmware. */
    static final int NO_UPDATE = 10014;
    static final int USER_NOT_FOUND = 2002;
    static final int PASSWORD_NOT_FOUND = 2003;

    static final class Credential {
        int id;
        int memberId;
        int type;
        String userId;
        String description;
    }

    static final class LockUser {
        int id;
        String nickName;
        int type;
    }

    static final class Lock {
        DeviceCloud.Bound bound;
        String deviceSn;
        String uid = "";
        String wifi = "";
        long ownerUserId;
        final Map<Integer, LockUser> users = new LinkedHashMap<>();
        final List<Credential> credentials = new ArrayList<>();
    }

    private final Map<String, Lock> locks = new HashMap<>();
    /** Lock firmware the cloud offers, per device model: {fileUrl, softVersion, content}. */
    private final Map<String, JsonObject> firmware = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1;
    private int nextCredentialId = 1;

    CatEyeCloud(CloudState state, CloudStandIn cloud) {
        super(state, cloud);
    }

    @Override
    JsonElement rest(String path, CloudState.User user, JsonElement body, byte[] file, String fileName) {
        if (path.equals("api/v1/app/system/getOtaInfo")) return otaInfo(obj(body));
        if (path.equals(LANCENS + "member/deletePwd")) return deletePasswords(user, body);
        if (path.startsWith(MEMBER)) {
            JsonObject b = obj(body);
            Lock lock = lock(user, b);
            switch (path.substring(MEMBER.length())) {
                case "save": return saveUser(lock, b);
                case "update": user(lock, b).nickName = CloudState.required(b, "nickName"); return new JsonObject();
                case "delete": return deleteUser(lock, b);
                default: return null;
            }
        }
        if (!path.startsWith(LANCENS)) return null;
        JsonObject b = obj(body);
        switch (path.substring(LANCENS.length())) {
            case "getInfo": return info(lock(user, b));
            case "getUserKey": return userKey(user, b);
            case "bindCatEye": return bindCatEye(user, b);
            case "updateWifiName": return updateWifi(lock(user, b), b);
            case "member/listAll": return listAll(lock(user, b));
            case "member/savePwd": return savePassword(lock(user, b), b);
            case "member/updatePwd": return updatePassword(lock(user, b), b);
            default: return null;
        }
    }

    /**
     * The record of a lock bound to one of the caller's families (DeviceCloud keeps the binding),
     * made anew when the lock was bound anew.
     */
    Lock lock(CloudState.User user, JsonObject body) {
        String sn = CloudState.required(body, "deviceSn");
        DeviceCloud.Bound bound = cloud.part(DeviceCloud.class).boundFor(user, sn);
        Lock lock = locks.get(sn);
        if (lock == null || lock.bound != bound) {
            lock = new Lock();
            lock.bound = bound;
            lock.deviceSn = sn;
            lock.ownerUserId = user.userId;
            // The administrator and the manager password (slot 0) set on the lock while pairing.
            LockUser admin = new LockUser();
            admin.id = nextUserId++;
            admin.nickName = user.name == null ? "" : user.name;
            admin.type = 0;
            lock.users.put(admin.id, admin);
            Credential manager = new Credential();
            manager.id = nextCredentialId++;
            manager.memberId = admin.id;
            manager.type = 0;
            manager.userId = "0000";
            manager.description = "管理员密码";
            lock.credentials.add(manager);
            locks.put(sn, lock);
        }
        return lock;
    }

    private JsonElement info(Lock lock) {
        JsonObject o = new JsonObject();
        o.addProperty("deviceSn", lock.deviceSn);
        o.addProperty("id", lock.deviceSn.hashCode() & 0x7fffffff);
        o.addProperty("ispush", 1);
        o.addProperty("name", lock.bound.nick());
        o.addProperty("ownerUserSid", lock.ownerUserId);
        o.addProperty("push", 1);
        o.addProperty("synchro", 1);
        o.addProperty("time_zone", "480");
        o.addProperty("uid", lock.uid);
        o.addProperty("wifi", lock.wifi);
        return o;
    }

    private JsonElement userKey(CloudState.User user, JsonObject b) {
        CloudState.required(b, "wifi");
        CloudState.Family family = state.familyById(CloudState.requiredLong(b, "homeId"));
        if (family == null) throw new CloudState.Refusal(CloudState.FAMILY_NOT_FOUND, "家庭不存在");
        state.caller(family, user, false);
        byte[] key = new byte[8];
        random.nextBytes(key);
        StringBuilder hex = new StringBuilder();
        for (byte k : key) hex.append(String.format("%02x", k));
        JsonObject o = new JsonObject();
        o.addProperty("user_key", hex.toString());
        return o;
    }

    private JsonElement bindCatEye(CloudState.User user, JsonObject b) {
        Lock lock = lock(user, b);
        String uid = CloudState.required(b, "uid");
        for (Lock other : locks.values()) {
            if (other != lock && uid.equals(other.uid)) {
                throw new CloudState.Refusal(ALREADY_BOUND, "该猫眼已被绑定");
            }
        }
        lock.uid = uid;
        lock.wifi = CloudState.str(b, "wifi") == null ? "" : CloudState.str(b, "wifi");
        return new JsonObject();
    }

    private JsonElement updateWifi(Lock lock, JsonObject b) {
        lock.uid = CloudState.required(b, "uid");
        lock.wifi = CloudState.required(b, "wifi");
        return new JsonObject();
    }

    private JsonElement listAll(Lock lock) {
        JsonArray out = new JsonArray();
        for (LockUser u : lock.users.values()) out.add(userJson(lock, u));
        return out;
    }

    private JsonObject userJson(Lock lock, LockUser u) {
        JsonObject o = new JsonObject();
        o.addProperty("deviceSn", lock.deviceSn);
        o.addProperty("id", u.id);
        o.addProperty("nickName", u.nickName);
        o.addProperty("type", u.type);
        String[] names = {"digitalPassword", "fingerprintPassword", "nfcPassword", "facePassword"};
        for (int type = 0; type < names.length; type++) {
            JsonArray list = new JsonArray();
            for (Credential c : lock.credentials) {
                if (c.memberId == u.id && c.type == type) list.add(credentialJson(lock, u, c));
            }
            // The app reads each kind as a JSON text holding the list.
            o.addProperty(names[type], list.size() == 0 ? "" : list.toString());
        }
        return o;
    }

    private static JsonObject credentialJson(Lock lock, LockUser u, Credential c) {
        JsonObject o = new JsonObject();
        o.addProperty("nickname", u.nickName);
        o.addProperty("memberType", u.type);
        o.addProperty("description", c.description);
        o.addProperty("deviceSn", lock.deviceSn);
        o.addProperty("id", c.id);
        o.addProperty("memberId", c.memberId);
        o.addProperty("type", c.type);
        o.addProperty("userId", c.userId);
        return o;
    }

    private JsonElement saveUser(Lock lock, JsonObject b) {
        LockUser u = new LockUser();
        u.id = nextUserId++;
        u.nickName = CloudState.required(b, "nickName");
        u.type = 1;
        lock.users.put(u.id, u);
        return userJson(lock, u);
    }

    private static LockUser user(Lock lock, JsonObject b) {
        LockUser u = lock.users.get((int) CloudState.requiredLong(b, "id"));
        if (u == null) throw new CloudState.Refusal(USER_NOT_FOUND, "用户不存在");
        return u;
    }

    private JsonElement deleteUser(Lock lock, JsonObject b) {
        LockUser u = user(lock, b);
        lock.users.remove(u.id);
        lock.credentials.removeIf(c -> c.memberId == u.id);
        return new JsonObject();
    }

    private static Credential find(Lock lock, JsonObject b) {
        int memberId = (int) CloudState.requiredLong(b, "memberId");
        int type = (int) CloudState.requiredLong(b, "type");
        int slot = slot(CloudState.required(b, "userId"));
        for (Credential c : lock.credentials) {
            if (c.memberId == memberId && c.type == type && slot(c.userId) == slot) return c;
        }
        return null;
    }

    private static int slot(String hex) {
        try {
            return Integer.parseInt(hex, 16);
        } catch (NumberFormatException e) {
            throw new CloudState.Refusal(CloudState.BAD_REQUEST, "参数错误 userId");
        }
    }

    private JsonElement savePassword(Lock lock, JsonObject b) {
        int memberId = (int) CloudState.requiredLong(b, "memberId");
        if (!lock.users.containsKey(memberId)) throw new CloudState.Refusal(USER_NOT_FOUND, "用户不存在");
        int type = (int) CloudState.requiredLong(b, "type");
        if (type < 0 || type > 3) throw new CloudState.Refusal(CloudState.BAD_REQUEST, "参数错误 type");
        Credential c = find(lock, b);
        if (c == null) {
            c = new Credential();
            c.id = nextCredentialId++;
            c.memberId = memberId;
            c.type = type;
            c.userId = CloudState.required(b, "userId");
            lock.credentials.add(c);
        }
        c.description = CloudState.str(b, "description") == null ? "" : CloudState.str(b, "description");
        return new JsonObject();
    }

    private JsonElement updatePassword(Lock lock, JsonObject b) {
        Credential c = find(lock, b);
        if (c == null) throw new CloudState.Refusal(PASSWORD_NOT_FOUND, "密码不存在");
        c.description = CloudState.required(b, "description");
        return new JsonObject();
    }

    /** A JSON array of {deviceSn, memberId, userId, type}; entries that are not objects are skipped. */
    private JsonElement deletePasswords(CloudState.User user, JsonElement body) {
        if (body == null || !body.isJsonArray()) throw new CloudState.Refusal(CloudState.BAD_REQUEST, "参数错误");
        for (JsonElement e : body.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            JsonObject b = e.getAsJsonObject();
            Lock lock = lock(user, b);
            Credential c = find(lock, b);
            if (c != null) lock.credentials.remove(c);
        }
        return new JsonObject();
    }

    private JsonElement otaInfo(JsonObject b) {
        // a photo lock's (YT) firmware is offered by ImageLockCloud
        if (String.valueOf(CloudState.str(b, "deviceSn")).startsWith("YT")) return null;
        String model = CloudState.str(b, "deviceModel");
        JsonObject offered = model == null ? null : firmware.get(model);
        if (offered == null || offered.get("softVersion").getAsString().equals(CloudState.str(b, "softwareVersion"))) {
            throw new CloudState.Refusal(NO_UPDATE, "已是最新版本");
        }
        return offered.deepCopy();
    }

    /** Offers a lock firmware package (a zip holding the .bin) for a device model, as the maker's upload would. */
    void offerFirmware(String model, String softVersion, String content, byte[] bytes) {
        JsonObject o = new JsonObject();
        o.addProperty("fileUrl", cloud.store("firmware.zip", "application/zip", bytes));
        o.addProperty("softVersion", softVersion);
        o.addProperty("content", content);
        firmware.put(model, o);
    }

    private static JsonObject obj(JsonElement body) {
        if (body == null || !body.isJsonObject()) throw new CloudState.Refusal(CloudState.BAD_REQUEST, "参数错误");
        return body.getAsJsonObject();
    }
}
