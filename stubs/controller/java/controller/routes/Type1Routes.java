package controller.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import controller.Controller;
import controller.Controller.Reply;
import controller.Controller.Request;

/**
 * Server type 1 (the /telnelio and /enlink API): key and login (an image captcha is asked for
 * after failed tries; a user with a strategyCode logs in once a code sent to the phone is entered, or binds the typed phone when it has none), SMS login, logout, the portal, watermark, messages, profile and security,
 * QR verification, the tunnel rules and session upkeep. Sessions are kept by the "SESSION" cookie
 * set at login (the app sends it back as its Cookie); a request without a live one is answered
 * with 3010 (session expired). Answers carry messages "OK", as the type-1 screens expect.
 * Only registered when the stand-in runs as type 1. Data: users.json, portal.json, messages.json,
 * type1.json.
 */
public class Type1Routes implements Controller.Module {

    static final String T = "/telnelio/api/client";

    /** Failed password tries by user name (a captcha is asked for after captchaAfterFailures). */
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    /** The text of the last captcha image issued. */
    private volatile String captcha;
    /** The text of the last picture code issued before an SMS code (servers from 1.3.1 ask for it). */
    private volatile String picture;
    /** SMS codes sent, by phone number. */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Sessions of users with a strategyCode, held back until the second factor passes: user name by session id. */
    private final Map<String, String> unverified = new ConcurrentHashMap<>();
    /** Devices that logged in, by user name. */
    private final Map<String, List<JsonObject>> devices = new ConcurrentHashMap<>();

    @Override
    public void register(Controller c) {
        if (c.type() != 1) return;
        c.state.put("type1.routes", this);
        login(c);
        portal(c);
        messages(c);
        profile(c);
        upkeep(c);
    }

    // ------------------------------------------------------------------ login and logout

    private void login(Controller c) {
        // the key is the 16-character last part of a key token, so c.decrypt finds it
        c.route("GET", T + "/auth/generateKey", r -> {
            String[] parts = c.newEnToken().split("-");
            return ok(parts[parts.length - 1]);
        });
        // username + password (AES with the key) [+ code, the captcha text once asked for]
        c.route("POST", T + "/auth/login", r -> {
            JsonObject b = r.json();
            JsonObject u = c.user(str(b, "username"));
            String pw = c.decrypt(str(b, "password"), null);
            String name = str(b, "username");
            int limit = conf(c).get("captchaAfterFailures").getAsInt();
            if (failures.getOrDefault(name, 0) >= limit) {
                if (captcha == null || !captcha.equalsIgnoreCase(str(b, "code"))) {
                    return Reply.json(Controller.fail("2120", "Please enter the characters of the picture"));
                }
            }
            if (u == null || pw == null || !pw.equals(str(u, "password"))) {
                failures.merge(name, 1, Integer::sum);
                return Reply.json(Controller.fail("2001", "Wrong user name or password"));
            }
            failures.remove(name);
            captcha = null;
            device(c, r, u);
            return session(c, u);
        });
        // a picture of a new captcha text, as Base64
        c.route("GET", "/enlink/api/client/auth/v2/getCaptcha", r -> {
            captcha = c.digits(4);
            return ok(Base64.getEncoder().encodeToString(png(captcha)));
        });
        c.route("GET", "/telnelio/sso/login/getVerifyCodeImage", r -> {
            picture = c.digits(4);
            return Reply.bytes(png(picture), "image/png");
        });
        // SMS login: a code to a known phone, then the phone and code log in
        c.route("POST", T + "/user/sms/sendSmsCode", r -> {
            String mobile = str(r.json(), "mobile");
            if (c.user(mobile) == null) return Reply.json(Controller.fail("2002", "This phone number is not bound to an account"));
            if (asksPicture(c) && (picture == null || !picture.equalsIgnoreCase(str(r.json(), "verifyCode")))) {
                return Reply.json(Controller.fail("2121", "Wrong picture code"));
            }
            picture = null;
            smsCodes.put(mobile, c.digits(6));
            return ok(null);
        });
        c.route("POST", T + "/auth/sms/login", r -> {
            JsonObject b = r.json();
            String mobile = str(b, "mobile");
            String sent = smsCodes.get(mobile);
            if (sent == null || !sent.equals(str(b, "code"))) return Reply.json(Controller.fail("2003", "Wrong verification code"));
            smsCodes.remove(mobile);
            JsonObject u = c.user(mobile);
            device(c, r, u);
            return session(c, u);
        });
        // second factor at login (strategyCode): a code to the account's phone, then that code makes the session live
        c.route("POST", T + "/user/sms/sendMessage", r -> {
            JsonObject b = r.json(), u = c.user(unverified.get(String.valueOf(sid(r))));
            if (u == null) return ended();
            if (asksPicture(c) && (picture == null || !picture.equalsIgnoreCase(str(b, "verifyCode")))) {
                return Reply.json(Controller.fail("2121", "Wrong picture code"));
            }
            // an account without a phone gets the code at the typed phone (bound by /user/sms/bindMobile) unless another account holds it
            String mine = str(u, "mobile"), typed = str(b, "mobile");
            if (mine.isEmpty() && c.user(typed) != null) return Reply.json(Controller.fail("2123", "This phone number is bound to another account"));
            if (!mine.isEmpty() && !typed.equals(mine)) return Reply.json(Controller.fail("2122", "The phone number does not match the account"));
            picture = null;
            smsCodes.put(typed, c.digits(6));
            return ok(null);
        });
        c.route("POST", T + "/user/sms/check", r -> {
            String sid = String.valueOf(sid(r));
            JsonObject b = r.json(), u = c.user(unverified.get(sid));
            if (u == null) return ended();
            String sent = smsCodes.get(str(u, "mobile"));
            if (sent == null || !str(b, "mobile").equals(str(u, "mobile")) || !sent.equals(str(b, "code"))) {
                return Reply.json(Controller.fail("2003", "Wrong verification code"));
            }
            smsCodes.remove(str(u, "mobile"));
            unverified.remove(sid);
            c.bindSession(sid, str(u, "username"));
            return ok(null);
        });
        c.route("POST", T + "/auth/logout", r -> {
            c.logout(sid(r));
            return ok(null);
        });
    }

