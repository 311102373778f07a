package controller.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

import controller.Controller;
import controller.Controller.Reply;
import controller.Controller.Request;

/**
 * After-login checks (type 2): a verified password login of a user marked in users.json is held
 * back with 2040 (mustChangePassword), 2060 (mustBind: a contact still missing), 2005/2050
 * (secondFactor), 2070 (riskAlert) or 2080 (deviceLimit: checks.json lists the bound devices and
 * the login comes from another one). The held login is known by the key token it was sent with,
 * which the app keeps sending; the follow-up calls finish it: a password change (then a new
 * login), a bound phone/email, a second-factor code, the alert confirmed, a device unbound.
 * Codes sent are kept so that a test can read them. Refusals use codes the app does not take for
 * an ended session (see AddCookiesInterceptor). Also serves the image captcha of type 1 servers.
 * The hold is set up through LoginRoutes.CHECK; the bind-code path, which ProfileRoutes answers
 * for logged-in users, is taken over for held logins only (claimBindCode).
 * Data: users.json, checks.json.
 */
public class CheckRoutes implements Controller.Module {

    /** A login held back by a check. */
    static class Held {
        final String username;
        final String code;
        final String enToken;
        final String featureCode;
        final String deviceName;
        final String systemInfo;
        String alertCode;
        String sentCode;

