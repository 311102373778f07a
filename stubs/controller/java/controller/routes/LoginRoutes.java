package controller.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import controller.Controller;
import controller.Controller.Reply;
import controller.Controller.Request;

/**
 * Password login, logout, token refresh and session upkeep; the user data of the main screen;
 * and, until the areas that own them answer (their modules load later and replace these), the
 * other calls the main screen makes when it opens: the user's groups, approvals, messages and
 * devices, and the tunnel policies (none), MQTT settings and keep-alive.
 *
 * Sessions: a login opens a session token and binds the key token the login was sent with to the
 * same session (the SDK keeps sending that one). Tokens live tokenLifetimeMinutes and refresh
 * tokens refreshLifetimeMinutes of the stand-in's clock (login.json); state "login.clock" moves
 * that clock forward (ms). An expired token is answered with 1001, a token of no session with 1000.
 * Data: users.json, login.json.
 */
public class LoginRoutes implements Controller.Module {

    /** The stand-in's clock moves forward by this many ms (state key). */
    public static final String CLOCK = "login.clock";
    /** State key of a LoginCheck that may answer a verified login in place of a session. */
    public static final String CHECK = "login.check";

    /** A check after the password is verified: the answer that holds the login back, or null. */
    public interface LoginCheck {
        Reply check(Request r, JsonObject user, String enToken) throws Exception;
    }

    /** When each token was issued (stand-in clock). */
    private static final Map<String, Long> ISSUED = new ConcurrentHashMap<>();
    /** The tokens of one session: login token -> the key token bound to it. */
    private static final Map<String, String> BOUND = new ConcurrentHashMap<>();
    /** Devices that logged in, by user name. */
    private final Map<String, List<JsonObject>> devices = new ConcurrentHashMap<>();

    @Override
    public void register(Controller c) {
        // account + passwd (AES with the key token's last part) -> a session, or a refusal
        c.route("POST", "/enclient/api/users/auth/login", r -> {
            JsonObject body = r.json();
            JsonObject user = c.user(str(body, "account"));
            String enToken = r.header("entoken");
            String password = c.decrypt(str(body, "passwd"), enToken);
            if (user == null || password == null || !password.equals(str(user, "password"))) {
                return Reply.json(Controller.fail("2001", "Wrong user name or password"));
            }
            Reply held = held(c, r, user, enToken);
            if (held != null) return held;
            device(r, user);
            return Reply.json(Controller.ok(session(c, user, enToken)));
        });

        c.route("POST", "/enclient/api/users/auth/logout", r -> {
            for (String t : tokens(r)) end(c, t);
            return Reply.json(Controller.fail("200", "success"));
        });

        // Authorization: Bearer <refresh token> -> a new token pair (the refresh token stays valid
        // until it expires, as several requests may refresh at once)
        c.route("GET", "/enclient/api/users/client/refreshToken", r -> {
            String refresh = r.token();
            String old = refresh == null ? null : c.sessionOfRefresh(refresh);
            String username = c.sessionUser(old);
            if (username == null) return Reply.json(Controller.fail("1000", "Your session has ended, please log in again"));
            if (expired(c, refresh, "refreshLifetimeMinutes")) {
                end(c, old);
                return Reply.json(Controller.fail("1000", "Your session has ended, please log in again"));
            }
            String token = c.login(username);
            ISSUED.put(token, now(c));
            String next = c.refreshTokenOf(token);
            ISSUED.put(next, now(c));
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            data.addProperty("refreshToken", next);
            return Reply.json(Controller.ok(data));
        });

        // the user's profile (the main screen's header and Mine tab)
        c.route("GET", "/enclient/api/users/info", r -> {
            Reply no = refusal(c, r);
            if (no != null) return no;
            JsonObject u = r.controller.user(c.sessionUser(live(c, r)));
            JsonObject data = new JsonObject();
            data.addProperty("id", str(u, "userId"));
            data.addProperty("username", str(u, "username"));
            data.addProperty("name", str(u, "name"));
            data.addProperty("email", str(u, "email"));
            data.addProperty("mobile", str(u, "mobile"));
            data.addProperty("rank", str(u, "credit_rank"));
            data.addProperty("companyName", str(u, "company"));
            data.addProperty("localFlag", 1);
            JsonArray groups = new JsonArray();
            if (!str(u, "department").isEmpty()) groups.add(str(u, "department"));
            data.add("groupNameList", groups);
            return Reply.json(Controller.ok(data));
        });

        // keep-alive of the session
        c.route("POST", "/enclient/api/users/client/updateUserSession", r -> {
            Reply no = refusal(c, r);
            return no != null ? no : Reply.json(Controller.fail("200", "success"));
        });

        // the devices the user logged in with
        c.route("POST", "/enclient/api/users/device/list/get", r -> {
            Reply no = refusal(c, r);
            if (no != null) return no;
            JsonArray list = new JsonArray();
            for (JsonObject d : devices.getOrDefault(c.sessionUser(live(c, r)), new ArrayList<>())) list.add(d);
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Reply.json(Controller.ok(data));
        });

        // Calls of other areas the main screen makes on opening; their modules replace these.
        // groups of apps, approval counts, unread counts: none yet
        c.route("GET", "/enclient/api/client/users/service/group", r -> {
            Reply no = refusal(c, r);
            if (no != null) return no;
            JsonObject data = new JsonObject();
            data.add("children", new JsonArray());
            return Reply.json(Controller.ok(data));
        });
        c.route("POST", "/enclient/api/users/approve/center/groupCount", r -> {
            Reply no = refusal(c, r);
            if (no != null) return no;
            JsonObject data = new JsonObject();
            data.addProperty("mySubmit", 0);
            data.addProperty("waitingHandle", 0);
            data.addProperty("myHandle", 0);
            return Reply.json(Controller.ok(data));
        });
        c.route("GET", "/enclient/api/users/message/count", r -> {
            Reply no = refusal(c, r);
            return no != null ? no : Reply.json(Controller.ok(new JsonArray()));
        });
        // tunnel policies: no rules; push: no MQTT server, plain TLS
        c.route("GET", "/enclient/api/users/terminal/rules", r -> {
            Reply no = refusal(c, r);
            if (no != null) return no;
            JsonObject data = new JsonObject();
            data.addProperty("version", "0");
            return Reply.json(Controller.ok(data));
        });
        c.route("GET", "/enclient/api/users/terminal/networkControl", r -> {
            Reply no = refusal(c, r);
            return no != null ? no : Reply.json(Controller.ok(new JsonArray()));
        });
        c.route("POST", "/enclient/api/users/select/mqtt/server/conf", r -> {
            Reply no = refusal(c, r);
            if (no != null) return no;
            JsonObject data = new JsonObject();
            data.addProperty("clientId", str(r.json(), "featureCode"));
            data.addProperty("clientUser", c.sessionUser(live(c, r)));
            data.add("servers", new JsonArray());
            data.add("topic", new JsonArray());
            return Reply.json(Controller.ok(data));
        });
    }

