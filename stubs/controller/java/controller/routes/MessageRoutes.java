package controller.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import controller.Controller;
import controller.Controller.Reply;
import controller.Controller.Request;

/**
 * The message centre (server type 2): pages of a user's messages (by type, read state and search
 * text), unread counts by type, reading one message (marks it read), marking all read, and the
 * attachments (PDF files drawn from their page texts in messages.json).
 *
 * Read state: each message's readBy in messages.json, then what the users read here (state
 * "messages.read", "user|id"; reset(c) forgets it). A message's readStatus is 1 when read, 0 when
 * not. Message types: 0 announcement, 2 approval, 5 system.
 */
public class MessageRoutes implements Controller.Module {

    static final String READ = "messages.read";
    static final String FILES = "/enclient/files";
    /** Message types: announcement, approval, system. */
    static final int[] TYPES = {0, 2, 5};

    @Override
    public void register(Controller c) {
        // a page of the user's messages: pageVo {condition {type}, conditionLike {title, content,
        // create_time}, pageIndex (from 1), pageSize}, readStatus ALL_MESSAGE / HAD_READ / NOT_READ
        c.route("POST", "/enclient/api/users/message/page", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            String user = user(c, r);
            JsonObject body = r.json();
            JsonObject vo = obj(body, "pageVo");
            JsonObject condition = obj(vo, "condition");
            JsonObject like = obj(vo, "conditionLike");
            String readStatus = LoginRoutes.str(body, "readStatus");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : mine(c, user)) {
                boolean read = read(c, user, m);
                if (condition.has("type") && condition.get("type").getAsInt() != m.get("type").getAsInt()) continue;
                if ("HAD_READ".equals(readStatus) && !read) continue;
                if ("NOT_READ".equals(readStatus) && read) continue;
                if (!matches(m, like)) continue;
                found.add(m);
            }
            found.sort((a, b) -> LoginRoutes.str(b, "createTime").compareTo(LoginRoutes.str(a, "createTime")));
            int index = Math.max(1, vo.has("pageIndex") ? vo.get("pageIndex").getAsInt() : 1);
            int size = vo.has("pageSize") && vo.get("pageSize").getAsInt() > 0 ? vo.get("pageSize").getAsInt() : 10;
            JsonArray rows = new JsonArray();
            for (int i = (index - 1) * size; i < Math.min(found.size(), index * size); i++) rows.add(row(c, user, found.get(i)));
            JsonObject data = new JsonObject();
            data.add("data", rows);
            data.addProperty("total", found.size());
            data.addProperty("pageIndex", index);
            data.addProperty("pageSize", size);
            JsonObject answer = Controller.ok(data);
            answer.addProperty("messages", "OK");
            return Reply.json(answer);
        });

        // unread messages of the user by type: [{type, count}] for each type, 0 included
        c.route("GET", "/enclient/api/users/message/count", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            return no != null ? no : Reply.json(Controller.ok(counts(c, user(c, r))));
        });

        // marks the user's messages of a type (99: all types) read; answers the counts left
        c.route("GET", "/enclient/api/users/message/allRead", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            String user = user(c, r);
            int type;
            try {
                type = Integer.parseInt(r.query("type"));
            } catch (NumberFormatException | NullPointerException e) {
                return Reply.json(Controller.fail("400", "Unknown message type"));
            }
            for (JsonObject m : mine(c, user)) {
                if (type == 99 || m.get("type").getAsInt() == type) readSet(c).add(user + "|" + LoginRoutes.str(m, "id"));
            }
            return Reply.json(Controller.ok(counts(c, user)));
        });

        // one message of the user, which is then read: {data: [message]}
        c.route("GET", "/enclient/api/users/message/get", r -> {
            Reply no = LoginRoutes.refusal(c, r);
            if (no != null) return no;
            String user = user(c, r);
            JsonObject m = message(c, user, r.query("messageId"));
            if (m == null) return Reply.json(Controller.fail("2004", "The message does not exist"));
            readSet(c).add(user + "|" + LoginRoutes.str(m, "id"));
            JsonObject data = new JsonObject();
            JsonArray rows = new JsonArray();
            rows.add(row(c, user, m));
            data.add("data", rows);
            return Reply.json(Controller.ok(data));
        });

        // each attachment: /enclient/files + its path (the app downloads it without a token)
        for (JsonElement e : messages(c)) {
            for (JsonElement f : e.getAsJsonObject().getAsJsonArray("files")) {
                JsonObject file = f.getAsJsonObject();
                c.route("GET", FILES + LoginRoutes.str(file, "path"), r -> {
                    List<String> pages = new ArrayList<>();
                    for (JsonElement p : file.getAsJsonArray("pages")) pages.add(p.getAsString());
                    return Reply.bytes(pdf(pages), "application/pdf")
                            .header("Content-Disposition", "attachment; filename=" + LoginRoutes.str(file, "name"));
                });
            }
        }
    }

    /** Forgets what the users read here: each message is read again only by its readBy users. */
    public static void reset(Controller c) {
        c.state.remove(READ);
    }

    private static String user(Controller c, Request r) {
        return c.sessionUser(LoginRoutes.live(c, r));
    }

    private static JsonArray messages(Controller c) {
        return c.data("messages").getAsJsonObject().getAsJsonArray("messages");
    }

    /** The messages sent to the user. */
    private static List<JsonObject> mine(Controller c, String user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : messages(c)) {
            JsonObject m = e.getAsJsonObject();
            for (JsonElement u : m.getAsJsonArray("users")) {
                if (u.getAsString().equals(user)) out.add(m);
            }
        }
        return out;
    }

    private static JsonObject message(Controller c, String user, String id) {
        for (JsonObject m : mine(c, user)) {
            if (LoginRoutes.str(m, "id").equals(id)) return m;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> readSet(Controller c) {
        return (Set<String>) c.state.computeIfAbsent(READ, k -> {
            Set<String> s = Collections.synchronizedSet(new java.util.HashSet<>());
            for (JsonElement e : messages(c)) {
                JsonObject m = e.getAsJsonObject();
                for (JsonElement u : m.getAsJsonArray("readBy")) s.add(u.getAsString() + "|" + LoginRoutes.str(m, "id"));
            }
            return s;
        });
    }

    private static boolean read(Controller c, String user, JsonObject m) {
        return readSet(c).contains(user + "|" + LoginRoutes.str(m, "id"));
    }

    /** [{type, count}] of the user's unread messages, for each type. */
    private static JsonArray counts(Controller c, String user) {
        Map<Integer, Integer> byType = new TreeMap<>();
        for (int type : TYPES) byType.put(type, 0);
        for (JsonObject m : mine(c, user)) {
            if (!read(c, user, m)) byType.merge(m.get("type").getAsInt(), 1, Integer::sum);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, Integer> e : byType.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("type", e.getKey());
            o.addProperty("count", e.getValue());
            out.add(o);
        }
        return out;
    }

    /** A message as the app reads it (PageTwoBean.DataBean). */
    private static JsonObject row(Controller c, String user, JsonObject m) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "title", "content", "createTime"}) o.addProperty(key, LoginRoutes.str(m, key));
        o.addProperty("type", m.get("type").getAsInt());
        o.addProperty("readStatus", read(c, user, m) ? 1 : 0);
        JsonArray files = new JsonArray();
        for (JsonElement f : m.getAsJsonArray("files")) {
            JsonObject file = new JsonObject();
            file.addProperty("name", LoginRoutes.str(f.getAsJsonObject(), "name"));
            file.addProperty("path", LoginRoutes.str(f.getAsJsonObject(), "path"));
            files.add(file);
        }
        o.add("files", files);
        return o;
    }

    /** True when no search text is given, or one field contains its text (case-insensitive). */
    private static boolean matches(JsonObject m, JsonObject like) {
        String title = LoginRoutes.str(like, "title");
        String content = LoginRoutes.str(like, "content");
        String time = LoginRoutes.str(like, "create_time");
        if (title.isEmpty() && content.isEmpty() && time.isEmpty()) return true;
        return contains(LoginRoutes.str(m, "title"), title)
                || contains(LoginRoutes.str(m, "content").replaceAll("<[^>]*>", ""), content)
                || contains(LoginRoutes.str(m, "createTime"), time);
    }

    private static boolean contains(String text, String part) {
        return !part.isEmpty() && text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    /** A PDF (A4 pages, Helvetica) with one line of text on each page. */
    static byte[] pdf(List<String> pages) {
        List<String> objects = new ArrayList<>();
        int n = pages.size();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) kids.append(4 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + n + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < n; i++) {
            String text = pages.get(i).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            String stream = "BT /F1 18 Tf 56 780 Td (" + text + ") Tj ET";
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + stream.getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + stream + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) table.append(String.format("%010d 00000 n \n", offset));
        table.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, table.toString());
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }
}
