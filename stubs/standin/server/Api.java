// Stands in for the vendor's server (its HTTP API and WebSocket push), which is not available here.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Auth;
import standin.server.StandInServer.Part;
import standin.server.StandInServer.Raw;
import standin.server.StandInServer.Req;

/**
 * The endpoints of both IdeaApiService interfaces and the state behind them: accounts, codes,
 * tokens, family follows and messages, schedules, dials saved as mine, events, feedback and
 * uploaded files.
 * <p>
 * Codes besides "1000" and "401": "1002" account not registered, "2000" bad request, "2001"
 * wrong or expired verification code, "2002" wrong password, "2003" already registered or in
 * use, "2005" not allowed, "2006" not found.
 */
final class Api {
    private static final long CODE_LIFETIME = 5 * 60 * 1000L;
    private static final long VERIFIED_LIFETIME = 10 * 60 * 1000L;
    private static final long TOKEN_LIFETIME = Long.getLong("standin.tokenTtlSeconds", 7200L) * 1000L;
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    static final class Account {
        int id;
        String prefix;
        String mobile;
        String email;
        String password;
        String nickName;
        String gender;
        String birth;
        String height;
        String weight;
        String headImgUrl;
        String watchId;
        String watchVersion;
        final Set<String> myDials = new LinkedHashSet<>();
    }

    private static final class Token {
        final int userId;
        long expires;
        boolean revoked;

        Token(int userId, long expires) {
            this.userId = userId;
            this.expires = expires;
        }
    }

    private static final class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    /** A follow: follower sees target's health data once target agreed. */
    private static final class Follow {
        final int follower;
        final int target;
        boolean agreed;
        String remarks;

        Follow(int follower, int target) {
            this.follower = follower;
            this.target = target;
        }
    }

    private static final class Msg {
        String msgId;
        int owner;
        String msgType;
        int fromUser;
        long msgTime;
    }

    private static final class Schedule {
        int scheduleId;
        int owner;
        String title;
        int allDay;
        long startTime;
        long endTime;
        String repeatDay;
        int remind;
        String note;
    }

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, Long> verified = new HashMap<>();
    private final List<Follow> follows = new ArrayList<>();
    private final List<Msg> messages = new ArrayList<>();
    private final Map<Integer, Schedule> schedules = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Integer>> events = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> logs = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextUserId = 10001;
    private int nextMsgId = 1;
    private int nextScheduleId = 1;

