// Stand-in backend server for local runs and tests, not the real service.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;

/**
 * The app's REST backend under /api/ and an OSS-style object store under /{bucket}/{key}, in memory,
 * on 127.0.0.1. Starts from the class-path seed; reset() goes back to it.
 */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String EXPIRED = "{\"code\":401,\"msg\":\"登录已过期，请重新登录\"}";

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean open;
        final Api.Handler handler;

        Route(String method, String path, boolean open, Api.Handler handler) {
            this.method = method;
            this.parts = path.split("/");
            this.open = open;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private Store store;
    private volatile boolean offline;

    private StubServer(int port) throws IOException {
        store = Store.load();
        AccountApi.register(this);
        CadreApi.register(this);
        WorkApi.register(this);
        ContentApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address this server is reached at, as the links it hands out begin. */
    String url() {
        return "http://" + http.getAddress().getHostString() + ":" + port();
    }

    /** Back to the seed data; every token and SMS code is dropped. */
    public synchronized void reset() {
        store = Store.load();
    }

    /** While offline, each connection closes unanswered, as on a lost network; the data stays. */
    public void offline(boolean offline) {
        this.offline = offline;
    }

    /** The SMS outbox: no real SMS leaves this server, so the code sent to a mobile is read here. */
    public synchronized String lastSmsCode(String mobile) {
        return store.smsCodes.get(mobile);
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : setting("api.port"));
        StubServer server = start(port);
        System.out.println("Stand-in server listening on http://127.0.0.1:" + server.port() + "/api/ (OSS bucket "
                + Oss.BUCKET + " on the same port)");
    }

    /** A setting from the class-path file cadre.properties; a system property of the same name wins. */
    private static String setting(String key) {
        Properties p = new Properties();
        try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream("cadre.properties")) {
            if (in != null) p.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String value = System.getProperty(key, p.getProperty(key));
        if (value == null) throw new IllegalStateException(key + " is not set: give the port as the first argument");
        return value.trim();
    }

    /** A route that needs a logged-in user. */
    void route(String method, String path, Api.Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    /** A route open without a token. */
    void open(String method, String path, Api.Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    private void serve(HttpExchange ex) {
        try {
            if (offline) return;
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                api(ex, path.substring(5));
            } else {
                synchronized (this) {
                    Oss.serve(store, ex);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "application/json; charset=utf-8", envelope(500, "服务器内部错误", null));
            } catch (IOException | RuntimeException ignored) {
                // the answer had already started
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Map<String, String> params = new HashMap<>();
        Route route = match(ex.getRequestMethod(), path, params);
        String json = "application/json; charset=utf-8";
        if (route == null) {
            send(ex, 404, json, envelope(404, "接口不存在", null));
            return;
        }
        byte[] raw = ex.getRequestBody().readAllBytes();
        JsonObject body = null;
        if (raw.length > 0) {
            try {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) body = e.getAsJsonObject();
            } catch (JsonParseException e) {
                send(ex, 200, json, envelope(400, "请求参数格式错误", null));
                return;
            }
        }
        Api.Req req = new Api.Req(query(ex.getRequestURI().getRawQuery()), params, body);
        Object result;
        synchronized (this) {
            Store db = store;
            if (!route.open) {
                req.user = db.user(db.tokens.get(bearer(ex)));
                if (req.user == null) {
                    send(ex, 401, json, EXPIRED.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            try {
                result = route.handler.handle(db, req);
            } catch (Api.Refused refused) {
                result = refused;
            }
        }
        if (result instanceof Api.Html) {
            Api.Html html = (Api.Html) result;
            send(ex, html.status, "text/html; charset=utf-8", html.text.getBytes(StandardCharsets.UTF_8));
        } else if (result instanceof Api.Refused) {
            Api.Refused refused = (Api.Refused) result;
            send(ex, 200, json, envelope(refused.code, refused.getMessage(), null));
        } else {
            send(ex, 200, json, envelope(200, "操作成功", result));
        }
    }

    private Route match(String method, String path, Map<String, String> params) {
        String[] parts = path.split("/");
        for (Route r : routes) {
            if (!r.method.equals(method) || r.parts.length != parts.length) continue;
            params.clear();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                if (r.parts[i].startsWith("{")) {
                    params.put(r.parts[i].substring(1, r.parts[i].length() - 1), parts[i]);
                    ok = !parts[i].isEmpty();
                } else {
                    ok = r.parts[i].equals(parts[i]);
                }
            }
            if (ok) return r;
        }
        return null;
    }

    private static String bearer(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null) return "";
        auth = auth.trim();
        return auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            q.put(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static byte[] envelope(int code, String msg, Object data) {
        return GSON.toJson(Api.obj("code", code, "msg", msg, "data", data)).getBytes(StandardCharsets.UTF_8);
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }
}
