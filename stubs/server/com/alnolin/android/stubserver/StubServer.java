// Stand-in for the shop's web service (stubs/server): the HTTP server on 127.0.0.1, its routing and seed data.
package com.alnolin.android.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the shop's web service: a small HTTP server on 127.0.0.1 that answers the calls of
 * api/ApiService from in-memory state seeded from the JSON files in stubs/server/data.
 * Each area registers its routes in a class of this package named *Routes that implements
 * {@link Routes}; those classes are found and registered when the server starts.
 */
public final class StubServer {

    /** A route's work: returns a JsonElement (sent as JSON), a {@link Reply} or byte[] (a PNG). */
    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    /** One per area (HomeRoutes, AccountRoutes, ...): registers its handlers with {@link #on}. */
    public interface Routes {
        void register(StubServer server);
    }

    /** A response with its own HTTP status. */
    public static final class Reply {
        public final int code;
        public final JsonElement body;

        public Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    /** The parsed request: query, form and multipart values in one map, files apart. */
    public static final class Request {
        public String method;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, List<String>> lists = new LinkedHashMap<>();
        public final Map<String, String> pathParams = new HashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        void add(String name, String value) {
            params.put(name, value);
            lists.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }

        /** A value from the path ({name}) or the query/form/multipart, or null. */
        public String str(String name) {
            return pathParams.containsKey(name) ? pathParams.get(name) : params.get(name);
        }

        public String str(String name, String def) {
            String v = str(name);
            return v == null || v.isEmpty() || v.equals("null") ? def : v;
        }

