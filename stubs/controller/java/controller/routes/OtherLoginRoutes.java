package controller.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import controller.Controller;
import controller.Controller.Reply;

/**
 * Other ways to log in: SMS code, SSO (CAS page), Feishu/Lark, WeCom, DingTalk and WeChat
 * authorisation codes (a bound identity's login meets the after-login checks), and linking a
 * third-party identity to an account (code 1037). Data: otherlogin.json (login page settings,
 * third-party identities and the user each is bound to).
 */
public class OtherLoginRoutes implements Controller.Module {

    /** Unbound identities waiting to be linked, by the key token the app sent in state. */
    private final Map<String, JsonObject> pending = new ConcurrentHashMap<>();

    @Override
    public void register(Controller c) {
        c.route("POST", "/enclient/api/users/custom/page/login/cfg/select",
                r -> Reply.json(Controller.ok(c.data("otherlogin").getAsJsonObject().get("loginPage"))));

        // SMS code: sent to a known phone (or email) only, kept until used.
        c.route("POST", "/enclient/api/users/noPassLogin/send/code", r -> {
            String to = str(r.json(), "loginNum");
            JsonObject user = c.user(to);
            if (user == null) return Reply.json(Controller.fail("2020", "This phone number is not registered"));
            String code = c.digits(6);
            c.state.put("sms:" + to, code);
            JsonObject o = Controller.fail("200", "OK");
            return Reply.json(o);
        });
        c.route("POST", "/enclient/api/users/auth/noPasswordLogin", r -> {
            JsonObject body = r.json();
            String account = str(body, "account");
            JsonObject user = c.user(account);
            if (user == null) return Reply.json(Controller.fail("2020", "This phone number is not registered"));
            Object sent = c.state.get("sms:" + account);
            if (sent == null || !sent.equals(str(body, "code"))) {
                return Reply.json(Controller.fail("2000", "The verification code is wrong"));
            }
            c.state.remove("sms:" + account);
            return Reply.json(Controller.ok(session(c, user, r.token())));
        });

        // Third-party sign-in: the authorisation code names an identity; bound -> session, else 1037.
        c.route("GET", "/enclient/api/users/auth/feishu/app/login", r -> thirdLogin(c, r, "feishu"));
        c.route("GET", "/enclient/api/users/auth/weChatEns/app/login", r -> thirdLogin(c, r, "weChatEns"));
        c.route("GET", "/enclient/api/users/auth/dingtalk/app/login", r -> thirdLogin(c, r, "dingDing"));
        c.route("GET", "/enclient/api/users/auth/weChat/app/login", r -> thirdLogin(c, r, "weChat"));

        // Link the identity waiting under the request's key token to an account, then log in.
        c.route("POST", "/enclient/api/users/auth/weChat/bindAndLogin", r -> {
            String enToken = r.token();
            JsonObject identity = enToken == null ? null : pending.get(enToken);
            if (identity == null) return Reply.json(Controller.fail("2000", "No identity is waiting to be linked"));
            JsonObject body = r.json();
            JsonObject user = c.user(str(body, "account"));
            String password = c.decrypt(str(body, "passwd"), enToken);
            if (user == null || password == null || !password.equals(str(user, "password"))) {
                return Reply.json(Controller.fail("2001", "Wrong user name or password"));
            }
            pending.remove(enToken);
            identity.addProperty("user", str(user, "username"));
            return Reply.json(Controller.ok(session(c, user, enToken)));
        });

        // SSO: the CAS page; its form posts back here and is redirected to the app's loading page.
        String casUrl = str(c.data("otherlogin").getAsJsonObject().getAsJsonObject("loginPage"), "casLoginUrl");
        c.route("GET", casUrl, r -> Reply.html("<!DOCTYPE html><html><body><h1>Single sign-on</h1>"
                + "<form method=\"post\" action=\"" + casUrl + "\">"
                + "<input name=\"username\"><input name=\"password\" type=\"password\">"
                + "<button type=\"submit\">Log in</button></form></body></html>"));
        c.route("POST", casUrl, r -> {
            Map<String, String> form = form(r.body());
            JsonObject user = c.user(form.get("username"));
            String base = "https://127.0.0.1:" + c.port();
            String location;
            if (user == null || !str(user, "password").equals(form.get("password"))) {
                JsonObject state = new JsonObject();
                state.addProperty("code", "2001");
                state.addProperty("message", "Wrong user name or password");
                location = base + "/enclientApp/login/ssoError?state=" + b64(state.toString());
            } else {
                location = base + "/enclientApp/login/wxLoginLoading?token=" + b64(str(session(c, user, null), "token"));
            }
            return new Reply(302, new byte[0], "text/html;charset=UTF-8").header("Location", location);
        });
    }

    private Reply thirdLogin(Controller c, Controller.Request r, String thirdType) throws Exception {
        String code = r.query("code");
        JsonObject identity = null;
        for (JsonElement e : c.data("otherlogin").getAsJsonObject().getAsJsonArray("identities")) {
            JsonObject o = e.getAsJsonObject();
            if (thirdType.equals(str(o, "thirdType")) && str(o, "code").equals(code)) identity = o;
        }
        if (identity == null) return Reply.json(Controller.fail("2000", "The authorisation code is not valid"));
        // state: Base64 of the key token (Feishu: of "LOGIN&" + key token)
        String state = new String(Base64.getMimeDecoder().decode(r.query("state") == null ? "" : r.query("state").trim().replace(' ', '+')),
                StandardCharsets.UTF_8);
        String enToken = state.startsWith("LOGIN&") ? state.substring(6) : state;
        if (identity.has("user")) {
            // a bound identity's login goes through the same checks as a password login
            JsonObject user = c.user(str(identity, "user"));
            Reply held = LoginRoutes.held(c, r, user, enToken);
            return held != null ? held : Reply.json(Controller.ok(session(c, user, enToken)));
        }
        pending.put(enToken, identity);
        return Reply.json(Controller.fail("1037", "This account is not linked yet: log in once to link it"));
    }

    /** Opens a session (bound to the key token the app keeps sending): the data of a login answer. */
    private static JsonObject session(Controller c, JsonObject user, String enToken) {
        return LoginRoutes.session(c, user, enToken);
    }

    private static Map<String, String> form(String body) throws Exception {
        Map<String, String> m = new ConcurrentHashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static String b64(String s) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
