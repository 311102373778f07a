package controller.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import controller.Controller;
import controller.Controller.Reply;
import controller.Controller.Request;

/**
 * The app portal: the home banner and its files, the user's app groups and favourites (listed,
 * replaced in a new order), the search of the user's apps, opening an app (a small page naming
 * it), and applications for access to apps the user may not use yet.
 *
 * Data: portal.json. A service is visible to a user when the user is in its "users" or has a
 * passed application for it (state "applications", kept by ApprovalRoutes); it opens
 * only when enabled (connectState "0"), its gateway is online and the user's credit_rank
 * (users.json) reaches its minCredit. Favourites stay in memory per controller.
 */
public class PortalRoutes implements Controller.Module {

    private static final AtomicInteger SEQ = new AtomicInteger(5000);

    @Override
    public void register(Controller c) {
        c.route("GET", "/enclient/api/client/banner/getBannerInfo", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            JsonArray items = new JsonArray();
            JsonElement list = portal(c).getAsJsonObject("banners").get(String.valueOf(r.query("key")));
            if (list != null) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject b = e.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.addProperty("bannerImageUrl", str(b, "bannerImageUrl"));
                    item.addProperty("bannerJumpUrl", str(b, "bannerJumpUrl"));
                    item.addProperty("showTime", b.get("showTime").getAsInt());
                    items.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("bannerItems", items);
            return Reply.json(Controller.ok(data));
        });

        // banner images (drawn in the banner's colour) and the pages a banner opens (paths of
        // portal.json banners start with /banner/; other areas serve other files)
        c.prefix("GET", "/enclient/files/banner/", r -> {
            String path = r.path.substring("/enclient/files".length());
            for (java.util.Map.Entry<String, JsonElement> key : portal(c).getAsJsonObject("banners").entrySet()) {
                for (JsonElement e : key.getValue().getAsJsonArray()) {
                    JsonObject b = e.getAsJsonObject();
                    if (path.equals(str(b, "bannerImageUrl"))) return Reply.bytes(png(str(b, "color")), "image/png");
                    if (!str(b, "bannerJumpUrl").isEmpty() && path.equals(str(b, "bannerJumpUrl"))) {
                        return Reply.html(page(str(b, "title"), str(b, "text")));
                    }
                }
            }
            return new Reply(404, page("Not found", path).getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
        });

        // the groups of apps the user may see, each with its apps
        c.route("GET", "/enclient/api/client/users/service/group", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            JsonObject user = r.controller.user(c.sessionUser(LoginRoutes.live(c, r)));
            List<String> favourites = favourites(c, user);
            JsonArray groups = new JsonArray();
            for (JsonElement g : portal(c).getAsJsonArray("groups")) {
                JsonObject group = g.getAsJsonObject();
                JsonArray apps = new JsonArray();
                int sort = 0;
                for (JsonElement id : group.getAsJsonArray("services")) {
                    JsonObject s = service(c, id.getAsString());
                    if (!visible(c, s, user)) continue;
                    JsonObject app = new JsonObject();
                    app.addProperty("id", str(s, "id"));
                    app.addProperty("name", str(s, "name"));
                    app.addProperty("type", str(s, "type"));
                    app.addProperty("collected", favourites.contains(str(s, "id")));
                    app.addProperty("description", str(s, "description"));
                    app.addProperty("groupName", str(group, "title"));
                    app.addProperty("groupId", str(group, "id"));
                    app.addProperty("groupSortNumber", ++sort);
                    states(app, c, s, user);
                    apps.add(app);
                }
                if (apps.size() == 0) continue;
                JsonObject out = new JsonObject();
                out.addProperty("id", str(group, "id"));
                out.addProperty("title", str(group, "title"));
                out.add("children", new JsonArray());
                out.add("serviceList", apps);
                groups.add(out);
            }
            JsonObject data = new JsonObject();
            data.add("children", groups);
            return Reply.json(Controller.ok(data));
        });