        Held(String username, String code, String enToken, Request r) {
            this.username = username;
            this.code = code;
            this.enToken = enToken;
            this.featureCode = header(r, "featureCode");
            this.deviceName = header(r, "userDeviceName");
            this.systemInfo = header(r, "systemInfo");
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Held> held(Controller c) {
        return (Map<String, Held>) c.state.computeIfAbsent("checks.held", k -> new ConcurrentHashMap<String, Held>());
    }

    /** The codes sent, by phone number or email address (the last one sent to each). */
    @SuppressWarnings("unchecked")
    public static Map<String, String> codesSent(Controller c) {
        return (Map<String, String>) c.state.computeIfAbsent("checks.codes", k -> new ConcurrentHashMap<String, String>());
    }

    /** Binding codes under way, by user name: {type, phone or email, code}. */
    @SuppressWarnings("unchecked")
    static Map<String, String[]> binding(Controller c) {
        return (Map<String, String[]>) c.state.computeIfAbsent("checks.binding", k -> new ConcurrentHashMap<String, String[]>());
    }

    @Override
    public void register(Controller c) {
        c.state.put(LoginRoutes.CHECK, (LoginRoutes.LoginCheck) (r, user, enToken) -> atLogin(c, r, user, enToken));

        // 2040: old and new password, AES with the 3rd part of the key token the answer gave
        c.route("POST", "/enclient/api/users/auth/modifyPwd", r -> {
            Held h = heldOf(c, r, "2040");
            if (h == null) return gone();
            JsonObject body = r.json();
            JsonObject user = c.user(h.username);
            String key = h.enToken.split("-")[2];
            String oldPwd = decrypt(str(body, "oldPwd"), key);
            String newPwd = decrypt(str(body, "newPwd"), key);
            if (oldPwd == null || !oldPwd.equals(str(user, "password"))) {
                return Reply.json(Controller.fail("2001", "The old password is wrong"));
            }
            if (newPwd == null) return Reply.json(Controller.fail("2007", "The password could not be read"));
            if (newPwd.equals(oldPwd)) return Reply.json(Controller.fail("2008", "The new password must differ from the old one"));
            JsonObject rules = checks(c).getAsJsonObject("passwordRules");
            int level = level(newPwd);
            if (newPwd.length() < rules.get("passwordLength").getAsInt() || level < rules.get("stongLevel").getAsInt()) {
                JsonObject data = new JsonObject();
                data.addProperty("passwordStongthLevel", level);
                data.addProperty("passwordConfigLength", rules.get("passwordLength").getAsInt());
                data.addProperty("passwordConfigHistorySize", rules.get("historySize").getAsInt());
                data.addProperty("passwordConfigStongthLevel", rules.get("stongLevel").getAsInt());
                JsonObject o = Controller.fail("2000", "The password does not meet the password rules");
                o.add("data", data);
                return Reply.json(o);
            }
            user.addProperty("password", newPwd);
            user.remove("mustChangePassword");
            held(c).remove(h.enToken);
            c.logoutUser(h.username);
            return Reply.json(Controller.ok(null));
        });

        // 2060: a code to the phone or email to bind (see claimBindCode)
        c.route("POST", BIND_CODE, r -> sendBindCode(c, r));
        // 2060: the code checked and the contact bound; data: which contacts are bound now
        c.route("POST", "/enclient/api/users/auth/bindMobileOrEmail", r -> {
            Held h = heldOf(c, r, "2060");
            if (h == null) return gone();
            JsonObject user = c.user(h.username);
            JsonObject body = r.json();
            String[] sent = binding(c).get(str(user, "username"));
            if (sent == null || !sent[1].equals(str(body, "mobileOrEmail")) || !sent[2].equals(str(body, "validCode"))) {
                return Reply.json(Controller.fail("2004", "The verification code is wrong"));
            }
            binding(c).remove(str(user, "username"));
            user.addProperty("phone".equals(sent[0]) ? "mobile" : "email", sent[1]);
            JsonObject data = new JsonObject();
            data.addProperty("mobile", String.valueOf(!str(user, "mobile").isEmpty()));
            data.addProperty("email", String.valueOf(!str(user, "email").isEmpty()));
            return Reply.json(Controller.ok(data));
        });
        // 2060: once every contact asked for is bound, the held login goes through
        c.route("POST", "/enclient/api/users/auth/afterBindLogin", r -> {
            Held h = heldOf(c, r, "2060");
            if (h == null) return gone();
            JsonObject user = c.user(h.username);
            if (!unbound(user).isEmpty()) return Reply.json(answer(c, "2060", bindData(user)));
            return Reply.json(Controller.ok(pass(c, h)));
        });

        // 2005/2050 and 2080: the second factors of the user (info: how the phone is asked for)
        c.route("POST", "/enclient/api/users/iam/SecondAuth/getSecondAuthTpye", r -> {
            Held h = heldOf(c, r, "2005", "2050", "2080");
            if (h == null) return gone();
            JsonObject user = c.user(h.username);
            JsonArray types = new JsonArray();
            if (!str(user, "mobile").isEmpty()) types.add(type("phone", "phone"));
            if (!str(user, "email").isEmpty()) types.add(type("email", maskEmail(str(user, "email"))));
            return Reply.json(Controller.ok(types));
        });
        // the same for servers before 3.0: the masked phone and email
        c.route("POST", "/enclient/api/users/second/find/verify/type", r -> {
            Held h = heldOf(c, r, "2005", "2050", "2080");
            if (h == null) return gone();
            JsonObject user = c.user(h.username);
            JsonObject data = new JsonObject();
            data.addProperty("phone", mask(str(user, "mobile"), 3, 4));
            data.addProperty("email", maskEmail(str(user, "email")));
            return Reply.json(Controller.ok(data));
        });
        // a second-factor code to the account's phone or email, which the user typed in full
        c.route("POST", "/enclient/api/users/second/send/code", r -> {
            Held h = heldOf(c, r, "2005", "2050", "2080");
            if (h == null) return gone();
            JsonObject user = c.user(h.username);
            JsonObject body = r.json();
            String type = str(body, "type");
            String num = str(body, "loginNum");
            String to;
            if ("email".equals(type)) {
                if (!num.equalsIgnoreCase(str(user, "email"))) {
                    return Reply.json(Controller.fail("2003", "The email address does not match the account"));
                }
                to = str(user, "email");
            } else if ("phone".equals(type) || "accountAndPhone".equals(type) || "account".equals(type)) {
                boolean ok = "account".equals(type) ? h.username.equals(str(body, "account"))
                        : num.equals(str(user, "mobile")) && ("phone".equals(type) || h.username.equals(str(body, "account")));
                if (!ok) return Reply.json(Controller.fail("2003", "The phone number does not match the account"));
                to = str(user, "mobile");
            } else {
                return Reply.json(Controller.fail("2008", "Unknown verification type"));
            }
            h.sentCode = c.digits(6);
            codesSent(c).put(to, h.sentCode);
            return Reply.json(Controller.fail("200", "OK")); // the email screen takes "OK" for sent
        });
        // 2005/2050: the code checked, the held login goes through
        c.route("POST", "/enclient/api/users/auth/secondAuth", r -> {
            Held h = heldOf(c, r, "2005", "2050");
            if (h == null) return gone();
            if (h.sentCode == null || !h.sentCode.equals(str(r.json(), "code"))) {
                return Reply.json(Controller.fail("2004", "The verification code is wrong"));
            }
            return Reply.json(Controller.ok(pass(c, h)));
        });

        // 2070: the alert confirmed with the code the login answer gave
        c.route("POST", "/enclient/api/users/auth/alertAuth", r -> {
            Held h = heldOf(c, r, "2070");
            if (h == null) return gone();
            if (!h.alertCode.equals(str(r.json(), "alertCode"))) {
                return Reply.json(Controller.fail("2004", "The alert could not be confirmed"));
            }
            return Reply.json(Controller.ok(pass(c, h)));
        });

        // 2080: the devices bound to the account and the limits
        c.route("GET", "/enclient/api/users/device/bindInfo/token/get", r -> {
            Held h = heldOf(c, r, "2080");
            if (h == null) return gone();
            return Reply.json(Controller.ok(limits(c, h.username)));
        });
        // 2080: a second-factor code and the devices to unbind; the login then goes through
        c.route("POST", "/enclient/api/users/auth/secondAuth/device", r -> {
            Held h = heldOf(c, r, "2080");
            if (h == null) return gone();
            JsonObject body = r.json();
            if (h.sentCode == null || !h.sentCode.equals(str(body, "code"))) {
                return Reply.json(Controller.fail("2004", "The verification code is wrong"));
            }
            List<String> ids = new ArrayList<>();
            if (body.has("deviceIds") && body.get("deviceIds").isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray("deviceIds")) ids.add(e.getAsString());
            }
            JsonObject limits = limits(c, h.username);
            for (String list : new String[]{"pcList", "phoneList"}) {
                JsonArray kept = new JsonArray();
                for (JsonElement d : limits.getAsJsonArray(list)) {
                    if (!ids.contains(str(d.getAsJsonObject(), "featureCode"))) kept.add(d);
                }
                limits.add(list, kept);
            }
            if (full(limits)) return Reply.json(Controller.fail("2009", "Unbind a phone to log in on this one"));
            JsonObject device = new JsonObject();
            device.addProperty("name", h.deviceName);
            device.addProperty("systemInfo", h.systemInfo.isEmpty() ? "Android" : h.systemInfo);
            device.addProperty("featureCode", h.featureCode);
            device.addProperty("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            limits.getAsJsonArray("phoneList").add(device);
            return Reply.json(Controller.ok(pass(c, h)));
        });

        // the image captcha of type 1 servers: four digits drawn into a small PNG (the text is
        // kept in state "checks.captcha" for the check of the code sent with it)
        c.route("GET", "/telnelio/sso/login/getVerifyCodeImage", r -> {
            String text = c.digits(4);
            c.state.put("checks.captcha", text);
            return Reply.bytes(png(text), "image/png");
        });
    }

    /** The check of a verified login: the answer that holds it back, or null. */
    static Reply atLogin(Controller c, Request r, JsonObject user, String enToken) {
        String code = null;
        JsonObject data = null;
        if (user.has("mustChangePassword") && user.get("mustChangePassword").getAsBoolean()) {
            code = "2040";
            JsonObject rules = checks(c).getAsJsonObject("passwordRules");
            data = new JsonObject();
            data.addProperty("entoken", enToken);
            data.addProperty("enToken", enToken);
            data.addProperty("stongLevel", rules.get("stongLevel").getAsString());
            data.addProperty("passwordLength", rules.get("passwordLength").getAsString());
        } else if (!unbound(user).isEmpty()) {
            code = "2060";
            claimBindCode(c);
            data = bindData(user);
        } else if (!str(user, "secondFactor").isEmpty()) {
            code = str(user, "secondFactor");
        } else if (user.has("riskAlert") && user.get("riskAlert").getAsBoolean()) {
            code = "2070";
        } else if (user.has("deviceLimit") && user.get("deviceLimit").getAsBoolean()) {
            JsonObject limits = limits(c, str(user, "username"));
            String feature = header(r, "featureCode");
            boolean known = false;
            for (String list : new String[]{"pcList", "phoneList"}) {
                for (JsonElement d : limits.getAsJsonArray(list)) known |= feature.equals(str(d.getAsJsonObject(), "featureCode"));
            }
            if (!known && full(limits)) code = "2080";
        }
        if (code == null || enToken == null) return null;
        Held h = new Held(str(user, "username"), code, enToken, r);
        if ("2070".equals(code)) {
            h.alertCode = c.hex(6);
            data = new JsonObject();
            data.addProperty("alertCode", h.alertCode);
        }
        held(c).put(enToken, h);
        return Reply.json(answer(c, code, data));
    }

    static final String BIND_CODE = "/enclient/api/users/bindMobileEmail/send/code";

    /**
     * A later module (ProfileRoutes) answers BIND_CODE for logged-in users; once a binding login
     * is held, this module answers held logins there first and hands the others to that answer.
     */
    private static void claimBindCode(Controller c) {
        if (c.state.putIfAbsent("checks.bindCodeClaimed", Boolean.TRUE) != null) return;
        Controller.Handler later = c.handler("POST", BIND_CODE);
        c.route("POST", BIND_CODE, r -> heldOf(c, r, "2060") != null ? sendBindCode(c, r) : later.handle(r));
    }

    /** A code to the phone or email a held login binds (type phone/email, loginNum). */
    private static Reply sendBindCode(Controller c, Request r) {
        Held h = heldOf(c, r, "2060");
        if (h == null) return gone();
        JsonObject user = c.user(h.username);
        JsonObject body = r.json();
        String type = str(body, "type");
        String to = str(body, "loginNum").trim();
        boolean phone = "phone".equals(type);
        if (phone ? !to.matches("1\\d{10}") : !"email".equals(type) || !to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.json(Controller.fail("2003", phone ? "The phone number is not valid" : "The email address is not valid"));
        }
        JsonObject other = c.user(to);
        if (other != null && other != user) {
            return Reply.json(Controller.fail("2003", "This " + (phone ? "phone number" : "email address") + " is bound to another account"));
        }
        String code = c.digits(6);
        binding(c).put(h.username, new String[]{type, to, code});
        codesSent(c).put(to, code);
        return Reply.json(Controller.ok(null));
    }

    private static JsonObject answer(Controller c, String code, JsonObject data) {
        JsonObject o = Controller.fail(code, checks(c).getAsJsonObject("messages").get(code).getAsString());
        if (data != null) o.add("data", data);
        return o;
    }

    /** The held login of the request (by any token it carries) with one of the codes, or null. */
    private static Held heldOf(Controller c, Request r, String... codes) {
        for (String t : LoginRoutes.tokens(r)) {
            Held h = held(c).get(t);
            if (h != null) {
                for (String code : codes) if (code.equals(h.code)) return h;
            }
        }
        return null;
    }

    private static Reply gone() {
        return Reply.json(Controller.fail("2006", "This login has expired, please log in again"));
    }

    /** Ends the hold: opens the session of the login (the data of a login answer). */
    private static JsonObject pass(Controller c, Held h) {
        held(c).remove(h.enToken);
        return LoginRoutes.session(c, c.user(h.username), h.enToken);
    }

    /** The contacts of mustBind the user has not bound yet. */
    private static List<String> unbound(JsonObject user) {
        List<String> out = new ArrayList<>();
        if (user.has("mustBind")) {
            for (JsonElement e : user.getAsJsonArray("mustBind")) {
                if (str(user, e.getAsString()).isEmpty()) out.add(e.getAsString());
            }
        }
        return out;
    }

    /** {bindType: {mobile: "false", ...}}: each contact asked for, "true" once bound. */
    private static JsonObject bindData(JsonObject user) {
        JsonObject bindType = new JsonObject();
        for (JsonElement e : user.getAsJsonArray("mustBind")) {
            bindType.addProperty(e.getAsString(), String.valueOf(!str(user, e.getAsString()).isEmpty()));
        }
        JsonObject data = new JsonObject();
        data.add("bindType", bindType);
        return data;
    }

    private static JsonObject type(String type, String info) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("info", info);
        return o;
    }