        public int integer(String name, int def) {
            try {
                return (int) Double.parseDouble(str(name, String.valueOf(def)));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double number(String name, double def) {
            try {
                return Double.parseDouble(str(name, String.valueOf(def)));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public boolean bool(String name) {
            String v = str(name, "");
            return v.equals("true") || v.equals("1");
        }

        /** Every value sent under a name (e.g. a repeated query parameter). */
        public List<String> all(String name) {
            return lists.getOrDefault(name, new ArrayList<>());
        }
    }

    private static final class Route {
        final String method;
        final String spec;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final int literal;
        final Handler handler;

        Route(String spec, Handler handler) {
            String[] parts = spec.trim().split("\\s+", 2);
            this.method = parts[0].toUpperCase();
            this.spec = spec;
            this.handler = handler;
            String path = trimSlashes(parts[1]);
            Matcher m = Pattern.compile("\\{([^}]+)}").matcher(path);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            int lit = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                lit += m.start() - last;
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            this.literal = lit + path.length() - last;
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    /** A 1x1 PNG, served for every image path under img/. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private static StubServer instance;

    private final HttpServer http;
    private final String baseUrl;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, JsonElement> data = new HashMap<>();
    /** Free in-memory state for the areas (kept until {@link #reset()}). */
    public final Map<String, Object> state = new HashMap<>();

    private StubServer() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        on("GET img/{name}", req -> PNG);
        registerRoutes();
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server once per JVM, points the app at it and gives it fresh state. */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (Exception e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        System.setProperty("alnolin.api.url", instance.baseUrl);
        instance.reset();
        return instance;
    }

    /** The running server (started if needed). */
    public static synchronized StubServer get() {
        return instance != null ? instance : start();
    }

    /** Drops all changes: the data files are read afresh on next use. */
    public synchronized void reset() {
        data.clear();
        state.clear();
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Registers a handler, e.g. on("GET api2/product/{id}", req -> ...). */
    public void on(String spec, Handler handler) {
        Route route = new Route(spec, handler);
        for (Route r : routes) {
            if (r.method.equals(route.method) && r.pattern.pattern().equals(route.pattern.pattern()))
                throw new IllegalStateException("route registered twice: " + spec);
        }
        routes.add(route);
    }

    /**
     * The seed file /{name}.json (a resource in stubs/server/data), read once after each reset and
     * then changed in place by the handlers. "{base}" in a file stands for the server's address.
     */
    public synchronized JsonElement data(String name) {
        JsonElement element = data.get(name);
        if (element == null) {
            try (InputStream in = StubServer.class.getResourceAsStream("/" + name + ".json")) {
                if (in == null) throw new IllegalArgumentException("no seed file " + name + ".json");
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", baseUrl);
                element = JsonParser.parseString(text);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            data.put(name, element);
        }
        return element;
    }

    public JsonArray list(String name) {
        return data(name).getAsJsonArray();
    }

    public JsonObject object(String name) {
        return data(name).getAsJsonObject();
    }

    /** The first object of a seed list whose field has the given value (compared as text). */
    public JsonObject find(String name, String field, Object value) {
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value)))
                return o;
        }
        return null;
    }

    /** One more than the highest "id" in a seed list. */
    public int nextId(String name) {
        return nextId(list(name));
    }

    /** One more than the highest "id" in a list. */
    public static int nextId(JsonArray all) {
        int max = 0;
        for (JsonElement e : all) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    /** A page (1-based) of a list. */
    public static JsonArray page(JsonArray all, int page, int perPage) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(page - 1, 0) * perPage; i < all.size() && out.size() < perPage; i++) out.add(all.get(i));
        return out;
    }

    /** The time now, as the shop's service writes it (yyyy-MM-dd HH:mm:ss). */
    public static String now() {
        return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** {"success": 1, "message": message} */
    public static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", 1);
        o.addProperty("message", message);
        return o;
    }

    /** {name: value}, the envelope most answers come in. */
    public static JsonObject wrap(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    /** An error status with {"success": 0, "message": message}. */
    public static Reply error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", 0);
        o.addProperty("message", message);
        return new Reply(code, o);
    }

    private void registerRoutes() throws Exception {
        String pkg = StubServer.class.getPackage().getName();
        URL self = StubServer.class.getResource("StubServer.class");
        List<String> names = new ArrayList<>();
        if ("jar".equals(self.getProtocol())) {
            Enumeration<JarEntry> entries = ((JarURLConnection) self.openConnection()).getJarFile().entries();
            String prefix = pkg.replace('.', '/') + "/";
            while (entries.hasMoreElements()) {
                String n = entries.nextElement().getName();
                if (n.startsWith(prefix) && n.indexOf('/', prefix.length()) < 0) names.add(n.substring(prefix.length()));
            }
        } else {
            String[] files = new File(self.toURI()).getParentFile().list();
            if (files != null) names.addAll(List.of(files));
        }
        names.sort(null);
        for (String n : names) {
            if (!n.endsWith("Routes.class") || n.contains("$")) continue;
            Class<?> c = Class.forName(pkg + "." + n.substring(0, n.length() - 6));
            if (Routes.class.isAssignableFrom(c) && !c.isInterface())
                ((Routes) c.getDeclaredConstructor().newInstance()).register(this);
        }
    }

    /** How many calls have been answered, and whether one is being answered now (the tests wait for quiet). */
    public int calls() {
        return calls.get();
    }

    public boolean busy() {
        return busy;
    }

    private final java.util.concurrent.atomic.AtomicInteger calls = new java.util.concurrent.atomic.AtomicInteger();
    private volatile boolean busy;

    private void serve(HttpExchange ex) {
        busy = true;
        try {
            answer(ex);
        } finally {
            calls.incrementAndGet();
            busy = false;
        }
    }

    private synchronized void answer(HttpExchange ex) {
        try {
            Request req = new Request();
            req.method = ex.getRequestMethod().toUpperCase();
            req.path = trimSlashes(ex.getRequestURI().getRawPath());
            parseQuery(req, ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) parseMultipart(req, body, type);
            else if (body.length > 0) parseQuery(req, new String(body, StandardCharsets.UTF_8));

            Route best = null;
            Matcher bestMatch = null;
            String decodedPath = URLDecoder.decode(req.path.replace("+", "%2B"), StandardCharsets.UTF_8);
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(decodedPath);
                if (r.method.equals(req.method) && m.matches() && (best == null || r.literal > best.literal)) {
                    best = r;
                    bestMatch = m;
                }
            }
            Object result;
            if (best == null) {
                System.err.println("[stub-server] no route: " + req.method + " " + req.path);
                result = error(404, "no stub route: " + req.method + " " + req.path);
            } else {
                for (int i = 0; i < best.names.size(); i++) req.pathParams.put(best.names.get(i), bestMatch.group(i + 1));
                try {
                    result = best.handler.handle(req);
                } catch (Exception e) {
                    System.err.println("[stub-server] " + best.spec + " failed: " + e);
                    result = error(500, String.valueOf(e));
                }
            }
            int code = 200;
            byte[] out;
            String contentType = "application/json; charset=utf-8";
            if (result instanceof byte[]) {
                out = (byte[]) result;
                contentType = "image/png";
            } else {
                if (result instanceof Reply) {
                    code = ((Reply) result).code;
                    result = ((Reply) result).body;
                }
                out = String.valueOf(result == null ? new JsonObject() : result).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", contentType);
            ex.sendResponseHeaders(code, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            System.err.println("[stub-server] " + e);
        } finally {
            ex.close();
        }
    }

    private static void parseQuery(Request req, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            req.add(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static void parseMultipart(Request req, byte[] body, String type) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!b.find()) return;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) req.files.put(name.group(1), bytes);
            else req.add(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static String trimSlashes(String s) {
        return s.replaceAll("^/+|/+$", "");
    }
}
