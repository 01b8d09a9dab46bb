/*
 * Stand-in for the app's cloud (account gateway, families, device lists): the in-memory state and
 * the actions that read and change it. Not the real service, which cannot be had here; every answer
 * is built from this state and from what the request carries. The HTTP side is CloudStandIn.
 */
package cloud.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.wt.gate.common.constant.FamilyRole;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/** All methods are called under the lock of this object (CloudStandIn synchronizes on it). */
final class CloudState {

    /** Error codes of the envelope; 0 is success. */
    static final int OK = 0;
    static final int BAD_REQUEST = 400;
    static final int TOKEN_INVALID = 401;
    static final int UNKNOWN_ACTION = 404;
    static final int ACCOUNT_EXISTS = 1001;
    static final int ACCOUNT_NOT_FOUND = 1002;
    static final int WRONG_PASSWORD = 1003;
    static final int WRONG_CODE = 1004;
    static final int NO_PERMISSION = 1005;
    static final int FAMILY_NOT_FOUND = 1006;
    static final int MEMBER_NOT_FOUND = 1007;
    static final int ALREADY_MEMBER = 1008;

    /** A verification code stays valid this long. */
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;
    /** Size of the avatar catalogue served by AppGetUserAvatarList. */
    private static final int AVATAR_COUNT = 12;

    /** Thrown by an action to answer with a non-zero code. */
    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class User {
        long userId;
        String account;
        String password;
        String name;
        String avatar = "";
        String email = "";
        int gender;
        String pushId = "";
        int pushType;
        /** Home messages, newest first: {icon, title, content, create_time}. */
        final List<JsonObject> homeMessages = new ArrayList<>();
        long homeReadTime;
        /** Per device name, newest first: {device_name, device_nick, icon, home_id, home_name, title, content, create_time}. */
        final Map<String, List<JsonObject>> deviceMessages = new LinkedHashMap<>();
        final Map<String, Long> deviceReadTime = new HashMap<>();
    }

    static final class Member {
        long memberId;
        long userId;
        int role;
        String nickname;
    }

    static final class Family {
        long homeId;
        String name;
        String address;
        String lon = "";
        String lat = "";
        final List<Member> members = new ArrayList<>();
        /** Entries of new_devices / old_devices as the app reads them (snake_case). */
        final List<JsonObject> newDevices = new ArrayList<>();
        final List<JsonObject> oldDevices = new ArrayList<>();
    }

    private static final class Code {
        final String value;
        final long expires;

        Code(String value, long expires) {
            this.value = value;
            this.expires = expires;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByAccount = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    /** key: account + "/" + type. */
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodeByAccount = new HashMap<>();
    private final Map<Long, Family> families = new LinkedHashMap<>();
    private long nextUserId = 10001;
    private long nextHomeId = 1001;
    private long nextMemberId = 1;

    /** Role codes as the app reads them. */
    final int roleOwner = FamilyRole.OWNER.getCode();
    final int roleManager = FamilyRole.MANAGER.getCode();
    final int roleNormal = FamilyRole.NORMAL.getCode();
    final int roleInvitee = FamilyRole.INVITEE.getCode();

    /** Rank of a role for permission checks: owner 3, manager 2, normal 1, invitee 0. */
    private int rank(int role) {
        if (role == roleOwner) return 3;
        if (role == roleManager) return 2;
        if (role == roleNormal) return 1;
        return 0;
    }

    // ------------------------------------------------------------------ tokens and codes

    /** The user a token belongs to, or null. */
    User userForToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Long id = tokens.get(token);
        return id == null ? null : userById(id);
    }

    String lastCode(String account) {
        return lastCodeByAccount.get(account);
    }

    User userByAccount(String account) {
        return usersByAccount.get(account);
    }

    User userById(long id) {
        for (User u : usersByAccount.values()) {
            if (u.userId == id) return u;
        }
        return null;
    }

    private void checkCode(String account, int type, String value, boolean consume) {
        String key = account + "/" + type;
        Code code = codes.get(key);
        if (code == null || value == null || !code.value.equals(value)
                || System.currentTimeMillis() > code.expires) {
            throw new Refusal(WRONG_CODE, "验证码错误或已过期");
        }
        if (consume) codes.remove(key);
    }

    // ------------------------------------------------------------------ request helpers

    static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String required(JsonObject body, String key) {
        String v = str(body, key);
        if (v == null || v.isEmpty()) throw new Refusal(BAD_REQUEST, "缺少参数 " + key);
        return v;
    }

