// Stand-in backend server for local runs and tests, not the real service: request and answer helpers.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Api {

    private Api() {
    }

    /** One endpoint. Returns the envelope's data, or throws Refused. */
    interface Handler {
        Object handle(Store db, Req r);
    }

    /** A refused request: HTTP 200 with this code and a message the screen can show. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refused(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    /** Bad or missing input (400). */
    static Refused bad(String msg) {
        return new Refused(400, msg);
    }

    /** The request is well formed but cannot be done (500). */
    static Refused refuse(String msg) {
        return new Refused(500, msg);
    }

    /** An HTML page instead of the JSON envelope. */
    static final class Html {
        final int status;
        final String text;

        Html(int status, String text) {
            this.status = status;
            this.text = text;
        }
    }

    static final class Req {
        final Map<String, String> query;
        final Map<String, String> params;
        final JsonObject body;
        Store.User user;

        Req(Map<String, String> query, Map<String, String> params, JsonObject body) {
            this.query = query;
            this.params = params;
            this.body = body;
        }

        /** A body key, else the query parameter of that name; null when absent. */
        String str(String key) {
            JsonElement e = body == null ? null : body.get(key);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return query.get(key);
        }

        String param(String name) {
            return params.get(name);
        }

        String need(String key, String msg) {
            String s = str(key);
            if (blank(s)) throw bad(msg);
            return s.trim();
        }

        double dbl(String key, double def) {
            String s = str(key);
            if (blank(s)) return def;
            try {
                return Double.parseDouble(s.trim());
            } catch (NumberFormatException e) {
                throw bad("参数" + key + "格式不正确");
            }
        }

        int num(String key, int def) {
            return (int) dbl(key, def);
        }

        boolean bool(String key) {
            String s = str(key);
            return "true".equalsIgnoreCase(s) || "1".equals(s);
        }

        List<String> list(String key) {
            JsonElement e = body == null ? null : body.get(key);
            List<String> out = new ArrayList<>();
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    if (!x.isJsonNull()) out.add(x.getAsString());
                }
            }
            return out;
        }
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** True when the keyword is blank or the text contains it. */
    static boolean matches(String text, String keyword) {
        return blank(keyword) || (text != null && text.contains(keyword.trim()));
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** One page of all: pageIndex is 1-based and echoed; a page past the end has no data. */
    static Map<String, Object> page(List<?> all, Req r) {
        int index = Math.max(1, r.num("pageIndex", 1));
        int size = r.num("pageSize", 20);
        if (size <= 0) size = 20;
        long from = (long) (index - 1) * size;
        List<?> data = from >= all.size() ? new ArrayList<>() : all.subList((int) from, (int) Math.min(all.size(), from + size));
        return obj("pageIndex", index, "pageSize", size, "total", all.size(), "data", new ArrayList<>(data));
    }
}
