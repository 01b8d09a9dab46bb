/*
 * Stand-in for the app's cloud: the smart door's old-platform REST paths and the
 * indoor screen's state. Each door bound to one of the caller's families keeps its recipients (the
 * door's users), left messages with their delivery logs, open-door log and recorded clips, whose
 * files are served by GET. The doors and indoor screens themselves are plain stand-ins that report
 * through the device endpoint (.../api/device, action header):
 *   SmartDoorPostUser     {device_name, serial_id, name}        a user (message recipient) of the door
 *   SmartDoorPostOpenLog  {device_name, content, log_type}      the door was opened
 *   SmartDoorPostVideo    {device_name, content, file_name, file (Base64)}  a recorded clip
 *   SmartDoorRemindPlayed {device_name, remind_id, content}     the door delivered a message
 *   IndoorScreenPostStatus {device_name, online (0 = online)}   an indoor screen's state
 */
package cloud.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SmartDoorCloud extends CloudPart {

    private static final String PREFIX = "api/v1/app/";

    private static final class Door {
        final List<JsonObject> users = new ArrayList<>();
        /** Newest first. */
        final List<JsonObject> openLogs = new ArrayList<>();
        final List<JsonObject> clips = new ArrayList<>();
        final List<JsonObject> reminds = new ArrayList<>();
        final Map<Integer, List<JsonObject>> remindLogs = new HashMap<>();
    }

    private final Map<String, Door> doors = new HashMap<>();
    /** Indoor screens' online state as they report it (0 = online). */
    private final Map<String, Integer> screenOnline = new HashMap<>();
    private int nextId = 1;

    SmartDoorCloud(CloudState state, CloudStandIn cloud) {
        super(state, cloud);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private Door door(String sn) {
        return doors.computeIfAbsent(sn, k -> new Door());
    }

    /** The door of the request's deviceSn, which must be in one of the caller's families. */
    private Door ownDoor(CloudState.User user, JsonObject body) {
        String sn = CloudState.required(body, "deviceSn");
        for (CloudState.Family f : state.familiesOf(user)) {
            for (JsonObject d : f.oldDevices) {
                if (sn.equals(CloudState.str(d, "device_name"))) return door(sn);
            }
        }
        throw new CloudState.Refusal(CloudState.NO_PERMISSION, "设备不属于你的家庭");
    }

    private static JsonArray page(List<JsonObject> list, JsonObject body) {
        int page = Math.max(1, CloudState.intOr(body, "page", 1));
        int size = Math.max(1, CloudState.intOr(body, "pageSize", 10));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < list.size() && i < page * size; i++) out.add(list.get(i).deepCopy());
        return out;
    }

    @Override
    JsonElement rest(String path, CloudState.User user, JsonElement json, byte[] file, String fileName) {
        if (!path.startsWith(PREFIX)) return null;
        String p = path.substring(PREFIX.length());
        if (p.equals("oss/file/upload")) {
            if (file == null) throw new CloudState.Refusal(CloudState.BAD_REQUEST, "缺少文件");
            JsonObject data = new JsonObject();
            data.addProperty("id", String.valueOf(nextId++));
            data.addProperty("url", cloud.store(fileName, null, file));
            return data;
        }
        if (!p.startsWith("device/door/")) return null;
        JsonObject body = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        switch (p.substring("device/door/".length())) {
            case "password/list": {
                JsonArray out = new JsonArray();
                for (JsonObject u : ownDoor(user, body).users) out.add(u.deepCopy());
                return out;
            }
            case "log/pageList":
                return page(ownDoor(user, body).openLogs, body);
            case "video/pageList": {
                String date = CloudState.str(body, "date");
                List<JsonObject> day = new ArrayList<>();
                for (JsonObject c : ownDoor(user, body).clips) {
                    if (date == null || date.isEmpty() || CloudState.str(c, "createTime").startsWith(date)) day.add(c);
                }
                return page(day, body);
            }
            case "remind/pageList": {
                String receiver = CloudState.str(body, "receiver");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject r : ownDoor(user, body).reminds) {
                    if (receiver == null || receiver.isEmpty() || receiver.equals(CloudState.str(r, "receiver"))) list.add(r);
                }
                return page(list, body);
            }
            case "remind/send":
                return send(user, body);
            case "remind/delete": {
                Door d = ownDoor(user, body);
                int id = CloudState.intOr(body, "id", -1);
                if (!d.reminds.removeIf(r -> r.get("remindId").getAsInt() == id)) {
                    throw new CloudState.Refusal(CloudState.BAD_REQUEST, "留言不存在");
                }
                d.remindLogs.remove(id);
                return new JsonObject();
            }
            case "log/remindList": {
                int id = CloudState.intOr(body, "remindId", -1);
                for (Door d : doorsOf(user)) {
                    if (d.remindLogs.containsKey(id)) {
                        JsonArray out = new JsonArray();
                        for (JsonObject l : d.remindLogs.get(id)) out.add(l.deepCopy());
                        return out;
                    }
                }
                return new JsonArray();
            }
            default:
                return null;
        }
    }

    private List<Door> doorsOf(CloudState.User user) {
        List<Door> out = new ArrayList<>();
        for (CloudState.Family f : state.familiesOf(user)) {
            for (JsonObject dev : f.oldDevices) {
                Door d = doors.get(CloudState.str(dev, "device_name"));
                if (d != null) out.add(d);
            }
        }
        return out;
    }

    private JsonElement send(CloudState.User user, JsonObject body) {
        Door d = ownDoor(user, body);
        String content = CloudState.str(body, "content");
        if (content == null || content.trim().isEmpty()) {
            throw new CloudState.Refusal(CloudState.BAD_REQUEST, "留言内容为空");
        }
        JsonObject r = new JsonObject();
        r.addProperty("remindId", nextId++);
        r.addProperty("sender", CloudState.str(body, "sender"));
        r.addProperty("senderName", CloudState.str(body, "senderName"));
        r.addProperty("receiver", CloudState.required(body, "receiver"));
        r.addProperty("receiverName", CloudState.str(body, "receiverName"));
        r.addProperty("deviceSn", CloudState.str(body, "deviceSn"));
        r.addProperty("type", CloudState.intOr(body, "type", 1));
        r.addProperty("content", content);
        r.addProperty("duration", CloudState.intOr(body, "duration", 0));
        r.addProperty("remindTimes", CloudState.intOr(body, "remindTimes", 1));
        r.addProperty("alreadyRemindTimes", 0);
        r.addProperty("expire", body.has("expire") ? body.get("expire").getAsLong() : 0L);
        r.addProperty("isDelete", 0);
        r.addProperty("isExpire", 0);
        String now = now();
        r.addProperty("createTime", now);
        r.addProperty("updateTime", now);
        d.reminds.add(0, r);
        d.remindLogs.put(r.get("remindId").getAsInt(), new ArrayList<>());
        return new JsonObject();
    }

    @Override
    JsonElement device(String action, JsonObject body) {
        switch (action) {
            case "SmartDoorPostUser": {
                JsonObject u = new JsonObject();
                u.addProperty("serialId", (int) CloudState.requiredLong(body, "serial_id"));
                u.addProperty("name", CloudState.required(body, "name"));
                door(CloudState.required(body, "device_name")).users.add(u);
                return new JsonObject();
            }
            case "SmartDoorPostOpenLog": {
                JsonObject l = new JsonObject();
                l.addProperty("content", CloudState.required(body, "content"));
                l.addProperty("logType", CloudState.intOr(body, "log_type", 0));
                l.addProperty("createTime", now());
                door(CloudState.required(body, "device_name")).openLogs.add(0, l);
                return new JsonObject();
            }
            case "SmartDoorPostVideo": {
                String name = CloudState.required(body, "file_name");
                byte[] bytes = Base64.getDecoder().decode(CloudState.required(body, "file"));
                JsonObject c = new JsonObject();
                c.addProperty("id", nextId++);
                c.addProperty("content", CloudState.str(body, "content"));
                c.addProperty("createTime", now());
                c.addProperty("fileUrl", cloud.store(name, "video/mp4", bytes));
                door(CloudState.required(body, "device_name")).clips.add(0, c);
                return new JsonObject();
            }
            case "SmartDoorRemindPlayed": {
                Door d = door(CloudState.required(body, "device_name"));
                int id = (int) CloudState.requiredLong(body, "remind_id");
                List<JsonObject> logs = d.remindLogs.get(id);
                if (logs == null) throw new CloudState.Refusal(CloudState.BAD_REQUEST, "留言不存在");
                JsonObject l = new JsonObject();
                l.addProperty("createTime", now());
                l.addProperty("content", CloudState.required(body, "content"));
                logs.add(0, l);
                for (JsonObject r : d.reminds) {
                    if (r.get("remindId").getAsInt() == id) {
                        r.addProperty("alreadyRemindTimes", r.get("alreadyRemindTimes").getAsInt() + 1);
                    }
                }
                return new JsonObject();
            }
            case "IndoorScreenPostStatus":
                screenOnline.put(CloudState.required(body, "device_name"), CloudState.intOr(body, "online", 1));
                return new JsonObject();
            default:
                return null;
        }
    }

    /** The indoor screens' (AC) online state; other devices are left to the other parts. */
    @Override
    JsonElement action(String action, CloudState.User user, JsonObject body, byte[] file, String fileName) {
        if (!"AppGetDeviceStatuses".equals(action) || !body.has("device_names")) return null;
        JsonArray names = body.getAsJsonArray("device_names");
        if (names.size() == 0 || !names.get(0).getAsString().startsWith("AC")) return null;
        CloudStandIn.need(user);
        JsonArray devices = new JsonArray();
        for (JsonElement n : names) {
            JsonObject d = new JsonObject();
            d.addProperty("device_name", n.getAsString());
            d.addProperty("online", screenOnline.getOrDefault(n.getAsString(), 1));
            devices.add(d);
        }
        JsonObject data = new JsonObject();
        data.add("devices", devices);
        return data;
    }
}
