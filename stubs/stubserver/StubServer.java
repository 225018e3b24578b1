// Stand-in for the app's backend server (REST API under /upg/api/app/), for tests and local runs.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * In-memory backend: routes registered per API group, state seeded from stubs/seed/*.json, token auth and
 * the {"code","message","data"} envelope. Files (uploads, the APK) are served under /files/.
 */
public class StubServer {

    /** A route body: returns the envelope's data, or throws {@link StubError}. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** One registered route; {@link #open()} lets it answer without a token. */
    public static class Route {
        final String method;
        final String[] segs;
        final Handler handler;
        boolean open;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segs = pattern.split("/");
            this.handler = handler;
        }

        public Route open() {
            open = true;
            return this;
        }
    }

    /** A logged-in session. */
    public record Session(String userId, String token, String refreshToken) {
    }

    public static final Gson GSON = new Gson();
    private static StubServer testInstance;

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, JsonObject> state = new HashMap<>();
    private final Map<String, Session> byToken = new HashMap<>();
    private final Map<String, Session> byRefresh = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private RawFileServer rawFiles;
    private final AtomicLong ids = new AtomicLong(10000);
    /** PUT v1/scan asks each in turn; one returns the reply data for a code it knows (r.q("code")), else null. */
    public final List<Handler> scanners = new ArrayList<>();
    boolean verbose;

    private StubServer(int port, String base) throws IOException {
        this.base = base;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(base, this::serveApi);
        http.createContext("/files/", this::serveFile);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        // each API group adds one line here
        AccountRoutes.register(this);
        TokenRoutes.register(this);
        SmsRoutes.register(this);
        UserRoutes.register(this);
        GeneralRoutes.register(this);
        ExamRoutes.register(this);
        CourseRoutes.register(this);
        HomeRoutes.register(this);
        VirtualRoutes.register(this);
        TrainingRoutes.register(this);
        StudyRoutes.register(this);
        ActiveRoutes.register(this);
        InternshipRoutes.register(this);
        OsceRoutes.register(this);
        AttendRoutes.register(this);
        CalendarRoutes.register(this);
    }

    public static StubServer start(int port) {
        return start(port, "/upg/api/app/");
    }

    static StubServer start(int port, String base) {
        try {
            StubServer s = new StubServer(port, base);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot listen on " + port, e);
        }
    }

    /**
     * Starts once per JVM on the port (and base path) of the system property hiwill.api.host, and again when a
     * test sandbox with its own class loader has started one since, as this one then no longer serves.
     */
    public static synchronized StubServer startForTests() {
        if (testInstance == null || System.getProperties().get("stubserver.http") != testInstance.http) {
            // A test sandbox with its own class loader may have started one already: free its port.
            Object earlier = System.getProperties().get("stubserver.http");
            if (earlier instanceof HttpServer) {
                ((HttpServer) earlier).stop(0);
            }
            URI uri = URI.create(System.getProperty("hiwill.api.host", "http://127.0.0.1:18089/upg/api/app/"));
            String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/upg/api/app/" : uri.getPath();
            testInstance = start(uri.getPort() > 0 ? uri.getPort() : 18089, path.endsWith("/") ? path : path + "/");
            System.getProperties().put("stubserver.http", testInstance.http);
        }
        return testInstance;
    }

    public void stop() {
        http.stop(0);
        pool.shutdown();
        if (testInstance == this) {
            testInstance = null;
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        StubServer s = start(port);
        s.verbose = true;
        System.out.println("Stub server on http://127.0.0.1:" + port + s.base + " (files under /files/), seed "
                + seedDir().toAbsolutePath() + ", " + s.routes.size() + " routes:");
        for (Route r : s.routes) {
            System.out.println("  " + r.method + " " + String.join("/", r.segs) + (r.open ? "  (no token)" : ""));
        }
    }

    // ---- routes ----

    public Route get(String pattern, Handler h) {
        return add("GET", pattern, h);
    }

    public Route post(String pattern, Handler h) {
        return add("POST", pattern, h);
    }

    public Route put(String pattern, Handler h) {
        return add("PUT", pattern, h);
    }

    public Route patch(String pattern, Handler h) {
        return add("PATCH", pattern, h);
    }

    public Route delete(String pattern, Handler h) {
        return add("DELETE", pattern, h);
    }

    private Route add(String method, String pattern, Handler h) {
        Route r = new Route(method, pattern, h);
        routes.add(r);
        return r;
    }

    /** The route matching method and path; literal segments win over {params}. */
    private Route match(String method, String[] segs, Map<String, String> params) {
        Route best = null;
        int bestScore = -1;
        for (Route r : routes) {
            if (!r.method.equals(method) || r.segs.length != segs.length) {
                continue;
            }
            int score = 0;
            for (int i = 0; i < segs.length && score >= 0; i++) {
                if (r.segs[i].startsWith("{")) {
                    continue;
                }
                score = r.segs[i].equals(segs[i]) ? score + 1 : -1;
            }
            if (score > bestScore) {
                best = r;
                bestScore = score;
            }
        }
        if (best != null) {
            for (int i = 0; i < segs.length; i++) {
                if (best.segs[i].startsWith("{")) {
                    params.put(best.segs[i].substring(1, best.segs[i].length() - 1), segs[i]);
                }
            }
        }
        return best;
    }

    private void serveApi(HttpExchange ex) throws IOException {
        JsonObject reply = new JsonObject();
        int status = 200;
        try {
            String raw = ex.getRequestURI().getRawPath().substring(base.length());
            String[] segs = raw.split("/");
            for (int i = 0; i < segs.length; i++) {
                segs[i] = URLDecoder.decode(segs[i].replace("+", "%2B"), StandardCharsets.UTF_8);
            }
            Req r = new Req(this, ex);
            Route route = match(ex.getRequestMethod(), segs, r.params);
            if (route == null) {
                status = 404;
                reply.addProperty("code", 404);
                reply.addProperty("message", "not found: " + ex.getRequestMethod() + " " + raw);
            } else {
                synchronized (this) {
                    Session session = r.token == null ? null : byToken.get(r.token);
                    r.user = session == null ? null : user(session.userId());
                    if (r.user == null && !route.open) {
                        throw new StubError(700, "登录已过期");
                    }
                    Object data = route.handler.handle(r);
                    reply.addProperty("code", 0);
                    reply.addProperty("message", "success");
                    if (data != null) {
                        reply.add("data", seededFiles(GSON.toJsonTree(data), r));
                    }
                }
            }
        } catch (StubError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("message", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply.addProperty("code", 500);
            reply.addProperty("message", "服务器错误: " + e);
        }
        if (verbose) {
            System.out.println("[stub] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.get("code"));
        }
        send(ex, status, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange ex) throws IOException {
        byte[] data;
        synchronized (this) {
            data = files.get(ex.getRequestURI().getPath().substring("/files/".length()));
        }
        if (data == null) {
            send(ex, 404, "application/json", "{\"code\":404,\"message\":\"文件不存在\"}".getBytes(StandardCharsets.UTF_8));
        } else if (ex.getRequestHeaders().containsKey("Range")) {
            // a ranged request (Aria's download) goes to the plain file server: length header named as Aria reads it, 206
            synchronized (this) {
                if (rawFiles == null) {
                    rawFiles = new RawFileServer(this::file);
                }
            }
            ex.getResponseHeaders().set("Location", "http://127.0.0.1:" + rawFiles.port() + ex.getRequestURI().getPath());
            send(ex, 302, "application/octet-stream", new byte[0]);
        } else if ("HEAD".equals(ex.getRequestMethod())) {
            // the file's length, as a web server tells it without the body (the JDK server leaves it out)
            ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
            send(ex, 200, "application/octet-stream", new byte[0]);
        } else {
            send(ex, 200, "application/octet-stream", data);
        }
    }

    /** A seeded file's path ("/files/name") as its address on the host the app called; the file is made on first use. */
    private JsonElement seededFiles(JsonElement e, Req r) throws IOException {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                m.setValue(seededFiles(m.getValue(), r));
            }
        } else if (e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++) {
                e.getAsJsonArray().set(i, seededFiles(e.getAsJsonArray().get(i), r));
            }
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("/files/")) {
            String name = e.getAsString().substring("/files/".length());
            if (!hasFile(name)) {
                putFile(name, name.endsWith(".mp3") ? StudyRoutes.media("audio", name) : TrainingRoutes.content(name, name));
            }
            return new JsonPrimitive(r.fileUrl(name));
        }
        return e;
    }

    private synchronized byte[] file(String name) {
        return files.get(name);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- state ----

    static Path seedDir() {
        return Paths.get(System.getProperty("stubserver.seed", "stubs/seed"));
    }

    /** Forgets all state, sessions and files; each module reloads its seed file on next use. */
    public synchronized void reset() {
        state.clear();
        byToken.clear();
        byRefresh.clear();
        files.clear();
    }

    /** The state of one module, loaded from seed/<module>.json (empty when there is none). */
    public synchronized JsonObject state(String module) {
        return state.computeIfAbsent(module, m -> {
            Path file = seedDir().resolve(m + ".json");
            try {
                return Files.exists(file)
                        ? dates(JsonParser.parseString(Files.readString(file)), LocalDate.now()).getAsJsonObject()
                        : new JsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        });
    }

    /** An array in a module's state, created when missing. */
    public JsonArray list(String module, String key) {
        JsonObject st = state(module);
        if (!st.has(key)) {
            st.add(key, new JsonArray());
        }
        return st.getAsJsonArray(key);
    }

    /**
     * Seed values relative to today: "@date-3" becomes the date 3 days ago (yyyy-MM-dd), "@time+1.5"
     * the epoch millis 1.5 days from now.
     */
    private static JsonElement dates(JsonElement e, LocalDate today) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                m.setValue(dates(m.getValue(), today));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, dates(a.get(i), today));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.matches("@(date|time)([+-][0-9.]+)?")) {
                double days = s.length() > 5 ? Double.parseDouble(s.substring(5)) : 0;
                return s.startsWith("@date") ? new JsonPrimitive(today.plusDays((long) days).toString())
                        : new JsonPrimitive(System.currentTimeMillis() + (long) (days * 86400000L));
            }
        }
        return e;
    }

    /** The first object in the array whose member key equals value. */
    public static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A user record of the account module. */
    public JsonObject user(String id) {
        return id == null ? null : find(list("account", "users"), "id", id);
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    // ---- sessions and files ----

    /** A new token pair for the user. */
    public synchronized Session issue(String userId) {
        Session s = new Session(userId, UUID.randomUUID().toString(), UUID.randomUUID().toString());
        byToken.put(s.token(), s);
        byRefresh.put(s.refreshToken(), s);
        return s;
    }

    /** Trades a refresh token for a new pair; the old pair stops working. */
    public synchronized Session refresh(String refreshToken) {
        Session old = byRefresh.remove(refreshToken);
        if (old == null) {
            throw new StubError(700, "登录已过期");
        }
        byToken.remove(old.token());
        return issue(old.userId());
    }

    public synchronized void revoke(String token) {
        Session s = byToken.remove(token);
        if (s != null) {
            byRefresh.remove(s.refreshToken());
        }
    }

    public synchronized void putFile(String name, byte[] data) {
        files.put(name, data);
    }

    public synchronized boolean hasFile(String name) {
        return files.containsKey(name);
    }

    // ---- replies ----

    /** A page {"records","pages","total"} of the list, by the request's page (1-based) and limit. */
    public static JsonObject page(List<?> all, Req r) {
        int limit = Math.max(1, r.i("limit", 20));
        int page = Math.max(1, r.i("page", 1));
        int from = Math.min(all.size(), (page - 1) * limit);
        JsonObject p = new JsonObject();
        p.add("records", GSON.toJsonTree(all.subList(from, Math.min(all.size(), from + limit))));
        p.addProperty("pages", (all.size() + limit - 1) / limit);
        p.addProperty("total", all.size());
        return p;
    }

    /** The elements of a JSON array as a list of objects (for filtering and paging). */
    public static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }
}
