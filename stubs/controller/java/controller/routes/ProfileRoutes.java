package controller.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

import controller.Controller;
import controller.Controller.Reply;
import controller.Controller.Request;

/**
 * The user's profile and security: the profile (users.json plus profile.json), display name,
 * avatar, phone and email bindings (codes sent and checked, an extra check by the other contact
 * where profile.json asks for it: 2050), third-party bindings (the identities of otherlogin.json),
 * password change, bound devices, usage history, trust rank, and confirming a QR login of another
 * terminal. Each change updates the stand-in's user data.
 *
 * Codes "sent" to a phone or an email are kept in state ("code:" + user + ":" + number) where a
 * test reads them as the user would. QR logins of other terminals: {@link #qrLogin} issues one as
 * the terminal would show it, {@link #qrStatus} tells what the app answered.
 */
public class ProfileRoutes implements Controller.Module {

    /** Key of the app's QR codes (its reverse is the IV). */
    public static final String QR_KEY = "EnAPP-ScanQRcode";
    /** Key of the user id the app sends with a QR confirmation (its reverse is the IV). */
    static final String SCAN_KEY = "SCAN_KEY_0000000";
    static final String FILES = "/enclient/files";

    /** Uploaded pictures by path. */
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();

    @Override
    public void register(Controller c) {
        // LoginRoutes' profile answer, with the profile's other fields, bindings and trust rank
        Controller.Handler info = c.handler("GET", "/enclient/api/users/info");
        c.route("GET", "/enclient/api/users/info", r -> {
            Reply base = info.handle(r);
            JsonObject answer = JsonParser.parseString(new String(base.body, StandardCharsets.UTF_8)).getAsJsonObject();
            if (!"200".equals(str(answer, "code"))) return base;
            JsonObject u = user(c, r);
            JsonObject data = answer.getAsJsonObject("data");
            data.addProperty("rank", rank(c, u));
            for (Map.Entry<String, JsonElement> e : profile(c, u).entrySet()) {
                if (!"unbindCheck".equals(e.getKey())) data.add(e.getKey(), e.getValue());
            }
            for (String third : new String[]{"weChat", "feishu", "dingDing", "weChatEns"}) {
                JsonObject identity = boundIdentity(c, u, third);
                if (identity != null) data.addProperty(third, str(identity, "openId"));
            }
            return Reply.json(answer);
        });

        // a password login is a use of the device, which stays bound to the account
        Controller.Handler login = c.handler("POST", "/enclient/api/users/auth/login");
        c.route("POST", "/enclient/api/users/auth/login", r -> {
            Reply reply = login.handle(r);
            JsonObject answer = JsonParser.parseString(new String(reply.body, StandardCharsets.UTF_8)).getAsJsonObject();
            if ("200".equals(str(answer, "code"))) used(c, r, c.user(str(answer.getAsJsonObject("data"), "account")));
            return reply;
        });

        // the display name: not empty
        c.route("POST", "/enclient/api/users/person/restName", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            String name = str(r.json(), "name").trim();
            if (name.isEmpty()) return fail("2000", "The name must not be empty");
            user(c, r).addProperty("name", name);
            return Reply.json(Controller.fail("200", "success"));
        });

