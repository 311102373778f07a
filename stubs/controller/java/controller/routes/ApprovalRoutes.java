package controller.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import controller.Controller;
import controller.Controller.Reply;
import controller.Controller.Request;

/**
 * The approval center: counts, the lists of my applications, of those waiting for me and of those
 * I handled (search, type and time filters, pages), the flow of one application, approving or
 * rejecting, and withdrawing my own pending application.
 *
 * Applications live in state "applications" (a synchronized list of JsonObject shared with the
 * portal module, which adds the ones the app creates), seeded once from approvals.json. Each has
 * id, userId, username, serviceIds, serviceNames, reason, status (pending, passed, rejected,
 * withdrawn), createTime, and once handled: handledBy, approveComment, completeTime. Who approves
 * whose applications is in approvals.json "approvers" (applicant userId -> approver userIds); any
 * one of them decides. A pending application's task id (waitingHandle "id", deal "ids") is
 * "t-" + its id.
 */
public class ApprovalRoutes implements Controller.Module {

    /** The shared list of applications (state key). */
    public static final String APPLICATIONS = "applications";
    private static final String SEEDED = "approvals.seeded";
    private static final String PREFIX = "/enclient/api/users/approve/center/";
    private static final String TASK = "t-";

    @Override
    public void register(Controller c) {
        applications(c);

        c.route("POST", PREFIX + "groupCount", r -> answer(c, r, me -> {
            JsonObject data = new JsonObject();
            data.addProperty("mySubmit", select(c, a -> mine(a, me)).size());
            data.addProperty("waitingHandle", select(c, a -> waiting(c, a, me)).size());
            data.addProperty("myHandle", select(c, a -> handledBy(a, me)).size());
            return Controller.ok(data);
        }));

        // my applications
        c.route("POST", PREFIX + "applyPage", r -> answer(c, r, me -> {
            JsonObject q = r.json();
            JsonArray page = new JsonArray();
            List<JsonObject> found = select(c, a -> mine(a, me) && matches(c, a, q));
            for (JsonObject a : page(found, q)) {
                JsonObject o = item(c, a);
                o.addProperty("id", str(a, "id"));
                o.addProperty("approveResult", result(a));
                o.add("nextApproveNameList", "pending".equals(str(a, "status")) ? approverNames(c, a) : new JsonArray());
                page.add(o);
            }
            return Controller.ok(pageData(page, found.size(), q));
        }));

        // pending applications I may decide
        c.route("POST", PREFIX + "waitingHandle", r -> answer(c, r, me -> {
            JsonObject q = r.json();
            JsonArray page = new JsonArray();
            List<JsonObject> found = select(c, a -> waiting(c, a, me) && matches(c, a, q));
            for (JsonObject a : page(found, q)) {
                JsonObject o = item(c, a);
                o.addProperty("id", TASK + str(a, "id"));
                o.addProperty("applicationId", str(a, "id"));
                o.addProperty("approveResult", result(a));
                page.add(o);
            }
            return Controller.ok(pageData(page, found.size(), q));
        }));

        // applications I decided
        c.route("POST", PREFIX + "myHandle", r -> answer(c, r, me -> {
            JsonObject q = r.json();
            JsonArray page = new JsonArray();
            List<JsonObject> found = select(c, a -> handledBy(a, me) && matches(c, a, q));
            for (JsonObject a : page(found, q)) {
                JsonObject o = item(c, a);
                o.addProperty("applicationId", str(a, "id"));
                o.addProperty("approveResult", result(a));
                page.add(o);
            }
            return Controller.ok(pageData(page, found.size(), q));
        }));

        // the flow of one application: its applicant, then its approvers
        c.route("POST", PREFIX + "flowImage", r -> answer(c, r, me -> {
            JsonObject a = find(c, str(r.json(), "applicationId"));
            if (a == null || !(mine(a, me) || approvers(c, a).contains(str(me, "userId")))) {
                return Controller.fail("4004", "No such application");
            }
            return Controller.ok(flow(c, a));
        }));

        // ids (task ids), approveResult 20 pass / 30 reject, approveComment
        c.route("POST", PREFIX + "deal", r -> answer(c, r, me -> {
            JsonObject body = r.json();
            String approveUser = str(body, "approveUser");
            if (!approveUser.isEmpty() && !approveUser.equals(str(me, "userId"))) {
                return Controller.fail("4003", "You can only decide as yourself");
            }
            List<String> ids = new ArrayList<>();
            if (body.has("ids") && body.get("ids").isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray("ids")) ids.add(e.getAsString());
            }
            return decide(c, me, ids, str(body, "approveResult"), str(body, "approveComment"));
        }));