    private static JsonObject checks(Controller c) {
        return c.data("checks").getAsJsonObject();
    }

    /** The bound devices and limits of a user (checks.json; changes stay in memory). */
    private static JsonObject limits(Controller c, String username) {
        return checks(c).getAsJsonObject("deviceLimits").getAsJsonObject(username);
    }

    private static boolean full(JsonObject limits) {
        return limits.getAsJsonArray("phoneList").size() >= limits.get("phoneMax").getAsInt();
    }

    private static String decrypt(String base64, String key) {
        try {
            return Controller.aes(Cipher.DECRYPT_MODE, base64, key);
        } catch (Exception e) {
            return null;
        }
    }

    /** Strength 0-5: one for each of lower case, upper case, digit, other sign, and 12 or more characters. */
    private static int level(String p) {
        int level = 0;
        for (String re : new String[]{".*[a-z].*", ".*[A-Z].*", ".*[0-9].*", ".*[^a-zA-Z0-9].*"}) {
            if (p.matches(re)) level++;
        }
        return p.length() >= 12 ? level + 1 : level;
    }

    /** 5x7 dot glyphs of the digits, one row of five bits a number. */
    private static final int[][] GLYPHS = {
            {14, 17, 19, 21, 25, 17, 14}, {4, 12, 4, 4, 4, 4, 14}, {14, 17, 1, 2, 4, 8, 31}, {31, 2, 4, 2, 1, 17, 14},
            {2, 6, 10, 18, 31, 2, 2}, {31, 16, 30, 1, 1, 17, 14}, {6, 8, 16, 30, 17, 17, 14}, {31, 1, 2, 4, 8, 8, 8},
            {14, 17, 17, 14, 17, 17, 14}, {14, 17, 17, 15, 1, 2, 12}};

