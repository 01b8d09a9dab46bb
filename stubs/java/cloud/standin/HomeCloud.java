/*
 * Stand-in for the app's cloud: the home and family side: alarms (AppGetAlarm, AppCommitAlarm), an
 * invitation by phone held as an alarm of the invitee, messages marked read when they are read, and
 * the family devices and device messages that tests give. (The city picker's cities are the app's
 * own; no city action is called.) An alarm held for an account is pushed to the app as a pass-through message through the push
 * stand-in (com.igexin.sdk.PushManager) of the same JVM, when that account has reported its push id.
 */
package cloud.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

final class HomeCloud extends CloudPart {

    /**
     * System property key (plus the client id) under which the push stand-in of an app in this JVM
     * takes pass-through messages: a java.util.function.Consumer of the payload bytes.
     */
    static final String PUSH_CLIENT_KEY = "com.igexin.sdk.standin.client.";
    /** An invitation stays pending this many seconds. */
    static final int INVITE_EXPIRED_TIME = 7 * 24 * 3600;
    /** An alarm added without expired_time stays pending this many seconds. */
    static final int DEFAULT_EXPIRED_TIME = 60;

    private long nextAlarmId = 1;
    /** Pending alarms per user id, oldest first, in AppGetAlarm's item shape. */
    private final Map<Long, List<JsonObject>> alarms = new HashMap<>();

    HomeCloud(CloudState state, CloudStandIn cloud) {
        super(state, cloud);
    }

    @Override
    JsonElement action(String action, CloudState.User user, JsonObject body, byte[] file, String fileName) {
        switch (action) {
            case "AppGetAlarm": return getAlarm(CloudStandIn.need(user));
            case "AppCommitAlarm": return commitAlarm(CloudStandIn.need(user), body);
            case "AppInviteMemberByCellPhone": return invite(CloudStandIn.need(user), body);
            case "AppGetUserHomeMessage": return homeMessages(CloudStandIn.need(user), body);
            case "AppGetDeviceMessage": return deviceMessages(CloudStandIn.need(user), body);
            default: return null;
        }
    }

    /** The unexpired alarms held for the user (expired ones are dropped) and the server time. */
    private JsonElement getAlarm(CloudState.User u) {
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        List<JsonObject> held = alarms.get(u.userId);
        if (held != null) {
            for (Iterator<JsonObject> it = held.iterator(); it.hasNext(); ) {
                JsonObject a = it.next();
                if (a.get("create_time").getAsLong() + a.get("expired_time").getAsLong() * 1000 < now) {
                    it.remove();
                } else {
                    list.add(a.deepCopy());
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("alarms", list);
        data.addProperty("service_time", now);
        return data;
    }

    /** Removes the alarm of that id from the user's pending alarms. */
    private JsonElement commitAlarm(CloudState.User u, JsonObject body) {
        long id = CloudState.requiredLong(body, "id");
        List<JsonObject> held = alarms.get(u.userId);
        if (held != null) held.removeIf(a -> a.get("id").getAsLong() == id);
        return new JsonObject();
    }

    /** Invites as the family side does, then holds an invite_member alarm for the invitee. */
    private JsonElement invite(CloudState.User u, JsonObject body) {
        JsonElement data = state.inviteMember(u, body);
        CloudState.Family f = state.family(body);
        CloudState.User invitee = state.userById(data.getAsJsonObject().get("user_id").getAsLong());
        JsonObject inner = new JsonObject();
        inner.addProperty("home_name", f.name);
        inner.addProperty("home_id", f.homeId);
        inner.addProperty("inviter", u.name);
        JsonObject item = new JsonObject();
        item.addProperty("data", event("invite_member", inner));
        item.addProperty("expired_time", INVITE_EXPIRED_TIME);
        add(invitee, item);
        return data;
    }

    /** The home messages, as the family side answers; reading the first page marks them all read. */
    private JsonElement homeMessages(CloudState.User u, JsonObject body) {
        JsonElement data = state.homeMessages(u, body);
        if (CloudState.intOr(body, "page", 1) == 1) u.homeReadTime = System.currentTimeMillis();
        return data;
    }

    /** One device's messages, as the family side answers; reading them marks that device read. */
    private JsonElement deviceMessages(CloudState.User u, JsonObject body) {
        JsonElement data = state.deviceMessages(u, body);
        u.deviceReadTime.put(CloudState.required(body, "device_name"), System.currentTimeMillis());
        return data;
    }

    /** Puts a device entry (an item of new_devices or old_devices, as the app reads it) into a family's list. */
    void addDevice(long homeId, boolean oldPlatform, JsonObject device) {
        CloudState.Family f = state.familyById(homeId);
        if (f == null) throw new CloudState.Refusal(CloudState.FAMILY_NOT_FOUND, "家庭不存在");
        (oldPlatform ? f.oldDevices : f.newDevices).add(device);
    }

    /** Puts a message of one device, dated now, at the head of that device's list for the account. */
    void addDeviceMessage(CloudState.User u, String deviceName, String deviceNick, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("device_name", deviceName);
        m.addProperty("device_nick", deviceNick);
        m.addProperty("icon", "");
        m.addProperty("home_id", 0);
        m.addProperty("home_name", "");
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("create_time", System.currentTimeMillis());
        u.deviceMessages.computeIfAbsent(deviceName, k -> new ArrayList<>()).add(0, m);
    }

    /** The outer alarm data string: {id, version, time, event, data (a JSON string)}. */
    static String event(String event, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("version", 1);
        o.addProperty("time", System.currentTimeMillis());
        o.addProperty("event", event);
        o.addProperty("data", data.toString());
        return o.toString();
    }

    /**
     * Holds an alarm (AppGetAlarm's item; the id is the cloud's, create_time and expired_time are
     * filled in when missing)
     * for the user and pushes a pass-through message to the user's app. Answers the alarm id.
     */
    long add(CloudState.User u, JsonObject item) {
        if (!item.has("data")) throw new CloudState.Refusal(CloudState.BAD_REQUEST, "缺少参数 data");
        item.addProperty("id", nextAlarmId++);
        if (!item.has("create_time")) item.addProperty("create_time", System.currentTimeMillis());
        if (!item.has("expired_time")) item.addProperty("expired_time", DEFAULT_EXPIRED_TIME);
        alarms.computeIfAbsent(u.userId, k -> new ArrayList<>()).add(item);
        JsonObject payload = new JsonObject();
        payload.addProperty("type", "alarm");
        payload.addProperty("id", item.get("id").getAsLong());
        push(u, payload.toString());
        return item.get("id").getAsLong();
    }

    @SuppressWarnings("unchecked")
    private static void push(CloudState.User u, String payload) {
        if (u.pushId == null || u.pushId.isEmpty()) return;
        Object client = System.getProperties().get(PUSH_CLIENT_KEY + u.pushId);
        if (client instanceof Consumer) {
            ((Consumer<byte[]>) client).accept(payload.getBytes(StandardCharsets.UTF_8));
        }
    }
}