        // idList: my pending applications to withdraw
        c.route("POST", "/enclient/api/users/service/cancleServiceApply", r -> answer(c, r, me -> {
            JsonObject body = r.json();
            List<JsonObject> chosen = new ArrayList<>();
            if (body.has("idList") && body.get("idList").isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray("idList")) {
                    JsonObject a = find(c, e.getAsString());
                    if (a == null || !mine(a, me)) return Controller.fail("4004", "No such application");
                    if (!"pending".equals(str(a, "status"))) {
                        return Controller.fail("4003", "This application has already been handled and can no longer be withdrawn");
                    }
                    chosen.add(a);
                }
            }
            if (chosen.isEmpty()) return Controller.fail("4000", "No application chosen");
            List<JsonObject> all = applications(c);
            synchronized (all) {
                for (JsonObject a : chosen) {
                    a.addProperty("status", "withdrawn");
                    a.addProperty("completeTime", now());
                }
            }
            return Controller.fail("200", "success");
        }));
    }

    /**
     * The approver decides the pending applications of these task ids: result "20" passes, "30"
     * rejects. Nothing changes when one of them is not the approver's to decide or was already
     * handled (by another approver, or withdrawn); the answer then says so.
     */
    public static JsonObject decide(Controller c, JsonObject approver, List<String> taskIds, String result, String comment) {
        if (!"20".equals(result) && !"30".equals(result)) return Controller.fail("4000", "Unknown decision");
        if (taskIds.isEmpty()) return Controller.fail("4000", "No application chosen");
        List<JsonObject> all = applications(c);
        synchronized (all) {
            List<JsonObject> chosen = new ArrayList<>();
            for (String taskId : taskIds) {
                JsonObject a = taskId.startsWith(TASK) ? find(c, taskId.substring(TASK.length())) : null;
                if (a == null || !approvers(c, a).contains(str(approver, "userId"))) {
                    return Controller.fail("4004", "No such approval");
                }
                String status = str(a, "status");
                if ("withdrawn".equals(status)) {
                    return Controller.fail("4003", "The applicant has withdrawn this application");
                }
                if (!"pending".equals(status)) {
                    return Controller.fail("4003", "This application has already been handled by "
                            + name(c, str(a, "handledBy")));
                }
                chosen.add(a);
            }
            for (JsonObject a : chosen) {
                a.addProperty("status", "20".equals(result) ? "passed" : "rejected");
                a.addProperty("handledBy", str(approver, "userId"));
                a.addProperty("approveComment", comment == null ? "" : comment);
                a.addProperty("completeTime", now());
            }
        }
        return Controller.fail("200", "success");
    }

    /** The shared applications, seeded once from approvals.json. */
    @SuppressWarnings("unchecked")
    public static List<JsonObject> applications(Controller c) {
        List<JsonObject> all = (List<JsonObject>) c.state.computeIfAbsent(APPLICATIONS,
                k -> Collections.synchronizedList(new ArrayList<JsonObject>()));
        if (c.state.putIfAbsent(SEEDED, Boolean.TRUE) == null) {
            for (JsonElement e : c.data("approvals").getAsJsonObject().getAsJsonArray("applications")) {
                all.add(e.getAsJsonObject().deepCopy());
            }
        }
        return all;
    }

    // ------------------------------------------------------------------ answers

    private interface Answer {
        JsonObject of(JsonObject me) throws Exception;
    }

    /** Refuses a request without a live session, else answers it for the session's user. */
    private static Reply answer(Controller c, Request r, Answer answer) throws Exception {
        Reply no = LoginRoutes.refusal(c, r);
        if (no != null) return no;
        JsonObject me = c.user(c.sessionUser(LoginRoutes.live(c, r)));
        if (me == null) return Reply.json(Controller.fail("1000", "Your session has ended, please log in again"));
        return Reply.json(answer.of(me));
    }

    /** The fields the three lists share. */
    private static JsonObject item(Controller c, JsonObject a) {
        JsonObject applicant = userById(c, str(a, "userId"));
        JsonObject o = new JsonObject();
        o.addProperty("applicator", applicant == null ? str(a, "username") : str(applicant, "name"));
        o.addProperty("applicantGroupPath", applicant == null ? "" : str(applicant, "department"));
        o.addProperty("applyType", type(a));
        o.addProperty("businessName", businessName(a));
        o.addProperty("applyTimeType", str(a, "applyTimeType").isEmpty() ? "0" : str(a, "applyTimeType"));
        o.addProperty("applyStartTime", str(a, "applyStartTime"));
        o.addProperty("applyEndTime", str(a, "applyEndTime"));
        o.addProperty("applyReason", str(a, "reason"));
        o.addProperty("createTime", time(a, "createTime"));
        o.addProperty("workOrderNo", str(a, "workOrderNo").isEmpty() ? "WO-" + str(a, "id") : str(a, "workOrderNo"));
        o.addProperty("approveComment", str(a, "approveComment"));
        o.addProperty("completeTime", time(a, "completeTime"));
        return o;
    }

    private static JsonObject pageData(JsonArray page, int total, JsonObject q) {
        JsonObject data = new JsonObject();
        data.add("data", page);
        data.addProperty("total", total);
        data.addProperty("pageIndex", Math.max(1, num(q, "pageIndex", 1)));
        return data;
    }

    /** The nodes of an application's flow. */
    private static JsonArray flow(Controller c, JsonObject a) {
        JsonObject names = c.data("approvals").getAsJsonObject().getAsJsonObject("nodeNames");
        JsonArray nodes = new JsonArray();
        JsonObject applicant = new JsonObject();
        applicant.addProperty("nodeName", str(names, "applicant"));
        applicant.addProperty("nodeStatus", "20");
        applicant.addProperty("completeTime", time(a, "createTime"));
        JsonArray who = new JsonArray();
        JsonObject user = userById(c, str(a, "userId"));
        who.add(user == null ? str(a, "username") : str(user, "name"));
        applicant.add("userName", who);
        nodes.add(applicant);

        JsonObject approver = new JsonObject();
        approver.addProperty("nodeName", str(names, "approver"));
        String status = str(a, "status");
        approver.addProperty("nodeStatus", "pending".equals(status) ? "1" : result(a));
        approver.addProperty("completeTime", time(a, "completeTime"));
        JsonArray deciders = new JsonArray();
        if ("passed".equals(status) || "rejected".equals(status)) {
            deciders.add(name(c, str(a, "handledBy")));
        } else {
            deciders = approverNames(c, a);
        }
        approver.add("userName", deciders);
        nodes.add(approver);
        return nodes;
    }

    // ------------------------------------------------------------------ selection

    private static List<JsonObject> select(Controller c, Predicate<JsonObject> which) {
        List<JsonObject> all = applications(c);
        List<JsonObject> out = new ArrayList<>();
        synchronized (all) {
            for (JsonObject a : all) {
                if (which.test(a)) out.add(a);
            }
        }
        out.sort(Comparator.comparing((JsonObject a) -> time(a, "createTime")).reversed());
        return out;
    }

    private static List<JsonObject> page(List<JsonObject> found, JsonObject q) {
        int size = Math.max(1, num(q, "pageSize", 10));
        int from = (Math.max(1, num(q, "pageIndex", 1)) - 1) * size;
        if (from >= found.size()) return new ArrayList<>();
        return found.subList(from, Math.min(found.size(), from + size));
    }

    /** The search text, application types and time ranges of a list request. */
    private static boolean matches(Controller c, JsonObject a, JsonObject q) {
        String text = str(q, "vagueLike").trim().toLowerCase(Locale.ROOT);
        if (!text.isEmpty()) {
            JsonObject applicant = userById(c, str(a, "userId"));
            String hay = (businessName(a) + " " + str(a, "reason") + " " + str(a, "workOrderNo") + " " + str(a, "username")
                    + " " + (applicant == null ? "" : str(applicant, "name"))).toLowerCase(Locale.ROOT);
            if (!hay.contains(text)) return false;
        }
        if (q.has("applyTypeList") && q.get("applyTypeList").isJsonArray()) {
            boolean any = false;
            boolean all = false;
            for (JsonElement e : q.getAsJsonArray("applyTypeList")) {
                String t = e.isJsonNull() ? "" : e.getAsString();
                if (t.isEmpty()) all = true;
                if (t.equalsIgnoreCase(type(a))) any = true;
            }
            if (!all && !any) return false;
        }
        return within(time(a, "createTime"), str(q, "submitStartTime"), str(q, "submitEndTime"))
                && within(time(a, "completeTime"), str(q, "completeStartTime"), str(q, "completeEndTime"));
    }

    private static boolean within(String time, String from, String to) {
        if (from.isEmpty() && to.isEmpty()) return true;
        if (time.isEmpty()) return false;
        return (from.isEmpty() || time.compareTo(from) >= 0) && (to.isEmpty() || time.compareTo(to) <= 0);
    }

    private static boolean mine(JsonObject a, JsonObject me) {
        return str(a, "userId").equals(str(me, "userId"));
    }

    private static boolean waiting(Controller c, JsonObject a, JsonObject me) {
        return "pending".equals(str(a, "status")) && approvers(c, a).contains(str(me, "userId"));
    }

    private static boolean handledBy(JsonObject a, JsonObject me) {
        return str(a, "handledBy").equals(str(me, "userId"));
    }

    private static JsonObject find(Controller c, String id) {
        List<JsonObject> all = applications(c);
        synchronized (all) {
            for (JsonObject a : all) {
                if (str(a, "id").equals(id)) return a;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ fields

    /** The approver user ids of an application's applicant. */
    private static List<String> approvers(Controller c, JsonObject a) {
        List<String> out = new ArrayList<>();
        JsonObject map = c.data("approvals").getAsJsonObject().getAsJsonObject("approvers");
        if (map.has(str(a, "userId"))) {
            for (JsonElement e : map.getAsJsonArray(str(a, "userId"))) out.add(e.getAsString());
        }
        return out;
    }

    private static JsonArray approverNames(Controller c, JsonObject a) {
        JsonArray names = new JsonArray();
        for (String id : approvers(c, a)) names.add(name(c, id));
        return names;
    }

    /** 10 pending, 20 passed, 30 rejected, 40 withdrawn. */
    private static String result(JsonObject a) {
        switch (str(a, "status")) {
            case "passed":
                return "20";
            case "rejected":
                return "30";
            case "withdrawn":
                return "40";
            default:
                return "10";
        }
    }

    private static String type(JsonObject a) {
        return str(a, "applyType").isEmpty() ? "Service" : str(a, "applyType");
    }

    /** The names of the applied-for services, joined. */
    private static String businessName(JsonObject a) {
        JsonElement names = a.get("serviceNames");
        if (names == null || names.isJsonNull()) return "";
        if (!names.isJsonArray()) return names.getAsString();
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : names.getAsJsonArray()) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(e.getAsString());
        }
        return sb.toString();
    }

    private static JsonObject userById(Controller c, String userId) {
        for (JsonElement e : c.users()) {
            if (str(e.getAsJsonObject(), "userId").equals(userId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String name(Controller c, String userId) {
        JsonObject u = userById(c, userId);
        return u == null ? userId : str(u, "name");
    }

    /** A time field as "yyyy-MM-dd HH:mm:ss" (stored as such or as epoch ms). */
    private static String time(JsonObject a, String key) {
        JsonElement t = a.get(key);
        if (t == null || t.isJsonNull()) return "";
        if (t.isJsonPrimitive() && t.getAsJsonPrimitive().isNumber()) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t.getAsLong()));
        }
        return t.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int num(JsonObject o, String key, int otherwise) {
        try {
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : otherwise;
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static String str(JsonObject o, String key) {
        return LoginRoutes.str(o, key);
    }
}