    /** The code last sent to a phone by SMS or to an email address (what the user reads there), or null. */
    public static String smsCode(Controller c, String mobile) {
        Object routes = c.state.get("type1.routes");
        return routes instanceof Type1Routes ? ((Type1Routes) routes).smsCodes.get(mobile) : null;
    }

    /** The text of the picture code last sent before an SMS code (what the user reads on it), or null. */
    public static String picture(Controller c) {
        Object routes = c.state.get("type1.routes");
        return routes instanceof Type1Routes ? ((Type1Routes) routes).picture : null;
    }

    /** Whether the server's version (1.3.1 and later) asks for a picture code before an SMS code. */
    private static boolean asksPicture(Controller c) {
        String[] v = (c.version() + ".0.0").split("[.]");
        int major = Integer.parseInt(v[0]), minor = Integer.parseInt(v[1]), patch = Integer.parseInt(v[2]);
        return major > 1 || (major == 1 && (minor > 3 || (minor == 3 && patch >= 1)));
    }

    /** The text of the captcha picture last sent (what the user reads on it), or null. */
    public static String captcha(Controller c) {
        Object routes = c.state.get("type1.routes");
        return routes instanceof Type1Routes ? ((Type1Routes) routes).captcha : null;
    }

    // ------------------------------------------------------------------ portal

