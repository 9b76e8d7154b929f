/*
 * Stand-in for the app's backend, written from the client, in memory.
 * One request as the handlers see it: the servlet name, the merged query and form parameters
 * (URL-encoded UTF-8, '+' as space), and the base URL the client reached the server on; plus the
 * reply envelope helpers.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Req {
    /** A failed request: becomes {"success":false,"errcode":code,"message":message}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) { super(message, null, false, false); this.code = code; }
    }

    static final int ERR_PARAM = 1, ERR_EXISTS = 2, ERR_CODE = 3, ERR_LOGIN = 4, ERR_DENIED = 5,
            ERR_NOT_FOUND = 6, ERR_TOKEN = 101;

    final String servlet;
    final String base;
    final Map<String, String> params = new HashMap<>();

    Req(String servlet, String base) { this.servlet = servlet; this.base = base; }

    /** Adds "k=v&k2=v2" pairs; a later value for the same key wins. */
    void parse(String encoded) {
        if (encoded == null) return;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    boolean has(String k) { return params.containsKey(k); }

    /** Trimmed value, "" when absent. */
    String s(String k) { return params.getOrDefault(k, "").trim(); }

    long l(String k, long def) {
        try {
            return Long.parseLong(s(k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int i(String k, int def) { return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, l(k, def))); }

    double d(String k) {
        try {
            return Double.parseDouble(s(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Required numeric parameter. */
    int id(String k) {
        long v = l(k, -1);
        if (v <= 0 || v > Integer.MAX_VALUE) throw new Fail(ERR_PARAM, "Missing or bad parameter " + k);
        return (int) v;
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("errcode", code);
        o.addProperty("message", message);
        return o;
    }
}