    /** The digits drawn at 3x scale on a light background, with a few noise dots. */
    private static byte[] png(String digits) throws Exception {
        int scale = 3;
        BufferedImage img = new BufferedImage(digits.length() * 7 * scale + 2 * scale, 11 * scale, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, (x * 7 + y * 13) % 23 == 0 ? 0x9aa5b1 : 0xeef2f6);
        }
        for (int i = 0; i < digits.length(); i++) {
            int[] g = GLYPHS[digits.charAt(i) - '0'];
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 5; col++) {
                    if ((g[row] >> (4 - col) & 1) == 0) continue;
                    for (int dy = 0; dy < scale; dy++) {
                        for (int dx = 0; dx < scale; dx++) {
                            img.setRGB(scale + (i * 7 + col) * scale + dx, (2 + row) * scale + dy, 0x1f3a93);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The value with all but the first head and last tail characters as '*'. */
    private static String mask(String s, int head, int tail) {
        if (s.length() <= head + tail) return s.isEmpty() ? s : s.charAt(0) + "***";
        StringBuilder sb = new StringBuilder(s.substring(0, head));
        for (int i = head; i < s.length() - tail; i++) sb.append('*');
        return sb.append(s.substring(s.length() - tail)).toString();
    }

    private static String maskEmail(String email) {
        int at = email.indexOf('@');
        return at < 1 ? email : mask(email.substring(0, at), 1, 1) + email.substring(at);
    }

    private static String header(Request r, String name) {
        return r.header(name) == null ? "" : r.header(name);
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
