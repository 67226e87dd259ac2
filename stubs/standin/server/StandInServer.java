// Stands in for the vendor's server (its HTTP API and WebSocket push), which is not available here.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DateTimeException;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The vendor's server in one process: HTTP on 127.0.0.1:httpPort answering both of the app's
 * Retrofit interfaces, WebSocket on 127.0.0.1:wsPort for the health uploads and the pushes. All
 * state is kept in memory while it runs. The catalogue (dials, firmware, app versions, weather,
 * country codes, HRV serials, articles) is read from stubs/standin/server/catalogue.json, or the
 * file named by -Dstandin.catalogue.
 * <p>
 * Replies are {"code":"1000","msg":"success","data":{...}}; lists sit in data.list. The login
 * token travels in the "auth-token" header (WebSocket: "auth-token" or "token" at the handshake);
 * a missing, unknown or stale token answers code "401", and POST yhe/user/token/refresh trades a
 * stale token for a new one in data.token. Verification codes are not sent anywhere: they are
 * printed to the log.
 * <p>
 * Run: java -cp CLASSPATH standin.server.StandInServer [httpPort wsPort] (default 8093 8099).
 */
public class StandInServer {
    static final Gson GSON = new Gson();
    static final String OK = "1000";

    final JsonObject catalogue;
    final Health health = new Health();
    final Api api;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> failNext = new HashSet<>();
    private HttpServer http;
    private ExecutorService executor;
    private SocketServer socket;

    private StandInServer(JsonObject catalogue) {
        this.catalogue = catalogue;
        this.api = new Api(this);
    }