        // the password: old and new AES-encrypted with a token of the session; ends every session
        c.route("POST", "/enclient/api/client/user/center/resetUserPassword", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            JsonObject u = user(c, r);
            JsonObject body = r.json();
            String old = decrypt(c, r, str(body, "oldPassword"));
            String fresh = decrypt(c, r, str(body, "password"));
            if (old == null || fresh == null) return fail("2002", "The password could not be read");
            if (!old.equals(str(u, "password"))) return fail("2002", "The old password is wrong");
            JsonObject policy = c.data("profile").getAsJsonObject().getAsJsonObject("passwordPolicy");
            int strength = strength(fresh);
            if (fresh.length() < policy.get("length").getAsInt() || strength < policy.get("strengthLevel").getAsInt()) {
                JsonObject data = new JsonObject();
                data.addProperty("passwordConfigStongthLevel", policy.get("strengthLevel").getAsInt());
                data.addProperty("passwordConfigLength", policy.get("length").getAsInt());
                data.addProperty("passwordConfigHistorySize", policy.get("historySize").getAsInt());
                data.addProperty("passwordStongthLevel", strength);
                JsonObject o = Controller.fail("2000", "The new password is too weak");
                o.add("data", data);
                return Reply.json(o);
            }
            u.addProperty("password", fresh);
            c.logoutUser(str(u, "username"));
            return Reply.json(Controller.fail("200", "success"));
        });

        // the devices bound to the account, and unbinding one
        c.route("POST", "/enclient/api/users/device/list/get", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            JsonObject data = new JsonObject();
            data.add("list", devices(c, user(c, r)).deepCopy());
            return Reply.json(Controller.ok(data));
        });
        c.route("POST", "/enclient/api/users/center/device/unbind", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            JsonArray list = devices(c, user(c, r));
            String feature = str(r.json(), "featureCode");
            for (int i = 0; i < list.size(); i++) {
                if (feature.equals(str(list.get(i).getAsJsonObject(), "featureCode"))) {
                    list.remove(i);
                    return Reply.json(Controller.fail("200", "success"));
                }
            }
            return fail("2000", "This device is not bound to your account");
        });

        // the usage history: each login, oldest first
        c.route("GET", "/enclient/api/users/device/usage", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            return no != null ? no : Reply.json(Controller.ok(usage(c, user(c, r)).deepCopy()));
        });

        // a QR login of another terminal: 1 scanned (the terminal's details), 2 confirmed, 3 cancelled
        c.route("POST", "/enclient/api/users/client/enapp/updateCoderQrStatus", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            JsonObject body = r.json();
            JsonObject qr = qrLogins(c).get(str(body, "codeQr"));
            if (qr == null) return fail("2000", "This QR code is not valid or has expired");
            String userId;
            try {
                userId = Controller.aes(Cipher.DECRYPT_MODE, str(body, "userId"), SCAN_KEY);
            } catch (Exception e) {
                userId = null;
            }
            if (!str(user(c, r), "userId").equals(userId)) return fail("2000", "The user does not match the session");
            String status = str(body, "status");
            if (!Arrays.asList("1", "2", "3").contains(status)) return fail("2000", "Unknown status");
            if (qr.has("user") && !str(qr, "user").equals(str(user(c, r), "username"))) {
                return fail("2000", "This QR code was scanned by another user");
            }
            qr.addProperty("user", str(user(c, r), "username"));
            qr.addProperty("status", status);
            JsonObject data = new JsonObject();
            for (String k : new String[]{"os", "systemInfo", "ip", "city"}) data.addProperty(k, str(qr, k));
            return Reply.json(Controller.ok(data));
        });

        // binding a phone number or an email: a code sent to it, then checked
        c.route("POST", "/enclient/api/users/bindMobileEmail/send/code", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            JsonObject body = r.json();
            String type = str(body, "type");
            String number = str(body, "loginNum").trim();
            if (!valid(type, number)) return fail("2000", "phone".equals(type) ? "Not a phone number" : "Not an email address");
            JsonObject holder = c.user(number);
            if (holder != null && holder != user(c, r)) return fail("2000", "This number is bound to another account");
            c.state.put("code:" + str(user(c, r), "username") + ":" + number, c.digits(6));
            return Reply.json(Controller.fail("200", "success"));
        });
        c.route("POST", "/enclient/api/users/person/bindMobileEmail", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            JsonObject body = r.json();
            String number = str(body, "bindNumber").trim();
            String key = "code:" + str(user(c, r), "username") + ":" + number;
            if (!str(body, "validCode").equals(c.state.get(key))) return fail("2000", "The verification code is wrong");
            c.state.remove(key);
            user(c, r).addProperty("phone".equals(str(body, "type")) ? "mobile" : "email", number);
            return Reply.json(Controller.fail("200", "success"));
        });

        // unbinding: at once, or (2050) after a code sent to the contact profile.json names
        c.route("POST", "/enclient/api/users/unBind/message/byType", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            JsonObject u = user(c, r);
            String check = str(profile(c, u), "unbindCheck");
            if (!check.isEmpty() && !str(u, check).isEmpty()) {
                JsonObject o = Controller.fail("2050", "mobile".equals(check)
                        ? "Please confirm with a code sent to your phone" : "Please confirm with a code sent to your email");
                JsonObject data = new JsonObject();
                data.addProperty("type", check);
                o.add("data", data);
                return Reply.json(o);
            }
            return unbind(c, u, str(r.json(), "type"));
        });
        c.route("POST", "/enclient/api/users/unbind/send/code", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            JsonObject u = user(c, r);
            String number = str(r.json(), "loginNum").trim();
            String check = str(profile(c, u), "unbindCheck");
            if (check.isEmpty() || !number.equals(str(u, check))) return fail("2000", "This is not the number of your account");
            c.state.put("code:" + str(u, "username") + ":" + number, c.digits(6));
            return Reply.json(Controller.fail("200", "success"));
        });
        c.route("POST", "/enclient/api/users/unbind/check/code", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            JsonObject u = user(c, r);
            String key = "code:" + str(u, "username") + ":" + str(u, str(profile(c, u), "unbindCheck"));
            if (!str(r.json(), "validCode").equals(c.state.get(key))) return fail("2000", "The verification code is wrong");
            c.state.remove(key);
            return unbind(c, u, str(r.json(), "type"));
        });

        // binding a third-party identity: its authorisation code, and state = Base64 of the user id
        c.route("GET", "/enclient/api/users/person/bindQRCode", r -> bindThird(c, r, "feishu", r.query("code"), r.query("state")));
        c.route("POST", "/enclient/api/users/person/bindAppDingtalk",
                r -> bindThird(c, r, "dingDing", str(r.json(), "code"), str(r.json(), "state")));
        c.route("POST", "/enclient/api/users/person/bindAppWeChatEns",
                r -> bindThird(c, r, "weChatEns", str(r.json(), "code"), str(r.json(), "state")));

        // the avatar: a multipart upload; its path is served under /enclient/files
        c.route("POST", "/enclient/api/users/center/uploadPicture", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            byte[] image = filePart(r);
            if (image == null || image.length == 0) return fail("2000", "No picture");
            String path = "/avatar/" + str(user(c, r), "userId") + "-" + c.hex(4) + ".png";
            pictures.put(path, image);
            profile(c, user(c, r)).addProperty("profilePath", path);
            JsonObject o = Controller.fail("200", "success");
            o.addProperty("data", path);
            return Reply.json(o);
        });
        c.prefix("GET", FILES + "/", r -> {
            byte[] image = pictures.get(r.path.substring(FILES.length()));
            return image == null ? Reply.status(404, Controller.json(Controller.fail("404", "Not Found")))
                    : Reply.bytes(image, "image/png");
        });
    }

    /**
     * A QR code another terminal (terminal: "web", "EnAgent" or "UES") shows to log in, with that
     * terminal's details; returns the code's text.
     */
    public static String qrLogin(Controller c, String terminal, String os, String systemInfo, String ip, String city) throws Exception {
        String inner = Controller.aes(Cipher.ENCRYPT_MODE, terminal + "@login:" + c.hex(8), QR_KEY);
        JsonObject qr = new JsonObject();
        qr.addProperty("os", os);
        qr.addProperty("systemInfo", systemInfo);
        qr.addProperty("ip", ip);
        qr.addProperty("city", city);
        qr.addProperty("status", "0");
        qrLogins(c).put(inner, qr);
        JsonObject outer = new JsonObject();
        outer.addProperty("login", inner);
        return Controller.aes(Cipher.ENCRYPT_MODE, outer.toString(), QR_KEY);
    }

    /** The status the app gave a QR login ("0" not scanned, "1", "2", "3"), and who: "2 alice". */
    public static String qrStatus(Controller c, String qrText) throws Exception {
        String outer = Controller.aes(Cipher.DECRYPT_MODE, qrText, QR_KEY);
        JsonObject qr = qrLogins(c).get(JsonParser.parseString(outer).getAsJsonObject().get("login").getAsString());
        return qr.has("user") ? str(qr, "status") + " " + str(qr, "user") : str(qr, "status");
    }

    /** The code last sent to a phone or email for the user, as the user reads it. */
    public static String codeSent(Controller c, String username, String number) {
        return (String) c.state.get("code:" + username + ":" + number);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, JsonObject> qrLogins(Controller c) {
        return (Map<String, JsonObject>) c.state.computeIfAbsent("profile.qr", k -> new ConcurrentHashMap<String, JsonObject>());
    }

    /** Binds the identity of a third-party authorisation code to the session's user. */
    private static Reply bindThird(Controller c, Request r, String thirdType, String code, String state) {
        Reply no = LoginRoutes.refusal(c, r);
        if (no != null) return no;
        JsonObject u = user(c, r);
        String userId = state == null ? "" : new String(Base64.getMimeDecoder().decode(state.trim().replace(' ', '+')), StandardCharsets.UTF_8);
        if (!userId.equals(str(u, "userId"))) return fail("2000", "The user does not match the session");
        JsonObject identity = null;
        for (JsonElement e : c.data("otherlogin").getAsJsonObject().getAsJsonArray("identities")) {
            JsonObject o = e.getAsJsonObject();
            if (thirdType.equals(str(o, "thirdType")) && str(o, "code").equals(code)) identity = o;
        }
        if (identity == null) return fail("2000", "The authorisation code is not valid");
        if (identity.has("user") && !str(identity, "user").equals(str(u, "username"))) {
            return fail("2000", "This account is linked to another user");
        }
        JsonObject old = boundIdentity(c, u, thirdType);
        if (old != null) old.remove("user");
        identity.addProperty("user", str(u, "username"));
        JsonObject data = new JsonObject();
        data.addProperty("userId", str(u, "userId"));
        data.addProperty("name", str(u, "name"));
        return Reply.json(Controller.ok(data));
    }

    /** Removes a binding: phone, email, or a third-party identity. */
    private static Reply unbind(Controller c, JsonObject u, String type) {
        if ("phone".equals(type) || "email".equals(type)) {
            String field = "phone".equals(type) ? "mobile" : "email";
            if (str(u, field).isEmpty()) return fail("2000", "Nothing is bound");
            u.remove(field);
            return Reply.json(Controller.fail("200", "success"));
        }
        JsonObject identity = boundIdentity(c, u, type);
        if (identity == null) return fail("2000", "Nothing is bound");
        identity.remove("user");
        return Reply.json(Controller.fail("200", "success"));
    }

    /** The third-party identity of this type (otherlogin.json) bound to the user, or null. */
    static JsonObject boundIdentity(Controller c, JsonObject u, String thirdType) {
        for (JsonElement e : c.data("otherlogin").getAsJsonObject().getAsJsonArray("identities")) {
            JsonObject o = e.getAsJsonObject();
            if (thirdType.equals(str(o, "thirdType")) && str(u, "username").equals(str(o, "user"))) return o;
        }
        return null;
    }

    /** The trust rank text of the user's credit_rank. */
    static String rank(Controller c, JsonObject u) {
        int credit = u != null && u.has("credit_rank") ? u.get("credit_rank").getAsInt() : 0;
        for (JsonElement e : c.data("profile").getAsJsonObject().getAsJsonArray("ranks")) {
            if (credit >= e.getAsJsonObject().get("min").getAsInt()) return str(e.getAsJsonObject(), "rank");
        }
        return "";
    }

    /** The user's entry of profile.json (created when absent). */
    static JsonObject profile(Controller c, JsonObject u) {
        JsonObject all = c.data("profile").getAsJsonObject().getAsJsonObject("profiles");
        String name = str(u, "username");
        if (!all.has(name)) all.add(name, new JsonObject());
        JsonObject p = all.getAsJsonObject(name);
        if (!p.has("syncThird")) p.addProperty("syncThird", "0");
        return p;
    }

    private static JsonArray perUser(Controller c, String key, JsonObject u) {
        JsonObject all = c.data("profile").getAsJsonObject().getAsJsonObject(key);
        String name = str(u, "username");
        if (!all.has(name)) all.add(name, new JsonArray());
        return all.getAsJsonArray(name);
    }

    static JsonArray devices(Controller c, JsonObject u) {
        JsonArray list = perUser(c, "devices", u);
        for (JsonElement d : list) d.getAsJsonObject().addProperty("userId", str(u, "userId"));
        return list;
    }

    static JsonArray usage(Controller c, JsonObject u) {
        return perUser(c, "usage", u);
    }

    /** Records a login: the device (headers the app sends) is bound and the use is listed. */
    private static void used(Controller c, Request r, JsonObject u) {
        if (u == null) return;
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(LoginRoutes.now(c)));
        String feature = r.header("featureCode") == null ? "" : r.header("featureCode");
        String name = r.header("userDeviceName") == null ? "" : r.header("userDeviceName");
        String area = r.header("location") == null ? "" : r.header("location");
        JsonArray list = devices(c, u);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (feature.equals(str(list.get(i).getAsJsonObject(), "featureCode"))) list.remove(i);
        }
        JsonObject d = new JsonObject();
        d.addProperty("userId", str(u, "userId"));
        d.addProperty("name", name);
        d.addProperty("deviceModel", r.header("model") == null ? "" : r.header("model"));
        d.addProperty("systemInfo", r.header("systemInfo") == null ? "" : r.header("systemInfo"));
        d.addProperty("featureCode", feature);
        d.addProperty("loginArea", area);
        d.addProperty("updateTime", now);
        d.addProperty("online", true);
        list.add(d);
        JsonObject use = new JsonObject();
        use.addProperty("createTime", now);
        use.addProperty("area", area);
        use.addProperty("deviceName", name);
        usage(c, u).add(use);
    }

    /** A password AES-encrypted with the last part of one of the request's tokens (or any key token). */
    private static String decrypt(Controller c, Request r, String base64) {
        for (String t : LoginRoutes.tokens(r)) {
            String plain = c.decrypt(base64, t);
            if (plain != null) return plain;
        }
        return null;
    }

    /** Strength 0-5: length of 8, digits, lower case, upper case, other characters. */
    static int strength(String p) {
        int s = p.length() >= 8 ? 1 : 0;
        if (p.matches(".*\\d.*")) s++;
        if (p.matches(".*[a-z].*")) s++;
        if (p.matches(".*[A-Z].*")) s++;
        if (p.matches(".*[^A-Za-z0-9].*")) s++;
        return s;
    }

    private static boolean valid(String type, String number) {
        if ("phone".equals(type)) return number.matches("1\\d{10}");
        if ("email".equals(type)) return number.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
        return false;
    }

    /** The bytes of the first file part of a multipart/form-data body, or null. */
    static byte[] filePart(Request r) {
        String type = r.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = "--" + type.substring(b + 9).trim();
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        int start = body.indexOf(boundary);
        int headEnd = start < 0 ? -1 : body.indexOf("\r\n\r\n", start);
        if (headEnd < 0 || !body.substring(start, headEnd).contains("filename=")) return null;
        int end = body.indexOf("\r\n" + boundary, headEnd + 4);
        return end < 0 ? null : Arrays.copyOfRange(r.raw, headEnd + 4, end);
    }

    /** The user of the request's live session. */
    private static JsonObject user(Controller c, Request r) {
        return c.user(c.sessionUser(LoginRoutes.live(c, r)));
    }

    private static Reply fail(String code, String messages) {
        return Reply.json(Controller.fail(code, messages));
    }

    static String str(JsonObject o, String key) {
        return LoginRoutes.str(o, key);
    }
}