        // the user's favourites, in the user's order
        c.route("POST", "/enclient/api/users/service/collect/list", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            JsonObject user = r.controller.user(c.sessionUser(LoginRoutes.live(c, r)));
            JsonArray list = new JsonArray();
            for (String id : favourites(c, user)) {
                JsonObject s = service(c, id);
                if (!visible(c, s, user)) continue;
                JsonObject f = new JsonObject();
                f.addProperty("userId", str(user, "userId"));
                f.addProperty("serviceId", id);
                f.addProperty("serviceName", str(s, "name"));
                f.addProperty("description", str(s, "description"));
                f.addProperty("type", str(s, "type"));
                f.addProperty("ifShow", true);
                states(f, c, s, user);
                f.addProperty("clickStatus", f.get("connectState").getAsString().equals("0")
                        && f.get("ifGatewayOnline").getAsBoolean() && f.get("passCredit").getAsBoolean());
                list.add(f);
            }
            return Reply.json(Controller.ok(list));
        });

        // replaces the favourites: userServiceInfos [{serviceId, sortNumber}]
        c.route("POST", "/enclient/api/users/service/collect/update", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            JsonObject user = r.controller.user(c.sessionUser(LoginRoutes.live(c, r)));
            JsonElement infos = r.json().get("userServiceInfos");
            List<JsonObject> chosen = new ArrayList<>();
            if (infos != null && infos.isJsonArray()) {
                for (JsonElement e : infos.getAsJsonArray()) chosen.add(e.getAsJsonObject());
            }
            chosen.sort((a, b) -> Integer.compare(number(str(a, "sortNumber")), number(str(b, "sortNumber"))));
            JsonArray ids = new JsonArray();
            for (JsonObject info : chosen) {
                String id = str(info, "serviceId");
                JsonObject s = service(c, id);
                if (!visible(c, s, user)) {
                    return Reply.json(Controller.fail("3002", "The app " + (s == null ? id : str(s, "name")) + " is not available to you"));
                }
                if (!ids.contains(info.get("serviceId"))) ids.add(id);
            }
            int max = portal(c).get("maxFavourites").getAsInt();
            if (ids.size() > max) return Reply.json(Controller.fail("3003", "At most " + max + " favourite apps"));
            synchronized (portal(c)) {
                portal(c).getAsJsonObject("favourites").add(str(user, "username"), ids);
            }
            return Reply.json(Controller.fail("200", "success"));
        });

        // the older main screen (servers below 3.2): its home tree is the same group tree
        c.route("GET", "/enclient/api/users/service", c.handler("GET", "/enclient/api/client/users/service/group"));

        // the older main screen adds or removes one favourite: {serviceId}
        c.route("POST", "/enclient/api/users/service/collect/add", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            JsonObject user = r.controller.user(c.sessionUser(LoginRoutes.live(c, r)));
            String id = str(r.json(), "serviceId");
            JsonObject s = service(c, id);
            if (!visible(c, s, user)) {
                return Reply.json(Controller.fail("3002", "The app " + (s == null ? id : str(s, "name")) + " is not available to you"));
            }
            List<String> ids = favourites(c, user);
            if (ids.contains(id)) return Reply.json(Controller.fail("3004", str(s, "name") + " is already a favourite"));
            int max = portal(c).get("maxFavourites").getAsInt();
            if (ids.size() >= max) return Reply.json(Controller.fail("3003", "At most " + max + " favourite apps"));
            ids.add(id);
            saveFavourites(c, user, ids);
            return Reply.json(Controller.fail("200", "success"));
        });
        c.route("POST", "/enclient/api/users/service/collect/delete", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            JsonObject user = r.controller.user(c.sessionUser(LoginRoutes.live(c, r)));
            String id = str(r.json(), "serviceId");
            List<String> ids = favourites(c, user);
            if (!ids.remove(id)) return Reply.json(Controller.fail("3005", "Not a favourite: " + id));
            saveFavourites(c, user, ids);
            return Reply.json(Controller.fail("200", "success"));
        });

        // the user's apps whose names contain serviceName, grouped: a group entry, then its apps
        c.route("POST", "/enclient/api/client/user/getUserGroupedServiceList", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            JsonObject user = r.controller.user(c.sessionUser(LoginRoutes.live(c, r)));
            String query = str(r.json(), "serviceName").trim().toLowerCase(Locale.ROOT);
            JsonArray list = new JsonArray();
            for (JsonElement g : portal(c).getAsJsonArray("groups")) {
                JsonObject group = g.getAsJsonObject();
                JsonArray hits = new JsonArray();
                for (JsonElement id : group.getAsJsonArray("services")) {
                    JsonObject s = service(c, id.getAsString());
                    if (!visible(c, s, user) || !str(s, "name").toLowerCase(Locale.ROOT).contains(query)) continue;
                    String refusal = refusal(s, user);
                    JsonObject hit = new JsonObject();
                    hit.addProperty("serviceId", str(s, "id"));
                    hit.addProperty("serviceName", str(s, "name"));
                    hit.addProperty("icon", "");
                    hit.addProperty("groupName", str(group, "title"));
                    hit.addProperty("clickStatus", refusal == null);
                    if (refusal != null) hit.addProperty("reason", refusal);
                    hit.addProperty("url", str(s, "url"));
                    hit.addProperty("iconColorType", s.get("iconColorType").getAsInt());
                    hit.addProperty("serviceType", str(s, "type"));
                    hits.add(hit);
                }
                if (hits.size() == 0) continue;
                JsonObject header = new JsonObject();
                header.addProperty("groupName", str(group, "title"));
                header.addProperty("icon", "");
                list.add(header);
                list.addAll(hits);
            }
            return Reply.json(Controller.ok(list));
        });

        // opens an app: a small page naming it (the cookie access_token is base64 of the token)
        c.prefix("GET", "/enclient/api/users/service/open/", r -> {
            JsonObject user = null;
            for (String t : tokensOf(r)) {
                if (c.sessionUser(t) != null) user = c.user(c.sessionUser(t));
            }
            if (user == null) return htmlStatus(401, "Please log in", "Your session has ended, please log in again.");
            JsonObject s = service(c, r.path.substring("/enclient/api/users/service/open/".length()));
            if (!visible(c, s, user)) return htmlStatus(403, "No access", "You have no access to this app.");
            String refusal = refusal(s, user);
            if (refusal != null) return htmlStatus(403, str(s, "name"), refusal);
            return Reply.html(page(str(s, "name"), str(s, "description") + " - opened for " + str(user, "name")
                    + " from " + str(s, "url")));
        });

        // the apps the user may apply for (not yet visible to the user), by name
        c.route("POST", "/enclient/api/users/service/getAllApplicabilityService", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            JsonObject user = r.controller.user(c.sessionUser(LoginRoutes.live(c, r)));
            String query = str(r.json(), "serviceName").trim().toLowerCase(Locale.ROOT);
            JsonArray list = new JsonArray();
            for (JsonElement e : portal(c).getAsJsonArray("services")) {
                JsonObject s = e.getAsJsonObject();
                if (!s.has("applicable") || !s.get("applicable").getAsBoolean() || visible(c, s, user)) continue;
                if (!str(s, "name").toLowerCase(Locale.ROOT).contains(query)) continue;
                JsonObject app = new JsonObject();
                app.addProperty("id", str(s, "id"));
                app.addProperty("name", str(s, "name"));
                app.addProperty("description", str(s, "description"));
                app.addProperty("icon", "");
                app.addProperty("flag", pending(c, user, str(s, "id")) != null);
                JsonArray groupList = new JsonArray();
                for (JsonElement g : portal(c).getAsJsonArray("groups")) {
                    if (g.getAsJsonObject().getAsJsonArray("services").contains(s.get("id"))) {
                        JsonObject name = new JsonObject();
                        name.addProperty("name", str(g.getAsJsonObject(), "title"));
                        groupList.add(name);
                    }
                }
                app.add("groupList", groupList);
                list.add(app);
            }
            return Reply.json(Controller.ok(list));
        });

        // an application for access: serviceIds and a reason; kept pending for the approvers
        c.route("POST", "/enclient/api/users/service/createServiceApply", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            JsonObject user = r.controller.user(c.sessionUser(LoginRoutes.live(c, r)));
            JsonObject body = r.json();
            String reason = str(body, "reason").trim();
            JsonArray ids = new JsonArray();
            JsonArray names = new JsonArray();
            if (body.has("serviceIds") && body.get("serviceIds").isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray("serviceIds")) {
                    JsonObject s = service(c, e.getAsString());
                    if (s == null || !s.has("applicable") || !s.get("applicable").getAsBoolean()) {
                        return Reply.json(Controller.fail("3101", "No such app to apply for: " + e.getAsString()));
                    }
                    if (visible(c, s, user)) {
                        return Reply.json(Controller.fail("3102", "You can already use " + str(s, "name")));
                    }
                    if (pending(c, user, str(s, "id")) != null) {
                        return Reply.json(Controller.fail("3103", "Your application for " + str(s, "name") + " is still pending"));
                    }
                    ids.add(str(s, "id"));
                    names.add(str(s, "name"));
                }
            }
            if (ids.size() == 0) return Reply.json(Controller.fail("3104", "Choose at least one app"));
            if (reason.isEmpty()) return Reply.json(Controller.fail("3105", "Give a reason for the application"));
            Date now = new Date();
            JsonObject a = new JsonObject();
            a.addProperty("id", "ap-" + SEQ.incrementAndGet());
            a.addProperty("userId", str(user, "userId"));
            a.addProperty("username", str(user, "username"));
            a.addProperty("applyType", "Service");
            a.add("serviceIds", ids);
            a.add("serviceNames", names);
            a.addProperty("reason", reason);
            a.addProperty("status", "pending");
            a.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            a.addProperty("applyTimeType", "0");
            a.addProperty("workOrderNo", "WO" + new SimpleDateFormat("yyyyMMdd").format(now) + SEQ.get());
            applications(c).add(a);
            return Reply.json(Controller.fail("200", "success"));
        });
    }

    /** The applications of all users, as the approvals area keeps them (seeded from approvals.json). */
    private static List<JsonObject> applications(Controller c) {
        return ApprovalRoutes.applications(c);
    }

    private static JsonObject portal(Controller c) {
        return c.data("portal").getAsJsonObject();
    }

    private static JsonObject service(Controller c, String id) {
        for (JsonElement e : portal(c).getAsJsonArray("services")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Whether the user may see (and try to open) the service. */
    private static boolean visible(Controller c, JsonObject s, JsonObject user) {
        if (s == null || user == null) return false;
        for (JsonElement u : s.getAsJsonArray("users")) {
            if (u.getAsString().equals(str(user, "username"))) return true;
        }
        List<JsonObject> list = applications(c);
        synchronized (list) {
            for (JsonObject a : list) {
                if (str(a, "userId").equals(str(user, "userId")) && "passed".equals(str(a, "status"))
                        && a.has("serviceIds") && a.getAsJsonArray("serviceIds").contains(s.get("id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The user's pending application for the service, or null. */
    private static JsonObject pending(Controller c, JsonObject user, String serviceId) {
        List<JsonObject> list = applications(c);
        synchronized (list) {
            for (JsonObject a : list) {
                if (str(a, "userId").equals(str(user, "userId")) && "pending".equals(str(a, "status")) && a.has("serviceIds")) {
                    for (JsonElement id : a.getAsJsonArray("serviceIds")) {
                        if (id.getAsString().equals(serviceId)) return a;
                    }
                }
            }
        }
        return null;
    }

    /** Why the user cannot open the service now, or null when it opens. */
    private static String refusal(JsonObject s, JsonObject user) {
        if (!"0".equals(str(s, "connectState"))) return "The app " + str(s, "name") + " is disabled";
        if (!s.get("gatewayOnline").getAsBoolean()) return "The gateway of " + str(s, "name") + " is offline";
        if (!passCredit(s, user)) return "Your credit rating is too low for " + str(s, "name");
        return null;
    }

    private static boolean passCredit(JsonObject s, JsonObject user) {
        int rank = user.has("credit_rank") ? user.get("credit_rank").getAsInt() : 0;
        return rank >= s.get("minCredit").getAsInt();
    }

    /** The state fields the app checks before opening a service. */
    private static void states(JsonObject out, Controller c, JsonObject s, JsonObject user) {
        out.addProperty("connectState", str(s, "connectState"));
        out.addProperty("ifGatewayOnline", s.get("gatewayOnline").getAsBoolean());
        out.addProperty("gatewayPoolFlag", true);
        out.addProperty("passCredit", passCredit(s, user));
        out.addProperty("url", str(s, "url"));
        out.addProperty("urlplus", "");
        out.addProperty("icon", s.has("icon") ? str(s, "icon") : "");
        out.addProperty("iconColorType", s.get("iconColorType").getAsInt());
        out.addProperty("useTunnel", "");
    }

    private static List<String> favourites(Controller c, JsonObject user) {
        List<String> out = new ArrayList<>();
        synchronized (portal(c)) {
            JsonElement list = portal(c).getAsJsonObject("favourites").get(str(user, "username"));
            if (list != null) {
                for (JsonElement e : list.getAsJsonArray()) out.add(e.getAsString());
            }
        }
        return out;
    }

    private static void saveFavourites(Controller c, JsonObject user, List<String> ids) {
        JsonArray list = new JsonArray();
        for (String id : ids) list.add(id);
        synchronized (portal(c)) {
            portal(c).getAsJsonObject("favourites").add(str(user, "username"), list);
        }
    }

    /** The tokens of a request, and the one in its access_token cookie (base64). */
    private static List<String> tokensOf(Request r) {
        List<String> out = LoginRoutes.tokens(r);
        String cookie = r.header("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String p = part.trim();
                if (p.startsWith("access_token=")) {
                    try {
                        out.add(new String(Base64.getMimeDecoder().decode(p.substring(13)), StandardCharsets.UTF_8).trim());
                    } catch (IllegalArgumentException notBase64) {
                        // not a token
                    }
                }
            }
        }
        return out;
    }

    private static String page(String title, String text) {
        String t = escape(title);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>" + t
                + "</h1><p>" + escape(text) + "</p></body></html>";
    }

    private static Reply htmlStatus(int status, String title, String text) {
        return new Reply(status, page(title, text).getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] png(String color) throws Exception {
        BufferedImage image = new BufferedImage(64, 24, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(color).getRGB();
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    private static String str(JsonObject o, String key) {
        return LoginRoutes.str(o, key);
    }
}