    /**
     * Starts both listeners on 127.0.0.1 and returns once they accept connections.
     */
    public static StandInServer start(int httpPort, int wsPort) throws IOException, InterruptedException {
        String file = System.getProperty("standin.catalogue", "stubs/standin/server/catalogue.json");
        JsonObject catalogue;
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            catalogue = JsonParser.parseReader(reader).getAsJsonObject();
        }
        StandInServer server = new StandInServer(catalogue);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        server.http.createContext("/", server::serve);
        server.executor = Executors.newCachedThreadPool();
        server.http.setExecutor(server.executor);
        server.http.start();
        server.socket = new SocketServer(server, new InetSocketAddress("127.0.0.1", wsPort));
        try {
            server.socket.startAndWait();
        } catch (RuntimeException | InterruptedException e) {
            server.http.stop(0);
            server.executor.shutdownNow();
            throw e;
        }
        log("listening: http://127.0.0.1:" + httpPort + "/ and ws://127.0.0.1:" + wsPort);
        return server;
    }

    public void stop() {
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        http.stop(0);
        executor.shutdownNow();
        log("stopped");
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8093;
        int wsPort = args.length > 1 ? Integer.parseInt(args[1]) : 8099;
        StandInServer server = start(httpPort, wsPort);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    /**
     * The code last printed to the log for a phone number or email, or null.
     */
    public String lastCode(String account) {
        synchronized (this) {
            return api.lastCode(account);
        }
    }

    /**
     * The feedback received so far, each as its JSON text (userId, content, contact, files).
     */
    public List<String> feedback() {
        synchronized (this) {
            return api.feedbackReceived();
        }
    }

    /**
     * Ages every login token past its lifetime, as waiting would: the next call with one answers
     * "401" and the token can then be refreshed.
     */
    public void expireTokens() {
        synchronized (this) {
            api.expireTokens();
        }
    }

    /**
     * The next request to this path (e.g. "/yhe/message/list") fails with HTTP 500, as when the
     * real server's backend is down.
     */
    public void failNext(String path) {
        synchronized (this) {
            failNext.add(path);
        }
    }

    void push(int userId, JsonObject message) {
        socket.push(userId, message);
    }

    static void log(String line) {
        System.out.println("[standin] " + line);
    }

    // ---- routing ----

    enum Auth { NONE, OPTIONAL, REQUIRED }

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static final class Route {
        final Auth auth;
        final Handler handler;

        Route(Auth auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    void on(String method, String path, Auth auth, Handler handler) {
        routes.put(method + " " + path, new Route(auth, handler));
    }

    /**
     * A reply to the app: code and msg go into the envelope.
     */
    static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * A reply sent as it is, outside the envelope.
     */
    static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        Object reply;
        String code;
        try {
            Req req = new Req(ex, path);
            if (method.equals("GET") && path.startsWith("/files/")) {
                reply = api.file(path);
                code = "file";
            } else {
                Route route = routes.get(method + " " + path);
                synchronized (this) {
                    if (route == null) {
                        reply = new Raw(404, "application/json", envelope("404", "no such endpoint: " + path, null));
                    } else if (failNext.remove(path)) {
                        reply = new Raw(500, "application/json", envelope("500", "server error", null));
                    } else {
                        if (route.auth != Auth.NONE) {
                            req.user = api.userForToken(ex.getRequestHeaders().getFirst("auth-token"));
                            if (req.user == null && route.auth == Auth.REQUIRED) {
                                throw new ApiError("401", "login expired, please log in again");
                            }
                        }
                        reply = route.handler.handle(req);
                    }
                }
                code = reply instanceof Raw ? String.valueOf(((Raw) reply).status) : OK;
                if (!(reply instanceof Raw)) {
                    reply = new Raw(200, "application/json", envelope(OK, "success", data(reply)));
                }
            }
        } catch (ApiError e) {
            code = e.code;
            reply = new Raw(200, "application/json", envelope(e.code, e.getMessage(), null));
        } catch (Exception e) {
            code = "500";
            log("error in " + path + ": " + e);
            reply = new Raw(500, "application/json", envelope("500", "server error", null));
        }
        log(method + " " + path + " -> " + code);
        Raw raw = (Raw) reply;
        ex.getResponseHeaders().set("Content-Type", raw.contentType);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private static JsonElement data(Object reply) {
        if (reply == null) {
            return new JsonObject();
        }
        return reply instanceof JsonElement ? (JsonElement) reply : GSON.toJsonTree(reply);
    }

    static byte[] envelope(String code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * A list reply: {"list": [...]}.
     */
    static JsonObject list(Object rows) {
        JsonObject o = new JsonObject();
        o.add("list", GSON.toJsonTree(rows));
        return o;
    }

    /**
     * One request: its query, body and the signed-in account.
     */
    static final class Req {
        final HttpExchange ex;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        Api.Account user;
        private JsonElement json;

        Req(HttpExchange ex, String path) throws IOException {
            this.ex = ex;
            this.path = path;
            this.body = ex.getRequestBody().readAllBytes();
            parseForm(ex.getRequestURI().getRawQuery(), query);
        }

        /**
         * The JSON body (an empty object when there is none).
         */
        JsonElement json() {
            if (json == null) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                try {
                    json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    throw new ApiError("2000", "malformed request body");
                }
            }
            return json;
        }

        JsonObject obj() {
            if (!json().isJsonObject()) {
                throw new ApiError("2000", "malformed request body");
            }
            return json().getAsJsonObject();
        }

        /**
         * A text field of the JSON body, null when absent or empty.
         */
        String str(String key) {
            JsonElement e = obj().get(key);
            String s = e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return s == null || s.trim().isEmpty() ? null : s.trim();
        }

        String need(String key) {
            String s = str(key);
            if (s == null) {
                throw new ApiError("2000", key + " is required");
            }
            return s;
        }

        long num(String key, long def) {
            String s = str(key);
            try {
                return s == null ? def : Math.round(Double.parseDouble(s));
            } catch (NumberFormatException e) {
                throw new ApiError("2000", key + " is not a number");
            }
        }

        Map<String, String> form() {
            Map<String, String> form = new HashMap<>();
            parseForm(new String(body, StandardCharsets.UTF_8), form);
            return form;
        }

        /**
         * The caller's time zone, from the "timezoneId" or "timezone" (offset seconds) header.
         */
        ZoneId zone() {
            return zone(ex.getRequestHeaders().getFirst("timezoneId"), ex.getRequestHeaders().getFirst("timezone"));
        }

        static ZoneId zone(String id, String offset) {
            try {
                if (id != null && !id.isEmpty()) {
                    return ZoneId.of(id);
                }
                if (offset != null && !offset.isEmpty()) {
                    return ZoneOffset.ofTotalSeconds(Integer.parseInt(offset.trim()));
                }
            } catch (DateTimeException | NumberFormatException ignored) {
                // an unreadable zone falls back to the server's own
            }
            return ZoneId.systemDefault();
        }

        /**
         * Base of the addresses handed out for files, e.g. "http://127.0.0.1:8093/".
         */
        String base() {
            return "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        }

        List<Part> parts() {
            return Part.parse(ex.getRequestHeaders().getFirst("Content-Type"), body);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /**
     * One part of a multipart/form-data body.
     */
    static final class Part {
        String name;
        String filename;
        byte[] data;

        /**
         * The text of a part; Retrofit sends a String @Part as a JSON string, whose quotes go.
         */
        String text() {
            String s = new String(data, StandardCharsets.UTF_8).trim();
            if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
                s = JsonParser.parseString(s).getAsString();
            }
            return s;
        }

        static List<Part> parse(String contentType, byte[] body) {
            List<Part> parts = new ArrayList<>();
            int b = contentType == null ? -1 : contentType.indexOf("boundary=");
            if (b < 0) {
                throw new ApiError("2000", "multipart body expected");
            }
            String boundary = contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delimiter, start);
                if (next < 0) {
                    break;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headersEnd < 0 || headersEnd > next) {
                    break;
                }
                Part part = new Part();
                for (String line : new String(body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-disposition")) {
                        part.name = attribute(line, "name");
                        part.filename = attribute(line, "filename");
                    }
                }
                int dataStart = headersEnd + 4;
                int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
                part.data = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
                parts.add(part);
                pos = next;
            }
            return parts;
        }

        private static String attribute(String header, String name) {
            for (String item : header.split(";")) {
                String t = item.trim();
                if (t.startsWith(name + "=")) {
                    return t.substring(name.length() + 1).replace("\"", "");
                }
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