    /** The answer of the registered LoginCheck that holds this verified login back, or null. */
    static Reply held(Controller c, Request r, JsonObject user, String enToken) throws Exception {
        Object check = c.state.get(CHECK);
        return check instanceof LoginCheck ? ((LoginCheck) check).check(r, user, enToken) : null;
    }

    /**
     * Opens a session for the user: the data of a login answer (token, refreshToken, userId,
     * account, name). The key token the login came with (may be null) is bound to the session.
     */
    public static JsonObject session(Controller c, JsonObject user, String enToken) {
        String username = str(user, "username");
        String token = c.login(username);
        ISSUED.put(token, now(c));
        if (enToken != null && !enToken.isEmpty()) {
            c.bindSession(enToken, username);
            ISSUED.put(enToken, now(c));
            BOUND.put(token, enToken);
        }
        String refresh = c.refreshTokenOf(token);
        ISSUED.put(refresh, now(c));
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("refreshToken", refresh);
        data.addProperty("userId", str(user, "userId"));
        data.addProperty("account", username);
        data.addProperty("name", str(user, "name"));
        return data;
    }

    /**
     * Null when the request belongs to a live session; else the answer that refuses it: 1001
     * when its token has expired, 1000 when it has none or its session has ended.
     */
    public static Reply refusal(Controller c, Request r) {
        String token = live(c, r);
        if (token == null) return Reply.json(Controller.fail("1000", "Your session has ended, please log in again"));
        if (expired(c, token, "tokenLifetimeMinutes")) return Reply.json(Controller.fail("1001", "Your token has expired"));
        return null;
    }

    /** The first token of the request that is a live session, or null. */
    static String live(Controller c, Request r) {
        for (String t : tokens(r)) {
            if (c.sessionUser(t) != null) return t;
        }
        return null;
    }

    /** The tokens a request carries: Authorization, entoken and the parts of its Cookie. */
    static List<String> tokens(Request r) {
        List<String> out = new ArrayList<>();
        String auth = r.header("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) out.add(auth.substring(7).trim());
        if (r.header("entoken") != null) out.add(r.header("entoken").trim());
        String cookie = r.header("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String p = part.trim();
                if (p.startsWith("Bearer ")) p = p.substring(7).trim();
                if (!p.isEmpty()) out.add(p);
            }
        }
        return out;
    }

    /** Ends the session of a token, with the tokens bound to it. */
    private static void end(Controller c, String token) {
        if (token == null) return;
        c.logout(token);
        String bound = BOUND.remove(token);
        if (bound != null) c.logout(bound);
        for (Map.Entry<String, String> e : BOUND.entrySet()) {
            if (e.getValue().equals(token)) {
                c.logout(e.getKey());
                BOUND.remove(e.getKey());
            }
        }
    }

    private static boolean expired(Controller c, String token, String lifetimeKey) {
        Long issued = ISSUED.get(token);
        if (issued == null) return false;
        JsonElement minutes = c.data("login").getAsJsonObject().get(lifetimeKey);
        return now(c) - issued > minutes.getAsLong() * 60000L;
    }

    static long now(Controller c) {
        Object skew = c.state.get(CLOCK);
        return System.currentTimeMillis() + (skew instanceof Number ? ((Number) skew).longValue() : 0L);
    }

    /** Keeps the device a login came from (headers the app sends with every request). */
    private void device(Request r, JsonObject user) {
        String feature = r.header("featureCode") == null ? "" : r.header("featureCode");
        List<JsonObject> list = devices.computeIfAbsent(str(user, "username"), k -> new ArrayList<>());
        list.removeIf(d -> feature.equals(str(d, "featureCode")));
        JsonObject d = new JsonObject();
        d.addProperty("userId", str(user, "userId"));
        d.addProperty("name", r.header("userDeviceName") == null ? "" : r.header("userDeviceName"));
        d.addProperty("deviceModel", r.header("model") == null ? "" : r.header("model"));
        d.addProperty("systemInfo", r.header("systemInfo") == null ? "" : r.header("systemInfo"));
        d.addProperty("featureCode", feature);
        d.addProperty("loginArea", r.header("location") == null ? "" : r.header("location"));
        d.addProperty("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        d.addProperty("online", true);
        list.add(d);
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