    Api(StandInServer s) {
        this.server = s;
        // accounts and codes
        s.on("POST", "/yhe/user/phone/sms", Auth.OPTIONAL, this::smsCode);
        s.on("POST", "/yhe/user/phone/code/valid", Auth.OPTIONAL, this::checkSmsCode);
        s.on("POST", "/yhe/user/phone/login", Auth.NONE, r -> phoneLogin(r.need("mobile"), r.str("prefix"), r.need("code")));
        s.on("POST", "/yhe/user/email/code", Auth.OPTIONAL, this::emailCode);
        s.on("POST", "/yhe/user/email/code/valid", Auth.OPTIONAL, this::checkEmailCode);
        s.on("POST", "/yhe/user/email/register", Auth.NONE, this::emailRegister);
        s.on("POST", "/yhe/user/email/bind", Auth.REQUIRED, this::bindEmail);
        s.on("POST", "/yhe/user/pwd/login", Auth.NONE, this::passwordLogin);
        s.on("POST", "/user/login", Auth.NONE, this::passwordLogin);
        s.on("POST", "/yhe/user/password/reset", Auth.NONE, this::resetPassword);
        s.on("POST", "/yhe/user/password/set", Auth.REQUIRED, r -> {
            r.user.password = hash(r.user, password(r.need("password")));
            return null;
        });
        s.on("POST", "/yhe/user/token/refresh", Auth.NONE, this::refreshToken);
        s.on("POST", "/yhe/user/logout", Auth.REQUIRED, r -> {
            tokens.get(r.ex.getRequestHeaders().getFirst("auth-token")).revoked = true;
            return null;
        });
        s.on("POST", "/yhe/user/close/account", Auth.REQUIRED, this::closeAccount);
        s.on("GET", "/yhe/user/info", Auth.REQUIRED, this::userInfo);
        s.on("GET", "/yhe/user/sync", Auth.REQUIRED, r -> userBean(r.user, null));
        s.on("POST", "/yhe/user/complete/info", Auth.REQUIRED, this::completeInfo);
        s.on("POST", "/yhe/oss/user/head", Auth.REQUIRED, this::uploadHead);
        // device
        s.on("POST", "/yhe/device/bind", Auth.REQUIRED, this::bind);
        s.on("POST", "/yhe/device/unbind", Auth.REQUIRED, r -> {
            r.user.watchId = null;
            return null;
        });
        s.on("GET", "/yhe/device/status", Auth.REQUIRED, this::bindStatus);
        s.on("POST", "/yhe/device/sync/watch/version", Auth.REQUIRED, this::syncWatchVersion);
        s.on("GET", "/yhe/ota/latest", Auth.REQUIRED, this::firmware);
        // health
        s.on("POST", "/yhe/health/day", Auth.REQUIRED, r -> StandInServer.list(server.health.day(r.user.id, r.need("name"),
                seconds(r.num("dayTime", 0)), r.zone(), r.obj().has("extraParams") && r.obj().get("extraParams").isJsonObject()
                        ? r.obj().getAsJsonObject("extraParams") : null)));
        s.on("POST", "/yhe/health/week", Auth.REQUIRED, r -> StandInServer.list(server.health.week(r.user.id, r.need("name"),
                seconds(r.num("startDayTime", 0)), seconds(r.num("endDayTime", 0)), r.zone())));
        s.on("POST", "/yhe/health/month", Auth.REQUIRED, r -> StandInServer.list(server.health.month(r.user.id, r.need("name"),
                seconds(r.num("startDayTime", 0)), seconds(r.num("endDayTime", 0)), r.zone())));
        s.on("POST", "/yhe/health/data/load", Auth.OPTIONAL, this::syncHistory);
        s.on("POST", "/yhe/health/blood/pressure/day/save", Auth.REQUIRED, r -> {
            if (!r.json().isJsonArray()) {
                throw new ApiError("2000", "a list of readings is expected");
            }
            server.health.add(r.user.id, Health.BP, r.json().getAsJsonArray(), null);
            return null;
        });
        s.on("POST", "/yhe/log/health", Auth.REQUIRED, r -> {
            JsonObject log = r.obj().deepCopy();
            log.addProperty("userId", r.user.id);
            logs.add(log);
            return null;
        });
        // schedules
        s.on("POST", "/yhe/schedule/create", Auth.REQUIRED, this::createSchedule);
        s.on("POST", "/yhe/schedule/edit", Auth.REQUIRED, this::editSchedule);
        s.on("POST", "/yhe/schedule/delete", Auth.REQUIRED, r -> {
            schedules.remove(schedule(r.user, r.need("scheduleId")).scheduleId);
            return null;
        });
        s.on("GET", "/yhe/schedule/list/day", Auth.REQUIRED, this::daySchedules);
        s.on("POST", "/yhe/schedule/list/month", Auth.REQUIRED, this::monthSchedules);
        // family and messages
        s.on("GET", "/yhe/family/search", Auth.REQUIRED, this::search);
        s.on("POST", "/yhe/family/follow", Auth.REQUIRED, this::follow);
        s.on("POST", "/yhe/family/agree", Auth.REQUIRED, this::agree);
        s.on("POST", "/yhe/family/unfollow", Auth.REQUIRED, r -> endFollow(r.user, other(r), r.user.id, "106"));
        s.on("POST", "/yhe/family/unauth", Auth.REQUIRED, r -> endFollow(r.user, other(r), other(r).id, "103"));
        s.on("POST", "/yhe/family/update/remarks", Auth.REQUIRED, r -> {
            Follow f = follow(r.user.id, other(r).id);
            if (f == null) {
                throw new ApiError("2006", "you do not follow this user");
            }
            f.remarks = r.str("remarks");
            return null;
        });
        s.on("GET", "/yhe/family/followmes", Auth.REQUIRED, r -> followList(r, false));
        s.on("GET", "/yhe/family/myfollower", Auth.REQUIRED, r -> followList(r, true));
        s.on("POST", "/yhe/family/health/detail", Auth.REQUIRED, this::familyHealth);
        s.on("GET", "/yhe/message/list", Auth.REQUIRED, this::messageList);
        s.on("POST", "/yhe/message/delete", Auth.REQUIRED, r -> {
            messages.remove(message(r.user, r.need("msgId")));
            return null;
        });
        // catalogue and the rest
        s.on("GET", "/yhe/dial/list", Auth.REQUIRED, r -> StandInServer.list(dials(r, null)));
        s.on("POST", "/yhe/dial/detail", Auth.REQUIRED, this::dialDetail);
        s.on("POST", "/yhe/dial/save/mine", Auth.REQUIRED, this::saveDial);
        s.on("GET", "/yhe/app/version", Auth.NONE, this::appVersion);
        s.on("GET", "/yhe/common/weather/current", Auth.REQUIRED, this::weather);
        s.on("GET", "/yhe/common/hrv/sn", Auth.NONE, r -> server.catalogue.get("hrvSn"));
        s.on("GET", "/yhe/common/telephone/code", Auth.NONE, r -> {
            JsonObject o = new JsonObject();
            o.add("prefix", server.catalogue.get("telephonePrefix"));
            return o;
        });
        s.on("GET", "/yhe/common/country/code", Auth.NONE, r -> StandInServer.list(server.catalogue.get("countries")));
        s.on("GET", "/article/list/0/json", Auth.NONE, r -> StandInServer.list(server.catalogue.get("articles")));
        s.on("POST", "/yhe/statistic/event", Auth.REQUIRED, r -> {
            events.computeIfAbsent(r.user.id, k -> new HashMap<>()).merge(r.need("eventName"), 1, Integer::sum);
            return null;
        });
        s.on("POST", "/yhe/feedback", Auth.REQUIRED, this::feedback);
    }

