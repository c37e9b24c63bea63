// Part of the server's replacement (see ReplacementServer): one request, its parameters (query
// string and form body together) and the member its Authorization token names.
package ypt.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Call {
    /** Ends a call with an HTTP error status and a message the app shows. */
    public static class Refusal extends RuntimeException {
        public final int status;

        public Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public final String method;
    /** The path below the server's root, without the leading "/". */
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final String token;
    public final byte[] body;
    public final String contentType;
    private final Store store;

    Call(HttpExchange exchange, Store store) throws IOException {
        this.store = store;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        parse(exchange.getRequestURI().getRawQuery());
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            body = out.toByteArray();
        }
        contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8));
        }
        token = exchange.getRequestHeaders().getFirst("Authorization");
    }

    private void parse(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    public String param(String name) {
        String value = params.get(name);
        if (value == null) {
            throw new Refusal(400, "缺少参数 " + name);
        }
        return value;
    }

    public String param(String name, String otherwise) {
        String value = params.get(name);
        return value == null || value.isEmpty() || value.equals("null") ? otherwise : value;
    }

    public int intParam(String name) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            throw new Refusal(400, "参数 " + name + " 不是整数");
        }
    }

    public int intParam(String name, int otherwise) {
        String value = param(name, null);
        return value == null ? otherwise : intParam(name);
    }

    /** The last path segment, for routes like "pages/articles/{id}". */
    public String lastSegment() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The member the token names, or null when no token is sent; an unknown token is a 403. */
    public Store.Member member() {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Store.Member m = store.byToken(token);
        if (m == null) {
            throw new Refusal(403, "登录已失效,请重新登录");
        }
        return m;
    }

    /** The logged-in member; without a token a 401 (shown as a message, no re-login jump). */
    public Store.Member requireMember() {
        Store.Member m = member();
        if (m == null) {
            throw new Refusal(401, "请先登录");
        }
        return m;
    }

    /** The logged-in member, who must be the one the named id parameter gives. */
    public Store.Member requireMember(String idParam) {
        Store.Member m = requireMember();
        if (m.id != intParam(idParam)) {
            throw new Refusal(403, "登录已失效,请重新登录");
        }
        return m;
    }
}