    static long requiredLong(JsonObject body, String key) {
        try {
            return Long.parseLong(required(body, key).trim());
        } catch (NumberFormatException e) {
            throw new Refusal(BAD_REQUEST, "参数错误 " + key);
        }
    }

    static int intOr(JsonObject body, String key, int fallback) {
        String v = str(body, key);
        if (v == null || v.isEmpty()) return fallback;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(BAD_REQUEST, "参数错误 " + key);
        }
    }

    /** The phone number: the app sends it as "account" (current screens) or "phone" (older ones). */
    private static String account(JsonObject body) {
        String v = str(body, "account");
        if (v == null || v.isEmpty()) v = str(body, "phone");
        if (v == null || v.isEmpty()) throw new Refusal(BAD_REQUEST, "缺少参数 account");
        return v;
    }

    private JsonObject profile(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.userId);
        o.addProperty("phone", "86-" + u.account);
        o.addProperty("name", u.name);
        o.addProperty("gender", u.gender);
        o.addProperty("avatar", u.avatar);
        o.addProperty("email", u.email);
        return o;
    }

    // ------------------------------------------------------------------ account actions

    JsonElement sendVerificationCode(JsonObject body) {
        String account = account(body);
        int type = intOr(body, "type", 0);
        boolean exists = usersByAccount.containsKey(account);
        if ((type == 0 || type == 4) && exists) {
            throw new Refusal(ACCOUNT_EXISTS, "该账号已注册");
        }
        if ((type == 2 || type == 3) && !exists) {
            throw new Refusal(ACCOUNT_NOT_FOUND, "该账号未注册");
        }
        String value = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(account + "/" + type, new Code(value, System.currentTimeMillis() + CODE_LIFETIME_MS));
        lastCodeByAccount.put(account, value);
        System.out.println("[cloud] verification code for " + account + " (type " + type + "): " + value);
        return null;
    }

    JsonElement checkVerificationCode(JsonObject body) {
        checkCode(account(body), intOr(body, "type", 0), str(body, "verification_code"), false);
        return null;
    }

    JsonElement register(JsonObject body) {
        String account = account(body);
        String password = required(body, "password");
        if (usersByAccount.containsKey(account)) throw new Refusal(ACCOUNT_EXISTS, "该账号已注册");
        checkCode(account, 0, str(body, "verification_code"), true);
        User u = new User();
        u.userId = nextUserId++;
        u.account = account;
        u.password = password;
        u.name = account;
        usersByAccount.put(account, u);
        return null;
    }

    JsonElement login(JsonObject body) {
        User u = usersByAccount.get(account(body));
        if (u == null) throw new Refusal(ACCOUNT_NOT_FOUND, "该账号未注册");
        if (!u.password.equals(str(body, "password"))) throw new Refusal(WRONG_PASSWORD, "密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.userId);
        JsonObject data = profile(u);
        data.addProperty("token", token);
        return data;
    }

    JsonElement resetPassword(JsonObject body) {
        String account = account(body);
        String password = required(body, "password");
        User u = usersByAccount.get(account);
        if (u == null) throw new Refusal(ACCOUNT_NOT_FOUND, "该账号未注册");
        checkCode(account, 2, str(body, "verification_code"), true);
        u.password = password;
        return null;
    }

    JsonElement logout(String token) {
        tokens.remove(token);
        return null;
    }

    /** AppUserUnregister (account in the body) and the older AppUnregister (code only). */
    JsonElement unregister(User u, JsonObject body) {
        String account = str(body, "account");
        if (account != null && !account.isEmpty() && !account.equals(u.account)) {
            throw new Refusal(NO_PERMISSION, "账号与登录账号不一致");
        }
        checkCode(u.account, 3, str(body, "verification_code"), true);
        for (Iterator<Family> it = families.values().iterator(); it.hasNext(); ) {
            Family f = it.next();
            Member m = memberOf(f, u.userId);
            if (m == null) continue;
            if (m.role == roleOwner) it.remove();
            else f.members.remove(m);
        }
        tokens.values().removeIf(id -> id == u.userId);
        usersByAccount.remove(u.account);
        return null;
    }

    JsonElement modifyAccount(User u, JsonObject body) {
        String account = account(body);
        if (usersByAccount.containsKey(account)) throw new Refusal(ACCOUNT_EXISTS, "该账号已注册");
        checkCode(account, 4, str(body, "verification_code"), true);
        usersByAccount.remove(u.account);
        u.account = account;
        usersByAccount.put(account, u);
        return null;
    }

    JsonElement getUser(User u) {
        return profile(u);
    }

    JsonElement updateUser(User u, JsonObject body) {
        String name = str(body, "name");
        String avatar = str(body, "avatar");
        String gender = str(body, "gender");
        if (name == null && avatar == null && gender == null) {
            throw new Refusal(BAD_REQUEST, "缺少参数");
        }
        if (name != null) {
            if (name.trim().isEmpty()) throw new Refusal(BAD_REQUEST, "昵称不能为空");
            u.name = name;
        }
        if (avatar != null) u.avatar = avatar;
        if (gender != null) u.gender = intOr(body, "gender", u.gender);
        return profile(u);
    }

    JsonElement updatePushId(User u, JsonObject body) {
        u.pushId = required(body, "push_id");
        u.pushType = intOr(body, "push_type", 0);
        return null;
    }

    JsonElement avatarList(String baseUrl) {
        JsonArray list = new JsonArray();
        for (int i = 1; i <= AVATAR_COUNT; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("icon_id", String.valueOf(i));
            o.addProperty("name", String.format(Locale.ROOT, "head%02d", i));
            o.addProperty("url", avatarUrl(baseUrl, i));
            o.addProperty("style", "default");
            list.add(o);
        }
        return list;
    }

    static String avatarUrl(String baseUrl, int i) {
        return baseUrl + String.format(Locale.ROOT, "common/avatar/head%02d.png", i);
    }

    static boolean isAvatar(int i) {
        return i >= 1 && i <= AVATAR_COUNT;
    }

    /** Help entries, in the order they were added (none unless a test adds one). */
    private final List<JsonObject> helpEntries = new ArrayList<>();

    /** One page (1-based) of the help entries; a short page ends paging. */
    JsonElement helpList(JsonObject body) {
        int page = Math.max(1, intOr(body, "page", 1));
        int size = Math.max(1, intOr(body, "page_size", 20));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(helpEntries.size(), page * size); i++) {
            list.add(helpEntries.get(i));
        }
        return list;
    }

    void addHelp(String title, String content, int type) {
        JsonObject h = new JsonObject();
        h.addProperty("id", helpEntries.size() + 1);
        h.addProperty("title", title);
        h.addProperty("content", content);
        h.addProperty("type", type);
        h.addProperty("language", "");
        h.addProperty("category_name", "");
        h.addProperty("category_key", "");
        h.addProperty("sort", helpEntries.size() + 1);
        helpEntries.add(h);
    }

    /** No newer release is held: all fields empty means "no update". */
    JsonElement checkUpgrade(JsonObject body) {
        JsonObject o = new JsonObject();
        o.addProperty("version", "");
        o.addProperty("force", false);
        o.addProperty("extra", "");
        o.addProperty("tip", "");
        o.addProperty("file_url", "");
        o.addProperty("file_size", "");
        o.addProperty("file_md5", "");
        return o;
    }

    // ------------------------------------------------------------------ families

    private static Member memberOf(Family f, long userId) {
        for (Member m : f.members) {
            if (m.userId == userId) return m;
        }
        return null;
    }

    /** The family of that id, or null. */
    Family familyById(long homeId) {
        return families.get(homeId);
    }

    /** The families the user belongs to (an invitee's too). */
    List<Family> familiesOf(User u) {
        List<Family> out = new ArrayList<>();
        for (Family f : families.values()) {
            if (memberOf(f, u.userId) != null) out.add(f);
        }
        return out;
    }

    Family family(JsonObject body) {
        Family f = families.get(requiredLong(body, "home_id"));
        if (f == null) throw new Refusal(FAMILY_NOT_FOUND, "家庭不存在");
        return f;
    }

    /** The caller's membership; an invitee counts only where allowed. */
    Member caller(Family f, User u, boolean inviteeAllowed) {
        Member m = memberOf(f, u.userId);
        if (m == null || (!inviteeAllowed && m.role == roleInvitee)) {
            throw new Refusal(NO_PERMISSION, "不是该家庭成员");
        }
        return m;
    }

    private static Member target(Family f, JsonObject body) {
        long memberId = requiredLong(body, "member_id");
        for (Member m : f.members) {
            if (m.memberId == memberId) return m;
        }
        throw new Refusal(MEMBER_NOT_FOUND, "成员不存在");
    }

    JsonElement familyList(User u) {
        JsonArray list = new JsonArray();
        for (Family f : families.values()) {
            Member m = memberOf(f, u.userId);
            if (m == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("home_id", f.homeId);
            o.addProperty("name", f.name);
            o.addProperty("nick", m.nickname);
            o.addProperty("role", m.role);
            o.addProperty("address", f.address);
            o.addProperty("lon", f.lon);
            o.addProperty("lat", f.lat);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("families", list);
        return data;
    }

    JsonElement createFamily(User u, JsonObject body) {
        Family f = new Family();
        f.homeId = nextHomeId++;
        f.name = required(body, "name");
        String address = str(body, "address");
        f.address = address == null ? "" : address;
        Member owner = new Member();
        owner.memberId = nextMemberId++;
        owner.userId = u.userId;
        owner.role = roleOwner;
        owner.nickname = u.name;
        f.members.add(owner);
        families.put(f.homeId, f);
        JsonObject data = new JsonObject();
        data.addProperty("home_id", f.homeId);
        return data;
    }

    JsonElement familyDetail(User u, JsonObject body) {
        Family f = family(body);
        caller(f, u, false);
        JsonObject o = new JsonObject();
        o.addProperty("home_id", f.homeId);
        o.addProperty("name", f.name);
        o.addProperty("address", f.address);
        o.addProperty("lon", f.lon);
        o.addProperty("lat", f.lat);
        JsonArray members = new JsonArray();
        for (Member m : f.members) {
            User mu = userById(m.userId);
            JsonObject mo = new JsonObject();
            mo.addProperty("nickname", m.nickname);
            mo.addProperty("user_id", m.userId);
            mo.addProperty("role", m.role);
            mo.addProperty("member_id", m.memberId);
            mo.addProperty("phone", mu == null ? "" : mu.account);
            mo.addProperty("country_code", "86");
            mo.addProperty("email", mu == null ? "" : mu.email);
            members.add(mo);
        }
        o.add("members", members);
        return o;
    }

    JsonElement modifyFamily(User u, JsonObject body) {
        Family f = family(body);
        if (rank(caller(f, u, false).role) < 2) throw new Refusal(NO_PERMISSION, "没有权限");
        String name = str(body, "name");
        String address = str(body, "address");
        if (name == null && address == null) throw new Refusal(BAD_REQUEST, "缺少参数");
        if (name != null) {
            if (name.trim().isEmpty()) throw new Refusal(BAD_REQUEST, "家庭名称不能为空");
            f.name = name;
        }
        if (address != null) f.address = address;
        String lon = str(body, "lon");
        String lat = str(body, "lat");
        if (lon != null) f.lon = lon;
        if (lat != null) f.lat = lat;
        return null;
    }

    JsonElement exitFamily(User u, JsonObject body) {
        Family f = family(body);
        Member me = caller(f, u, true);
        if (me.role == roleOwner) throw new Refusal(NO_PERMISSION, "户主不能离开家庭，请解散家庭或移交户主");
        f.members.remove(me);
        return null;
    }

    JsonElement deleteFamily(User u, JsonObject body) {
        Family f = family(body);
        if (caller(f, u, false).role != roleOwner) throw new Refusal(NO_PERMISSION, "只有户主可以解散家庭");
        families.remove(f.homeId);
        return null;
    }

    JsonElement modifyMemberIdentity(User u, JsonObject body) {
        Family f = family(body);
        Member me = caller(f, u, false);
        Member target = target(f, body);
        int role = intOr(body, "role", Integer.MIN_VALUE);
        if (me.role != roleOwner) throw new Refusal(NO_PERMISSION, "只有户主可以修改成员角色");
        if (target == me || target.role == roleInvitee) throw new Refusal(NO_PERMISSION, "不能修改该成员的角色");
        if (role == roleOwner) {
            target.role = roleOwner;
            me.role = roleManager;
        } else if (role == roleManager || role == roleNormal) {
            target.role = role;
        } else {
            throw new Refusal(BAD_REQUEST, "角色错误");
        }
        return null;
    }

    JsonElement modifyMember(User u, JsonObject body) {
        Family f = family(body);
        Member me = caller(f, u, false);
        Member target = target(f, body);
        String nickname = required(body, "nickname");
        boolean allowed = me.role == roleOwner || target == me
                || (me.role == roleManager && rank(me.role) > rank(target.role));
        if (!allowed) throw new Refusal(NO_PERMISSION, "没有权限");
        target.nickname = nickname;
        return null;
    }

    JsonElement deleteMember(User u, JsonObject body) {
        Family f = family(body);
        Member me = caller(f, u, false);
        Member target = target(f, body);
        boolean allowed = target != me && (me.role == roleOwner
                || (me.role == roleManager && rank(me.role) > rank(target.role)));
        if (!allowed) throw new Refusal(NO_PERMISSION, "没有权限");
        f.members.remove(target);
        return null;
    }

    JsonElement inviteMember(User u, JsonObject body) {
        Family f = family(body);
        if (rank(caller(f, u, false).role) < 2) throw new Refusal(NO_PERMISSION, "没有权限");
        User invitee = usersByAccount.get(account(body));
        if (invitee == null) throw new Refusal(ACCOUNT_NOT_FOUND, "该手机号未注册");
        if (memberOf(f, invitee.userId) != null) throw new Refusal(ALREADY_MEMBER, "该用户已是家庭成员");
        String nickname = str(body, "nickname");
        Member m = new Member();
        m.memberId = nextMemberId++;
        m.userId = invitee.userId;
        m.role = roleInvitee;
        m.nickname = nickname == null || nickname.isEmpty() ? invitee.name : nickname;
        f.members.add(m);
        JsonObject data = new JsonObject();
        data.addProperty("member_id", m.memberId);
        data.addProperty("user_id", m.userId);
        return data;
    }

    JsonElement inviteAnswer(User u, JsonObject body) {
        Family f = family(body);
        Member me = memberOf(f, u.userId);
        if (me == null || me.role != roleInvitee) throw new Refusal(NO_PERMISSION, "没有待处理的邀请");
        String accept = required(body, "accept");
        if (Boolean.parseBoolean(accept)) me.role = roleNormal;
        else f.members.remove(me);
        return null;
    }

    // ------------------------------------------------------------------ devices

    JsonElement familyDevices(User u, JsonObject body) {
        Family f = family(body);
        caller(f, u, false);
        JsonArray newDevices = new JsonArray();
        for (JsonObject d : f.newDevices) newDevices.add(d.deepCopy());
        JsonArray oldDevices = new JsonArray();
        for (JsonObject d : f.oldDevices) oldDevices.add(d.deepCopy());
        JsonObject data = new JsonObject();
        data.add("new_devices", newDevices);
        data.add("old_devices", oldDevices);
        return data;
    }

    // ------------------------------------------------------------------ messages

    /** One page (page from 1) of a newest-first list. */
    private static JsonArray page(List<JsonObject> all, int page, int pageSize) {
        JsonArray out = new JsonArray();
        if (page < 1 || pageSize < 1) throw new Refusal(BAD_REQUEST, "参数错误 page");
        for (int i = (page - 1) * pageSize; i < all.size() && i < page * pageSize; i++) {
            out.add(all.get(i).deepCopy());
        }
        return out;
    }

    JsonElement homeMessages(User u, JsonObject body) {
        int page = intOr(body, "page", 1);
        int pageSize = intOr(body, "page_size", 20);
        JsonObject data = new JsonObject();
        data.addProperty("page", page);
        data.addProperty("page_size", pageSize);
        data.add("results", page(u.homeMessages, page, pageSize));
        return data;
    }

    JsonElement homeMessageHasUnread(User u) {
        boolean unread = false;
        for (JsonObject m : u.homeMessages) {
            if (m.get("create_time").getAsLong() > u.homeReadTime) unread = true;
        }
        JsonObject data = new JsonObject();
        data.addProperty("unread", unread);
        return data;
    }

    JsonElement deviceLatestMessages(User u) {
        JsonArray results = new JsonArray();
        for (List<JsonObject> list : u.deviceMessages.values()) {
            if (!list.isEmpty()) results.add(list.get(0).deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("results", results);
        return data;
    }

    JsonElement deviceMessageReadInfo(User u) {
        JsonArray info = new JsonArray();
        for (String deviceName : u.deviceMessages.keySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("device_name", deviceName);
            o.addProperty("last_read_time", u.deviceReadTime.getOrDefault(deviceName, 0L));
            info.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("device_read_info", info);
        return data;
    }

    JsonElement deviceMessages(User u, JsonObject body) {
        String deviceName = required(body, "device_name");
        List<JsonObject> list = u.deviceMessages.getOrDefault(deviceName, new ArrayList<>());
        JsonObject data = new JsonObject();
        data.add("results", page(list, intOr(body, "page", 1), intOr(body, "page_size", 20)));
        return data;
    }

    /** Puts a home message, dated now, at the head of an account's list. */
    void addHomeMessage(String account, String title, String content) {
        User u = usersByAccount.get(account);
        if (u == null) throw new Refusal(ACCOUNT_NOT_FOUND, "账号不存在");
        JsonObject m = new JsonObject();
        m.addProperty("icon", "");
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("create_time", System.currentTimeMillis());
        u.homeMessages.add(0, m);
    }
}