    private void portal(Controller c) {
        // the groups of apps, each with the user's apps in it
        c.prefix("GET", T + "/service/group/treeWithService/", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            return ok(tree(c, u, ""));
        });
        // search: groups and apps whose name holds the text
        c.route("POST", T + "/service/group/treeWithService", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            JsonObject b = r.json();
            String like = str(b, "serviceNameLike").isEmpty() ? str(b, "nameLike") : str(b, "serviceNameLike");
            return ok(tree(c, u, like));
        });
        c.prefix("GET", T + "/service/sucmp/findServiceByUserId/", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            JsonArray list = new JsonArray();
            for (JsonElement id : favourites(c, u)) {
                JsonObject s = service(c, id.getAsString());
                if (s != null) list.add(tile(c, u, s));
            }
            return ok(list);
        });
        c.route("POST", T + "/service/sucmp/addBatchByUserId", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            JsonArray fav = favourites(c, u);
            int max = c.data("portal").getAsJsonObject().get("maxFavourites").getAsInt();
            for (JsonElement id : ids(r.json(), "serviceIds")) {
                JsonObject s = service(c, id.getAsString());
                if (s == null || !visible(s, u)) return Reply.json(Controller.fail("2301", "No such app"));
                if (!fav.contains(id)) {
                    if (fav.size() >= max) return Reply.json(Controller.fail("2302", "Too many favourite apps"));
                    fav.add(id);
                }
            }
            return ok(null);
        });
        c.route("POST", T + "/service/sucmp/deleteBatchByUserId", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            JsonArray fav = favourites(c, u);
            for (JsonElement id : ids(r.json(), "serviceIds")) fav.remove(id);
            return ok(null);
        });
        // the new order of the favourites (ids)
        c.route("POST", T + "/service/sucmp/sort", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            JsonArray fav = favourites(c, u);
            JsonArray order = ids(r.json(), "ids");
            JsonArray next = new JsonArray();
            for (JsonElement id : order) if (fav.contains(id) && !next.contains(id)) next.add(id);
            for (JsonElement id : fav) if (!next.contains(id)) next.add(id);
            while (fav.size() > 0) fav.remove(0);
            fav.addAll(next);
            return ok(null);
        });
        c.prefix("GET", T + "/policy/v2/client/getWaterMark/", r -> {
            // the policy of the user whose id ends the path (a screen before any login asks with none)
            String id = r.path.substring(r.path.lastIndexOf('/') + 1);
            if (java.util.stream.StreamSupport.stream(c.users().spliterator(), false).noneMatch(e -> str(e.getAsJsonObject(), "userId").equals(id))) {
                return Reply.json(Controller.fail("2303", "No such user"));
            }
            JsonObject u = user(c, r);
            if (u == null && !unverified.containsKey(String.valueOf(sid(r)))) return ended(); // also while the second factor is awaited
            JsonObject d = new JsonObject();
            d.add("waterMark", conf(c).get("watermark").deepCopy());
            return ok(d);
        });
        c.route("GET", T + "/user/getServiceMode", r -> user(c, r) == null ? ended() : ok(str(conf(c), "serviceMode")));
        c.route("GET", T + "/user/getSpaFWTime", r -> user(c, r) == null ? ended() : ok(str(conf(c), "spaTime")));
    }

    private JsonObject tree(Controller c, JsonObject u, String like) {
        String needle = like == null ? "" : like.toLowerCase();
        JsonArray groups = new JsonArray();
        for (JsonElement g : c.data("portal").getAsJsonObject().getAsJsonArray("groups")) {
            JsonObject group = g.getAsJsonObject();
            JsonArray services = new JsonArray();
            for (JsonElement id : group.getAsJsonArray("services")) {
                JsonObject s = service(c, id.getAsString());
                if (s != null && visible(s, u) && str(s, "name").toLowerCase().contains(needle)) services.add(tile(c, u, s));
            }
            if (services.size() == 0) continue;
            JsonObject out = new JsonObject();
            out.addProperty("key", str(group, "id"));
            out.addProperty("title", str(group, "title"));
            out.add("serviceList", services);
            out.add("children", new JsonArray());
            groups.add(out);
        }
        JsonObject d = new JsonObject();
        d.add("children", groups);
        return d;
    }

    private JsonObject tile(Controller c, JsonObject u, JsonObject s) {
        JsonObject t = new JsonObject();
        t.addProperty("id", str(s, "id"));
        t.addProperty("name", str(s, "name"));
        t.addProperty("description", str(s, "description"));
        t.addProperty("icon", "");
        t.addProperty("type", str(s, "type"));
        t.addProperty("server", str(s, "url"));
        t.addProperty("urlPlus", str(s, "url"));
        t.addProperty("path", "");
        t.addProperty("useTunnel", "1");
        t.addProperty("connectState", str(s, "connectState"));
        t.addProperty("passCredit", u.get("credit_rank").getAsInt() >= s.get("minCredit").getAsInt());
        t.addProperty("canVisit", "0".equals(str(s, "connectState")));
        JsonObject gw = new JsonObject();
        gw.addProperty("connectState", s.get("gatewayOnline").getAsBoolean() ? "CONNECTED" : "DISCONNECTED");
        t.add("gatewayVo", gw);
        t.addProperty("collected", favourites(c, u).contains(s.get("id")));
        return t;
    }

    private static boolean visible(JsonObject s, JsonObject u) {
        for (JsonElement n : s.getAsJsonArray("users")) if (n.getAsString().equals(str(u, "username"))) return true;
        return false;
    }

    private static JsonObject service(Controller c, String id) {
        for (JsonElement e : c.data("portal").getAsJsonObject().getAsJsonArray("services")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray favourites(Controller c, JsonObject u) {
        JsonObject all = c.data("portal").getAsJsonObject().getAsJsonObject("favourites");
        String name = str(u, "username");
        if (!all.has(name)) all.add(name, new JsonArray());
        return all.getAsJsonArray(name);
    }

    // ------------------------------------------------------------------ messages

    private void messages(Controller c) {
        // the user's messages, newest first, a page of them
        c.route("POST", T + "/notice/message/allByUser", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            JsonObject b = r.json();
            int index = Math.max(1, b.has("pageIndex") ? b.get("pageIndex").getAsInt() : 1);
            int size = b.has("pageSize") && b.get("pageSize").getAsInt() > 0 ? b.get("pageSize").getAsInt() : 10;
            List<JsonObject> mine = mine(c, u);
            mine.sort((x, y) -> str(y, "createTime").compareTo(str(x, "createTime")));
            JsonArray page = new JsonArray();
            for (int i = (index - 1) * size; i < Math.min(mine.size(), index * size); i++) {
                JsonObject m = mine.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("id", str(m, "id"));
                o.addProperty("title", str(m, "title"));
                o.addProperty("content", str(m, "content"));
                o.addProperty("createTime", str(m, "createTime"));
                o.addProperty("readFlag", read(m, u) ? "1" : "0");
                page.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("data", page);
            d.addProperty("total", mine.size());
            return ok(d);
        });
        c.route("POST", T + "/notice/message/readList", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            JsonArray ids = ids(r.json(), "ids");
            for (JsonObject m : mine(c, u)) if (ids.contains(m.get("id")) && !read(m, u)) m.getAsJsonArray("readBy").add(str(u, "username"));
            return ok(null);
        });
        c.route("POST", T + "/notice/message/readAll", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            for (JsonObject m : mine(c, u)) if (!read(m, u)) m.getAsJsonArray("readBy").add(str(u, "username"));
            return ok(null);
        });
        c.route("POST", T + "/notice/message/deleteByUser", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            JsonArray ids = ids(r.json(), "ids");
            for (JsonObject m : mine(c, u)) if (ids.contains(m.get("id"))) m.getAsJsonArray("users").remove(u.get("username"));
            return ok(null);
        });
        c.route("GET", T + "/notice/message/noReadTotal", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            int n = 0;
            for (JsonObject m : mine(c, u)) if (!read(m, u)) n++;
            return ok(n);
        });
    }

    private static List<JsonObject> mine(Controller c, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.data("messages").getAsJsonObject().getAsJsonArray("messages")) {
            if (e.getAsJsonObject().getAsJsonArray("users").contains(u.get("username"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static boolean read(JsonObject m, JsonObject u) {
        return m.getAsJsonArray("readBy").contains(u.get("username"));
    }

    // ------------------------------------------------------------------ profile and security

    private void profile(Controller c) {
        c.prefix("GET", T + "/user/findByUserId/", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            JsonObject d = new JsonObject();
            d.addProperty("name", str(u, "name"));
            d.addProperty("username", str(u, "username"));
            d.addProperty("email", str(u, "email"));
            d.addProperty("mobile", str(u, "mobile"));
            d.addProperty("weChatNickName", str(u, "weChatNickName"));
            return ok(d);
        });
        c.route("POST", T + "/user/changeName", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            String name = str(r.json(), "name").trim();
            if (name.isEmpty()) return Reply.json(Controller.fail("2401", "The name is empty"));
            u.addProperty("name", name);
            return ok(null);
        });
        // a code to the phone to bind
        c.route("POST", T + "/user/sms/sendSmsToMobile", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            String mobile = str(r.json(), "mobile");
            if (!pictureMatches(r.json())) return Reply.json(Controller.fail("2411", "Wrong picture code"));
            if (!mobile.matches("1\\d{10}")) return Reply.json(Controller.fail("2402", "Invalid phone number"));
            JsonObject other = c.user(mobile);
            if (other != null && other != u) return Reply.json(Controller.fail("2403", "This phone number is bound to another account"));
            smsCodes.put(mobile, c.digits(6));
            JsonObject d = new JsonObject();
            d.addProperty("type", "mobile");
            return ok(d);
        });
        Controller.Handler bindMobile = r -> {
            // also the pending second-factor session of an account without a phone: binding makes it live
            String sid = String.valueOf(sid(r)), pending = unverified.get(sid);
            JsonObject u = pending != null && str(c.user(pending), "mobile").isEmpty() ? c.user(pending) : user(c, r);
            if (u == null) return ended();
            JsonObject b = r.json();
            String mobile = str(b, "mobile");
            String sent = smsCodes.get(mobile);
            if (sent == null || !sent.equals(str(b, "code"))) return Reply.json(Controller.fail("2003", "Wrong verification code"));
            smsCodes.remove(mobile);
            u.addProperty("mobile", mobile);
            if (pending != null && unverified.remove(sid) != null) c.bindSession(sid, pending);
            JsonObject d = new JsonObject();
            d.addProperty("type", "mobile");
            return ok(d);
        };
        c.route("POST", T + "/user/bindMobile", bindMobile);
        c.route("POST", T + "/user/sms/bindMobile", bindMobile);
        c.route("POST", T + "/user/bindEmail", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            String email = str(r.json(), "email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.json(Controller.fail("2404", "Invalid email address"));
            u.addProperty("email", email);
            return ok(null);
        });
        c.route("POST", T + "/user/unbindMobile", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            if (str(u, "mobile").isEmpty()) return Reply.json(Controller.fail("2405", "No phone number is bound"));
            u.remove("mobile");
            return ok(null);
        });
        c.route("POST", T + "/user/unbindEmail", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            if (str(u, "email").isEmpty()) return Reply.json(Controller.fail("2406", "No email address is bound"));
            u.remove("email");
            return ok(null);
        });
        // old password as upper-case MD5, new one AES with the key of generateKey; the user's sessions end
        c.route("PUT", "/enlink/api/client/user/v1/updatePassword", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            JsonObject b = r.json();
            if (!str(b, "oldPassword").equalsIgnoreCase(Controller.md5(str(u, "password")))) return Reply.json(Controller.fail("2407", "The old password is wrong"));
            String fresh = c.decrypt(str(b, "password"), null);
            if (fresh == null || fresh.length() < 8) return Reply.json(Controller.fail("2408", "The new password is too short"));
            u.addProperty("password", fresh);
            c.logoutUser(str(u, "username"));
            return ok(null);
        });
        c.prefix("GET", T + "/device/user/deviceList/", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            JsonArray list = new JsonArray();
            for (JsonObject d : devices(c, u)) list.add(d);
            JsonObject d = new JsonObject();
            d.add("list", list);
            return ok(d);
        });
        c.route("POST", T + "/device/user/userDeviceBind", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            JsonObject b = r.json();
            for (JsonObject d : devices(c, u)) {
                if (str(d, "id").equals(str(b, "deviceId"))) {
                    d.addProperty("bindStatus", str(b, "bindStatus"));
                    return ok(null);
                }
            }
            return Reply.json(Controller.fail("2409", "No such device"));
        });
        // QR login of another terminal: check 1 = scanned, 2 = confirmed, 3 = cancelled
        c.route("POST", T + "/user/enApp/verify", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            JsonObject b = r.json();
            String userId;
            try {
                userId = Controller.aes(javax.crypto.Cipher.DECRYPT_MODE, str(b, "userId"), "SECRET_KEY_00000");
            } catch (Exception e) {
                userId = null;
            }
            if (!str(u, "userId").equals(userId)) return Reply.json(Controller.fail("2410", "This code is not for your account"));
            // the app names no QR session (curSessionId) here: the answer is kept by terminal
            c.state.put("type1.verify." + str(b, "terminal"), str(b, "check") + " " + str(u, "username") + " " + str(b, "os"));
            return ok(null);
        });
        // which bindings the server offers (type1.json "bindings": sms, wechat)
        c.route("GET", T + "/conf/v2/app/bind", r -> user(c, r) == null ? ended() : ok(conf(c).getAsJsonObject("bindings").deepCopy()));
        // WeChat: the identity the app read from WeChat's OAuth API is kept on the user; one WeChat
        // user (openid or unionid) binds one account. Unbinding names the user's id.
        c.route("POST", T + "/user/wechat/app/bind", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            JsonObject b = r.json();
            String openid = str(b, "openid"), unionid = str(b, "unionid");
            if (openid.isEmpty()) return Reply.json(Controller.fail("2413", "No WeChat account"));
            for (JsonElement e : c.users()) {
                JsonObject other = e.getAsJsonObject();
                if (other != u && (openid.equals(str(other, "weChatOpenid")) || !unionid.isEmpty() && unionid.equals(str(other, "weChatUnionid")))) {
                    return Reply.json(Controller.fail("2414", "This WeChat account is bound to another user"));
                }
            }
            u.addProperty("weChatOpenid", openid);
            u.addProperty("weChatUnionid", unionid);
            u.addProperty("weChatNickName", str(b, "nickname"));
            return ok(null);
        });
        c.prefix("GET", T + "/user/wechat/unbind/", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            if (!r.path.endsWith("/" + str(u, "userId"))) return Reply.json(Controller.fail("2410", "This is not your account"));
            if (str(u, "weChatOpenid").isEmpty()) return Reply.json(Controller.fail("2415", "No WeChat account is bound"));
            for (String k : new String[]{"weChatOpenid", "weChatUnionid", "weChatNickName"}) u.remove(k);
            return ok(null);
        });
        // a code to the email address to bind (after the picture code), then the code binds it
        c.route("POST", T + "/user/email/sendEmailForBind", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            JsonObject b = r.json();
            String email = str(b, "email");
            if (!pictureMatches(b)) return Reply.json(Controller.fail("2411", "Wrong picture code"));
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.json(Controller.fail("2404", "Invalid email address"));
            JsonObject other = c.user(email);
            if (other != null && other != u) return Reply.json(Controller.fail("2412", "This email address is bound to another account"));
            smsCodes.put(email, c.digits(6));
            return ok(null);
        });
        c.route("POST", T + "/user/email/checkEmailCode", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            JsonObject b = r.json();
            String email = str(b, "email");
            String sent = smsCodes.get(email);
            if (sent == null || !sent.equals(str(b, "code"))) return Reply.json(Controller.fail("2003", "Wrong verification code"));
            smsCodes.remove(email);
            u.addProperty("email", email);
            return ok(null);
        });
        c.route("POST", T + "/log/printUserLog", r -> {
            JsonObject b = r.json();
            List<String> log = logOf(c);
            log.add(str(b, "username") + " " + str(b, "moduleName") + " " + str(b, "operation") + " " + str(b, "code"));
            return ok(null);
        });
    }

    /** The user operations the app reported (printUserLog), as "user module operation code". */
    @SuppressWarnings("unchecked")
    public static List<String> logOf(Controller c) {
        return (List<String>) c.state.computeIfAbsent("type1.log", k -> java.util.Collections.synchronizedList(new ArrayList<String>()));
    }

    // ------------------------------------------------------------------ session upkeep, update check

    private void upkeep(Controller c) {
        // the virtual IP of the user's tunnel, as the app reports it; cleared when the tunnel ends
        c.route("PUT", T + "/user/updateUserSession", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            virtualIps(c).put(str(u, "username"), str(r.json(), "virtualIp"));
            return ok(null);
        });
        c.route("PUT", T + "/user/clearVirtualIp", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            virtualIps(c).put(str(u, "username"), "");
            return ok(null);
        });
        // a new session for the user of the checkId (MD5 of the user id and a salt the app keeps)
        c.route("POST", T + "/auth/v2/online/up", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            return session(c, u);
        });
        // the user's gateways (those of tunnel.json "access" that a gateway stand-in serves):
        // ip "domain:port||address:port", server "domain:port||address:port||spaPort"; none: no gateway_list
        c.prefix("GET", T + "/user/terminal/rules/", r -> {
            JsonObject u = user(c, r);
            if (u == null) return ended();
            JsonObject tunnel = c.data("tunnel").getAsJsonObject();
            JsonObject d = new JsonObject();
            JsonArray inIp = new JsonArray(), inDomain = new JsonArray();
            for (JsonElement e : tunnel.getAsJsonObject("networkControl").getAsJsonArray("actions")) {
                JsonObject a = e.getAsJsonObject();
                if ("tunnel".equals(str(a, "action"))) ("ip".equals(str(a, "type")) ? inIp : inDomain).add(str(a, "policy"));
            }
            JsonObject filter = new JsonObject();
            filter.add("in_ip_list", inIp);
            filter.add("in_domain_filter", inDomain);
            d.add("filter_rules", filter);
            JsonArray list = new JsonArray();
            JsonArray allowed = tunnel.getAsJsonObject("access").has(str(u, "username"))
                    ? tunnel.getAsJsonObject("access").getAsJsonArray(str(u, "username")) : new JsonArray();
            Object deployed = c.state.get("tunnel.gateways");
            for (JsonElement e : tunnel.getAsJsonArray("gateways")) {
                JsonObject g = e.getAsJsonObject();
                Object served = deployed instanceof Map ? ((Map<?, ?>) deployed).get(str(g, "uniqueNo")) : null;
                if (!allowed.contains(g.get("uniqueNo")) || !(served instanceof controller.Gateway)) continue;
                controller.Gateway gw = (controller.Gateway) served;
                String at = "127.0.0.1:" + gw.port();
                JsonObject item = new JsonObject();
                item.addProperty("id", str(g, "uniqueNo"));
                item.addProperty("ip", at + "||" + at);
                item.addProperty("dns", str(g, "dns"));
                item.addProperty("spaPort", String.valueOf(gw.spaPort()));
                item.addProperty("internalDNSResolveStatus", "false");
                item.add("inIpList", inIp.deepCopy());
                item.add("inDomain", inDomain.deepCopy());
                item.add("inDomainFilter", inDomain.deepCopy());
                list.add(item);
                if (!d.has("server")) d.addProperty("server", at + "||" + at + "||" + gw.spaPort());
            }
            if (list.size() > 0) d.add("gateway_list", list);
            return ok(d);
        });
        c.prefix("GET", T + "/clusters/v2/versionControl/last/", r -> {
            JsonObject d = conf(c).getAsJsonObject("latestApp").deepCopy();
            return ok(d);
        });
    }

    /** The virtual IPs the users' apps reported by user name ("" once cleared). */
    @SuppressWarnings("unchecked")
    private static Map<String, String> virtualIps(Controller c) {
        return (Map<String, String>) c.state.computeIfAbsent("type1.virtualIps", k -> new ConcurrentHashMap<String, String>());
    }

    /** The virtual IP the user's app last reported ("" once cleared), or null. */
    public static String virtualIp(Controller c, String username) {
        return virtualIps(c).get(username);
    }

    // ------------------------------------------------------------------ helpers

    /** A session id for a user whose login asks for a second factor (strategyCode); live only once that passes. */
    private String unverified(Controller c, JsonObject u) {
        String sid = c.hex(4) + "-" + c.hex(4) + "-" + c.hex(8);
        unverified.put(sid, str(u, "username"));
        return sid;
    }

    /** Opens a session: the login answer, with the SESSION cookie. */
    private Reply session(Controller c, JsonObject u) {
        String sid = str(u, "strategyCode").isEmpty() ? c.login(str(u, "username")) : unverified(c, u);
        JsonObject d = new JsonObject();
        d.addProperty("id", str(u, "userId"));
        d.addProperty("name", str(u, "name"));
        d.addProperty("username", str(u, "username"));
        d.addProperty("rank", str(u, "credit_rank"));
        d.addProperty("sid", sid);
        d.addProperty("email", str(u, "email"));
        d.addProperty("md5Email", str(u, "email").isEmpty() ? "" : Controller.md5(str(u, "email")));
        d.addProperty("mobile", str(u, "mobile"));
        d.addProperty("md5Mobile", str(u, "mobile").isEmpty() ? "" : Controller.md5(str(u, "mobile")));
        d.addProperty("strongPass", true);
        d.addProperty("strategyCode", str(u, "strategyCode"));
        return ok(d).header("Set-Cookie", "SESSION=" + sid + "; Path=/; HttpOnly");
    }

    /** The user's devices: first those of profile.json, then those that logged in here. */
    private List<JsonObject> devices(Controller c, JsonObject u) {
        return devices.computeIfAbsent(str(u, "username"), k -> {
            List<JsonObject> list = new ArrayList<>();
            JsonObject all = c.data("profile").getAsJsonObject().getAsJsonObject("devices");
            for (JsonElement e : all.has(k) ? all.getAsJsonArray(k) : new JsonArray()) {
                JsonObject p = e.getAsJsonObject(), d = new JsonObject();
                d.addProperty("id", "d-" + str(p, "featureCode"));
                d.addProperty("name", str(p, "name"));
                d.addProperty("systemInfo", str(p, "systemInfo"));
                d.addProperty("lastLoginTime", str(p, "updateTime"));
                d.addProperty("bindStatus", "0");
                d.addProperty("online", p.get("online").getAsBoolean());
                list.add(d);
            }
            return list;
        });
    }

    /** Whether a picture code sent to bind a phone or email (a resend sends none) matches the last picture given out. */
    private boolean pictureMatches(JsonObject b) {
        if (!b.has("verifyCode")) return true;
        return picture != null && picture.equalsIgnoreCase(str(b, "verifyCode"));
    }

    private void device(Controller c, Request r, JsonObject u) {
        String feature = r.header("featureCode") == null ? "" : r.header("featureCode");
        List<JsonObject> list = devices(c, u);
        list.removeIf(d -> str(d, "id").equals("d-" + feature));
        JsonObject d = new JsonObject();
        d.addProperty("id", "d-" + feature);
        d.addProperty("name", r.header("userDeviceName") == null ? "" : r.header("userDeviceName"));
        d.addProperty("systemInfo", r.header("systemInfo") == null || r.header("systemInfo").isEmpty() ? "Android" : r.header("systemInfo"));
        d.addProperty("lastLoginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        d.addProperty("bindStatus", "0");
        d.addProperty("online", true);
        list.add(d);
    }

    /** The user of the request's live session, or null. */
    static JsonObject user(Controller c, Request r) {
        return c.user(c.sessionUser(sid(r)));
    }

    /** The session id of the request's SESSION cookie, or null. */
    static String sid(Request r) {
        String cookie = r.header("Cookie");
        if (cookie == null) return null;
        for (String part : cookie.split(";")) {
            String p = part.trim();
            if (p.startsWith("SESSION=")) return p.substring(8);
        }
        return null;
    }

    private static Reply ended() {
        return Reply.json(Controller.fail("3010", "Your session has expired, please log in again"));
    }

    private static JsonObject conf(Controller c) {
        return c.data("type1").getAsJsonObject();
    }

    private static JsonArray ids(JsonObject b, String key) {
        return b.has(key) && b.get(key).isJsonArray() ? b.getAsJsonArray(key) : new JsonArray();
    }

    /** The captcha picture: a 1x1 PNG the app can decode and show (its text is not drawn). */
    private static byte[] png(String text) {
        return Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    }

    /** {"code":"200","messages":"OK","data":data} */
    static Reply ok(Object data) {
        JsonObject o = Controller.ok(data);
        o.addProperty("messages", "OK");
        return Reply.json(o);
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
