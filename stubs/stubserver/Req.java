// Stand-in backend server: one request as a route sees it.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Path params, query params (repeated keys kept), the JSON body, multipart parts, headers and the logged-in user.
 */
public class Req {

    /** One multipart part. */
    public record Part(String name, String filename, String contentType, byte[] data) {
    }

    public final StubServer server;
    public final HttpExchange exchange;
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, List<String>> query = new HashMap<>();
    public final Map<String, Part> parts = new HashMap<>();
    /** The JSON body, or null. */
    public JsonElement body;
    /** The header "token", or null. */
    public final String token;
    /** The logged-in user's record (account module), or null on open routes without a token. */
    public JsonObject user;

    Req(StubServer server, HttpExchange ex) throws IOException {
        this.server = server;
        this.exchange = ex;
        this.token = ex.getRequestHeaders().getFirst("token");
        form(ex.getRequestURI().getRawQuery());
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(raw, type);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(raw, StandardCharsets.UTF_8));
        } else if (raw.length > 0) {
            body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
        }
    }

    private void form(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
            query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private void multipart(byte[] raw, String type) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split(Pattern.quote(boundary))) {
            int head = chunk.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = chunk.substring(0, head);
            String content = chunk.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = header(headers, "name=\"([^\"]*)\"");
            if (name != null) {
                parts.put(name, new Part(name, header(headers, "filename=\"([^\"]*)\""),
                        header(headers, "(?i)content-type:\\s*(\\S+)"), content.getBytes(StandardCharsets.ISO_8859_1)));
            }
        }
    }

    private static String header(String headers, String regex) {
        Matcher m = Pattern.compile(regex).matcher(headers);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    /** A path param. */
    public String param(String name) {
        return params.get(name);
    }

    /** A query param, else a member of the JSON body (as text), else null. */
    public String q(String name) {
        List<String> v = query.get(name);
        if (v != null && !v.isEmpty()) {
            return v.get(0);
        }
        JsonElement e = body != null && body.isJsonObject() ? body.getAsJsonObject().get(name) : null;
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Every value of a repeated query key. */
    public List<String> qs(String name) {
        return query.getOrDefault(name, List.of());
    }

    public int i(String name, int def) {
        String v = q(name);
        try {
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new StubError(400, "参数错误: " + name);
        }
    }

    /** A required non-empty value (query or body), else error 400 with the message. */
    public String need(String name, String message) {
        String v = q(name);
        if (v == null || v.trim().isEmpty()) {
            throw new StubError(400, message);
        }
        return v.trim();
    }

    /** The body as an object (empty when there is none). */
    public JsonObject obj() {
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The logged-in user's id. */
    public String userId() {
        return user == null ? null : user.get("id").getAsString();
    }

    /** The absolute URL under which the server serves a stored file, as this client reaches it. */
    public String fileUrl(String name) {
        String host = header("Host");
        return "http://" + (host == null ? "127.0.0.1" : host) + "/files/" + name;
    }
}
