// The small replacement for the app's own server (app.request.http.ApiConfig.baseUrl) and for the
// ad monitor (CoinRewardHelper), which cannot be had here. It runs on 127.0.0.1 on a free port and
// takes its settings and data from one JSON file (settings.json beside this file).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Answers rest/comm/v1/timestamp, param, moreapp-banner, checkCity, rest/count/v1/report,
 * app/comm/monitor/info and its callback, and files/&lt;name&gt;. Signs are checked as
 * app.request.ApiHelper.buildSign makes them, with the secret the settings give for the appId.
 * The text "{baseUrl}" in any answer is replaced by this server's base URL.
 */
public class ReplacementServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final JsonObject settings;
    private final File folder;
    private final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> monitorEvents = new CopyOnWriteArrayList<>();
    private HttpServer http;

    private ReplacementServer(JsonObject settings, File folder) {
        this.settings = settings;
        this.folder = folder;
    }

    /** Reads the settings and starts serving on 127.0.0.1 on a free port. */
    public static ReplacementServer start(File settingsJson) throws IOException {
        return start(settingsJson, 0);
    }

    /** Reads the settings and starts serving on 127.0.0.1 on the given port (0: a free one). */
    public static ReplacementServer start(File settingsJson, int port) throws IOException {
        JsonObject settings;
        try (Reader reader = Files.newBufferedReader(settingsJson.toPath(), StandardCharsets.UTF_8)) {
            settings = JsonParser.parseReader(reader).getAsJsonObject();
        }
        ReplacementServer server = new ReplacementServer(settings, settingsJson.getAbsoluteFile().getParentFile());
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::handle);
        server.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread takes its daemon flag from the thread that starts it.
        Thread starter = new Thread(server.http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The settings it answers from; a change holds for the answers that follow. */
    public JsonObject settings() {
        return settings;
    }

    /** Every report whose sign was right, as its form fields. */
    public List<Map<String, String>> reports() {
        return Collections.unmodifiableList(reports);
    }

    /** The query parameters of every monitor callback call. */
    public List<Map<String, String>> monitorEvents() {
        return Collections.unmodifiableList(monitorEvents);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            boolean get = ex.getRequestMethod().equals("GET");
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            if (get && path.equals("rest/comm/v1/timestamp")) {
                sendJson(ex, answer("0", "success", String.valueOf(System.currentTimeMillis() / 1000)));
            } else if (get && path.equals("rest/comm/v1/param")) {
                if (!signOk(query)) {
                    sendJson(ex, signError());
                    return;
                }
                Map<String, String> params = new LinkedHashMap<>();
                // Nested objects (notification, adJson) travel as JSON text, as the app reads strings.
                for (Map.Entry<String, JsonElement> e : settings.getAsJsonObject("params").entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
                sendJson(ex, answer("0", "success", params));
            } else if (ex.getRequestMethod().equals("POST") && path.equals("rest/count/v1/report")) {
                Map<String, String> form = parseForm(readBody(ex.getRequestBody()));
                if (!signOk(form)) {
                    sendJson(ex, signError());
                    return;
                }
                reports.add(Collections.unmodifiableMap(form));
                sendJson(ex, answer("0", "success", settings.get("reportAudit").getAsString()));
            } else if (get && path.equals("rest/comm/v1/moreapp-banner")) {
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("code", 0);
                body.put("msg", "success");
                body.put("data", settings.get("banners"));
                sendJson(ex, body);
            } else if (get && path.equals("rest/comm/v1/checkCity")) {
                sendJson(ex, signOk(query) ? answer("0", "success", settings.get("city")) : signError());
            } else if (get && path.equals("app/comm/monitor/info")) {
                Map<String, String> data = new LinkedHashMap<>();
                data.put("os", "android");
                data.put("androidid", query.getOrDefault("deviceId", ""));
                data.put("imei", query.getOrDefault("IMEI", ""));
                data.put("callback_url", baseUrl() + "app/comm/monitor/callback?oaid="
                        + URLEncoder.encode(query.getOrDefault("oaid", ""), "UTF-8"));
                data.put("callback", "");
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("code", 1000);
                body.put("message", "ok");
                body.put("data", data);
                sendJson(ex, body);
            } else if (get && path.equals("app/comm/monitor/callback")) {
                monitorEvents.add(Collections.unmodifiableMap(query));
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("code", 1000);
                body.put("message", "ok");
                sendJson(ex, body);
            } else if (get && path.startsWith("files/") && settings.getAsJsonObject("files").has(path.substring(6))) {
                File file = new File(folder, settings.getAsJsonObject("files").get(path.substring(6)).getAsString());
                byte[] bytes = Files.readAllBytes(file.toPath());
                ex.getResponseHeaders().set("Content-Type",
                        file.getName().endsWith(".pdf") ? "application/pdf" : "application/octet-stream");
                send(ex, 200, bytes);
            } else {
                send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    /** True when "sign" matches the parameters without it plus the secret the settings give for appId. */
    private boolean signOk(Map<String, String> received) {
        String appId = received.get("appId");
        JsonElement secret = appId == null ? null : settings.getAsJsonObject("apps").get(appId);
        if (secret == null || received.get("sign") == null) {
            return false;
        }
        Map<String, String> signed = new HashMap<>(received);
        signed.remove("sign");
        signed.put("appSecret", secret.getAsString());
        return buildSign(signed).equals(received.get("sign"));
    }

    /** The app's rule: keys sorted by lower-case name, key=value joined by "&", MD5 in lower hex. */
    static String buildSign(Map<String, String> map) {
        List<String> keys = new ArrayList<>();
        for (String key : map.keySet()) {
            keys.add(key.toLowerCase());
        }
        Collections.sort(keys);
        String keyValues = "";
        for (String key : keys) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Like the app, a key whose lower-case name is already in the string is skipped.
                if (key.equals(entry.getKey().toLowerCase()) && !keyValues.contains(key)) {
                    keyValues += entry.getKey() + "=" + entry.getValue() + "&";
                }
            }
        }
        return md5(keyValues.substring(0, keyValues.length() - 1));
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> answer(String code, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data);
        return body;
    }

    private static Map<String, Object> signError() {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", "1");
        body.put("msg", "sign error");
        return body;
    }

    /** Parses "a=1&b=2" (a query or a form body), URL-decoding names and values. */
    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private void sendJson(HttpExchange ex, Object body) throws IOException {
        String json = GSON.toJson(body).replace("{baseUrl}", baseUrl());
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, 200, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Starts the server on the given settings file (default stubs/server/settings.json) for trying it by hand. */
    public static void main(String[] args) throws Exception {
        ReplacementServer server = start(new File(args.length > 0 ? args[0] : "stubs/server/settings.json"));
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }
}
