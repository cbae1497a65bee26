// Replacement for the app's backend, which can't be had (stubs/server): one request with its parameters.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request to the stand-in server: its path, headers and one map of all parameters. */
public class Req {
    final StubServer srv;
    final State st;
    final String method, path;
    /** For prefix routes: the rest of the path after the prefix (e.g. the ids of …/delete/ids). */
    String rest = "";
    final Map<String, String> params = new LinkedHashMap<>();
    final HttpExchange ex;
    final byte[] body;

    Req(StubServer srv, HttpExchange ex, String path, byte[] body) {
        this.srv = srv;
        this.st = srv.st;
        this.ex = ex;
        this.method = ex.getRequestMethod();
        this.path = path;
        this.body = body;
        StubServer.parseForm(ex.getRequestURI().getRawQuery(), params);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.contains("json") || text.startsWith("{")) StubServer.parseJson(text, params);
        else if (!type.contains("multipart")) StubServer.parseForm(text, params);
    }

    /** A parameter, trimmed; "" when absent. */
    String p(String k) { String v = params.get(k); return v == null ? "" : v.trim(); }

    boolean has(String k) { return !p(k).isEmpty(); }

    /** A parameter that must be there, else the reply is an error with this message. */
    String need(String k, String msg) { if (!has(k)) throw new StubServer.Fail(Reply.fail(msg)); return p(k); }

    int i(String k, int def) {
        try { return has(k) ? (int) Double.parseDouble(p(k)) : def; } catch (NumberFormatException e) { return def; }
    }

    double d(String k, double def) {
        try { return has(k) ? Double.parseDouble(p(k)) : def; } catch (NumberFormatException e) { return def; }
    }

    String header(String name) { String v = ex.getRequestHeaders().getFirst(name); return v == null ? "" : v.trim(); }

    /** The caller: by the JWTToken header when it is a live token, else by the userId parameter; or null. */
    State.User user() {
        State.User u = st.userByToken(header("JWTToken"));
        return u != null ? u : st.users.get(p("userId"));
    }

    State.User needUser() {
        State.User u = user();
        if (u == null) throw new StubServer.Fail(Reply.fail("用户不存在，请重新登录"));
        return u;
    }

    /** Page number, 1-based. */
    int page() { return Math.max(1, i("page", 1)); }

    String logParams() {
        Map<String, String> m = new LinkedHashMap<>(params);
        for (String k : m.keySet()) if (k.toLowerCase().contains("password")) m.put(k, "***");
        return m.isEmpty() ? "" : m.toString();
    }
}
