package controller.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import controller.Controller;
import controller.Controller.Reply;

/** Settings and help: log uploads and app releases (data: settings.json). */
public class SettingsRoutes implements Controller.Module {

    static final String DOWNLOAD = "/enclient/api/users/pkgRelease/download/";

    @Override
    public void register(Controller c) {
        // the newest release of the asked type: in the app (logged in) and on the login screen
        c.route("GET", "/enclient/api/users/pkgRelease/latest", r -> {
            Reply refused = LoginRoutes.refusal(c, r);
            if (refused != null) return refused;
            return Reply.json(Controller.ok(latest(c, r)));
        });
        c.route("GET", "/enclient/api/users/pkgRelease/latestOut", r -> Reply.json(Controller.ok(latest(c, r))));
        // the package of a release
        c.prefix("GET", DOWNLOAD, r -> {
            JsonObject release = release(c, r.path.substring(DOWNLOAD.length()));
            if (release == null) return Reply.status(404, Controller.json(Controller.fail("404", "No such package")));
            return Reply.bytes(pack(release), "application/octet-stream")
                    .header("Content-Disposition", "attachment; filename=" + release.get("file").getAsString());
        });
        // a multipart upload of a zip of the app's logs; kept with its file name
        c.route("POST", "/enclient/api/users/client/log/upload", r -> {
            Map<String, String> part = filePart(r);
            if (part == null) return Reply.json(Controller.fail("400", "No file"));
            uploads(c).add(part);
            return Reply.json(Controller.ok(null));
        });
    }

    /** Adds a release of the Android app (as an administrator publishing a package would). */
    public static void publish(Controller c, String version, boolean force) {
        JsonObject release = new JsonObject();
        release.addProperty("type", "android");
        release.addProperty("basicType", "Basic");
        release.addProperty("version", version);
        release.addProperty("softName", "Secure Access");
        release.addProperty("description", "");
        release.addProperty("forceUpdate", force);
        release.addProperty("file", "enapp-android-" + version + ".apk");
        releases(c).add(release);
    }

    /** The package bytes of a release: a zip holding its description. */
    public static byte[] pack(JsonObject release) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("release.json"));
            zip.write(release.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    static JsonArray releases(Controller c) {
        return c.data("settings").getAsJsonObject().getAsJsonArray("releases");
    }

    static JsonObject release(Controller c, String file) {
        for (JsonElement e : releases(c)) {
            if (e.getAsJsonObject().get("file").getAsString().equals(file)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The newest release of the request's type and basicType as the app reads it, or null. */
    static JsonObject latest(Controller c, Controller.Request r) {
        JsonObject best = null;
        for (JsonElement e : releases(c)) {
            JsonObject rel = e.getAsJsonObject();
            if (!rel.get("type").getAsString().equals(r.query("type"))
                    || !rel.get("basicType").getAsString().equals(r.query("basicType"))) continue;
            if (best == null || compare(rel.get("version").getAsString(), best.get("version").getAsString()) > 0) best = rel;
        }
        if (best == null) return null;
        JsonObject data = new JsonObject();
        for (String key : new String[]{"version", "softName", "description", "forceUpdate"}) data.add(key, best.get(key));
        data.addProperty("downloadUrl", DOWNLOAD + best.get("file").getAsString());
        return data;
    }

    /** Compares dotted version numbers. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** The uploads received, each with "file" (its file name) and "size" (bytes). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> uploads(Controller c) {
        return (List<Map<String, String>>) c.state.computeIfAbsent("logUploads",
                k -> Collections.synchronizedList(new ArrayList<Map<String, String>>()));
    }

    /** The first file part of a multipart/form-data body: its file name and size, or null. */
    static Map<String, String> filePart(Controller.Request r) {
        String type = r.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = "--" + type.substring(b + 9).trim();
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        int start = body.indexOf(boundary);
        int headEnd = start < 0 ? -1 : body.indexOf("\r\n\r\n", start);
        if (headEnd < 0) return null;
        String head = body.substring(start, headEnd);
        int f = head.indexOf("filename=\"");
        if (f < 0) return null;
        String name = head.substring(f + 10, head.indexOf('"', f + 10));
        int end = body.indexOf("\r\n" + boundary, headEnd + 4);
        if (end < 0) return null;
        Map<String, String> part = new LinkedHashMap<>();
        part.put("file", new String(name.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        part.put("size", String.valueOf(end - headEnd - 4));
        return part;
    }
}
