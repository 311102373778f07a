package controller.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import controller.Broker;
import controller.Controller;
import controller.Controller.Reply;
import controller.Controller.Request;
import controller.Gateway;

/**
 * The zero-trust tunnel's policies and the push settings (server type 2): the terminal rules
 * (the user's gateways), the network control policy (what goes through the tunnel), the check
 * of the versions the app holds, the virtual IP the app reports for its session, the gateway it
 * chose, and the MQTT settings.
 *
 * Data: tunnel.json. A user has the gateways "access" lists for them; a gateway is listed once a
 * gateway stand-in serves it (deploy). The push server is the one set with broker(); push() and
 * addTunnelRule() publish through it. State of the app's sessions: virtualIp(), chosenGateway().
 */
public class TunnelRoutes implements Controller.Module {

    private static final String GATEWAYS = "tunnel.gateways";
    private static final String BROKER = "tunnel.broker";
    private static final String VIRTUAL_IPS = "tunnel.virtualIps";
    private static final String CHOSEN = "tunnel.chosen";

    @Override
    public void register(Controller c) {
        c.state.put(VIRTUAL_IPS, new ConcurrentHashMap<String, String>());
        c.state.put(CHOSEN, new ConcurrentHashMap<String, String>());

        // the terminal rules: the user's gateways, each "address:port||address:port||port"
        c.route("GET", "/enclient/api/users/terminal/rules", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            JsonObject rules = tunnel(c).getAsJsonObject("rules");
            JsonObject data = new JsonObject();
            List<JsonObject> gateways = gateways(c, user(c, r));
            if (gateways.isEmpty()) {
                data.addProperty("version", "0");
                return Reply.json(Controller.ok(data));
            }
            for (Map.Entry<String, JsonElement> e : rules.entrySet()) data.add(e.getKey(), e.getValue());
            JsonArray list = new JsonArray();
            for (JsonObject g : gateways) list.add(g);
            data.add("gateway_list", list);
            return Reply.json(Controller.ok(data));
        });