    // ---- tokens ----

    Account userForToken(String token) {
        Token t = token == null ? null : tokens.get(token);
        if (t == null || t.revoked || t.expires < System.currentTimeMillis()) {
            return null;
        }
        return accounts.get(t.userId);
    }

    void expireTokens() {
        for (Token t : tokens.values()) {
            t.expires = Math.min(t.expires, System.currentTimeMillis() - 1);
        }
    }

    private String newToken(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Token(a.id, System.currentTimeMillis() + TOKEN_LIFETIME));
        return token;
    }

    /**
     * Trades the token in the header, stale or not, for a new one; a revoked or unknown token
     * answers "401".
     */
    private Object refreshToken(Req r) {
        String old = r.ex.getRequestHeaders().getFirst("auth-token");
        Token t = old == null ? null : tokens.get(old);
        if (t == null || t.revoked || !accounts.containsKey(t.userId)) {
            throw new ApiError("401", "login expired, please log in again");
        }
        t.revoked = true;
        JsonObject o = new JsonObject();
        o.addProperty("token", newToken(accounts.get(t.userId)));
        return o;
    }

    // ---- accounts ----

    String lastCode(String account) {
        return lastCodes.get(normal(account));
    }

    private static String normal(String account) {
        return account == null ? null : account.trim().toLowerCase();
    }

    private Account byMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (mobile.equals(a.mobile)) {
                return a;
            }
        }
        return null;
    }

    private Account byEmail(String email) {
        for (Account a : accounts.values()) {
            if (email.equals(a.email)) {
                return a;
            }
        }
        return null;
    }

    private Account byName(String userName) {
        Account a = byMobile(userName.trim());
        return a != null ? a : byEmail(normal(userName));
    }

    private Account create() {
        Account a = new Account();
        a.id = nextUserId++;
        accounts.put(a.id, a);
        StandInServer.log("new account " + a.id);
        return a;
    }

    private String issue(String type, String account) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(type + ":" + account, new Code(code, System.currentTimeMillis() + CODE_LIFETIME));
        lastCodes.put(account, code);
        StandInServer.log("verification code " + code + " for " + account + " (type " + type + ")");
        return code;
    }

    private void checkCode(String type, String account, String code) {
        Code c = codes.get(type + ":" + account);
        if (c == null || c.expires < System.currentTimeMillis() || !c.code.equals(code == null ? null : code.trim())) {
            throw new ApiError("2001", "wrong or expired verification code");
        }
        codes.remove(type + ":" + account);
    }

    private void markVerified(String purpose) {
        verified.put(purpose, System.currentTimeMillis() + VERIFIED_LIFETIME);
    }

    private boolean takeVerified(String purpose) {
        Long until = verified.remove(purpose);
        return until != null && until >= System.currentTimeMillis();
    }

    private static Account signedIn(Req r) {
        if (r.user == null) {
            throw new ApiError("401", "login expired, please log in again");
        }
        return r.user;
    }

    /** type "100" log in, "101" bind the phone to the account, "102" find the password. */
    private Object smsCode(Req r) {
        String mobile = r.need("mobile");
        String type = r.need("type");
        Account owner = byMobile(mobile);
        if (type.equals("101")) {
            if (owner != null && owner != signedIn(r)) {
                throw new ApiError("2003", "this phone number is used by another account");
            }
        } else if (type.equals("102")) {
            if (owner == null) {
                throw new ApiError("1002", "this phone number is not registered");
            }
        } else if (!type.equals("100")) {
            throw new ApiError("2000", "unknown code type " + type);
        }
        issue(type, mobile);
        return null;
    }

    private Object checkSmsCode(Req r) {
        String mobile = r.need("mobile");
        String type = r.need("type");
        switch (type) {
            case "100":
                return phoneLogin(mobile, r.str("prefix"), r.need("code"));
            case "101": {
                Account me = signedIn(r);
                checkCode(type, mobile, r.need("code"));
                Account owner = byMobile(mobile);
                if (owner != null && owner != me) {
                    throw new ApiError("2003", "this phone number is used by another account");
                }
                me.mobile = mobile;
                me.prefix = r.str("prefix");
                return null;
            }
            case "102":
                checkCode(type, mobile, r.need("code"));
                markVerified("reset:" + mobile);
                return null;
            default:
                throw new ApiError("2000", "unknown code type " + type);
        }
    }

    /**
     * Logs in with an SMS code, creating the account on its first login.
     */
    private Object phoneLogin(String mobile, String prefix, String code) {
        checkCode("100", mobile, code);
        Account a = byMobile(mobile);
        if (a == null) {
            a = create();
            a.mobile = mobile;
            a.prefix = prefix;
        }
        return userBean(a, newToken(a));
    }

    /** type "200" register, "201" bind the email to the account, "202" find the password. */
    private Object emailCode(Req r) {
        String email = normal(r.need("email"));
        String type = r.need("type");
        Account owner = byEmail(email);
        if (type.equals("200")) {
            if (owner != null) {
                throw new ApiError("2003", "this email is already registered");
            }
        } else if (type.equals("201")) {
            Account me = signedIn(r);
            if (owner != null && owner != me) {
                throw new ApiError("2003", "this email is used by another account");
            }
        } else if (type.equals("202")) {
            if (owner == null) {
                throw new ApiError("1002", "this email is not registered");
            }
        } else {
            throw new ApiError("2000", "unknown code type " + type);
        }
        issue(type, email);
        return null;
    }

    private Object checkEmailCode(Req r) {
        String email = normal(r.need("email"));
        String type = r.need("type");
        switch (type) {
            case "200":
                checkCode(type, email, r.need("code"));
                markVerified("register:" + email);
                return null;
            case "201":
                checkCode(type, email, r.need("code"));
                markVerified("bind:" + email + ":" + signedIn(r).id);
                return null;
            case "202":
                checkCode(type, email, r.need("code"));
                markVerified("reset:" + email);
                return null;
            default:
                throw new ApiError("2000", "unknown code type " + type);
        }
    }

    private Object emailRegister(Req r) {
        String email = normal(r.need("email"));
        String password = password(r.need("password"));
        if (byEmail(email) != null) {
            throw new ApiError("2003", "this email is already registered");
        }
        if (!takeVerified("register:" + email)) {
            throw new ApiError("2005", "verify the email with its code first");
        }
        Account a = create();
        a.email = email;
        a.password = hash(a, password);
        return userBean(a, newToken(a));
    }

    private Object bindEmail(Req r) {
        String email = normal(r.need("email"));
        Account owner = byEmail(email);
        if (owner != null && owner != r.user) {
            throw new ApiError("2003", "this email is used by another account");
        }
        if (!takeVerified("bind:" + email + ":" + r.user.id)) {
            throw new ApiError("2005", "verify the email with its code first");
        }
        r.user.email = email;
        if (r.str("password") != null) {
            r.user.password = hash(r.user, password(r.str("password")));
        }
        return null;
    }

    private Object passwordLogin(Req r) {
        Account a = byName(r.need("userName"));
        if (a == null) {
            throw new ApiError("1002", "this account is not registered");
        }
        if (a.password == null || !a.password.equals(hash(a, r.need("password")))) {
            throw new ApiError("2002", "wrong password");
        }
        return userBean(a, newToken(a));
    }

    private Object resetPassword(Req r) {
        String userName = r.need("userName");
        Account a = byName(userName);
        if (a == null) {
            throw new ApiError("1002", "this account is not registered");
        }
        if (!takeVerified("reset:" + userName.trim()) && !takeVerified("reset:" + normal(userName))) {
            throw new ApiError("2005", "verify the account with its code first");
        }
        a.password = hash(a, password(r.need("password")));
        for (Token t : tokens.values()) {
            t.revoked |= t.userId == a.id;
        }
        return null;
    }

    private static String password(String password) {
        if (password.length() < 6) {
            throw new ApiError("2000", "the password needs at least 6 characters");
        }
        return password;
    }

    private static String hash(Account a, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((a.id + ":" + password).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object closeAccount(Req r) {
        int id = r.user.id;
        accounts.remove(id);
        tokens.values().removeIf(t -> t.userId == id);
        follows.removeIf(f -> f.follower == id || f.target == id);
        messages.removeIf(m -> m.owner == id || m.fromUser == id);
        schedules.values().removeIf(s -> s.owner == id);
        server.health.remove(id);
        return null;
    }

    private static JsonObject profile(Account a) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", String.valueOf(a.id));
        u.addProperty("mobile", a.mobile);
        u.addProperty("email", a.email);
        u.addProperty("nickName", a.nickName);
        u.addProperty("gender", a.gender);
        u.addProperty("birth", a.birth);
        u.addProperty("height", a.height);
        u.addProperty("weight", a.weight);
        u.addProperty("headImgUrl", a.headImgUrl);
        return u;
    }

    /**
     * The login reply (UserBean): token, userId, watchDeviceId and the profile as "user".
     */
    private static JsonObject userBean(Account a, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("userId", String.valueOf(a.id));
        o.addProperty("watchDeviceId", a.watchId);
        o.add("user", profile(a));
        return o;
    }

    /**
     * The account as UserBean, its profile fields also at the top (some screens read data as the
     * profile itself).
     */
    private Object userInfo(Req r) {
        JsonObject o = userBean(r.user, null);
        for (Map.Entry<String, JsonElement> e : profile(r.user).entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    private Object completeInfo(Req r) {
        Account a = r.user;
        a.gender = r.str("gender") != null ? r.str("gender") : a.gender;
        a.nickName = r.str("nickName") != null ? r.str("nickName") : a.nickName;
        a.birth = r.str("birth") != null ? r.str("birth") : a.birth;
        a.height = r.str("height") != null ? r.str("height") : a.height;
        a.weight = r.str("weight") != null ? r.str("weight") : a.weight;
        return null;
    }

    private Object uploadHead(Req r) {
        for (Part p : r.parts()) {
            if ("file".equals(p.name) && p.data.length > 0) {
                String name = p.filename == null ? "head.jpg" : p.filename.replaceAll("[^A-Za-z0-9._-]", "_");
                String path = "files/head/" + r.user.id + "-" + UUID.randomUUID().toString().substring(0, 8) + "-" + name;
                files.put("/" + path, p.data);
                r.user.headImgUrl = r.base() + path;
                JsonObject o = new JsonObject();
                o.addProperty("headImgUrl", r.user.headImgUrl);
                return o;
            }
        }
        throw new ApiError("2000", "no image in the part named file");
    }

    /**
     * A file handed out by this server: an upload, or a small placeholder for a catalogue file.
     */
    Raw file(String path) {
        byte[] data;
        synchronized (server) {
            data = files.get(path);
        }
        if (data != null) {
            return new Raw(200, "application/octet-stream", data);
        }
        if (path.endsWith(".png") || path.endsWith(".jpg")) {
            return new Raw(200, "image/png", PNG);
        }
        // A dial file names the watch position it installs to, which the stand-in watch reads.
        for (JsonElement e : server.catalogue.getAsJsonArray("dials")) {
            JsonObject d = e.getAsJsonObject();
            if (path.equals("/" + d.get("fileUrl").getAsString())) {
                return new Raw(200, "application/octet-stream", ("stand-in dial " + d.get("dialId").getAsString()
                        + " at position " + d.get("dialPos").getAsString() + "\n").getBytes(StandardCharsets.UTF_8));
            }
        }
        return new Raw(200, "application/octet-stream", ("stand-in placeholder for " + path + "\n").getBytes(StandardCharsets.UTF_8));
    }

    // ---- device ----

    /**
     * Binds the watch named by the "watch-id" header to the account.
     */
    private Object bind(Req r) {
        String watchId = r.ex.getRequestHeaders().getFirst("watch-id");
        if (watchId == null || watchId.trim().isEmpty()) {
            throw new ApiError("2000", "watch-id header is required");
        }
        for (Account a : accounts.values()) {
            if (watchId.trim().equals(a.watchId) && a != r.user) {
                throw new ApiError("2003", "this watch is bound to another account");
            }
        }
        r.user.watchId = watchId.trim();
        JsonObject o = new JsonObject();
        o.addProperty("watchDeviceId", r.user.watchId);
        return o;
    }

    /** status 0 free, 1 bound to you, 2 bound to another account. */
    private Object bindStatus(Req r) {
        String watchId = r.query.get("watchId");
        int status = 0;
        for (Account a : accounts.values()) {
            if (watchId != null && watchId.equals(a.watchId)) {
                status = a == r.user ? 1 : 2;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    private JsonObject newerFirmware(String projectNumber, String version) {
        for (JsonElement e : server.catalogue.getAsJsonArray("firmware")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("projectNumber").getAsString().equals(projectNumber)
                    && compareVersions(f.get("latestVersion").getAsString(), version) > 0) {
                return f;
            }
        }
        return null;
    }

    private Object syncWatchVersion(Req r) {
        String sn = r.need("snNumber");
        r.user.watchVersion = r.need("version");
        JsonObject f = sn.length() >= 5 ? newerFirmware(sn.substring(0, 5), r.user.watchVersion) : null;
        if (f != null) {
            JsonObject push = new JsonObject();
            push.addProperty("code", 1000);
            push.addProperty("cmd", SocketServer.CMD_WATCH_OTA_INFO);
            push.addProperty("name", "WATCH_OTA_INFO");
            push.addProperty("msg", "firmware " + f.get("latestVersion").getAsString() + " is available");
            server.push(r.user.id, push);
        }
        return null;
    }

    /**
     * Newer firmware for the project (first five characters of the watch id) than version, as
     * data.ota; no "ota" when the watch is up to date.
     */
    private Object firmware(Req r) {
        String project = r.query.get("projectNumber");
        if (project == null && r.user.watchId != null && r.user.watchId.length() >= 5) {
            project = r.user.watchId.substring(0, 5);
        }
        if (project == null) {
            throw new ApiError("2000", "projectNumber is required");
        }
        JsonObject f = newerFirmware(project, r.query.getOrDefault("version", "0"));
        JsonObject o = new JsonObject();
        if (f != null) {
            JsonObject ota = new JsonObject();
            ota.addProperty("fileUrl", url(r, f.get("fileUrl").getAsString()));
            ota.add("latestVersion", f.get("latestVersion"));
            ota.add("forceUpdate", f.get("forceUpdate"));
            o.add("ota", ota);
        }
        return o;
    }

    private Object appVersion(Req r) {
        JsonObject o = new JsonObject();
        for (JsonElement e : server.catalogue.getAsJsonArray("apps")) {
            JsonObject app = e.getAsJsonObject();
            if (app.get("bundleId").getAsString().equals(r.query.get("bundleId"))
                    && app.get("platform").getAsString().equals(r.query.get("platform"))
                    && compareVersions(app.get("latestVersion").getAsString(), r.query.getOrDefault("version", "0")) > 0) {
                JsonObject v = app.deepCopy();
                v.addProperty("downloadUrl", url(r, app.get("downloadUrl").getAsString()));
                o.add("version", v);
            }
        }
        return o;
    }

    /**
     * Compares dotted version numbers part by part ("2.10" is newer than "2.9").
     */
    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+");
        String[] y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    private static String url(Req r, String path) {
        return path.startsWith("http") ? path : r.base() + path;
    }

    // ---- health ----

    /** Times may come as epoch seconds or milliseconds. */
    static long seconds(long time) {
        return time > 100000000000L ? time / 1000 : time;
    }

    /**
     * The protobuf HealthHistory; failures answer an HTTP status, since there is no envelope.
     */
    private Object syncHistory(Req r) {
        if (r.user == null) {
            return new Raw(401, "text/plain", "login expired".getBytes(StandardCharsets.UTF_8));
        }
        try {
            byte[] body = server.health.history(r.user.id, r.need("name"), seconds(r.num("startDayTime", 0)),
                    seconds(r.num("endDayTime", System.currentTimeMillis())), r.zone()).toByteArray();
            return new Raw(200, "application/x-protobuf", body);
        } catch (ApiError e) {
            return new Raw(400, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object familyHealth(Req r) {
        int id = (int) r.num("userId", 0);
        Follow f = follow(r.user.id, id);
        if (id != r.user.id && (f == null || !f.agreed)) {
            throw new ApiError("2005", "this user does not share health data with you");
        }
        return StandInServer.list(server.health.family(id, r.need("name"), seconds(r.num("startDayTime", 0)),
                seconds(r.num("endDayTime", 0)), r.zone()));
    }

    // ---- schedules ----

    private Schedule schedule(Account me, String id) {
        Schedule s;
        try {
            s = schedules.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            s = null;
        }
        if (s == null || s.owner != me.id) {
            throw new ApiError("2006", "no such schedule");
        }
        return s;
    }

    private void fill(Schedule s, Req r, long startMillis, long endMillis) {
        s.title = r.need("title");
        s.allDay = (int) r.num("allDay", 0);
        s.startTime = startMillis / 1000;
        s.endTime = endMillis / 1000;
        if (s.startTime <= 0 || s.endTime < s.startTime) {
            throw new ApiError("2000", "the schedule ends before it starts");
        }
        s.repeatDay = r.str("repeatDay") == null ? "" : r.str("repeatDay");
        s.remind = (int) r.num("remind", 0);
        s.note = r.str("note");
    }

    private Object createSchedule(Req r) {
        Schedule s = new Schedule();
        s.owner = r.user.id;
        fill(s, r, r.num("startDate", 0), r.num("endDate", 0));
        s.scheduleId = nextScheduleId++;
        schedules.put(s.scheduleId, s);
        JsonObject o = new JsonObject();
        o.addProperty("scheduleId", s.scheduleId);
        return o;
    }

    /**
     * Takes the whole schedule back; new times come as startDate/endDate in milliseconds.
     */
    private Object editSchedule(Req r) {
        Schedule s = schedule(r.user, r.need("scheduleId"));
        long start = r.num("startDate", 0) > 0 ? r.num("startDate", 0) : r.num("startTime", 0) * 1000;
        long end = r.num("endDate", 0) > 0 ? r.num("endDate", 0) : r.num("endTime", 0) * 1000;
        fill(s, r, start, end);
        return null;
    }

    private static JsonObject row(Schedule s) {
        JsonObject o = StandInServer.GSON.toJsonTree(s).getAsJsonObject();
        o.remove("owner");
        return o;
    }

    /**
     * Whether the schedule happens on the day starting at dayStart: it overlaps the day, or it
     * repeats on that weekday and has begun by then. Returns the end of that occurrence, or -1.
     */
    private static long occurrence(Schedule s, LocalDate day, ZoneId zone) {
        long dayStart = day.atStartOfDay(zone).toEpochSecond();
        long dayEnd = day.plusDays(1).atStartOfDay(zone).toEpochSecond();
        if (s.startTime < dayEnd && s.endTime >= dayStart) {
            return Math.min(s.endTime, dayEnd - 1);
        }
        LocalDate first = Instant.ofEpochSecond(s.startTime).atZone(zone).toLocalDate();
        DayOfWeek weekday = day.getDayOfWeek();
        if (s.repeatDay != null && !day.isBefore(first)
                && (" ," + s.repeatDay.replace(" ", "") + ",").contains("," + weekday.getValue() + ",")) {
            long timeOfDay = s.endTime - Instant.ofEpochSecond(s.endTime).atZone(zone).toLocalDate().atStartOfDay(zone).toEpochSecond();
            return dayStart + timeOfDay;
        }
        return -1;
    }

    private Object daySchedules(Req r) {
        ZoneId zone = r.zone();
        LocalDate day = Instant.ofEpochSecond(seconds(Long.parseLong(need(r.query, "dayTime")))).atZone(zone).toLocalDate();
        List<JsonObject> rows = new ArrayList<>();
        for (Schedule s : schedules.values()) {
            if (s.owner == r.user.id && occurrence(s, day, zone) >= 0) {
                rows.add(row(s));
            }
        }
        return StandInServer.list(rows);
    }

    /**
     * The days of the month that have a schedule, each as the end (epoch seconds) of that day's
     * last occurrence.
     */
    private Object monthSchedules(Req r) {
        ZoneId zone = r.zone();
        YearMonth month = YearMonth.from(Instant.ofEpochSecond(seconds(r.num("monthTime", 0))).atZone(zone));
        List<Long> ends = new ArrayList<>();
        for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()); d = d.plusDays(1)) {
            long end = -1;
            for (Schedule s : schedules.values()) {
                end = s.owner == r.user.id ? Math.max(end, occurrence(s, d, zone)) : end;
            }
            if (end >= 0) {
                ends.add(end);
            }
        }
        return StandInServer.list(ends);
    }

    private static String need(Map<String, String> query, String key) {
        String v = query.get(key);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError("2000", key + " is required");
        }
        return v.trim();
    }

    // ---- family ----

    private Follow follow(int follower, int target) {
        for (Follow f : follows) {
            if (f.follower == follower && f.target == target) {
                return f;
            }
        }
        return null;
    }

    /** The user named by followUser. */
    private Account other(Req r) {
        Account a;
        try {
            a = accounts.get((int) r.num("followUser", -1));
        } catch (ApiError e) {
            a = null;
        }
        if (a == null) {
            throw new ApiError("2006", "no such user");
        }
        return a;
    }

    private void message(int owner, String type, int from) {
        Msg m = new Msg();
        m.msgId = String.valueOf(nextMsgId++);
        m.owner = owner;
        m.msgType = type;
        m.fromUser = from;
        m.msgTime = System.currentTimeMillis();
        messages.add(m);
    }

    private Msg message(Account me, String msgId) {
        for (Msg m : messages) {
            if (m.msgId.equals(msgId) && m.owner == me.id) {
                return m;
            }
        }
        throw new ApiError("2006", "no such message");
    }

    private JsonObject person(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", a.id);
        o.addProperty("nickName", a.nickName);
        o.addProperty("mobile", a.mobile);
        o.addProperty("email", a.email);
        o.addProperty("imgUrl", a.headImgUrl);
        return o;
    }

    /**
     * Finds other users by their exact phone number or email.
     */
    private Object search(Req r) {
        String q = need(r.query, "q");
        List<JsonObject> rows = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a != r.user && (q.equals(a.mobile) || normal(q).equals(a.email))) {
                Follow f = follow(r.user.id, a.id);
                JsonObject o = person(a);
                o.addProperty("remarks", f == null ? null : f.remarks);
                o.addProperty("follow", f != null && f.agreed ? 1 : 0);
                rows.add(o);
            }
        }
        return StandInServer.list(rows);
    }

    /**
     * Asks to see the user's health data: they get a "100" message to agree or refuse.
     */
    private Object follow(Req r) {
        Account target = other(r);
        if (target == r.user) {
            throw new ApiError("2000", "you cannot follow yourself");
        }
        if (follow(r.user.id, target.id) == null) {
            follows.add(new Follow(r.user.id, target.id));
            message(target.id, "100", r.user.id);
        }
        return null;
    }

    /**
     * Answers a follow request (status "1" agree, "0" refuse): the request message becomes
     * "101"/"102" and the asker gets "104"/"105".
     */
    private Object agree(Req r) {
        Account asker = other(r);
        Follow f = follow(asker.id, r.user.id);
        if (f == null || f.agreed) {
            throw new ApiError("2006", "no open request from this user");
        }
        boolean yes = "1".equals(r.str("status"));
        if (r.str("msgId") != null) {
            message(r.user, r.str("msgId")).msgType = yes ? "101" : "102";
        }
        if (yes) {
            f.agreed = true;
        } else {
            follows.remove(f);
        }
        message(asker.id, yes ? "104" : "105", r.user.id);
        return null;
    }

    /**
     * Ends a follow: follower stops following (unfollow, "106" to the other) or the followed
     * user withdraws the follower's access (unauth, "103" to the other).
     */
    private Object endFollow(Account me, Account other, int follower, String type) {
        Follow f = follower == me.id ? follow(me.id, other.id) : follow(other.id, me.id);
        if (f == null) {
            throw new ApiError("2006", "no such follow");
        }
        follows.remove(f);
        message(other.id, type, me.id);
        return null;
    }

    /**
     * mine: the users I follow (agreed), with their latest readings; otherwise the users who
     * follow me, bilateral telling whether I follow them back.
     */
    private Object followList(Req r, boolean mine) {
        List<JsonObject> rows = new ArrayList<>();
        for (Follow f : follows) {
            if (!f.agreed || (mine ? f.follower : f.target) != r.user.id) {
                continue;
            }
            Account other = accounts.get(mine ? f.target : f.follower);
            Follow back = mine ? follow(other.id, r.user.id) : follow(r.user.id, other.id);
            JsonObject o = person(other);
            o.addProperty("remarks", mine ? f.remarks : back == null ? null : back.remarks);
            o.addProperty("bilateral", back != null && back.agreed ? "1" : "0");
            if (mine) {
                o.addProperty("height", number(other.height));
                o.addProperty("weight", number(other.weight));
                for (Map.Entry<String, JsonElement> e : server.health.latest(other.id).entrySet()) {
                    o.add(e.getKey(), e.getValue());
                }
            }
            rows.add(o);
        }
        return StandInServer.list(rows);
    }

    private static float number(String s) {
        try {
            return s == null ? 0 : Float.parseFloat(s.replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Object messageList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Msg m = messages.get(i);
            Account from = accounts.get(m.fromUser);
            if (m.owner != r.user.id || from == null) {
                continue;
            }
            JsonObject o = person(from);
            o.remove("userId");
            o.addProperty("msgId", m.msgId);
            o.addProperty("msgType", m.msgType);
            o.addProperty("fromUser", String.valueOf(m.fromUser));
            o.addProperty("msgTime", String.valueOf(m.msgTime));
            rows.add(o);
        }
        return StandInServer.list(rows);
    }

    // ---- catalogue ----

    /**
     * The catalogue's dials (only those at the given watch positions when positions is set),
     * with absolute file addresses.
     */
    private List<JsonObject> dials(Req r, Set<String> positions) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.catalogue.getAsJsonArray("dials")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            if (positions != null && !positions.contains(d.get("dialPos").getAsString())) {
                continue;
            }
            d.addProperty("imgUrl", url(r, d.get("imgUrl").getAsString()));
            d.addProperty("fileUrl", url(r, d.get("fileUrl").getAsString()));
            rows.add(d);
        }
        return rows;
    }

    private Object dialDetail(Req r) {
        JsonElement ids = r.obj().get("id");
        if (ids == null || !ids.isJsonArray()) {
            throw new ApiError("2000", "id is required");
        }
        Set<String> positions = new HashSet<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            positions.add(String.valueOf(Math.round(id.getAsDouble())));
        }
        return StandInServer.list(dials(r, positions));
    }

    private Object saveDial(Req r) {
        String dialId = r.form().get("dialId");
        for (JsonElement e : server.catalogue.getAsJsonArray("dials")) {
            if (e.getAsJsonObject().get("dialId").getAsString().equals(dialId)) {
                r.user.myDials.add(dialId);
                JsonObject o = new JsonObject();
                o.add("dialIds", StandInServer.GSON.toJsonTree(r.user.myDials));
                return o;
            }
        }
        throw new ApiError("2006", "no such dial");
    }

    /**
     * The weather at the catalogue place nearest to lat/lon.
     */
    private Object weather(Req r) {
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(need(r.query, "lat"));
            lon = Double.parseDouble(need(r.query, "lon"));
        } catch (NumberFormatException e) {
            throw new ApiError("2000", "lat and lon must be numbers");
        }
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement e : server.catalogue.getAsJsonArray("weather")) {
            JsonObject place = e.getAsJsonObject();
            double dLat = place.get("lat").getAsDouble() - lat;
            double dLon = (place.get("lon").getAsDouble() - lon) * Math.cos(Math.toRadians(lat));
            double distance = dLat * dLat + dLon * dLon;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = place;
            }
        }
        if (best == null) {
            throw new ApiError("2006", "no weather known");
        }
        JsonObject w = best.deepCopy();
        w.remove("lat");
        w.remove("lon");
        JsonObject o = new JsonObject();
        o.add("weather", w);
        return o;
    }

    List<String> feedbackReceived() {
        List<String> texts = new ArrayList<>();
        for (JsonObject entry : feedback) {
            texts.add(entry.toString());
        }
        return texts;
    }

    private Object feedback(Req r) {
        JsonObject entry = new JsonObject();
        entry.addProperty("userId", r.user.id);
        JsonArray attachments = new JsonArray();
        for (Part p : r.parts()) {
            if ("content".equals(p.name) || "contact".equals(p.name)) {
                entry.addProperty(p.name, p.text());
            } else if (p.data.length > 0) {
                String path = "/files/feedback/" + UUID.randomUUID().toString().substring(0, 8) + "-"
                        + (p.filename == null ? "file" : p.filename.replaceAll("[^A-Za-z0-9._-]", "_"));
                files.put(path, p.data);
                attachments.add(path);
            }
        }
        if (!entry.has("content") || entry.get("content").getAsString().isEmpty()) {
            throw new ApiError("2000", "content is required");
        }
        entry.add("files", attachments);
        feedback.add(entry);
        StandInServer.log("feedback from " + r.user.id + ": " + entry.get("content").getAsString());
        return null;
    }
}
