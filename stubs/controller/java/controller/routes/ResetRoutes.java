package controller.routes;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

import controller.Controller;
import controller.Controller.Reply;

/**
 * Reset of a forgotten password (type 2): the user's verification types and a reset token, a code
 * sent to the phone or email, its check, and the new password (AES with the token's 3rd part).
 * Refusals use codes the app does not take for an ended session (see AddCookiesInterceptor).
 */
public class ResetRoutes implements Controller.Module {
    /** Password rules the reset enforces: least length and strength level. */
    static final int MIN_LENGTH = 8;
    static final int MIN_LEVEL = 3;

    /** One reset under way, keyed by its reset token. */
    static class Reset {
        final String username;
        String sentTo;
        String code;
        boolean verified;

        Reset(String username) {
            this.username = username;
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Reset> resets(Controller c) {
        return (Map<String, Reset>) c.state.computeIfAbsent("reset.tokens", k -> new ConcurrentHashMap<String, Reset>());
    }

    /** The codes sent, by phone number or email address (the last one sent to each). */
    @SuppressWarnings("unchecked")
    public static Map<String, String> codesSent(Controller c) {
        return (Map<String, String>) c.state.computeIfAbsent("reset.codes", k -> new ConcurrentHashMap<String, String>());
    }

    @Override
    public void register(Controller c) {
        // the verification types of an account, and a reset token
        c.route("POST", "/enclient/api/users/reset/password/find/verify/type", r -> {
            JsonObject user = c.user(str(r.json(), "account"));
            if (user == null) return Reply.json(Controller.fail("2001", "The user does not exist"));
            String reToken = c.hex(4) + "-" + c.hex(4) + "-" + c.hex(8);
            resets(c).put(reToken, new Reset(user.get("username").getAsString()));
            JsonObject data = new JsonObject();
            data.addProperty("phone", mask(str(user, "mobile"), 3, 4));
            data.addProperty("email", maskEmail(str(user, "email")));
            data.addProperty("reToken", reToken);
            return Reply.json(Controller.ok(data));
        });
        // a code to the account's phone or email, which the user typed in full
        c.route("POST", "/enclient/api/users/reset/password/send/code", r -> {
            JsonObject body = r.json();
            Reset reset = resets(c).get(String.valueOf(str(body, "reToken")));
            if (reset == null) return Reply.json(Controller.fail("2006", "The reset has expired, please start again"));
            String type = str(body, "type");
            String to = str(body, "loginNum");
            JsonObject user = c.user(reset.username);
            if ("phone".equals(type)) {
                if (to == null || !to.equals(str(user, "mobile"))) {
                    return Reply.json(Controller.fail("2003", "The phone number does not match the account"));
                }
            } else if ("email".equals(type)) {
                if (to == null || !to.equalsIgnoreCase(str(user, "email"))) {
                    return Reply.json(Controller.fail("2003", "The email address does not match the account"));
                }
            } else {
                return Reply.json(Controller.fail("2008", "Unknown verification type"));
            }
            reset.sentTo = to;
            reset.code = c.digits(6);
            reset.verified = false;
            codesSent(c).put(to, reset.code);
            return Reply.json(Controller.ok(null));
        });
        // the check of the code the user received
        c.route("POST", "/enclient/api/users/reset/password/terminal/verify/code", r -> {
            JsonObject body = r.json();
            Reset reset = resets(c).get(String.valueOf(str(body, "reToken")));
            if (reset == null) return Reply.json(Controller.fail("2006", "The reset has expired, please start again"));
            if (reset.code == null || !reset.code.equals(str(body, "code"))) {
                return Reply.json(Controller.fail("2004", "The verification code is wrong"));
            }
            reset.verified = true;
            return Reply.json(Controller.ok(null));
        });
        // the new password, AES-encrypted with the reset token's 3rd part
        c.route("POST", "/enclient/api/users/reset/password/verify/code", r -> {
            JsonObject body = r.json();
            String reToken = String.valueOf(str(body, "reToken"));
            Reset reset = resets(c).get(reToken);
            if (reset == null) return Reply.json(Controller.fail("2006", "The reset has expired, please start again"));
            if (!reset.verified || !reset.code.equals(str(body, "code"))) {
                return Reply.json(Controller.fail("2004", "The verification code is wrong"));
            }
            String password;
            try {
                password = Controller.aes(Cipher.DECRYPT_MODE, str(body, "password"), reToken.split("-")[2]);
            } catch (Exception e) {
                return Reply.json(Controller.fail("2007", "The password could not be read"));
            }
            int level = level(password);
            if (password.length() < MIN_LENGTH || level < MIN_LEVEL) {
                JsonObject data = new JsonObject();
                data.addProperty("passwordStongthLevel", level);
                data.addProperty("passwordConfigLength", MIN_LENGTH);
                data.addProperty("passwordConfigHistorySize", 1);
                data.addProperty("passwordConfigStongthLevel", MIN_LEVEL);
                JsonObject o = Controller.fail("2000", "The password does not meet the password rules");
                o.add("data", data);
                return Reply.json(o);
            }
            c.user(reset.username).addProperty("password", password);
            c.logoutUser(reset.username);
            resets(c).remove(reToken);
            return Reply.json(Controller.ok(null));
        });
    }

    /** Strength 0-5: one for each of lower case, upper case, digit, other sign, and a length of 12 or more. */
    static int level(String p) {
        int level = 0;
        if (p.matches(".*[a-z].*")) level++;
        if (p.matches(".*[A-Z].*")) level++;
        if (p.matches(".*[0-9].*")) level++;
        if (p.matches(".*[^a-zA-Z0-9].*")) level++;
        if (p.length() >= 12) level++;
        return level;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** The value with all but the first head and last tail characters as '*'. */
    static String mask(String s, int head, int tail) {
        if (s == null || s.isEmpty()) return s;
        if (s.length() <= head + tail) return s.charAt(0) + "***";
        StringBuilder sb = new StringBuilder(s.substring(0, head));
        for (int i = head; i < s.length() - tail; i++) sb.append('*');
        return sb.append(s.substring(s.length() - tail)).toString();
    }

    static String maskEmail(String email) {
        if (email == null || email.indexOf('@') < 1) return email;
        int at = email.indexOf('@');
        return mask(email.substring(0, at), 1, 1) + email.substring(at);
    }
}