        // the network control policy: what the tunnel carries (scope "0": the user's own)
        c.route("GET", "/enclient/api/users/terminal/networkControl", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            JsonArray data = new JsonArray();
            if (!gateways(c, user(c, r)).isEmpty()) {
                JsonObject policy = tunnel(c).getAsJsonObject("networkControl");
                JsonObject scope = new JsonObject();
                scope.addProperty("scope", LoginRoutes.str(policy, "scope"));
                scope.addProperty("scopeId", "0");
                scope.addProperty("version", LoginRoutes.str(policy, "version"));
                scope.add("policyActionVos", policy.getAsJsonArray("actions").deepCopy());
                data.add(scope);
            }
            return Reply.json(Controller.ok(data));
        });

        // [{policyType, version}] the app holds -> [{policyType, update: "true" when changed}]
        c.route("POST", "/enclient/api/users/terminal/checkPolicyVersion", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            JsonArray held = JsonParser.parseString(r.body()).getAsJsonArray();
            boolean any = !gateways(c, user(c, r)).isEmpty();
            JsonArray data = new JsonArray();
            for (JsonElement e : held) {
                String type = LoginRoutes.str(e.getAsJsonObject(), "policyType");
                String now = !any ? "0" : "NETWORK_CONTROL_POLICY".equals(type)
                        ? LoginRoutes.str(tunnel(c).getAsJsonObject("networkControl"), "version")
                        : LoginRoutes.str(tunnel(c).getAsJsonObject("rules"), "version");
                JsonObject d = new JsonObject();
                d.addProperty("policyType", type);
                d.addProperty("update", String.valueOf(!now.equals(LoginRoutes.str(e.getAsJsonObject(), "version"))));
                data.add(d);
            }
            return Reply.json(Controller.ok(data));
        });

        // the session's virtual IP (empty: the tunnel closed); without one, a keep-alive
        c.route("POST", "/enclient/api/users/client/updateUserSession", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            JsonObject body = r.json();
            if (body.has("virtualIp")) virtualIps(c).put(user(c, r), LoginRoutes.str(body, "virtualIp"));
            return Reply.json(Controller.fail("200", "success"));
        });

        // the gateway the app connected through: {unique, changeType}
        c.route("POST", "/enclient/api/users/terminal/gateway/uploadChoosedGateway", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            String unique = LoginRoutes.str(r.json(), "unique");
            String user = user(c, r);
            for (JsonObject g : gateways(c, user)) {
                if (unique.equals(LoginRoutes.str(g, "uniqueNo"))) {
                    chosen(c).put(user, unique);
                    return Reply.json(Controller.fail("200", "success"));
                }
            }
            return Reply.json(Controller.fail("4003", "No access to this gateway"));
        });

        // push settings: the push server (when one runs), the user's topics
        c.route("POST", "/enclient/api/users/select/mqtt/server/conf", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            JsonObject u = c.user(user(c, r));
            String clientId = LoginRoutes.str(r.json(), "featureCode");
            JsonObject data = new JsonObject();
            data.addProperty("clientId", clientId);
            data.addProperty("clientUser", LoginRoutes.str(u, "username"));
            data.addProperty("clientSecret", Controller.sha256(LoginRoutes.str(u, "userId") + clientId).substring(0, 16));
            JsonArray servers = new JsonArray();
            Object broker = c.state.get(BROKER);
            if (broker instanceof Broker) servers.add(((Broker) broker).address());
            data.add("servers", servers);
            JsonArray topics = new JsonArray();
            for (JsonElement t : tunnel(c).getAsJsonObject("mqtt").getAsJsonArray("topics")) {
                topics.add(t.getAsString().replace("{userId}", LoginRoutes.str(u, "userId")).replace("{clientId}", clientId));
            }
            data.add("topic", topics);
            data.addProperty("gm", false);
            data.addProperty("mobileQuic", false);
            data.addProperty("deskQuic", false);
            data.addProperty("cm", false);
            return Reply.json(Controller.ok(data));
        });
    }

    /** A gateway stand-in now serves the gateway of tunnel.json with this uniqueNo. */
    public static Gateway deploy(Controller c, String uniqueNo, Gateway gateway) {
        for (JsonElement e : tunnel(c).getAsJsonArray("gateways")) {
            JsonObject g = e.getAsJsonObject();
            if (uniqueNo.equals(LoginRoutes.str(g, "uniqueNo"))) gateway.pool(LoginRoutes.str(g, "pool"));
        }
        deployed(c).put(uniqueNo, gateway);
        return gateway;
    }

    /** The gateway is no longer listed (taken out of service). */
    public static void withdraw(Controller c, String uniqueNo) {
        deployed(c).remove(uniqueNo);
    }

    /** The push server the MQTT settings name. */
    public static void broker(Controller c, Broker broker) {
        if (broker == null) c.state.remove(BROKER);
        else c.state.put(BROKER, broker);
    }

    /** Forgets what the apps reported (virtual IPs, chosen gateways). */
    public static void reset(Controller c) {
        virtualIps(c).clear();
        chosen(c).clear();
    }

    /** The virtual IP the user's app last reported ("" once the tunnel closed), or null. */
    public static String virtualIp(Controller c, String username) {
        return virtualIps(c).get(username);
    }

    /** The gateway the user's app last reported choosing, or null. */
    public static String chosenGateway(Controller c, String username) {
        return chosen(c).get(username);
    }

    /** Pushes a notice to the user's topic: {messageId, messageType, messageValue {...}}. */
    public static void push(Controller c, String username, String title, String content) throws Exception {
        JsonObject value = new JsonObject();
        value.addProperty("messageAction", "NEW_MESSAGE");
        value.addProperty("messageName", title);
        value.addProperty("msgTitle", title);
        value.addProperty("msgContent", content);
        publish(c, username, "MESSAGE_NOTICE", value);
    }

    /** Adds a tunnel rule (e.g. "TCP;10.30.0.0/16;443") to the network control policy and tells the users who have it. */
    public static String addTunnelRule(Controller c, String rule) throws Exception {
        JsonObject policy = tunnel(c).getAsJsonObject("networkControl");
        JsonObject action = new JsonObject();
        action.addProperty("action", "tunnel");
        action.addProperty("type", "ip");
        action.addProperty("policy", rule);
        policy.getAsJsonArray("actions").add(action);
        String version = String.valueOf(Integer.parseInt(LoginRoutes.str(policy, "version")) + 1);
        policy.addProperty("version", version);
        JsonObject value = new JsonObject();
        value.addProperty("policyType", "NETWORK_CONTROL_POLICY");
        value.addProperty("version", version);
        for (Map.Entry<String, JsonElement> e : tunnel(c).getAsJsonObject("access").entrySet()) {
            publish(c, e.getKey(), "NETWORK_POLICY", value);
        }
        return version;
    }

    private static void publish(Controller c, String username, String type, JsonObject value) throws Exception {
        Object broker = c.state.get(BROKER);
        if (!(broker instanceof Broker)) throw new IllegalStateException("no push server");
        JsonObject message = new JsonObject();
        message.addProperty("messageId", c.hex(8));
        message.addProperty("messageType", type);
        message.add("messageValue", value);
        String topic = tunnel(c).getAsJsonObject("mqtt").getAsJsonArray("topics").get(0).getAsString()
                .replace("{userId}", LoginRoutes.str(c.user(username), "userId"));
        ((Broker) broker).publish(topic, Controller.json(message));
    }

    /** The user's gateways that a stand-in serves, as the rules list them, by sort. */
    private static List<JsonObject> gateways(Controller c, String username) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject access = tunnel(c).getAsJsonObject("access");
        if (username == null || !access.has(username)) return out;
        List<String> allowed = new ArrayList<>();
        for (JsonElement e : access.getAsJsonArray(username)) allowed.add(e.getAsString());
        JsonObject policy = tunnel(c).getAsJsonObject("networkControl");
        JsonArray inIp = new JsonArray(), inDomain = new JsonArray();
        for (JsonElement e : policy.getAsJsonArray("actions")) {
            JsonObject a = e.getAsJsonObject();
            if (!"tunnel".equals(LoginRoutes.str(a, "action"))) continue;
            ("ip".equals(LoginRoutes.str(a, "type")) ? inIp : inDomain).add(LoginRoutes.str(a, "policy"));
        }
        for (JsonElement e : tunnel(c).getAsJsonArray("gateways")) {
            JsonObject g = e.getAsJsonObject();
            String id = LoginRoutes.str(g, "uniqueNo");
            Gateway served = deployed(c).get(id);
            if (!allowed.contains(id) || served == null) continue;
            String at = "127.0.0.1:" + served.port();
            JsonObject item = new JsonObject();
            item.addProperty("uniqueNo", id);
            item.addProperty("gatewayUnique", id);
            item.addProperty("name", LoginRoutes.str(g, "name"));
            item.addProperty("ip", at + "||" + at + "||" + served.port());
            item.addProperty("dns", LoginRoutes.str(g, "dns"));
            item.addProperty("spaPort", String.valueOf(served.spaPort()));
            item.addProperty("status", "1");
            item.addProperty("sort", g.get("sort").getAsInt());
            item.addProperty("internalDnsResolveStatus", "false");
            item.add("inIpList", inIp.deepCopy());
            item.add("inDomain", inDomain.deepCopy());
            item.add("inDomainFilter", inDomain.deepCopy());
            out.add(item);
        }
        out.sort(Comparator.comparingInt(o -> o.get("sort").getAsInt()));
        return out;
    }

    private static String user(Controller c, Request r) {
        return c.sessionUser(LoginRoutes.live(c, r));
    }

    private static JsonObject tunnel(Controller c) {
        return c.data("tunnel").getAsJsonObject();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Gateway> deployed(Controller c) {
        return (Map<String, Gateway>) c.state.computeIfAbsent(GATEWAYS, k -> new ConcurrentHashMap<String, Gateway>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> virtualIps(Controller c) {
        return (Map<String, String>) c.state.get(VIRTUAL_IPS);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> chosen(Controller c) {
        return (Map<String, String>) c.state.get(CHOSEN);
    }
}
